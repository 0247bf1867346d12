/*
 * Runs the access-control kiosk screen. The device operating mode, read from shared preferences,
 * picks one of three setups: activity-based access, card-reader access to the centre, or QR entry
 * and exit. It then turns card numbers, QR codes and member credentials into access requests, and
 * card numbers may first be rewritten between decimal, hex and byte-reversed hex by the conversion
 * interactors. Results come back through the callback methods here, which build an
 * AccessResponsePresentation, restart the card listener where needed and pulse the relay manager
 * on centre successes. A minute timer updates the clock, drops ended schedules from the head of
 * the cache, refreshes the access status and periodically checks the IoT connection. destroy nulls
 * the view, and the callbacks that test view then do nothing.
 */
package com.zalnerix.booking2.access_control.view.presenter;

import android.content.Context;
import android.util.Log;

import com.zalnerix.booking2.R;
import com.zalnerix.booking2.access_control.domain.CheckAccessStatusInteractorImpl;
import com.zalnerix.booking2.access_control.domain.GetLastSettedCentreConfiguredInteractorImpl;
import com.zalnerix.booking2.access_control.domain.GetLastSettedRoomInteractorImpl;
import com.zalnerix.booking2.access_control.domain.ICheckAccessStatusInteractor;
import com.zalnerix.booking2.access_control.domain.IGetLastSettedCentreConfiguredInteractor;
import com.zalnerix.booking2.access_control.domain.IGetLastSettedRoomConfiguredInteractor;
import com.zalnerix.booking2.access_control.domain.IGetTimerInteractor;
import com.zalnerix.booking2.access_control.domain.IGetViewConfiguration;
import com.zalnerix.booking2.access_control.domain.ISchedulesInteractor;
import com.zalnerix.booking2.access_control.domain.IShouldConvertHexadecimalToDecimalReverse;
import com.zalnerix.booking2.access_control.domain.IShouldConvertToDecimal;
import com.zalnerix.booking2.access_control.domain.IShouldConvertToDecimalReverse;
import com.zalnerix.booking2.access_control.domain.IShouldConvertToHexadecimal;
import com.zalnerix.booking2.access_control.domain.SchedulesInteractorImpl;
import com.zalnerix.booking2.access_control.domain.model.AccessStatus;
import com.zalnerix.booking2.access_control.domain.model.RemainingTime;
import com.zalnerix.booking2.access_control.domain.model.Schedule;
import com.zalnerix.booking2.access_control.view.AccessResponsePresentation;
import com.zalnerix.booking2.access_control.view.SchedulesPresentationModel;
import com.zalnerix.booking2.api.params_request.ParamsCenterAccessControlWithCard;
import com.zalnerix.booking2.api.params_request.ParamsCenterAccessControlWithQR;
import com.zalnerix.booking2.api.params_request.ParamsForMemberAccessWithCard;
import com.zalnerix.booking2.api.params_request.ParamsForRegularMemberAccess;
import com.zalnerix.booking2.application.TGApplication;
import com.zalnerix.booking2.centre_configuration.domain.interactor.master_key.IMasterKeyInteractor;
import com.zalnerix.booking2.centre_configuration.domain.model.AccessType;
import com.zalnerix.booking2.centre_configuration.domain.model.CentreConfiguration;
import com.zalnerix.booking2.commons.DateUtil;
import com.zalnerix.booking2.commons.datasource.configuration.ConfigurationSharedPreferencesDataSource;
import com.zalnerix.booking2.commons.exception.ErrorBundle;
import com.zalnerix.booking2.commons.navigator.Navigator;
import com.zalnerix.booking2.login.domain.IRequestAccessInteractor;
import com.zalnerix.booking2.login.domain.Repository.IAccessCenterCallback;
import com.zalnerix.booking2.login.domain.Repository.IAccessCenterQRCallback;
import com.zalnerix.booking2.login.domain.Repository.IAccessMemberCallback;
import com.zalnerix.booking2.login.domain.Repository.IExitCenterQRCallback;
import com.zalnerix.booking2.login.domain.Repository.ILeaveCenterCallback;
import com.zalnerix.booking2.login.view.navigation.LoginRedirection;
import com.zalnerix.booking2.login.view.navigation.LoginType;
import com.zalnerix.hardwarecore.manager.ActiveHardwareManager;
import com.zalnerix.hardwarecore.manager.QuaneTiaReleManager;

import java.text.ParseException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.lang3.ArrayUtils;
import org.json.JSONObject;

/**
 * Passed as the listener for the timer, for schedule loading and for every access request it
 * sends, so the interactors call the callback methods below on this same instance.
 */
public class AccessControlPresenterImpl implements IAccessControlPresenter,
        IGetTimerInteractor.GetTimerListener,
        ISchedulesInteractor.ActivitiesListener,
        IAccessMemberCallback,
        IAccessCenterCallback,
        ILeaveCenterCallback,
        IAccessCenterQRCallback,
        IExitCenterQRCallback {

    /**
     * Index of the cache head. Every schedule lookup here reads position 0, and onTickMinute trims
     * that position as schedules end, so the head is always the schedule used for ids, status and
     * display.
     */
    private static final int FIRST_ITEM = 0;

    /**
     * Schedule id sent in activity access params. It is refreshed from the cache head just before
     * each card, bar-code or member request and when schedules load, and the params builders read
     * whatever value was set last.
     */
    private int currentIdSchedule;

    /**
     * Gate for onQRCodeRead. true lets the next code through, a read sets it to false, and only
     * availableQRCodeRead sets it back, so repeated scans of one code send a single request.
     */
    private AtomicBoolean unlockReadQR = new AtomicBoolean(true);

    private final ICheckAccessStatusInteractor checkAccessStatusInteractor;
    private final ISchedulesInteractor schedulesInteractorImpl;
    private final IRequestAccessInteractor requestAccessInteractor;
    private final IGetLastSettedCentreConfiguredInteractor getLastSettedCentreConfiguredInteractor;
    private final IGetLastSettedRoomConfiguredInteractor getLastSettedRoomConfiguredInteractor;
    private final IMasterKeyInteractor masterKeyInteractor;

    private final IGetTimerInteractor getTimerInteractor;
    private final IShouldConvertToDecimal shouldConvertToDecimalInteractor;
    private final IShouldConvertToHexadecimal shouldConvertToHexadecimalInteractor;
    private final IShouldConvertHexadecimalToDecimalReverse shouldConvertHexadecimalToDecimalReverseInteractor;
    private final IShouldConvertToDecimalReverse shouldConvertToDecimalReverseInteractor;
    private final IGetViewConfiguration getViewConfiguration;
    private final Navigator navigator;

    /**
     * Relay controller. activeHardware is called only after a centre entry or exit success, by
     * card or QR, and never after an error or an activity access.
     */
    private final ActiveHardwareManager releManager = new QuaneTiaReleManager(3);

    /**
     * Assigned from the first loaded schedule in onActivitiesLoaded.
     */
    private Schedule firstSchedule;
    private IAccessControlView view;
    /**
     * Queried for the device and input/output modes on each event instead of holding them in
     * fields.
     */
    private ConfigurationSharedPreferencesDataSource configurationSharedPreferencesDataSource;

    /**
     * Some collaborators arrive as concrete implementation types but are stored under their
     * interfaces. The preferences source is built here from the application context rather than
     * injected.
     */
    public AccessControlPresenterImpl(IAccessControlView accessControlView,
                                      SchedulesInteractorImpl schedulesInteractorImpl,
                                      IRequestAccessInteractor requestAccessInteractor,
                                      CheckAccessStatusInteractorImpl checkAccessStatusInteractor,
                                      GetLastSettedCentreConfiguredInteractorImpl getLastSettedCentreConfiguredInteractor,
                                      GetLastSettedRoomInteractorImpl getLastSettedRoomConfiguredInteractor,
                                      IShouldConvertToDecimal shouldConvertToDecimalInteractor,
                                      IGetViewConfiguration getViewConfiguration,
                                      IMasterKeyInteractor masterKeyInteractor,
                                      IGetTimerInteractor getTimerInteractor,
                                      Navigator navigator,
                                      IShouldConvertToHexadecimal shouldConvertToHexadecimalInteractor,
                                      IShouldConvertHexadecimalToDecimalReverse shouldConvertHexadecimalToDecimalReverseInteractor,
                                      IShouldConvertToDecimalReverse shouldConvertToDecimalReverseInteractor) {

        this.schedulesInteractorImpl = schedulesInteractorImpl;
        this.requestAccessInteractor = requestAccessInteractor;
        this.checkAccessStatusInteractor = checkAccessStatusInteractor;

        this.shouldConvertToDecimalInteractor = shouldConvertToDecimalInteractor;
        this.shouldConvertToHexadecimalInteractor = shouldConvertToHexadecimalInteractor;
        this.shouldConvertHexadecimalToDecimalReverseInteractor = shouldConvertHexadecimalToDecimalReverseInteractor;
        this.shouldConvertToDecimalReverseInteractor = shouldConvertToDecimalReverseInteractor;

        this.getViewConfiguration = getViewConfiguration;
        this.getLastSettedCentreConfiguredInteractor = getLastSettedCentreConfiguredInteractor;
        this.getLastSettedRoomConfiguredInteractor = getLastSettedRoomConfiguredInteractor;
        this.masterKeyInteractor = masterKeyInteractor;
        this.getTimerInteractor = getTimerInteractor;
        this.navigator = navigator;

        this.view = accessControlView;
        this.configurationSharedPreferencesDataSource = new ConfigurationSharedPreferencesDataSource(TGApplication.getContext());
    }

    /**
     * Picks one of four layouts by device mode. context is used only to look up strings. The timer
     * is started at the end whether or not a view is attached, so onTickMinute calls begin even
     * with no view.
     */
    @Override
    public void initialize(boolean hasQrReader, Context context) {
        if (view != null) {
            // Activity-areas mode shows the full schedule screen: remaining time, current activity
            // info and the footer.
            if(configurationSharedPreferencesDataSource.getDeviceOperatingMode()==AccessType.ACCESS_AREAS_KEY) {
                view.showRemainingTimeTextView();
                view.showAccessControlCurrentActivityInfo();
                view.showFooterContainer();

                // When this is false (staff button hidden and no master keys) the staff menu opens
                // at once instead of the access screen. When the button is hidden but master keys
                // exist, onReadCard routes a master-key card to staff login.
                if (shouldInitializeAccessControlScreen()) {
                    if (!getViewConfiguration.shouldShownStaffLoginButton()) {
                        view.hideStaffLoginButton();
                    }

                    if (!getViewConfiguration.shouldShownMemberLoginButton()) {
                        view.hideMemberLoginButton();
                    }

                    if (!getViewConfiguration.shouldShownAvailablePlacesContainer()) {
                        view.hideAvailablePlaces();
                    }

                    // Either a QR reader device is registered or the card listener is started,
                    // never both, in this mode.
                    if (hasQrReader) {
                        view.registerQrReader();
                    } else {
                        view.startReaderListener();
                    }

                    // The schedule fetch runs asynchronously. Until it delivers, the cache may be
                    // empty, and card or bar-code reads then show the empty-schedules dialog.
                    getSchedule();
                } else {
                    navigator.goToStaffMenu();
                }
            }else{
                // Centre modes have no activity, so member login and the activity widgets are
                // hidden. The card listener is started for every non-area mode, including both QR
                // modes below.
                view.hideMemberLoginButton();
                view.startReaderListener();
                view.hideRemainingTimeTextView();
                view.hideAccessControlCurrentActivityInfo();
                // QR identification mode swaps in its own QR wrapper, titled from the input/output
                // mode. The reader is not started here: initQRReader is called only from
                // acceptPermission, after checkPermission.
                if(configurationSharedPreferencesDataSource.getDeviceOperatingMode()==AccessType.QR_IDENTIFICATION_KEY){

                    view.hideFooterContainerComplete();
                    view.hideActivityMainWrapper();
                    view.showActivityQRMainWrapper();
                    view.updateQrRoomName(configurationSharedPreferencesDataSource.getCenterName().toUpperCase());

                    if(configurationSharedPreferencesDataSource.getInputOutputOperatingMode()==AccessType.INPUT_OPERATING_MODE_KEY){
                        view.setActionQrTextView(context.getString(R.string.txt_enter_action_qr_title).toUpperCase());
                    }else{
                        view.setActionQrTextView(context.getString(R.string.txt_exit_action_qr_title).toUpperCase());
                    }
                    view.checkPermission();

                }else if(configurationSharedPreferencesDataSource.getDeviceOperatingMode()==AccessType.QR_QUANETIA_IDENTIFICATION_KEY){
                    // QR reader device mode reuses the activity layout. The centre name goes in
                    // the room slot and the enter or exit title in the activity-name slot, and the
                    // reader is registered straight away.
                    view.hideFooterContainer();
                    view.updateRoomName(configurationSharedPreferencesDataSource.getCenterName().toUpperCase());
                    if(configurationSharedPreferencesDataSource.getInputOutputOperatingMode()==AccessType.INPUT_OPERATING_MODE_KEY){
                        view.setActivityNameTextView(context.getString(R.string.txt_enter_action_qr_title).toUpperCase());
                    }else{
                        view.setActivityNameTextView(context.getString(R.string.txt_exit_action_qr_title).toUpperCase());
                    }
                    view.registerQrReader();
                } else {
                    // Every other mode, RFID/NFC card mode among them, shows the master-key
                    // caption with the centre name and relies on the card listener started above.
                    view.hideFooterContainer();
                    view.updateRoomName(context.getString(R.string.masterkey_access).toUpperCase());
                    view.setActivityNameTextView(configurationSharedPreferencesDataSource.getCenterName().toUpperCase());
                }
            }
        }
        // Runs even when view is null. destroy stops it.
        getTimerInteractor.initTimer(this);
    }

    /**
     * The expression equals "staff button shown or master keys exist". The result is false only
     * when the button is hidden and hasMasterKeys returns false.
     */
    private boolean shouldInitializeAccessControlScreen() {
        return getViewConfiguration.shouldShownStaffLoginButton() ||
                (!getViewConfiguration.shouldShownStaffLoginButton()
                        && masterKeyInteractor.hasMasterKeys());
    }

    /**
     * Cancels timer, schedule, configuration and access tasks and stops the IoT client before it
     * releases the view. view must still be set on entry because unregisterQrReader is called on
     * it. Once view is null, the callbacks that test it do nothing.
     */
    @Override
    public void destroy() {
        getTimerInteractor.destroyTimer();
        schedulesInteractorImpl.cancelGetSchedulesTask();
        requestAccessInteractor.cancelStaffTasks();
        requestAccessInteractor.cancelMemberTasks();
        schedulesInteractorImpl.stopIoTClient();
        schedulesInteractorImpl.cancelGetConfiguration();
        requestAccessInteractor.cancelAllRequestValidateAccessCenter();
        view.unregisterQrReader();
        view = null;
    }

    @Override
    public void onAccessAsStaffButtonClicked() {
        // Staff login always redirects to the menu, whatever the device mode.
        navigator.goToAccessAsClient(LoginType.AsStaff, LoginRedirection.ToMenu);
    }

    @Override
    public void onAccessAsMemberButtonClicked() {
        // Member login is offered only when schedules are cached, because onAccessByMember reads
        // the cache head without checking it.
        if (schedulesInteractorImpl.hasDataInCache()) {
            navigator.goToAccessAsClient(LoginType.AsMember, LoginRedirection.ToAccessControl);
        } else {
            view.showDialogError(view.getContext().getString(R.string.empty_schedules));
        }
    }

    @Override
    public void acceptPermission() {
        // Completes the QR identification setup that initialize began with checkPermission. The
        // reader starts only if a view is still attached.
        if(view!=null)view.initQRReader();
    }

    /**
     * Acts only in activity-areas and RFID/NFC modes and ignores cards in all others. In area mode
     * a master key (with the staff button hidden) opens staff login; otherwise the number is
     * converted and sent with the cache-head schedule id. In RFID/NFC mode it is converted and
     * sent as centre entry or exit, chosen by input/output mode, with the centre token and room
     * id.
     */
    @Override
    public void onReadCard(String cardNumber) {
        if(configurationSharedPreferencesDataSource.getDeviceOperatingMode()==AccessType.ACCESS_AREAS_KEY){
            // The master-key test uses the raw number, before any of the conversions below, and
            // needs all three conditions.
            if (!getViewConfiguration.shouldShownStaffLoginButton()
                    && masterKeyInteractor.hasMasterKeys()
                    && masterKeyInteractor.isMasterKey(cardNumber)) {
                navigator.goToAccessAsClient(LoginType.AsStaff, LoginRedirection.ToMenu);
            } else if (schedulesInteractorImpl.hasDataInCache()) {
                // The listener stops so no second card is read while the request is pending. The
                // result callbacks call startReaderListener again, except where their catch block
                // is reached first.
                if(view!=null){
                    view.stopReaderListener();
                    view.hideActivityMainWrapper();
                    view.hideAccessResponseWrapper();
                    view.showLoading();
                }
                // Must be set before getParamsForMemberAccessWithCard, which reads this field.
                currentIdSchedule = schedulesInteractorImpl.get(FIRST_ITEM).getId();
                // The conversions are checked in this order and only the first enabled one runs.
                // With input 255: decimal mode keeps 255 (input FF would give 255), hex mode gives
                // 000000ff, hex-to-decimal-reverse mode gives ff000000, and decimal-reverse mode
                // gives 4278190080.
                if(shouldConvertToDecimalInteractor.shouldConvertToDecimal()){
                    cardNumber = convertFromHexToDecimal(cardNumber);
                } else if(shouldConvertToHexadecimalInteractor.shouldConvertToHexadecimal()) {
                    cardNumber = convertFromDecimalToHex(cardNumber);
                } else if(shouldConvertHexadecimalToDecimalReverseInteractor.shouldConvertHexadecimalToDecimalReverse()) {
                    String hex = convertFromDecimalToHex(cardNumber);
                    cardNumber = convertToHexReverse(hex);
                } else if(shouldConvertToDecimalReverseInteractor.shouldConvertToDecimalReverse()) {
                    String hex = convertFromDecimalToHex(cardNumber);
                    cardNumber = convertFromHexReverseToDecimal(hex);
                }
                ParamsForMemberAccessWithCard params = getParamsForMemberAccessWithCard(cardNumber);
                requestAccessInteractor.requestAccessInActivityWithCard(params, this);
            } else {
                // Reached when no schedule is cached, for example before loading finishes or after
                // onTickMinute has removed every ended schedule.
                view.showDialogError(view.getContext().getString(R.string.empty_schedules));
            }
        }else if(configurationSharedPreferencesDataSource.getDeviceOperatingMode()==AccessType.RFID_NFC_KEY){
            // Entry direction. It uses the same conversion chain as area mode, but sends centre
            // access params with no schedule id.
            if(configurationSharedPreferencesDataSource.getInputOutputOperatingMode()==AccessType.INPUT_OPERATING_MODE_KEY){
                if(view!=null){
                    view.stopReaderListener();
                    view.hideActivityMainWrapper();
                    view.hideAccessResponseWrapper();
                    view.showLoading();
                }
                if(shouldConvertToDecimalInteractor.shouldConvertToDecimal()){
                    cardNumber = convertFromHexToDecimal(cardNumber);
                } else if(shouldConvertToHexadecimalInteractor.shouldConvertToHexadecimal()) {
                    cardNumber = convertFromDecimalToHex(cardNumber);
                } else if(shouldConvertHexadecimalToDecimalReverseInteractor.shouldConvertHexadecimalToDecimalReverse()) {
                    String hex = convertFromDecimalToHex(cardNumber);
                    cardNumber = convertToHexReverse(hex);
                } else if(shouldConvertToDecimalReverseInteractor.shouldConvertToDecimalReverse()) {
                    String hex = convertFromDecimalToHex(cardNumber);
                    cardNumber = convertFromHexReverseToDecimal(hex);
                }
                ParamsCenterAccessControlWithCard paramsForAccessCenter = new ParamsCenterAccessControlWithCard(cardNumber);
                requestAccessInteractor.requestAccessTheCenterWithCard(paramsForAccessCenter,getLastSettedCentreConfiguredInteractor.getCenterToken(),getLastSettedRoomConfiguredInteractor.getRoomId(),this);
            }else if(configurationSharedPreferencesDataSource.getInputOutputOperatingMode()==AccessType.OUTPUT_OPERATING_MODE_KEY){
                // Exit direction. If the input/output mode is neither entry nor exit, the card is
                // ignored and the listener keeps running.
                if(view!=null){
                    view.stopReaderListener();
                    view.hideActivityMainWrapper();
                    view.hideAccessResponseWrapper();
                    view.showLoading();
                }
                if(shouldConvertToDecimalInteractor.shouldConvertToDecimal()){
                    cardNumber = convertFromHexToDecimal(cardNumber);
                } else if(shouldConvertToHexadecimalInteractor.shouldConvertToHexadecimal()) {
                    cardNumber = convertFromDecimalToHex(cardNumber);
                } else if(shouldConvertHexadecimalToDecimalReverseInteractor.shouldConvertHexadecimalToDecimalReverse()) {
                    String hex = convertFromDecimalToHex(cardNumber);
                    cardNumber = convertToHexReverse(hex);
                } else if(shouldConvertToDecimalReverseInteractor.shouldConvertToDecimalReverse()) {
                    String hex = convertFromDecimalToHex(cardNumber);
                    cardNumber = convertFromHexReverseToDecimal(hex);
                }
                ParamsCenterAccessControlWithCard paramsForLeaveCenter = new ParamsCenterAccessControlWithCard(cardNumber);
                requestAccessInteractor.requestLeaveTheCenterWithCard(paramsForLeaveCenter,getLastSettedCentreConfiguredInteractor.getCenterToken(),getLastSettedRoomConfiguredInteractor.getRoomId(),this);
            }
        }
    }

    /**
     * Parses the whole string as base 16 into a long. Any NumberFormatException (empty string,
     * non-hex character, or a value beyond Long.MAX_VALUE such as sixteen f digits) returns the
     * input unchanged. Example: 1A gives 26.
     */
    private String convertFromHexToDecimal(String s) {
        try {
            long i = Long.parseLong(s, 16);
            return String.valueOf(i);
        }catch (NumberFormatException ex){

        }
        return s;
    }

    /**
     * Parses a decimal long, then hexes only its low 32 bits through the int cast. An odd value is
     * always left-padded to 8 digits; an even value is padded only when its hex has odd length.
     * Examples: 255 gives 000000ff, 254 gives fe, 256 gives 00000100, 4096 gives 1000. Input that
     * cannot be parsed comes back unchanged after the stack trace is printed.
     */
    private String convertFromDecimalToHex(String s) {
        try {
            long j = Long.parseLong(s);
            if(isOdd(j)) {
                s = add0tOHex(Integer.toHexString((int)j));
            }else{
                String hex = Integer.toHexString((int)j);
                if(isOdd(hex.length())) {
                    s = add0tOHex(hex);
                }else{
                    s = hex;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    private boolean isOdd(long j) {
        // Tests with % rather than a bit mask, so negatives also work: -3 % 2 is -1, which is
        // non-zero.
        return j % 2 != 0;
    }

    // Left-pads the hex string with zeros up to 8 characters
    private String add0tOHex(String hex){
        StringBuilder stringBuilder = new StringBuilder();
        // For input of 8 or more characters, times is zero or negative, the loop appends nothing
        // and the string passes through unpadded.
        int times = 8-hex.length();
        for(int i = times; i>0; i--){
            stringBuilder.append('0');
        }
        stringBuilder.append(hex);

        return stringBuilder.toString();
    }

    /**
     * Decodes the hex into bytes, reverses their order, re-encodes them and parses the result as
     * decimal. Example: 000000ff gives bytes 00 00 00 ff, then ff000000, then 4278190080. An
     * odd-length string makes hexStringToByteArray throw, and the hex input is returned. Output
     * from convertFromDecimalToHex has even length unless that conversion failed.
     */
    private String convertFromHexReverseToDecimal(String s) {
        try {
            byte[] decoded = hexStringToByteArray(s);
            ArrayUtils.reverse(decoded);
            String reverseHex = byteArrayToHex(decoded);
            s = convertFromHexToDecimal(reverseHex);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return s;
    }

    /**
     * The same byte reversal without the decimal step, e.g. 00000100 becomes 00010000. Pairs of
     * hex digits are reversed, not single characters, so fe stays fe.
     */
    private String convertToHexReverse(String s) {
        try {
            byte[] decoded = hexStringToByteArray(s);
            ArrayUtils.reverse(decoded);
            s = byteArrayToHex(decoded);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return s;
    }

    private String byteArrayToHex(byte[] bytes) {
        // Gives lower case with two digits per byte. Formatter treats a Byte argument as unsigned
        // for %x, so (byte) 0xff prints ff rather than a sign-extended value. The builder is sized
        // for exactly two characters per byte.
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte a: bytes){
            sb.append(String.format("%02x", a));
        }
        return sb.toString();
    }

    /**
     * Each pair of hex digits becomes one byte, the first digit shifted left 4. Example: 0a1b
     * gives {0x0a, 0x1b}. It expects an even length: with an odd length the last step reads past
     * the end and throws StringIndexOutOfBoundsException, which both reverse converters catch.
     */
    public byte[] hexStringToByteArray(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }

    @Override
    public void onQRCodeRead(String code) {
        // Only the first code after the gate opens is processed. Later codes are dropped until
        // availableQRCodeRead is called, so the view decides when scanning resumes.
        if (unlockReadQR.get()) {
            unlockReadQR.set(false);
            view.hideActivityQRMainWrapper();
            view.hideAccessResponseWrapper();
            view.showLoading();

            // QR centre params carry only the code and the room id. Unlike card requests, no
            // centre token is passed here.
            if (configurationSharedPreferencesDataSource.getInputOutputOperatingMode()==AccessType.INPUT_OPERATING_MODE_KEY) {
                ParamsCenterAccessControlWithQR params = new ParamsCenterAccessControlWithQR(code, getLastSettedRoomConfiguredInteractor.getRoomId());
                requestAccessInteractor.requestAccessTheCenterWithQR(params, this);
            } else if(configurationSharedPreferencesDataSource.getInputOutputOperatingMode()==AccessType.OUTPUT_OPERATING_MODE_KEY) {
                ParamsCenterAccessControlWithQR params = new ParamsCenterAccessControlWithQR(code, getLastSettedRoomConfiguredInteractor.getRoomId());
                requestAccessInteractor.requestExitTheCenterWithQR(params,this);
            }
        }
    }

    /**
     * Bar-code path with no gate, so each read sends a request, and it never stops the card
     * listener. Area mode needs cached schedules and sends the cache-head schedule id. Any other
     * mode sends centre entry or exit, chosen by input/output mode.
     */
    @Override
    public void onQRBarCodeRead(String code) {
        if(configurationSharedPreferencesDataSource.getDeviceOperatingMode()==AccessType.ACCESS_AREAS_KEY){
            if (schedulesInteractorImpl.hasDataInCache()) {
                if(view!=null){
                    view.hideActivityMainWrapper();
                    view.hideAccessResponseWrapper();
                    view.showLoading();
                }
                currentIdSchedule = schedulesInteractorImpl.get(FIRST_ITEM).getId();
                requestAccessInteractor.requestAccessInActivityWithQRBarCode(currentIdSchedule, code, this);
            } else {
                view.showDialogError(view.getContext().getString(R.string.empty_schedules));
            }
        }else{
            view.hideActivityMainWrapper();
            view.hideAccessResponseWrapper();
            view.showLoading();

            if (configurationSharedPreferencesDataSource.getInputOutputOperatingMode()==AccessType.INPUT_OPERATING_MODE_KEY) {
                ParamsCenterAccessControlWithQR params = new ParamsCenterAccessControlWithQR(code, getLastSettedRoomConfiguredInteractor.getRoomId());
                requestAccessInteractor.requestAccessTheCenterWithQR(params, this);
            } else if(configurationSharedPreferencesDataSource.getInputOutputOperatingMode()==AccessType.OUTPUT_OPERATING_MODE_KEY) {
                ParamsCenterAccessControlWithQR params = new ParamsCenterAccessControlWithQR(code, getLastSettedRoomConfiguredInteractor.getRoomId());
                requestAccessInteractor.requestExitTheCenterWithQR(params,this);
            }
        }
    }

    @Override
    public void availableQRCodeRead() {
        // Re-opens the gate that onQRCodeRead closes. Until this is called, every further code
        // from onQRCodeRead is ignored.
        unlockReadQR.set(true);
    }

    @Override
    public void onAccessByMember(String memberId, String userPin) {
        // Relies on cached schedules, which onAccessAsMemberButtonClicked checks before navigating
        // here. currentIdSchedule is set before getParamsForRegularMemberAccess reads it.
        if (view != null) {
            view.hideActivityMainWrapper();
            view.showLoading();
        }
        currentIdSchedule = schedulesInteractorImpl.get(FIRST_ITEM).getId();
        ParamsForRegularMemberAccess params = getParamsForRegularMemberAccess(memberId, userPin);
        requestAccessInteractor.requestAccessInActivity(params, this);
    }

    @Override
    public void checkAccessStatus(String hourMinute) {
        // Outside activity-areas mode the view is only reset to idle. With schedules cached, the
        // status of the cache head at the given time is computed and mapped onto the view. A
        // ParseException is only logged, so the previous status stays on screen.
        if(configurationSharedPreferencesDataSource.getDeviceOperatingMode()==AccessType.ACCESS_AREAS_KEY) {
            if (schedulesInteractorImpl.hasDataInCache()) {
                Schedule schedule = schedulesInteractorImpl.get(FIRST_ITEM);
                try {
                    AccessStatus status = checkAccessStatusInteractor.calculateStatus(schedule, hourMinute);
                    changeAccessStatusInfo(status);
                } catch (ParseException pe) {
                    Log.e("TGB:AccessControl", "An error has occurred when setting the status: " + pe.getMessage());
                }
            } else {
                view.showEmptyActivitiesInfo();
            }
        }else{
            view.updateViewToIdleStatus();
        }
    }


    @Override
    public void setView(IAccessControlView accessControlView) {
        // Only rebinds the view. Timer, reader and schedules are not set up again here.
        view = accessControlView;
    }

    @Override
    public String getTime() {
        // Delegates to the timer interactor. The same value seeds the presentation model in
        // onActivitiesLoaded.
        return getTimerInteractor.getTime();
    }

    /**
     * Per-minute driver. It updates the clock and, in area mode with schedules cached, trims ended
     * schedules from the cache head, then shows the new head or the empty state. The IoT check at
     * the end runs whether or not a view is attached.
     */
    @Override
    public void onTickMinute(int hourOfDay, int minuteOfHour) {
        if (view != null) {
            DateUtil dateUtil = new DateUtil();

            // Zero-padded, e.g. 9 and 5 give 09:05. This one string is both shown and used in all
            // schedule comparisons for this tick.
            String dateTime = String.format(Locale.getDefault(), "%02d:%02d", hourOfDay, minuteOfHour);
            view.updateTime(dateTime);

            if(configurationSharedPreferencesDataSource.getDeviceOperatingMode()==AccessType.ACCESS_AREAS_KEY && schedulesInteractorImpl.hasDataInCache()) {
                boolean isListModified = false;
                Schedule first = schedulesInteractorImpl.get(FIRST_ITEM);
                // Removes schedules from the head one by one while the head has ended. The loop
                // stops when the head has not ended, or when get yields the
                // Schedule.EMPTY_SPORT_ACTIVITY sentinel, compared by reference. Several schedules
                // can be dropped in one tick if the device missed minutes.
                while (first != Schedule.EMPTY_SPORT_ACTIVITY && shouldRemoveFirstActivity(dateUtil, dateTime, first)) {
                    isListModified = true;
                    //remove from internal cache
                    schedulesInteractorImpl.removeFromCache(first);
                    //get class with index 0
                    first = schedulesInteractorImpl.get(FIRST_ITEM);
                }

                // The list is pushed to the view only if something was removed, to avoid a redraw
                // every minute.
                if (isListModified) {
                    List<Schedule> updatedSchedulesList = schedulesInteractorImpl.getAllFromCache();
                    view.updateScheduleList(updatedSchedulesList);
                }

                // checkAccessStatus runs after trimming, so the status shown belongs to the new
                // head.
                if (first != Schedule.EMPTY_SPORT_ACTIVITY) {
                    checkAccessStatus(dateTime);
                    SchedulesPresentationModel model = prepareSchedulePresentationModel(first, dateTime);
                    view.showActivityInfo(model);
                } else {
                    view.showEmptyActivitiesInfo();
                }
            }
        }
        // Runs on even minutes (0, 2, … 58), so the IoT connection is checked every other tick.
        if (minuteOfHour % 2 == 0) {
            schedulesInteractorImpl.checkAzureIoTConnection(this);
        }
    }

    @Override
    public void onDayChanged() {
        // Refetches from the API, replacing the day's schedules through the loading callbacks.
        getSchedule();
    }

    /**
     * A schedule has ended when DateUtil reports its access end time equal to or before the
     * current time with :00 appended. Example: at tick 10:30 the value 10:30:00 is compared, so an
     * end of 10:30:00 removes it. Any exception returns false and keeps the schedule.
     */
    private boolean shouldRemoveFirstActivity(DateUtil dateUtil, String timeCurrent, Schedule first) {
        try {
            String timeFinal = first.getEndTimeAccess();
            return dateUtil.firstDateIsEqualOrBeforeThanSecondDate(timeFinal, timeCurrent + ":00");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Remaining hours and minutes come from the schedule relative to currentTime. Available places
     * are read from the schedule as stored, which onPostAccessMemberSuccess updates in place.
     */
    private SchedulesPresentationModel prepareSchedulePresentationModel(Schedule schedule, String currentTime) {
        RemainingTime remainingTime = schedule.remainingTime(currentTime);
        return new SchedulesPresentationModel(
                schedule.getNameActivity(),
                remainingTime.getHours(),
                remainingTime.getMinutes(),
                schedule.getSchedule(),
                schedule.getAvailablePlaces());
    }

    @Override
    public void onActivitiesLoaded(List<Schedule> schedulesList) {
        // Without a view it returns before the IoT check that otherwise runs at the end.
        if (view == null) return;
        // An empty list shows the empty state but still passes the list to the view, so a stale
        // list is cleared. Any exception during display also falls back to the empty state.
        try {
            view.updateRoomName(getLastSettedRoomConfiguredInteractor.getRoomName());
            // The order is info, then status, then list. checkAccessStatus reads the head from the
            // cache, not from schedulesList.
            if (!schedulesList.isEmpty()) {
                firstSchedule = schedulesList.get(FIRST_ITEM);
                currentIdSchedule = firstSchedule.getId();
                String currentHourMinute = getTimerInteractor.getTime();
                SchedulesPresentationModel model = prepareSchedulePresentationModel(firstSchedule, currentHourMinute);
                view.showActivityInfo(model);
                checkAccessStatus(currentHourMinute);
                view.updateScheduleList(schedulesList);
            } else {
                showEmptyActivitiesInfo();
                view.updateScheduleList(schedulesList);
            }
        } catch (Exception e) {
            showEmptyActivitiesInfo();
        }
        schedulesInteractorImpl.checkAzureIoTConnection(this);
    }

    @Override
    public void onDataNotAvailable(ErrorBundle errorBundle) {
        // Any failure to load schedules shows the empty state. The cache is left unchanged.
        showEmptyActivitiesInfo();
    }

    /**
     * Used for error code 7008. It has the warning colour in both colour slots, the granted
     * drawable and a false flag.
     */
    private AccessResponsePresentation getAccessDeniedResponsePresentationResgisteredUserAlready(String title,
                                                                                                 String subtitle) {
        return new AccessResponsePresentation(
                title,
                subtitle,
                view.getAccessWarningColor(),
                view.getAccessGrantedDrawable(),
                view.getAccessWarningColor(),
                false
        );
    }

    /**
     * Used for error code 0. It has the timeout colour in both colour slots, the denied drawable
     * and a false flag.
     */
    private AccessResponsePresentation getAccessTimeoutResponsePresentation(String title,
                                                                            String subtitle) {
        return new AccessResponsePresentation(
                title,
                subtitle,
                view.getAccessTimeoutColor(),
                view.getAccessDeniedDrawable(),
                view.getAccessTimeoutColor(),
                false
        );
    }

    /**
     * Denied colour and drawable, the getRedCruzColor colour and a true flag. Callers choose the
     * title and subtitle.
     */
    private AccessResponsePresentation getAccessDeniedResponsePresentation(String title,
                                                                           String subtitle) {
        return new AccessResponsePresentation(
                title,
                subtitle,
                view.getAccessDeniedColor(),
                view.getAccessDeniedDrawable(),
                view.getRedCruzColor(),
                true
        );
    }

    /**
     * Title and welcome text are upper-cased here, to match the upper-cased captions set in
     * initialize.
     */
    private AccessResponsePresentation getAccessResponsePresentation() {
        return new AccessResponsePresentation(
                view.getAccessGrantedMessage().toUpperCase(),
                view.getAccessWelcomeGranted().toUpperCase(),
                view.getAccessGrantedColor(),
                view.getAccessGrantedDrawable(),
                view.getGreenCheckColor(),
                true
        );
    }

    /**
     * Same as the granted presentation, but the subtitle is the exit message.
     */
    private AccessResponsePresentation getExitResponsePresentation() {
        return new AccessResponsePresentation(
                view.getAccessGrantedMessage().toUpperCase(),
                view.getExitMessage().toUpperCase(),
                view.getAccessGrantedColor(),
                view.getAccessGrantedDrawable(),
                view.getGreenCheckColor(),
                true
        );
    }

    /**
     * Reads currentIdSchedule, so callers set it first. The centre token and room id come from the
     * last configured centre and room.
     */
    private ParamsForMemberAccessWithCard getParamsForMemberAccessWithCard(String cardNumber) {
        return new ParamsForMemberAccessWithCard(
                getLastSettedCentreConfiguredInteractor.getCenterToken(),
                getLastSettedRoomConfiguredInteractor.getRoomId(),
                currentIdSchedule,
                cardNumber
        );
    }

    /**
     * Same field source and ordering rule as the card params, plus the member id and PIN.
     */
    private ParamsForRegularMemberAccess getParamsForRegularMemberAccess(String memberId, String userPin) {
        return new ParamsForRegularMemberAccess(
                getLastSettedCentreConfiguredInteractor.getCenterToken(),
                getLastSettedRoomConfiguredInteractor.getRoomId(),
                currentIdSchedule,
                memberId,
                userPin
        );
    }

    private void changeAccessStatusInfo(AccessStatus status) {
        if (view != null) {
            // A status with no case here leaves the view unchanged.
            switch (status) {
                case Awaiting_Monitor:
                    view.updateStatusToAwaitingMonitor();
                    break;
                case Only_Booking_Access:
                    view.updateStatusToBookingAccess();
                    break;
                case Acces_Free:
                    view.updateStatusToAccessFree();
                    break;
                case Full_Capacity:
                    view.updateStatusTuFullCapacity();
                    break;
                case AccessTimeNotStarted:
                    view.updateStatusToAccessTimeNotStarted();
                    break;
                case Access_Close:
                    view.updateStatusToAccessClose();
                    break;
                case In_Processing_To_Realese_Places:
                    view.updateStatusToInProcessingToRelease();
                    break;
            }
        }
    }

    private void showEmptyActivitiesInfo() {
        if (view != null) {
            view.showEmptyActivitiesInfo();
        }
    }

    private void getSchedule() {
        // Asynchronous, with this presenter as the listener.
        schedulesInteractorImpl.getAllFromApi(this);
    }

    //----------- POST ACCESS AS MEMBER ------

    @Override
    public void onPostAccessMemberSuccess(JSONObject response) {
        // Available places are recomputed from the response's schedule object as
        // capacityAssistance minus assistants, e.g. 20 and 13 give 7, then written into the cache
        // head and shown. If any step throws, such as a missing key, only the loading indicator is
        // hidden and startReaderListener is not reached.
        if (view != null) {
            try {
                JSONObject objetSchedule = response.getJSONObject("schedule");
                int capacityAssistance = objetSchedule.getInt("capacityAssistance");
                int assistants = objetSchedule.getInt("assistants");
                int availablePlaces = capacityAssistance - assistants;
                //Change availablePlaces in model
                schedulesInteractorImpl.get(FIRST_ITEM).setAvailablePlaces(availablePlaces);
                view.updateAvailablePlaces(String.valueOf(schedulesInteractorImpl.get(FIRST_ITEM).getAvailablePlaces()));

                AccessResponsePresentation model = getAccessResponsePresentation();
                view.startReaderListener();
                view.hideLoading();
                view.showAccessResponseWrapper(model);
                view.timeoutControlRfif();

            } catch (Exception e) {
                e.printStackTrace();
                view.hideLoading();
            }
        }
    }

    @Override
    public void onPostAccessMembersError(ErrorBundle errorBundle, String errorCode, String errorMessage) {
        if (view != null) {
            try {
                // A non-numeric errorCode throws here and falls to the catch, which only hides
                // loading.
                int code =  Integer.parseInt(errorCode);

                // 7008 gets the warning presentation and 0 the timeout one. Any other code gets
                // the denied one with the server's errorMessage as subtitle.
                if(code==7008){
                    AccessResponsePresentation modelPresentation = getAccessDeniedResponsePresentationResgisteredUserAlready(view.getTitleAccessWarningMessage(),view.getSubtitleAccessWarningMessage());
                    view.startReaderListener();
                    view.hideLoading();
                    view.showAccessResponseWrapper(modelPresentation);
                }else if(code==0){
                    AccessResponsePresentation modelPresentation = getAccessTimeoutResponsePresentation(view.getTitleAccessTimeoutMessage(),view.getSubtitleAccessTimeoutMessage());
                    view.startReaderListener();
                    view.hideLoading();
                    view.showAccessResponseWrapper(modelPresentation);
                }else{

                    // 7002 also sets the displayed available places to 0 before the denied
                    // response. The cached schedule is not changed.
                    if(code==7002) view.updateAvailablePlaces("0");

                    AccessResponsePresentation modelPresentation = getAccessDeniedResponsePresentation(view.getAccessDeniedMessage(),errorMessage);
                    view.startReaderListener();
                    view.hideLoading();
                    view.showAccessResponseWrapper(modelPresentation);
                }
                view.timeoutControlRfif();
            } catch (Exception e) {
                e.printStackTrace();
                view.hideLoading();
            }
        }
    }

    //---------- CONFIG VIEW -------

    @Override
    public void onGetConfigurationSuccess(CentreConfiguration centreConfiguration) {
        // Each of the three controls follows the centre configuration. Whichever of this and
        // initialize runs last decides what is visible.
        if (view != null) {
            if (centreConfiguration.shouldShowAvailablePlacesInActivityInfo()) {
                view.showAvailablePlaces();
            } else {
                view.hideAvailablePlaces();
            }
            if (centreConfiguration.shouldShowMemberLoginButton()) {
                view.showMemberLoginButton();
            } else {
                view.hideMemberLoginButton();
            }
            if (centreConfiguration.shouldShowStaffLoginButton()) {
                view.showStaffLoginButton();
            } else {
                view.hideStaffLoginButton();
            }
        }
    }

    //---------- POST ACCESS IN CENTRE ------

    @Override
    public void onPostAccessInCenterSuccess(JSONObject response) {
        if (view != null) {
            try {

                // The response is shown before the relay is pulsed. If any view call throws, the
                // relay is not pulsed.
                AccessResponsePresentation model = getAccessResponsePresentation();
                view.startReaderListener();
                view.hideLoading();
                view.showAccessResponseWrapper(model);
                view.timeoutControlRfif();
                releManager.activeHardware();

            } catch (Exception e) {
                e.printStackTrace();
                view.hideLoading();
            }
        }
    }

    @Override
    public void onPostAccessInCenterError(ErrorBundle errorBundle, String errorCode, String errorDescription) {
        // Code 10 gets the getUnsubscribeUser subtitle and every other numeric code gets
        // getHasReservationQuestion. A non-numeric code skips both and only hides loading.
        if (view != null) {
            try {
                int code =  Integer.parseInt(errorCode);

                if(code==10){
                    AccessResponsePresentation modelPresentation = getAccessDeniedResponsePresentation(view.getAccessDeniedMessage(),view.getUnsubscribeUser());
                    view.startReaderListener();
                    view.hideLoading();
                    view.showAccessResponseWrapper(modelPresentation);

                }else{
                    AccessResponsePresentation modelPresentation = getAccessDeniedResponsePresentation(view.getAccessDeniedMessage(),view.getHasReservationQuestion());
                    view.startReaderListener();
                    view.hideLoading();
                    view.showAccessResponseWrapper(modelPresentation);
                }
                view.timeoutControlRfif();
            } catch (Exception e) {
                e.printStackTrace();
                view.hideLoading();
            }
        }
    }

    //---------- POST EXIT IN CENTRE ------

    @Override
    public void onPostLeaveInCenterSuccess(JSONObject response) {
        if (view != null) {
            try {

                // Exit counterpart of the entry success: the exit presentation is shown, then the
                // relay is pulsed.
                AccessResponsePresentation model = getExitResponsePresentation();
                view.startReaderListener();
                view.hideLoading();
                view.showAccessResponseWrapper(model);
                view.timeoutControlRfif();
                releManager.activeHardware();

            } catch (Exception e) {
                e.printStackTrace();
                view.hideLoading();
            }
        }
    }

    @Override
    public void onPostLeaveInCenterError(ErrorBundle errorBundle, String errorCode, String errorDescription) {
        // Unlike entry errors, codes other than 10 switch to the error layout with no response
        // presentation.
        if (view != null) {
            try {
                int code =  Integer.parseInt(errorCode);

                if(code==10){
                    AccessResponsePresentation modelPresentation = getAccessDeniedResponsePresentation(view.getAccessDeniedMessage(),view.getUnsubscribeUser());
                    view.startReaderListener();
                    view.hideLoading();
                    view.showAccessResponseWrapper(modelPresentation);

                }else{
                    view.showAccessControlErrorLayout();
                    view.startReaderListener();
                    view.hideLoading();
                }
                view.timeoutControlRfif();
            } catch (Exception e) {
                e.printStackTrace();
                view.hideLoading();
            }
        }
    }

    @Override
    public void onPostAccessInCenterQRSuccess(JSONObject response) {
        // startReaderListener is not called here because the QR paths never stop it. Mode sets the
        // timeout: timeoutControlRfif in QR reader device mode, timeoutControlQr otherwise. The
        // relay is pulsed last.
        if (view != null) {
            try {

                AccessResponsePresentation model = getAccessResponsePresentation();
                view.hideLoading();
                view.showAccessResponseWrapper(model);
                if(configurationSharedPreferencesDataSource.getDeviceOperatingMode()==AccessType.QR_QUANETIA_IDENTIFICATION_KEY){
                    view.timeoutControlRfif();
                }else{
                    view.timeoutControlQr();
                }
                releManager.activeHardware();

            } catch (Exception e) {
                e.printStackTrace();
                view.hideLoading();
            }
        }
    }

    @Override
    public void onPostAccessInCenterQRError(ErrorBundle errorBundle, String errorCode, String errorDescription) {
        // Same code split as the card entry errors, without the listener restart, and with the
        // timeout chosen by mode as in the QR success.
        if (view != null) {
            try {
                int code =  Integer.parseInt(errorCode);

                if(code==10){
                    AccessResponsePresentation modelPresentation = getAccessDeniedResponsePresentation(view.getAccessDeniedMessage(),view.getUnsubscribeUser());
                    view.hideLoading();
                    view.showAccessResponseWrapper(modelPresentation);

                }else{
                    AccessResponsePresentation modelPresentation = getAccessDeniedResponsePresentation(view.getAccessDeniedMessage(),view.getHasReservationQuestion());
                    view.hideLoading();
                    view.showAccessResponseWrapper(modelPresentation);
                }
                if(configurationSharedPreferencesDataSource.getDeviceOperatingMode()==AccessType.QR_QUANETIA_IDENTIFICATION_KEY){
                    view.timeoutControlRfif();
                }else{
                    view.timeoutControlQr();
                }
            } catch (Exception e) {
                e.printStackTrace();
                view.hideLoading();
            }
        }
    }

    @Override
    public void onPostExitCenterQRSuccess(JSONObject response) {
        // Exit counterpart of the QR entry success, using the exit presentation before the relay
        // is pulsed.
        if (view != null) {
            try {
                AccessResponsePresentation model = getExitResponsePresentation();
                view.hideLoading();
                view.showAccessResponseWrapper(model);
                if(configurationSharedPreferencesDataSource.getDeviceOperatingMode()==AccessType.QR_QUANETIA_IDENTIFICATION_KEY){
                    view.timeoutControlRfif();
                }else{
                    view.timeoutControlQr();
                }
                releManager.activeHardware();
            } catch (Exception e) {
                e.printStackTrace();
                view.hideLoading();
            }
        }
    }

    @Override
    public void onPostExitCenterQRError(ErrorBundle errorBundle, String errorCode, String errorDescription) {
        // Code 10 shows the unsubscribed presentation and other codes switch to the error layout.
        // The timeout is chosen by mode either way, unless the code fails to parse.
        if (view != null) {
            try {
                int code =  Integer.parseInt(errorCode);

                if(code==10){
                    AccessResponsePresentation modelPresentation = getAccessDeniedResponsePresentation(view.getAccessDeniedMessage(),view.getUnsubscribeUser());
                    view.hideLoading();
                    view.showAccessResponseWrapper(modelPresentation);

                }else{
                    view.showAccessControlErrorLayout();
                    view.hideLoading();
                }
                if(configurationSharedPreferencesDataSource.getDeviceOperatingMode()==AccessType.QR_QUANETIA_IDENTIFICATION_KEY){
                    view.timeoutControlRfif();
                }else{
                    view.timeoutControlQr();
                }
            } catch (Exception e) {
                e.printStackTrace();
                view.hideLoading();
            }
        }
    }
}
