/*
 * Sends the access-related HTTP requests over Volley and hands each result to an adapter callback
 * that wraps the caller's callback. Each request method builds headers from a centre token, builds
 * a JSON body, and posts or gets against a URL made from a base address plus a string resource.
 * Every request carries a tag, and the cancel methods pass that tag to the application request
 * queue's cancelAll. Tags are shared by groups, so one cancel stops every pending request in its
 * group. The three member-access methods first cancel any pending member request before sending a
 * new one.
 */
package com.zalnerix.booking2.commons.datasource.access.remote;

import com.zalnerix.booking2.R;
import com.zalnerix.booking2.api.base.BaseApiRequest;
import com.zalnerix.booking2.api.base.Headers.DefaultHeaders;
import com.zalnerix.booking2.api.base.VolleyHandler;
import com.zalnerix.booking2.api.base.VolleyRequest;
import com.zalnerix.booking2.api.params_request.BaseParamsForStaffAccess;
import com.zalnerix.booking2.api.params_request.ParamsCenterAccessControlWithCard;
import com.zalnerix.booking2.api.params_request.ParamsCenterAccessControlWithQR;
import com.zalnerix.booking2.api.params_request.ParamsForMemberAccessWithCard;
import com.zalnerix.booking2.api.params_request.ParamsForRegularMemberAccess;
import com.zalnerix.booking2.api.params_request.ParamsForStaffAccessWithCard;
import com.zalnerix.booking2.application.TGApplication;
import com.zalnerix.booking2.commons.datasource.access.RequestAccessDataSource;
import com.zalnerix.booking2.commons.datasource.configuration.ConfigurationDataSource;
import com.zalnerix.booking2.commons.datasource.configuration.ConfigurationSharedPreferencesDataSource;
import com.zalnerix.booking2.login.domain.Repository.AccessCenterCallback;
import com.zalnerix.booking2.login.domain.Repository.AccessCenterQRCallback;
import com.zalnerix.booking2.login.domain.Repository.AccessMemberCallback;
import com.zalnerix.booking2.login.domain.Repository.ConfigurationCallback;
import com.zalnerix.booking2.login.domain.Repository.ExitCenterQRCallback;
import com.zalnerix.booking2.login.domain.Repository.IAccessCenterCallback;
import com.zalnerix.booking2.login.domain.Repository.IAccessCenterQRCallback;
import com.zalnerix.booking2.login.domain.Repository.IAccessMemberCallback;
import com.zalnerix.booking2.login.domain.Repository.IConfigurationCallback;
import com.zalnerix.booking2.login.domain.Repository.IExitCenterQRCallback;
import com.zalnerix.booking2.login.domain.Repository.ILeaveCenterCallback;
import com.zalnerix.booking2.login.domain.Repository.ILoginCallback;
import com.zalnerix.booking2.login.domain.Repository.ILoginStaffCardCallback;
import com.zalnerix.booking2.login.domain.Repository.LeaveCenterCallback;
import com.zalnerix.booking2.login.domain.Repository.LoginCallback;
import com.zalnerix.booking2.login.domain.Repository.LoginStaffCardCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestAccessApiDataSource implements RequestAccessDataSource {

    /**
     * These URLs are resolved once, when the class is first initialised, from application string
     * resources. TGApplication's context must therefore be ready before this class is first
     * touched.
     */
    private static final String CONFIGURATION_URL = BaseApiRequest.URL_BASE + TGApplication.getContext().getString(R.string.url_configuration);
    private static final String LOGIN_URL = BaseApiRequest.URL_CENTER_BASE + TGApplication.getContext().getString(R.string.url_login);
    private static final String LOGIN_CARD_URL = BaseApiRequest.URL_CENTER_BASE + TGApplication.getContext().getString(R.string.url_login_card);
    private static final String VALIDATE_ACCESS_CENTER_URL = BaseApiRequest.URL_BASE + TGApplication.getContext().getString(R.string.url_control_capacity_input);
    private static final String VALIDATE_ACCESS_ROOM_URL = BaseApiRequest.URL_BASE + TGApplication.getContext().getString(R.string.url_control_capacity_input_room);
    private static final String LEAVE_CENTER_URL = BaseApiRequest.URL_BASE + TGApplication.getContext().getString(R.string.url_control_capacity_output);
    private static final String LEAVE_ROOM_URL = BaseApiRequest.URL_BASE + TGApplication.getContext().getString(R.string.url_control_capacity_output_room);
    private static final String VALIDATE_ACCESS_CENTER_QR_URL = BaseApiRequest.URL_BASE + TGApplication.getContext().getString(R.string.url_control_capacity_input_qr);
    private static final String EXIT_ACCESS_CENTER_QR_URL = BaseApiRequest.URL_BASE + TGApplication.getContext().getString(R.string.url_control_capacity_output_qr);
    /**
     * Each tag groups requests for cancelAll. REQUEST_VALIDATE_ACCESS_CENTER is shared by all four
     * entry and exit requests, and REQUEST_ACCESS_MEMBER_TAG by all three member-access requests.
     */
    private static final String REQUEST_CONFIGURATION_TAG = "REQUEST_CONFIGURATION_VOLLEY";
    private static final String REQUEST_ACCESS_STAFF_TAG = "REQUEST_ACCESS_STAFF_VOLLEY";
    private static final String REQUEST_ACCESS_CARD_STAFF_TAG = "REQUEST_ACCESS_CARD_STAFF_VOLLEY";
    private static final String REQUEST_ACCESS_MEMBER_TAG = "REQUEST_ACCESS_MEMBER_VOLLEY";
    private static final String REQUEST_VALIDATE_ACCESS_CENTER = "REQUEST_VALIDATE_ACCESS_CENTER";

    /**
     * 20000 ms, which is 20 seconds. It is passed only to the login, configuration and staff-card
     * requests; the others use VolleyRequest's constructor without a timeout.
     */
    private static final int TIMEOUT_MILLIS = 20000;

    private final VolleyHandler volleyHandler;
    private final ConfigurationDataSource configurationDataSource;
    /**
     * Built here from the application context rather than injected. The member-access requests
     * read their token from it, while the centre-access requests read it from
     * configurationDataSource.
     */
    private ConfigurationSharedPreferencesDataSource configurationSharedPreferencesDataSource;

    public RequestAccessApiDataSource(VolleyHandler volleyHandler,
                                      ConfigurationDataSource configurationDataSource) {
        this.volleyHandler = volleyHandler;
        this.configurationDataSource = configurationDataSource;
        this.configurationSharedPreferencesDataSource = new ConfigurationSharedPreferencesDataSource(TGApplication.getContext());
    }

    @Override
    public void requestLoginApp(BaseParamsForStaffAccess body, ILoginCallback callback) {
        DefaultHeaders headers = new DefaultHeaders();

        VolleyRequest volleyRequest = new VolleyRequest(new LoginCallback(callback), TIMEOUT_MILLIS);
        volleyRequest.postAsync(LOGIN_URL, new JSONObject(body.getParams()), headers, false, REQUEST_ACCESS_STAFF_TAG, false);
    }

    @Override
    public void cancelLoginApp() {
        // Any failure while reaching the queue is printed rather than thrown, so cancelling never
        // fails for the caller.
        try {
            TGApplication.getInstance().getRequestQueue().cancelAll(REQUEST_ACCESS_STAFF_TAG);
        } catch (Exception x) {
            x.printStackTrace();
        }
    }

    @Override
    public void requestConfigurationAccess(IConfigurationCallback callback) {
        // The centre token is parsed with Integer.parseInt, so a null or non-numeric token throws
        // NumberFormatException before any request is queued.
        DefaultHeaders headers = new DefaultHeaders(Integer.parseInt(
                configurationDataSource.getCentreToken()),
                configurationSharedPreferencesDataSource.getSecret());

        VolleyRequest volleyRequest = new VolleyRequest(new ConfigurationCallback(callback), TIMEOUT_MILLIS);
        volleyRequest.getAsync(CONFIGURATION_URL, headers, false, REQUEST_CONFIGURATION_TAG, true);
    }

    @Override
    public void cancelGetConfigurationAccess() {
        try {
            TGApplication.getInstance().getRequestQueue().cancelAll(REQUEST_CONFIGURATION_TAG);
        } catch (Exception x) {
            x.printStackTrace();
        }
    }

    @Override
    public void requestConfigurationAccessWithCard(ParamsForStaffAccessWithCard paramsForStaffAccessWithCard, ILoginStaffCardCallback callback) {
        // The token comes from the injected configurationDataSource, not from the
        // shared-preferences source.
        DefaultHeaders headers = new DefaultHeaders(configurationDataSource.getTokenCenter());

        VolleyRequest volleyRequest = new VolleyRequest(new LoginStaffCardCallback(callback), TIMEOUT_MILLIS);
        volleyRequest.postAsync(LOGIN_CARD_URL, prepareParams(paramsForStaffAccessWithCard), headers, false, REQUEST_ACCESS_CARD_STAFF_TAG, true);
    }

    /**
     * Builds the body {"value": cardIdentifier}. If put throws, the exception is printed and the
     * object is returned without that key.
     */
    private JSONObject prepareParams(ParamsForStaffAccessWithCard params) {
        JSONObject jsonPrepared = new JSONObject();
        try {
            jsonPrepared.put("value", params.getCardIdentifier());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonPrepared;
    }

    @Override
    public void cancelLoginStaffCard() {
        try {
            TGApplication.getInstance().getRequestQueue().cancelAll(REQUEST_ACCESS_CARD_STAFF_TAG);
        } catch (Exception x) {
            x.printStackTrace();
        }
    }

    @Override
    public void requestAccessInActivity(ParamsForRegularMemberAccess params, IAccessMemberCallback callback) {
        // Built on each call because the schedule id is formatted into the string resource, which
        // takes it as a format argument.
        String ATTEMP_MEMBER_ACCESS_URL = BaseApiRequest.URL_BASE + TGApplication.getContext().getString(R.string.url_attempMemberAccess_v2, params.getIdSchedule());
        // Clears pending member requests under the shared member tag before queuing this one.
        // Rapid repeated scans therefore leave only the latest attempt.
        cancelAllMemberRequest();
        DefaultHeaders headers = new DefaultHeaders(configurationSharedPreferencesDataSource.getTokenCenter());
        VolleyRequest volleyRequest = new VolleyRequest(new AccessMemberCallback(callback));
        volleyRequest.postAsync(ATTEMP_MEMBER_ACCESS_URL, prepareParamsMemberAccess(params), headers, false, REQUEST_ACCESS_MEMBER_TAG, true);
    }

    /**
     * Credential body with the keys "nickname" and "password". A failing put is printed and the
     * partly filled object is still sent.
     */
    private JSONObject prepareParamsMemberAccess(ParamsForRegularMemberAccess params) {
        JSONObject jsonPrepared = new JSONObject();
        try {
            jsonPrepared.put("nickname", params.getUserName());
            jsonPrepared.put("password", params.getPassword());
        } catch (Exception e) {
            e.printStackTrace();

        }
        return jsonPrepared;
    }

    @Override
    public void requestAccessInActivityWithCard(ParamsForMemberAccessWithCard params, IAccessMemberCallback callback) {
        String ATTEMP_MEMBER_ACCESS_CARD_URL = BaseApiRequest.URL_BASE + TGApplication.getContext().getString(R.string.url_attempMemberAccessWithCard_v2, params.getIdSchedule());
        cancelAllMemberRequest();
        DefaultHeaders headers = new DefaultHeaders(configurationSharedPreferencesDataSource.getTokenCenter());
        VolleyRequest volleyRequest = new VolleyRequest(new AccessMemberCallback(callback));
        volleyRequest.postAsync(ATTEMP_MEMBER_ACCESS_CARD_URL, prepareParamsMemberAccessWithCard(params), headers, false, REQUEST_ACCESS_MEMBER_TAG, true);
    }

    @Override
    public void requestAccessInActivityWithQRCodeBar(int idSchedule, String jsonQRCodeBar, IAccessMemberCallback callback) {
        // Same URL pattern as the other member-access methods, built from this method's own
        // resource.
        String ATTEMPT_MEMBER_QR_BAR_CODE_URL_V2 = BaseApiRequest.URL_BASE + TGApplication.getContext().getString(R.string.url_attempMemberAccessWithQRBarCode_v2, idSchedule);
        cancelAllMemberRequest();
        DefaultHeaders headers = new DefaultHeaders(configurationSharedPreferencesDataSource.getTokenCenter());
        VolleyRequest volleyRequest = new VolleyRequest(new AccessMemberCallback(callback));
        // The QR or bar code string is sent as the body exactly as given, so the caller must
        // supply valid JSON text.
        volleyRequest.postAsync(ATTEMPT_MEMBER_QR_BAR_CODE_URL_V2, jsonQRCodeBar, headers, false, REQUEST_ACCESS_MEMBER_TAG, true);
    }

    /**
     * Same {"value": cardIdentifier} shape as the staff card body, sent to the member card URL.
     */
    private JSONObject prepareParamsMemberAccessWithCard(ParamsForMemberAccessWithCard params) {
        JSONObject jsonPrepared = new JSONObject();
        try {
            jsonPrepared.put("value", params.getCardIdentifier());
        } catch (Exception e) {
            e.printStackTrace();

        }
        return jsonPrepared;
    }

    @Override
    public void cancelAllStaffRequest() {
        try {
            TGApplication.getInstance().getRequestQueue().cancelAll(REQUEST_ACCESS_STAFF_TAG);
        } catch (Exception x) {
            x.printStackTrace();
        }
    }

    @Override
    public void cancelAllMemberRequest() {
        try {
            TGApplication.getInstance().getRequestQueue().cancelAll(REQUEST_ACCESS_MEMBER_TAG);
        } catch (Exception x) {
            x.printStackTrace();
        }
    }

    @Override
    public void requestAccessTheCenterWithCard(ParamsCenterAccessControlWithCard paramsCenterAccessControlWithCard, String cardIdentifier, int idRoom, IAccessCenterCallback callback) {
        // An idRoom of zero selects the centre URL. A non-zero idRoom appends "/" and the id to
        // the room URL, so idRoom 7 gives VALIDATE_ACCESS_ROOM_URL + "/7".
        String VALIDATE_URL = VALIDATE_ACCESS_CENTER_URL;
        if (idRoom != 0) {
            VALIDATE_URL = VALIDATE_ACCESS_ROOM_URL + "/" + idRoom;
        }

        DefaultHeaders headers = new DefaultHeaders(configurationDataSource.getTokenCenter());
        // The body's card value is read from the params object.
        VolleyRequest volleyRequest = new VolleyRequest(new AccessCenterCallback(callback));
        volleyRequest.postAsync(VALIDATE_URL, prepareCenterAccessParams(paramsCenterAccessControlWithCard), headers, false, REQUEST_VALIDATE_ACCESS_CENTER, true);
    }

    @Override
    public void requestLeaveTheCenterWithCard(ParamsCenterAccessControlWithCard paramsCenterAccessControlWithCard, String cardIdentifier, int idRoom, ILeaveCenterCallback callback) {
        // Same room rule as entry: 0 targets the centre exit URL, and a non-zero value appends "/"
        // plus the id to the room exit URL.
        String URL = LEAVE_CENTER_URL;
        if (idRoom != 0) {
            URL = LEAVE_ROOM_URL + "/" + idRoom;

        }

        DefaultHeaders headers = new DefaultHeaders(configurationDataSource.getTokenCenter());
        VolleyRequest volleyRequest = new VolleyRequest(new LeaveCenterCallback(callback));
        volleyRequest.postAsync(URL, prepareCenterAccessParams(paramsCenterAccessControlWithCard), headers, false, REQUEST_VALIDATE_ACCESS_CENTER, true);
    }

    /**
     * Shared by centre entry and exit. It sends {"value": cardIdentifier} taken from the params
     * object.
     */
    private JSONObject prepareCenterAccessParams(ParamsCenterAccessControlWithCard paramsCenterAccessControlWithCard) {
        JSONObject jsonPrepared = new JSONObject();
        try {
            jsonPrepared.put("value", paramsCenterAccessControlWithCard.getCardIdentifier());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonPrepared;
    }

    @Override
    public void requestAccessTheCenterWithQR(ParamsCenterAccessControlWithQR paramsCenterAccessControlWithQR, IAccessCenterQRCallback callback) {
        // Entry by QR has no idRoom argument; the room, if any, travels inside the body built
        // below.
        DefaultHeaders headers = new DefaultHeaders(configurationDataSource.getTokenCenter());
        VolleyRequest volleyRequest = new VolleyRequest(new AccessCenterQRCallback(callback));
        volleyRequest.postAsync(VALIDATE_ACCESS_CENTER_QR_URL, prepareCenterAccessQRParams(paramsCenterAccessControlWithQR), headers, false, REQUEST_VALIDATE_ACCESS_CENTER, true);
    }

    @Override
    public void requestExitTheCenterWithQR(ParamsCenterAccessControlWithQR paramsCenterAccessControlWithQR, IExitCenterQRCallback callback) {
        DefaultHeaders headers = new DefaultHeaders(configurationDataSource.getTokenCenter());
        VolleyRequest volleyRequest = new VolleyRequest(new ExitCenterQRCallback(callback));
        volleyRequest.postAsync(EXIT_ACCESS_CENTER_QR_URL, prepareCenterAccessQRParams(paramsCenterAccessControlWithQR), headers, false, REQUEST_VALIDATE_ACCESS_CENTER, true);
    }

    /**
     * Parses the QR token string as a JSON object and adds "idRoom" only when it is non-zero. For
     * example, a token {"t":"x"} with room 3 becomes {"t":"x","idRoom":3}. If the token is not
     * valid JSON, the exception is printed and null is returned, and that null is what postAsync
     * then receives.
     */
    private JSONObject prepareCenterAccessQRParams(ParamsCenterAccessControlWithQR params) {
        JSONObject jsonPrepared = null;
        try {
            jsonPrepared = new JSONObject(params.getTokenQR());
            if (params.getIdRoom() != 0) {
                jsonPrepared.put("idRoom", params.getIdRoom());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonPrepared;
    }

    @Override
    public void cancelAllRequestValidateAccessCenter() {
        try {
            TGApplication.getInstance().getRequestQueue().cancelAll(REQUEST_VALIDATE_ACCESS_CENTER);
        } catch (Exception x) {
            x.printStackTrace();
        }
    }
}
