/*
 * The three stages of enrolling a master key card, in the order PassCard, RetryPassCard,
 * ConfirmCard, with a check for each stage.
 */
package com.zalnerix.booking2.centre_configuration.view.presenter.master_key;

public enum MasterKeySteps {
    PassCard, RetryPassCard, ConfirmCard;

    public boolean isInFirstStep() {
        return this == PassCard;
    }

    public boolean isInSecondStep() {
        return this == RetryPassCard;
    }

    public boolean isInFinalStep() {
        return this == ConfirmCard;
    }

}
