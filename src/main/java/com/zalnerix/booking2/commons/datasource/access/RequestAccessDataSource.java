/*
 * Declares the request operations for staff login, fetching the centre configuration, member
 * access to a scheduled activity, and entering or leaving the centre or a room by card or QR code.
 * Each request reports its outcome through a callback object, not a return value. The cancel
 * methods let a caller stop requests that are still pending, grouped by kind.
 */
package com.zalnerix.booking2.commons.datasource.access;

import com.zalnerix.booking2.api.params_request.BaseParamsForStaffAccess;
import com.zalnerix.booking2.api.params_request.ParamsCenterAccessControlWithCard;
import com.zalnerix.booking2.api.params_request.ParamsCenterAccessControlWithQR;
import com.zalnerix.booking2.api.params_request.ParamsForMemberAccessWithCard;
import com.zalnerix.booking2.api.params_request.ParamsForRegularMemberAccess;
import com.zalnerix.booking2.api.params_request.ParamsForStaffAccessWithCard;
import com.zalnerix.booking2.login.domain.Repository.IAccessCenterCallback;
import com.zalnerix.booking2.login.domain.Repository.IAccessCenterQRCallback;
import com.zalnerix.booking2.login.domain.Repository.IAccessMemberCallback;
import com.zalnerix.booking2.login.domain.Repository.IConfigurationCallback;
import com.zalnerix.booking2.login.domain.Repository.IExitCenterQRCallback;
import com.zalnerix.booking2.login.domain.Repository.ILeaveCenterCallback;
import com.zalnerix.booking2.login.domain.Repository.ILoginCallback;
import com.zalnerix.booking2.login.domain.Repository.ILoginStaffCardCallback;

/**
 * Each request method has a matching callback type. Most have a cancel method that covers either
 * that request alone or a whole group of requests.
 */
public interface RequestAccessDataSource {
    //Login Api
    void requestLoginApp(BaseParamsForStaffAccess body, ILoginCallback callback);

    void cancelLoginApp();

    void requestConfigurationAccess(IConfigurationCallback callback);

    void cancelGetConfigurationAccess();

    /**
     * Card-based staff login, reported through a staff-card callback. It is cancelled by
     * cancelLoginStaffCard.
     */
    void requestConfigurationAccessWithCard(ParamsForStaffAccessWithCard paramsForStaffAccessWithCard, ILoginStaffCardCallback callback);

    void cancelLoginStaffCard();

    //Access Activity Api
    void requestAccessInActivity(ParamsForRegularMemberAccess params, IAccessMemberCallback callback);

    void requestAccessInActivityWithCard(ParamsForMemberAccessWithCard params, IAccessMemberCallback callback);

    /**
     * Covers all three member-access requests: with credentials, with a card and with a QR or bar
     * code.
     */
    void cancelAllMemberRequest();

    /**
     * The scanned code arrives as a JSON string, not a params object. idSchedule selects the
     * activity session.
     */
    void requestAccessInActivityWithQRCodeBar(int idSchedule, String jsonQRCode, IAccessMemberCallback callback);

    /**
     * Covers the plain staff login request.
     */
    void cancelAllStaffRequest();

    //Validate Access Center Api
    void requestAccessTheCenterWithCard(ParamsCenterAccessControlWithCard paramsCenterAccessControlWithCard, String cardIdentifier,  int idRoom, IAccessCenterCallback callback);

    /**
     * An idRoom of zero means the centre as a whole; any other value names a room.
     */
    void requestLeaveTheCenterWithCard(ParamsCenterAccessControlWithCard paramsCenterAccessControlWithCard, String cardIdentifier, int idRoom, ILeaveCenterCallback callback);

    void requestAccessTheCenterWithQR(ParamsCenterAccessControlWithQR paramsCenterAccessControlWithQR, IAccessCenterQRCallback callback);

    void requestExitTheCenterWithQR(ParamsCenterAccessControlWithQR paramsCenterAccessControlWithQR, IExitCenterQRCallback callback);

    /**
     * Covers all four centre and room entry and exit requests.
     */
    void cancelAllRequestValidateAccessCenter();
}
