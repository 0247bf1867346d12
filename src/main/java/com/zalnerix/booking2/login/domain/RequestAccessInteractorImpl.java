/*
 * Routes staff and member access requests to a request-access data source, and turns staff-side
 * replies into stored session state. Staff login, configuration access and card-based
 * configuration access register this object as the data source callback, and keep the caller's
 * listener in one shared field. On success, the handlers parse the JSON reply with Gson and store
 * the staff id, secret, centres or centre configuration before granting access. Member and centre
 * entry/exit requests pass the caller's own callback straight through, so their replies never
 * reach this object. Every request and cancel does nothing when the data source is null.
 */
package com.zalnerix.booking2.login.domain;

import com.google.gson.Gson;
import com.zalnerix.booking2.api.dto.access.LoginResponseDtoV2;
import com.zalnerix.booking2.api.mapper.ScheduleMapperSchedule;
import com.zalnerix.booking2.api.params_request.BaseParamsForStaffAccess;
import com.zalnerix.booking2.api.params_request.ParamsCenterAccessControlWithCard;
import com.zalnerix.booking2.api.params_request.ParamsCenterAccessControlWithQR;
import com.zalnerix.booking2.api.params_request.ParamsForMemberAccessWithCard;
import com.zalnerix.booking2.api.params_request.ParamsForRegularMemberAccess;
import com.zalnerix.booking2.api.params_request.ParamsForStaffAccessWithCard;
import com.zalnerix.booking2.centre_configuration.domain.interactor.centre_configuration.ISaveConfigurationInteractor;
import com.zalnerix.booking2.centre_configuration.domain.interactor.centre_configuration.SaveConfigurationInteractorImpl;
import com.zalnerix.booking2.centre_configuration.domain.interactor.centre_configuration.SaveConfigurationParams;
import com.zalnerix.booking2.centre_configuration.domain.model.Centre;
import com.zalnerix.booking2.centre_configuration.domain.model.Configuration;
import com.zalnerix.booking2.commons.datasource.access.RequestAccessDataSource;
import com.zalnerix.booking2.commons.datasource.configuration.ConfigurationDataSource;
import com.zalnerix.booking2.commons.datasource.configuration.cache.CentreCachedRepository;
import com.zalnerix.booking2.commons.exception.ErrorBundle;
import com.zalnerix.booking2.login.domain.Repository.IAccessCenterCallback;
import com.zalnerix.booking2.login.domain.Repository.IAccessCenterQRCallback;
import com.zalnerix.booking2.login.domain.Repository.IAccessMemberCallback;
import com.zalnerix.booking2.login.domain.Repository.IConfigurationCallback;
import com.zalnerix.booking2.login.domain.Repository.IExitCenterQRCallback;
import com.zalnerix.booking2.login.domain.Repository.ILeaveCenterCallback;
import com.zalnerix.booking2.login.domain.Repository.ILoginCallback;
import com.zalnerix.booking2.login.domain.Repository.ILoginStaffCardCallback;

import org.json.JSONObject;

public class RequestAccessInteractorImpl implements IRequestAccessInteractor,
        ILoginCallback, IConfigurationCallback, ILoginStaffCardCallback {

    public static final int ACCESS_GRANTED = 0;
    private final RequestAccessDataSource requestAccessDataSource;
    /**
     * Listener for the staff flows. Each staff request overwrites it, so every success or error
     * handler reports to the listener of the most recent staff request, even when an earlier
     * request is the one replying.
     */
    private OnRequestAccessByStaff onRequestAccessByStaff;
    /**
     * Shared Gson instance that maps callback JSON, through its string form, onto the login
     * response DTO or the configuration model.
     */
    private Gson gson = new Gson();
    private final ConfigurationDataSource configurationDataSource;
    private final CentreCachedRepository centreCachedRepository;
    private final ScheduleMapperSchedule scheduleMapper;
    private final ISaveConfigurationInteractor saveConfiguration;

    /**
     * The save interactor is accepted as the concrete implementation but kept only through its
     * interface. No dependency is null-checked here; later code checks only the data source and,
     * in saveTokenCenter, the configuration data source.
     */
    public RequestAccessInteractorImpl(RequestAccessDataSource requestAccessDataSource,
                                       ConfigurationDataSource configurationDataSource,
                                       CentreCachedRepository centreCachedRepository,
                                       ScheduleMapperSchedule scheduleMapper,
                                       SaveConfigurationInteractorImpl saveConfiguration) {
        this.requestAccessDataSource = requestAccessDataSource;
        this.configurationDataSource = configurationDataSource;
        this.centreCachedRepository = centreCachedRepository;
        this.scheduleMapper = scheduleMapper;
        this.saveConfiguration = saveConfiguration;
    }

    @Override
    public void requestLoginApp(BaseParamsForStaffAccess baseParamsForStaffAccess,
                                OnRequestAccessByStaff onRequestAccessByStaff) {
        // The listener is stored before the call, so it is already in place if the data source
        // answers synchronously.
        this.onRequestAccessByStaff = onRequestAccessByStaff;
        // With no data source the request is dropped and the listener is never called.
        if (requestAccessDataSource != null) {
            // Passing this object makes the handlers below the reply path; the caller learns the
            // outcome only through the stored listener.
            requestAccessDataSource.requestLoginApp(baseParamsForStaffAccess, this);
        }
    }

    @Override
    public void cancelLoginApp() {
        if (requestAccessDataSource != null) {
            requestAccessDataSource.cancelLoginApp();
        }
    }

    @Override
    public void requestConfigurationAccess(OnRequestAccessByStaff onRequestAccessByStaff) {
        this.onRequestAccessByStaff = onRequestAccessByStaff;
        if (requestAccessDataSource != null) {
            // No parameters are passed from here, and the reply comes back through
            // onGetConfigurationSuccess or onGetConfigurationError.
            requestAccessDataSource.requestConfigurationAccess(this);
        }
    }

    @Override
    public void cancelGetConfigurationAccess() {
        if (requestAccessDataSource != null) {
            requestAccessDataSource.cancelGetConfigurationAccess();
        }
    }

    @Override
    public void cancelAllRequestValidateAccessCenter() {
        if (requestAccessDataSource != null) {
            requestAccessDataSource.cancelAllRequestValidateAccessCenter();
        }
    }

    @Override
    public void requestConfigurationAccessWithCard(ParamsForStaffAccessWithCard paramsForStaffAccessWithCard, OnRequestAccessByStaff onRequestAccessByStaff) {
        this.onRequestAccessByStaff = onRequestAccessByStaff;
        if (requestAccessDataSource != null) {
            requestAccessDataSource.requestConfigurationAccessWithCard(
                    paramsForStaffAccessWithCard, this);
        }
    }

    @Override
    public void cancelConfigurationAccessWithCard() {
        if (requestAccessDataSource != null) {
            // Cancels through the data source's staff-card login cancel, which pairs with the card
            // request above.
            requestAccessDataSource.cancelLoginStaffCard();
        }
    }

    @Override
    public void requestAccessInActivity(ParamsForRegularMemberAccess paramsForRegularMemberAccess, IAccessMemberCallback onAccessMemberListener) {
        // Member and centre requests pass the caller's callback through unchanged, so they neither
        // read nor replace the shared staff listener.
        if (requestAccessDataSource != null) {
            requestAccessDataSource.requestAccessInActivity(paramsForRegularMemberAccess, onAccessMemberListener);
        }
    }

    @Override
    public void requestAccessInActivityWithCard(ParamsForMemberAccessWithCard paramsForMemberAccessWithCard, IAccessMemberCallback onAccessMemberListener) {
        if (requestAccessDataSource != null) {
            requestAccessDataSource.requestAccessInActivityWithCard(paramsForMemberAccessWithCard, onAccessMemberListener);
        }
    }

    @Override
    public void requestAccessInActivityWithQRBarCode(int scheduleId, String memberCode, IAccessMemberCallback onAccessMemberListener) {
        if (requestAccessDataSource != null) {
            // Delegates to the data source's QR/bar-code method with the arguments in the same
            // order: schedule id, then member code.
            requestAccessDataSource.requestAccessInActivityWithQRCodeBar(scheduleId, memberCode, onAccessMemberListener);
        }
    }

    @Override
    public void requestAccessTheCenterWithCard(ParamsCenterAccessControlWithCard paramsForCenterAccessControlByCard, String centerToken, int roomId, IAccessCenterCallback onAccessCenterListener) {
        if (requestAccessDataSource != null) {
            requestAccessDataSource.requestAccessTheCenterWithCard(paramsForCenterAccessControlByCard, centerToken, roomId, onAccessCenterListener);
        }
    }

    @Override
    public void requestLeaveTheCenterWithCard(ParamsCenterAccessControlWithCard paramsForCenterAccessControlByCard, String centerToken, int roomId, ILeaveCenterCallback onLeaveCenterListener) {
        if (requestAccessDataSource != null) {
            requestAccessDataSource.requestLeaveTheCenterWithCard(paramsForCenterAccessControlByCard, centerToken, roomId, onLeaveCenterListener);
        }
    }

    @Override
    public void requestAccessTheCenterWithQR(ParamsCenterAccessControlWithQR code, IAccessCenterQRCallback onAccessCenterQRListener) {
        if (requestAccessDataSource != null) {
            requestAccessDataSource.requestAccessTheCenterWithQR(code, onAccessCenterQRListener);
        }
    }

    @Override
    public void requestExitTheCenterWithQR(ParamsCenterAccessControlWithQR code, IExitCenterQRCallback onExitCenterQRListener) {
        if (requestAccessDataSource != null) {
            requestAccessDataSource.requestExitTheCenterWithQR(code, onExitCenterQRListener);
        }
    }

    @Override
    public void cancelStaffTasks() {
        if (requestAccessDataSource != null) {
            // Cancels every pending staff request at the data source; nothing here notifies the
            // listeners of cancelled requests.
            requestAccessDataSource.cancelAllStaffRequest();
        }
    }

    @Override
    public void cancelMemberTasks() {
        if (requestAccessDataSource != null) {
            requestAccessDataSource.cancelAllMemberRequest();
        }
    }

    private void saveStaffIdInPreferences(LoginResponseDtoV2 loginResponse) {
        // Stores the user id from the login response as the staff id, calling the configuration
        // data source directly.
        configurationDataSource.storeStaffId(loginResponse.getIdUser());
    }

    private void saveSecretInPreferences(LoginResponseDtoV2 loginResponse) {
        // An empty token leaves any previously stored secret unchanged.
        if (!loginResponse.getToken().isEmpty()) {
            configurationDataSource.saveSecret(loginResponse.getToken());
        }
    }

    private void storeCentresInCache(LoginResponseDtoV2 loginResponse) {
        // A reply without centres leaves the centre cache as it was rather than clearing it.
        if (loginResponse.getCenters()!=null) {
                centreCachedRepository.storeAll(loginResponse.getCenters());
        }
    }

    @Override
    public void onPostLoginSuccess(JSONObject loginResponseJson) {
        // The JSONObject is turned back into a string so Gson can map it onto the DTO. Storage
        // runs in the order id, secret, centres, and access is granted only after all three.
        // Unlike the card variant nothing here is caught, so a parse or storage exception goes
        // back to the data source caller and the listener hears nothing.
        LoginResponseDtoV2 loginResponse = gson.fromJson(loginResponseJson.toString(), LoginResponseDtoV2.class);
        saveStaffIdInPreferences(loginResponse);
        saveSecretInPreferences(loginResponse);
        storeCentresInCache(loginResponse);
        onRequestAccessByStaff.onAccessGranted();
    }
    @Override
    public void onPostLoginError(ErrorBundle errorBundle, String errorCode, String message) {
        // Only the message reaches the listener; the error bundle and code are dropped.
        onRequestAccessByStaff.onAccessDenied(message);
    }

    @Override
    public void onGetConfigurationSuccess(JSONObject loginResponseJson) {
        // A failure while parsing or saving is printed, and the listener is denied with no
        // message.
        try {
            Configuration configuration = gson.fromJson(loginResponseJson.toString(), Configuration.class);
            // The centre token is stored before the centre configuration, so if the save below
            // throws, the token stays stored while the listener is denied.
            saveTokenCenter(configuration.getCenterToken());
            Centre centre = configuration.getCenter();
            // Only the centre part of the parsed configuration is handed to the save interactor.
            SaveConfigurationParams saveConfigurationParams = new SaveConfigurationParams(centre);
           saveConfiguration.save(saveConfigurationParams);
            onRequestAccessByStaff.onAccessGranted();
        } catch (Exception ex) {
           ex.printStackTrace();
           onRequestAccessByStaff.onAccessDenied(null);
        }
    }

    @Override
    public void onGetConfigurationError(ErrorBundle errorBundle, String errorCode, String message) {
        onRequestAccessByStaff.onAccessDenied(message);
    }

    @Override
    public void onPostLoginStaffCardSuccess(JSONObject loginResponseJson) {
        // Same persistence order as the password login. A failure here is printed, and the
        // listener is denied with no message.
        try {
            LoginResponseDtoV2 loginResponse = gson.fromJson(loginResponseJson.toString(), LoginResponseDtoV2.class);
            saveStaffIdInPreferences(loginResponse);
            saveSecretInPreferences(loginResponse);
            storeCentresInCache(loginResponse);
            onRequestAccessByStaff.onAccessGranted();
        } catch (Exception ex) {
           ex.printStackTrace();
           onRequestAccessByStaff.onAccessDenied(null);
        }
    }

    private void saveTokenCenter(String token) {
        // A null configuration data source skips storing the token without any error.
        if (configurationDataSource != null) {
            configurationDataSource.saveTokenCenter(token);
        }
    }

    @Override
    public void onPostLoginStaffCardError(ErrorBundle errorBundle, String errorCode, String message) {
        onRequestAccessByStaff.onAccessDenied(message);
    }
}
