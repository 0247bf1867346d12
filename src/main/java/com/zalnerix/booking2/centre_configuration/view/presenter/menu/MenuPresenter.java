/*
 * Drives the centre configuration menu by putting cached schedule, kiosk mode and decimal
 * converter state into the view and turning button presses into navigation, an activity status
 * change or a kiosk mode toggle. destroy nulls the view and setView can replace it, so most
 * methods check it before use. Changing the activity status is asynchronous: the presenter shows
 * loading and hands the interactor a callback along with the first cached schedule's access flag.
 * The callback then hides loading and either navigates or shows an error. Kiosk mode is toggled
 * only after the view reports overlay permission, and the stored preference decides the direction.
 */
package com.zalnerix.booking2.centre_configuration.view.presenter.menu;

import com.zalnerix.booking2.R;
import com.zalnerix.booking2.access_control.domain.IGetLastSettedCentreConfiguredInteractor;
import com.zalnerix.booking2.access_control.domain.IGetLastSettedRoomConfiguredInteractor;
import com.zalnerix.booking2.access_control.domain.IGetViewConfiguration;
import com.zalnerix.booking2.access_control.domain.ISchedulesInteractor;
import com.zalnerix.booking2.access_control.domain.IShouldConvertToDecimal;
import com.zalnerix.booking2.access_control.domain.IShouldConvertToHexadecimal;
import com.zalnerix.booking2.access_control.domain.model.Schedule;
import com.zalnerix.booking2.api.params_request.ParamsForModifyActivityStatus;
import com.zalnerix.booking2.centre_configuration.domain.interactor.modify_activity_status.ChangeStatusOfActivityInteractorImpl;
import com.zalnerix.booking2.centre_configuration.domain.interactor.modify_activity_status.IChangeStatusOfActivityInteractor;
import com.zalnerix.booking2.centre_configuration.domain.interactor.modify_activity_status.IGetLastLoggedStaffIdInteractor;
import com.zalnerix.booking2.commons.exception.ErrorBundle;
import com.zalnerix.booking2.commons.kiosk_mode.KioskModePreferences;
import com.zalnerix.booking2.commons.navigator.Navigator;
import com.zalnerix.booking2.commons.view.ErrorMessageFactory;

public class MenuPresenter implements IMenuPresenter {

    /**
     * Index of the schedule used throughout this class: only the first cached schedule is shown
     * and modified.
     */
    public static final int FIRST_ITEM = 0;

    private final IChangeStatusOfActivityInteractor changeActivityStatusInteractor;
    private final Navigator navigator;
    private final ISchedulesInteractor schedulesInteractor;
    private final IGetLastSettedCentreConfiguredInteractor getLastSettedCentreConfigured;
    private final IGetLastSettedRoomConfiguredInteractor getLastSettedRoom;
    private final IGetLastLoggedStaffIdInteractor getLastStaffId;
    private final IGetViewConfiguration getViewConfiguration;
    private final IShouldConvertToDecimal shouldConvertToDecimalInteractor;
    private final IShouldConvertToHexadecimal shouldConvertToHexadecimalInteractor;
    private final KioskModePreferences kioskModePreferences;
    private IMenuView view;

    public MenuPresenter(IMenuView menuView,
                         ChangeStatusOfActivityInteractorImpl changeActivityStatusInteractor,
                         ISchedulesInteractor schedulesInteractor,
                         IGetLastSettedCentreConfiguredInteractor getLastSettedCentreConfigured,
                         IGetLastSettedRoomConfiguredInteractor getLastSettedRoom,
                         IGetLastLoggedStaffIdInteractor getLastLoggedStaffIdInteractor,
                         IGetViewConfiguration getViewConfiguration,
                         IShouldConvertToDecimal shouldConvertToDecimalLoader,
                         KioskModePreferences kioskModePreferences,
                         Navigator navigator, IShouldConvertToHexadecimal shouldConvertToHexadecimalInteractor) {
        this.view = menuView;
        this.schedulesInteractor = schedulesInteractor;
        this.getLastSettedCentreConfigured = getLastSettedCentreConfigured;
        this.getLastSettedRoom = getLastSettedRoom;
        this.getLastStaffId = getLastLoggedStaffIdInteractor;
        this.getViewConfiguration = getViewConfiguration;
        this.shouldConvertToDecimalInteractor = shouldConvertToDecimalLoader;
        this.shouldConvertToHexadecimalInteractor = shouldConvertToHexadecimalInteractor;
        this.kioskModePreferences = kioskModePreferences;
        this.navigator = navigator;
        this.changeActivityStatusInteractor = changeActivityStatusInteractor;
    }

    /**
     * A field-initialised callback that reads the presenter's view at call time, so results
     * arriving after destroy see null.
     */
    private IChangeStatusOfActivityInteractor.ChangeActivityStatusCallback changeActivityStatusCallback = new IChangeStatusOfActivityInteractor.ChangeActivityStatusCallback() {
        @Override
        public void onActivityStatusModified() {
            if (view != null) {
                view.hideLoading();
            }
            // Navigation happens even when the view has been detached.
            navigator.goToAccessControl();
        }

        @Override
        public void onError(ErrorBundle errorBundle) {
            if (view != null) {
                view.hideLoading();
                // The error text is built from the view's context, so it is only produced while a
                // view is attached.
                String errorMessage = ErrorMessageFactory.create(view.getContext(),
                        errorBundle.getException());
                view.showErrorDialog(errorMessage);
            }
        }
    };

    @Override
    public void initialize() {
        if (view != null) {
            if (schedulesInteractor.hasDataInCache()) {
                view.showAccesStatusForModifyOption(schedulesInteractor.get(FIRST_ITEM));
            }
            // The master keys button appears only when the staff login button is not to be shown.
            if (!getViewConfiguration.shouldShownStaffLoginButton()) {
                view.showMasterKeysButton();
            }

            // The button offers the opposite of the current state, so active kiosk mode shows the
            // deactivate option.
            if (kioskModePreferences.isKioskModeActive()) {
                view.showDeactiveKioskMode();
            } else {
                view.showActiveKioskMode();
            }
            // Restores the checkbox from the value saved by onCheckedChangedDecimalConverter.
            view.checkedDecimalConverter(shouldConvertToDecimalInteractor.shouldConvertToDecimal());
        }
    }

    @Override
    public void destroy() {
        view = null;
        // Also cancels any modify request still running in the interactor.
        changeActivityStatusInteractor.cancelModifyTask();
    }

    @Override
    public void onConfigButtonClicked() {
        navigator.goToCentresSelection();
    }

    @Override
    public void onModifyActivityButtonClicked() {
        if (this.view != null) {
            if (schedulesInteractor.hasDataInCache()) {
                Schedule schedule = schedulesInteractor.get(FIRST_ITEM);
                // A null first schedule returns before loading is shown, so no spinner is left on
                // screen.
                if (schedule == null) {
                    return;
                } else {
                    view.showLoading();
                }

                // The request combines the last configured room, the schedule's id, the last
                // logged staff id and the centre token.
                ParamsForModifyActivityStatus params = new ParamsForModifyActivityStatus(
                        getLastSettedRoom.getRoomId(),
                        schedule.getId(),
                        getLastStaffId.get(),
                        getLastSettedCentreConfigured.getCenterToken());
                // The first schedule's current isAccessOpen flag is read again from the cache and
                // passed along with the callback, which later hides the loading.
                changeActivityStatusInteractor.modify(params, changeActivityStatusCallback, schedulesInteractor.get(FIRST_ITEM).isAccessOpen());
            } else {
                // With no cached schedules nothing was started, so loading is hidden and the empty
                // schedules message from resources is shown.
                view.hideLoading();
                String errorMessage = view.getContext().getString(R.string.empty_schedules);
                view.showErrorDialog(errorMessage);
            }
        }
    }

    @Override
    public void onMasterKeysButtonClicked() {
        navigator.goToMasterKeysScreen();
    }

    @Override
    public void setView(IMenuView view) {
        // Lets a new view attach after destroy. Calls made while no view is attached are skipped
        // wherever a guard exists.
        this.view = view;
    }

    @Override
    public void onKioskModeButtonClicked() {
        if (view != null) {
            // This only asks the view for permission; the toggle waits for
            // onOverlayPermissionsGranted.
            view.requestDrawOverlayPermission();
        }
    }

    @Override
    public void onOverlayPermissionsGranted() {
        if (view != null) {
            changeKioskModeStatus();
        }
    }

    @Override
    public void onCheckedChangedDecimalConverter(boolean isChecked) {
        // Persists the choice, which initialize reads back to set the checkbox.
        shouldConvertToDecimalInteractor.saveShoulConvertToDecimal(isChecked);
    }

    @Override
    public void changeKioskModeStatus()  {
        if (!kioskModePreferences.isKioskModeActive()) {
            activateKioskMode();
        } else {
            deactivateKioskMode();
        }
    }

    @Override
    public void goToAccessControl() {
        navigator.goToAccessControl();
    }

    private void deactivateKioskMode() {
        view.stopKioskModeService();
        view.showActiveKioskMode();
        // Saving false makes the next toggle activate kiosk mode again.
        kioskModePreferences.setKioskModeActive(false);
    }

    private void activateKioskMode() {
        view.startKioskModeService();
        view.showDeactiveKioskMode();
        // Saving true makes the next changeKioskModeStatus and initialize treat kiosk mode as
        // active.
        kioskModePreferences.setKioskModeActive(true);
    }

}
