/*
 * Actions the configuration menu sends to its presenter: navigation buttons, changing the activity
 * status, kiosk mode, the decimal converter setting and the overlay permission result. setView
 * attaches a view.
 */
package com.zalnerix.booking2.centre_configuration.view.presenter.menu;

import com.zalnerix.booking2.commons.view.presenter.IBasePresenter;

public interface IMenuPresenter extends IBasePresenter {

    void onConfigButtonClicked();

    void onModifyActivityButtonClicked();

    void onKioskModeButtonClicked();

    void onCheckedChangedDecimalConverter(boolean isChecked);

    void goToAccessControl();

    void onOverlayPermissionsGranted();

    void changeKioskModeStatus();

    void onMasterKeysButtonClicked();

    void setView(IMenuView view);
}
