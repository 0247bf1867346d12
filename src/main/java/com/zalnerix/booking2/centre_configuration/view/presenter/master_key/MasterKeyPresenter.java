/*
 * Enrols master key cards with a read-twice check and keeps the displayed key list in step with
 * the interactor. Card reads move the step from PassCard to RetryPassCard to ConfirmCard. The view
 * then calls addMasterKey or onCancelFinalStep, and both a successful save and a cancel return to
 * PassCard. Each change to the stored keys is followed by a list refresh, and leaving for access
 * control is refused while no key is stored.
 */
package com.zalnerix.booking2.centre_configuration.view.presenter.master_key;

import com.zalnerix.booking2.centre_configuration.domain.interactor.master_key.IMasterKeyInteractor;
import com.zalnerix.booking2.commons.exception.UniqueMasterKeyException;
import com.zalnerix.booking2.commons.navigator.Navigator;

public class MasterKeyPresenter implements IMasterKeyPresenter {

    private final IMasterKeyInteractor masterKeyInteractor;
    private final Navigator navigator;
    private IMasterKeyView masterKeyView;
    /**
     * Current enrolment stage. onReadCard advances it and resetSteps returns it to PassCard.
     */
    private MasterKeySteps step;
    /**
     * Value from the first read. It is set before RetryPassCard is entered, so the second-step
     * comparison never sees it unset.
     */
    private String masterKeyToCompare;

    public MasterKeyPresenter(IMasterKeyView masterKeyView,
                              IMasterKeyInteractor masterKeyInteractor,
                              Navigator navigator) {
        this.masterKeyView = masterKeyView;
        this.masterKeyInteractor = masterKeyInteractor;
        this.navigator = navigator;
        this.step = MasterKeySteps.PassCard;
    }


    @Override
    public void initialize() {
        updateMasterKeysList();
    }

    @Override
    public void destroy() {
        masterKeyView = null;
    }


    @Override
    public void onDeleteMasterKey(String masterKey) {
        masterKeyInteractor.deleteMasterKey(masterKey);
        updateMasterKeysList();
    }

    @Override
    public void onReadCard(String masterKeyBundle) {
        // Empty reads are ignored, so a blank scan neither advances nor resets the steps.
        if (masterKeyBundle.isEmpty()) return;

        if (step.isInFirstStep()) {
            step = MasterKeySteps.RetryPassCard;
            masterKeyToCompare = masterKeyBundle;
            masterKeyView.showSecondStep();
        } else if (step.isInSecondStep()) {
            // Case is ignored, so "0a1b" followed by "0A1B" counts as a match, and any mismatch
            // restarts from PassCard. In ConfirmCard, further reads fall through both branches and
            // do nothing.
            if (masterKeyToCompare.equalsIgnoreCase(masterKeyBundle)) {
                step = MasterKeySteps.ConfirmCard;
                masterKeyView.showFinalStep(masterKeyBundle);
            } else {
                resetSteps();
            }
        }

    }

    @Override
    public void addMasterKey(String masterKeyBundle) {
        try {
            masterKeyInteractor.saveMasterKey(masterKeyBundle);
            updateMasterKeysList();
            resetSteps();
        } catch (UniqueMasterKeyException e) {
            masterKeyView.showExistingMasterKey();
        }
    }

    @Override
    public void onCancelFinalStep() {
        resetSteps();
    }

    @Override
    public void onGoToAccessControl() {
        if (masterKeyInteractor.hasMasterKeys())
            navigator.goToAccessControl();
        else
            masterKeyView.showMustAddMasterKey();
    }


    private void updateMasterKeysList() {
        if (masterKeyView != null) {
            if (!masterKeyInteractor.hasMasterKeys()) {
                masterKeyView.showEmptyDataContainer();
            } else {
                masterKeyView.updateMasterKeyList(masterKeyInteractor.getMasterKeys());
            }
        }
    }

    private void resetSteps() {
        masterKeyToCompare = "";
        step = MasterKeySteps.PassCard;
        masterKeyView.showFirstStep();
    }
}
