/*
 * Display operations the menu presenter calls, plus the loading indicators it inherits: error
 * dialogs, the first schedule's access status, kiosk button state and service control, overlay
 * permission, the decimal checkbox and the master keys button.
 */
package com.zalnerix.booking2.centre_configuration.view.presenter.menu;

import android.content.Context;

import com.zalnerix.booking2.access_control.domain.model.Schedule;
import com.zalnerix.booking2.commons.view.presenter.IBaseViewWithLoading;

public interface IMenuView extends IBaseViewWithLoading {

    void showErrorDialog(String message);

    void showAccesStatusForModifyOption(Schedule schedule);

    Context getContext();

    void showDeactiveKioskMode();

    void showActiveKioskMode();

    void checkedDecimalConverter(boolean checked);

    void startKioskModeService();

    void requestDrawOverlayPermission();

    void stopKioskModeService();

    void showMasterKeysButton();
}
