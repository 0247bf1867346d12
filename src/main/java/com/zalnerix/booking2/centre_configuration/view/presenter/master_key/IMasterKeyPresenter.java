/*
 * Actions the master key screen sends to its presenter: delete a key, read a card, add a key,
 * cancel confirmation, and go to access control.
 */
package com.zalnerix.booking2.centre_configuration.view.presenter.master_key;

import com.zalnerix.booking2.commons.view.presenter.IBasePresenter;

public interface IMasterKeyPresenter extends IBasePresenter {

    void onDeleteMasterKey(String masterKey);

    void onReadCard(String masterKeyBundle);

    void addMasterKey(String masterKeyBundle);

    void onCancelFinalStep();

    void onGoToAccessControl();

}
