/*
 * Runs the centre configuration screen. It lists the centres, fetches the chosen centre's
 * configuration through an access model, walks the user through menus of access types, operating
 * modes and rooms, and on accept saves the choices and moves to the next screen. The view, the
 * access model created in the constructor with this presenter as its listener, and the injected
 * interactors are shared by all handlers. selectedCentre, selectedRoom, accessType and four
 * conversion flags carry state from one click to the next. The centre-dependent options work only
 * after a configuration fetch succeeds, and destroy drops the view and model and cancels the
 * model's pending requests.
 */
package com.zalnerix.booking2.centre_configuration.view.presenter.centres;

import android.content.Context;

import com.zalnerix.booking2.access_control.domain.IGetViewConfiguration;
import com.zalnerix.booking2.access_control.domain.IShouldConvertHexadecimalToDecimalReverse;
import com.zalnerix.booking2.access_control.domain.IShouldConvertToDecimal;
import com.zalnerix.booking2.access_control.domain.IShouldConvertToDecimalReverse;
import com.zalnerix.booking2.access_control.domain.IShouldConvertToHexadecimal;
import com.zalnerix.booking2.api.dto.centres.CenterDtoV2;
import com.zalnerix.booking2.centre_configuration.domain.interactor.centre_configuration.GetCentresInteractorImpl;
import com.zalnerix.booking2.centre_configuration.domain.interactor.centre_configuration.IGetCentresInteractor;
import com.zalnerix.booking2.centre_configuration.domain.interactor.centre_configuration.ISaveConfigurationInteractor;
import com.zalnerix.booking2.centre_configuration.domain.interactor.centre_configuration.SaveConfigurationInteractorImpl;
import com.zalnerix.booking2.centre_configuration.domain.interactor.centre_configuration.SaveConfigurationParams;
import com.zalnerix.booking2.centre_configuration.domain.interactor.master_key.IMasterKeyInteractor;
import com.zalnerix.booking2.centre_configuration.domain.model.AccessType;
import com.zalnerix.booking2.centre_configuration.domain.model.Centre;
import com.zalnerix.booking2.centre_configuration.domain.model.Room;
import com.zalnerix.booking2.commons.navigator.Navigator;
import com.zalnerix.booking2.login.domain.AccessModelImpl;
import com.zalnerix.booking2.login.domain.IAccessModel;

import java.util.List;

public class CentresPresenter implements ICentresPresenter, IAccessModel.onFinishedListener {

    private final IGetCentresInteractor getCentres;
    private final ISaveConfigurationInteractor saveConfiguration;
    private final IGetViewConfiguration getViewConfiguration;
    private final IMasterKeyInteractor masterKeyInteractor;
    private final IShouldConvertToDecimal shouldConvertToDecimalInteractor;
    private final IShouldConvertToHexadecimal shouldConvertToHexadecimalInteractor;
    private final IShouldConvertHexadecimalToDecimalReverse shouldConvertHexadecimalToDecimalReverseInteractor;
    private final IShouldConvertToDecimalReverse shouldConvertToDecimalReverseInteractor;
    private final Navigator navigator;
    private ICentresView view;
    private IAccessModel model;
    /**
     * The four conversion flags start from stored preferences in initialize. The change handlers
     * below edit them, and onAcceptButtonClicked writes them back.
     */
    private boolean shouldConverToDecimal = false;
    private boolean shouldConverToHexadecimal = false;
    private boolean shouldConvertHexadecimalToDecimalReverse = false;
    private boolean shouldConvertToDecimalReverse = false;
    /**
     * The last access type chosen from the menu, 0 until an option sets it. onResume does not
     * reset it, so it keeps its value across resumes and decides which branch
     * onAcceptButtonClicked takes.
     */
    private int accessType;
    /**
     * Set only by onGetConfigurationSuccess and cleared by onResume. The access-areas and
     * centre-access options and the non-identification accept path need it.
     */
    private Centre selectedCentre;
    /**
     * Kept by option 0, by the access-areas option or by any unmatched option. onResume and
     * deselectRoom clear it, and its id is stored on accept.
     */
    private Room selectedRoom;

    /**
     * The context is used only to build the access model, which gets this presenter as its
     * finished listener.
     */
    public CentresPresenter(Context context,
                            ICentresView view,
                            GetCentresInteractorImpl getCentres,
                            SaveConfigurationInteractorImpl saveConfiguration,
                            IGetViewConfiguration getViewConfiguration,
                            IMasterKeyInteractor masterKeyInteractor,
                            IShouldConvertToDecimal shouldConvertToDecimalInteractor,
                            Navigator navigator,
                            IShouldConvertToHexadecimal shouldConvertToHexadecimalInteractor,
                            IShouldConvertHexadecimalToDecimalReverse shouldConvertHexadecimalToDecimalReverseInteractor,
                            IShouldConvertToDecimalReverse shouldConvertToDecimalReverseInteractor) {

        this.getCentres = getCentres;
        this.saveConfiguration = saveConfiguration;
        this.getViewConfiguration = getViewConfiguration;
        this.masterKeyInteractor = masterKeyInteractor;
        this.shouldConvertToDecimalInteractor = shouldConvertToDecimalInteractor;
        this.shouldConvertToHexadecimalInteractor = shouldConvertToHexadecimalInteractor;
        this.shouldConvertHexadecimalToDecimalReverseInteractor = shouldConvertHexadecimalToDecimalReverseInteractor;
        this.shouldConvertToDecimalReverseInteractor = shouldConvertToDecimalReverseInteractor;
        this.navigator = navigator;
        this.view = view;
        // The model is built here rather than injected, and destroy sets it to null, so callers
        // check it before use.
        this.model = new AccessModelImpl(context, this);
    }

    @Override
    public void initialize() {
        if (view != null && model != null) {
            /* Preparar view i obtenir un llistat de centres disponibles
             * presentar el llistat de centres a la view */
            view.hideContainerDecimalConfiguration();
            // Device data is saved through the model on every initialize, whether or not any
            // centre is returned.
            model.saveDataDevices(com.zalnerix.booking2.commons.functions.System.prepareDeviceData());
            view.showLoading();
            // The centre list is fetched synchronously. If it is empty, loading is hidden and the
            // spinner position is never set.
            List<CenterDtoV2> listAllCenters = getCentres.getAll();
            if (!listAllCenters.isEmpty()) {
                view.showCentres(listAllCenters);
                // The four stored preferences are read only when centres exist. With an empty list
                // the flags keep their false defaults.
                shouldConverToDecimal = shouldConvertToDecimalInteractor.shouldConvertToDecimal();
                shouldConverToHexadecimal = shouldConvertToHexadecimalInteractor.shouldConvertToHexadecimal();
                shouldConvertHexadecimalToDecimalReverse = shouldConvertHexadecimalToDecimalReverseInteractor.shouldConvertHexadecimalToDecimalReverse();
                shouldConvertToDecimalReverse = shouldConvertToDecimalReverseInteractor.shouldConvertToDecimalReverse();
                view.hideLoading();
                view.loadConversionReaders();
                setPreferenceInitSelection();
            } else {
                view.hideLoading();
            }
        }
    }

    /**
     * Maps the flags to a spinner position by priority: decimal 1, hexadecimal 2,
     * hexadecimal-to-decimal reverse 3, decimal reverse 4, none 0. If several stored flags are
     * true, the first in that order wins. For example, decimal and hexadecimal both true gives
     * position 1.
     */
    private void setPreferenceInitSelection(){
        if(view != null) {
            if (shouldConverToDecimal) {
                view.initPositionSpinner(1);
            } else if (shouldConverToHexadecimal) {
                view.initPositionSpinner(2);
            } else if (shouldConvertHexadecimalToDecimalReverse) {
                view.initPositionSpinner(3);
            } else if (shouldConvertToDecimalReverse) {
                view.initPositionSpinner(4);
            } else {
                view.initPositionSpinner(0);
            }
        }
    }

    @Override
    public void destroy() {
        // The view is cleared before the model's requests are cancelled, so callbacks that still
        // arrive find the view null and skip their UI updates.
        view = null;
        if (model != null) {
            model.cancelGetConfiguration();
            model.cancelRegistrerDevices();
            model = null;
        }
    }

    @Override
    public void onResume() {
        // Clearing the centre means a new centre click is needed before the centre-dependent
        // options work again. Clearing the room makes accept show an error on the
        // non-identification path.
        selectedCentre = null;
        selectedRoom = null;
    }

    @Override
    public void onCentreClicked(CenterDtoV2 centre) {
        /*
         * Guardar el centre seleccionat i demanar-ne la configuració */
        view.hideContainerDecimalConfiguration();
        // The id, as a string, and the name are saved before the configuration request, so they
        // stay stored even if that request fails.
        saveConfiguration.saveCenterId(String.valueOf(centre.getId()));
        saveConfiguration.saveCenterName(centre.getName());
        if (view != null && model != null) {
            view.showProgressBar();
            // The progress bar shown here is hidden again by both onGetConfigurationSuccess and
            // onGetConfigurationError.
            model.getConfiguration(centre.getId());
        }
    }

    @Override
    public void onRoomClicked(Room selectedRoom) {
        // Negative options are menu entries and 0 leads to reading modes. Any other option is kept
        // as the selected room. Options -2 and -1 need the centre, which onResume clears while
        // its options still show.
        if ((selectedRoom.getOption() == AccessType.ACCESS_AREAS_KEY || selectedRoom.getOption() == AccessType.CENTER_ACCESS_KEY) && selectedCentre == null) {
            view.deselectRoom();
            view.showErrorMessage();
            return;
        }
        switch (selectedRoom.getOption()) {

            // The three identification options record accessType and offer input/output modes. The
            // mode picked next is stored together with this accessType.
            case AccessType.QR_QUANETIA_IDENTIFICATION_KEY :
                accessType = AccessType.QR_QUANETIA_IDENTIFICATION_KEY;
                view.deselectRoom();
                view.showOperatingModeOptions(model.getListInputOutputOptions());
                break;

            case AccessType.RFID_NFC_KEY :
                accessType = AccessType.RFID_NFC_KEY;
                view.deselectRoom();
                view.showOperatingModeOptions(model.getListInputOutputOptions());
                break;

            case AccessType.QR_IDENTIFICATION_KEY :
                accessType = AccessType.QR_IDENTIFICATION_KEY;
                view.showOperatingModeOptions(model.getListInputOutputOptions());
                view.deselectRoom();
                break;

            // General centre only shows the reading modes and leaves accessType unchanged.
            case AccessType.GENERAL_CENTER_KEY :
                view.showOperatingModeOptions(model.getReadingModes());
                view.deselectRoom();
                break;

            // Stores as device operating mode whatever accessType an earlier option set, plus the
            // output mode. For example, RFID then output stores RFID_NFC_KEY and
            // OUTPUT_OPERATING_MODE_KEY. With no earlier option it stores 0.
            case AccessType.OUTPUT_OPERATING_MODE_KEY:
                view.showContainerDecimalConfiguration();
                saveConfiguration.storeDeviceOperatingMode(this.accessType);
                saveConfiguration.storeInputOutputOperatingMode(AccessType.OUTPUT_OPERATING_MODE_KEY);
                break;
            // Same as the output case, but it stores the input mode.
            case AccessType.INPUT_OPERATING_MODE_KEY:
                view.showContainerDecimalConfiguration();
                saveConfiguration.storeDeviceOperatingMode(this.accessType);
                saveConfiguration.storeInputOutputOperatingMode(AccessType.INPUT_OPERATING_MODE_KEY);
                break;
            // Unlike the other menu entries, this one is kept as selectedRoom and the centre's raw
            // room list is shown. A room picked from that list then replaces it through case 0 or
            // default.
            case AccessType.ACCESS_AREAS_KEY:
                accessType = AccessType.ACCESS_AREAS_KEY;
                saveConfiguration.storeDeviceOperatingMode(AccessType.ACCESS_AREAS_KEY);
                this.selectedRoom = selectedRoom;
                view.showContainerDecimalConfiguration();
                view.showRooms(selectedCentre.getmRoomCollection());
                view.deselectRoom();
                break;

            // Shows the centre's rooms after the model turns them into menu options, instead of
            // the raw list used for access areas.
            case AccessType.CENTER_ACCESS_KEY:
                accessType = AccessType.CENTER_ACCESS_KEY;
                view.showOperatingModeOptions(model.getListCenterRooms(selectedCentre.getmRoomCollection()));
                view.deselectRoom();
                break;
            case 0: //To reading mode
                this.selectedRoom = selectedRoom;
                // In access-areas mode the reading-mode list is skipped, so picking a room there
                // ends the menu flow.
                if(accessType != AccessType.ACCESS_AREAS_KEY){
                    view.showOperatingModeOptions(model.getReadingModes());
                    view.deselectRoom();
                }
                break;
            // Any other option is only remembered as the selected room, with no view change.
            default:
                this.selectedRoom = selectedRoom;
                break;
        }
    }

    /**
     * There are two paths by accessType. The identification types save the four flags and the room
     * id, 0 when no room is selected, and go straight to access control without needing a centre.
     */
    @Override
    public void onAcceptButtonClicked() {
        if ((accessType == AccessType.QR_QUANETIA_IDENTIFICATION_KEY
                || (accessType == AccessType.RFID_NFC_KEY)
                || (accessType == AccessType.QR_IDENTIFICATION_KEY))) {
            saveConfiguration.saveShouldConvertToDecimal(shouldConverToDecimal);
            saveConfiguration.saveShouldConvertToHexadecimal(shouldConverToHexadecimal);
            saveConfiguration.saveShouldConvertHexadecimalToDecimalReverse(shouldConvertHexadecimalToDecimalReverse);
            saveConfiguration.saveShouldConvertToDecimalReverse(shouldConvertToDecimalReverse);
            if (selectedRoom != null) {
                saveConfiguration.storeRoomId(selectedRoom.getId());
            }else{
                saveConfiguration.storeRoomId(0);
            }

            navigator.goToAccessControl();
        } else {
            // Any other type needs both a centre and a room whose id matches neither the
            // access-areas nor the centre-access constant. Otherwise an error is shown and nothing
            // is saved.
            if (selectedCentre != null && selectedRoom != null) {
                if(selectedRoom.getId() != AccessType.ACCESS_AREAS_KEY && selectedRoom.getId() != AccessType.CENTER_ACCESS_KEY ){
                    SaveConfigurationParams params = new SaveConfigurationParams(selectedCentre,
                            selectedRoom,
                            shouldConverToDecimal,
                            shouldConverToHexadecimal,
                            shouldConvertHexadecimalToDecimalReverse,
                            shouldConvertToDecimalReverse);
                    saveConfiguration.save(params);
                    view.clearSelectedItems();
                    // After saving, the user goes to access control if the staff login button is
                    // enabled or master keys already exist, and to the master keys screen
                    // otherwise.
                    if (getViewConfiguration.shouldShownStaffLoginButton() || masterKeyInteractor.hasMasterKeys()) {
                        navigator.goToAccessControl();
                    } else {
                        navigator.goToMasterKeysScreen();
                    }
                }else{
                    view.showErrorMessage();
                }
            } else {
                view.showErrorMessage();
            }
        }
    }

    /**
     * The selection is cleared only while a view is attached. After destroy the call does nothing.
     */
    @Override
    public void deselectRoom() {
        if(view != null) {
            view.deselectRoom();
            selectedRoom = null;
        }
    }

    /**
     * Turning a conversion on clears the other three, but only while a view is attached. Turning
     * it off changes only this flag. The three handlers below follow the same rule for their own
     * flag.
     */
    @Override
    public void onDecimalConverterChange(boolean shouldConverToDecimal) {
        this.shouldConverToDecimal = shouldConverToDecimal;
        if(view != null && shouldConverToDecimal){
            this.shouldConverToHexadecimal = false;
            this.shouldConvertHexadecimalToDecimalReverse = false;
            this.shouldConvertToDecimalReverse = false;
        }
    }

    @Override
    public void onHexadecimalConverterChange(boolean shouldConverToHexadecimal) {
        this.shouldConverToHexadecimal = shouldConverToHexadecimal;
        if(view != null && shouldConverToHexadecimal){
            this.shouldConverToDecimal = false;
            this.shouldConvertHexadecimalToDecimalReverse = false;
            this.shouldConvertToDecimalReverse = false;
        }
    }

    @Override
    public void onHexadecimalConverterToDecimalReverseChange(boolean shouldConvertHexadecimalToDecimalReverse) {
        this.shouldConvertHexadecimalToDecimalReverse = shouldConvertHexadecimalToDecimalReverse;
        if(view != null && shouldConvertHexadecimalToDecimalReverse){
            this.shouldConverToDecimal = false;
            this.shouldConverToHexadecimal = false;
            this.shouldConvertToDecimalReverse = false;
        }
    }

    @Override
    public void onDecimalReverseChange(boolean shouldConverToDecimalReverse) {
        this.shouldConvertToDecimalReverse = shouldConverToDecimalReverse;
        if(view != null && shouldConverToDecimalReverse){
            this.shouldConverToDecimal = false;
            this.shouldConverToHexadecimal = false;
            this.shouldConvertHexadecimalToDecimalReverse = false;
        }
    }

    /**
     * Ignores isChecked: any call, checked or unchecked, clears all four flags.
     */
    @Override
    public void onNoConversionChange(boolean isChecked) {
        this.shouldConverToDecimal = false;
        this.shouldConverToHexadecimal = false;
        this.shouldConvertHexadecimalToDecimalReverse = false;
        this.shouldConvertToDecimalReverse = false;
    }

    @Override
    public void onGetConfigurationSuccess(Centre centre) {
        // The centre is recorded for the later menu options and for accept, then saved on its own
        // through the single-argument params before any room is chosen.
        selectedCentre = centre;
        SaveConfigurationParams params = new SaveConfigurationParams(centre);
        saveConfiguration.save(params);

        if(model != null){
            // Devices are registered with the centre's token only when the model reports none
            // registered. Otherwise the already registered devices are just saved again.
            if(!model.getRegisteredDevices()){
                model.registrerDevices(com.zalnerix.booking2.commons.functions.System.prepareDeviceData(), centre.getCenterToken());
            }else{
                model.saveRegisteredDevices();
            }
        }

        if (view != null) {
            view.hideProgressBar();
            // After a successful fetch the view offers the operation-mode options, whose clicks
            // come back through onRoomClicked.
            view.showOperatingModeOptions(model.getListOperationsModeOptions());
        }
    }

    @Override
    public void onGetConfigurationError() {
        // Only hides the progress bar and reports the error. selectedCentre keeps any earlier
        // value.
        if (view != null) {
            view.hideProgressBar();
            view.showErrorMessage();
        }
    }
}
