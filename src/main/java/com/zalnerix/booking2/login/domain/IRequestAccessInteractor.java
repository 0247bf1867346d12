/*
 * Contract for the staff and member access requests. It covers configuration access, app login,
 * access to activities, and centre entry and exit by QR or card. Staff requests report back
 * through OnRequestAccessByStaff. Member and centre requests each take their own repository
 * callback type. Matching cancel methods stop pending requests.
 */
package com.zalnerix.booking2.login.domain;

import com.zalnerix.booking2.api.params_request.BaseParamsForStaffAccess;
import com.zalnerix.booking2.api.params_request.ParamsCenterAccessControlWithCard;
import com.zalnerix.booking2.api.params_request.ParamsCenterAccessControlWithQR;
import com.zalnerix.booking2.api.params_request.ParamsForMemberAccessWithCard;
import com.zalnerix.booking2.api.params_request.ParamsForRegularMemberAccess;
import com.zalnerix.booking2.api.params_request.ParamsForStaffAccessWithCard;
import com.zalnerix.booking2.login.domain.Repository.IAccessCenterCallback;
import com.zalnerix.booking2.login.domain.Repository.IAccessCenterQRCallback;
import com.zalnerix.booking2.login.domain.Repository.IAccessMemberCallback;
import com.zalnerix.booking2.login.domain.Repository.IExitCenterQRCallback;
import com.zalnerix.booking2.login.domain.Repository.ILeaveCenterCallback;

public interface IRequestAccessInteractor {
    /**
     * Staff outcome: either granted, or denied with a message.
     */
    interface OnRequestAccessByStaff {
        void onAccessGranted();

        void onAccessDenied(String message);
    }

    /**
     * Staff requests that report through the listener above.
     */
    void requestConfigurationAccess(OnRequestAccessByStaff listener);

    void requestConfigurationAccessWithCard(ParamsForStaffAccessWithCard params, OnRequestAccessByStaff listener);

    void requestLoginApp(BaseParamsForStaffAccess params, OnRequestAccessByStaff listener);

    void cancelLoginApp();

    void cancelGetConfigurationAccess();

    /**
     * Cancel methods for the pending staff, member and centre requests.
     */
    void cancelAllRequestValidateAccessCenter();

    void cancelConfigurationAccessWithCard();

    void cancelStaffTasks();

    void cancelMemberTasks();

    /**
     * Member access to an activity, by regular params, card or scanned QR code with a schedule id.
     */
    void requestAccessInActivity(ParamsForRegularMemberAccess params, IAccessMemberCallback callback);

    void requestAccessInActivityWithCard(ParamsForMemberAccessWithCard params, IAccessMemberCallback callback);

    /**
     * Centre entry and exit by card take the same params, centre token and room id. Only the
     * callback type differs.
     */
    void requestAccessTheCenterWithCard(ParamsCenterAccessControlWithCard params, String centerToken, int roomId, IAccessCenterCallback callback);

    //ENTER CENTER
    void requestAccessTheCenterWithQR(ParamsCenterAccessControlWithQR params, IAccessCenterQRCallback callback);
    //EXIT CENTER
    void requestExitTheCenterWithQR(ParamsCenterAccessControlWithQR params, IExitCenterQRCallback callback);


    //ENTER AREA
    void requestAccessInActivityWithQRBarCode(int scheduleId, String qrCode, IAccessMemberCallback callback);

    /**
     * Counterpart of requestAccessTheCenterWithCard for leaving the centre. The result arrives
     * through ILeaveCenterCallback.
     */
    void requestLeaveTheCenterWithCard(ParamsCenterAccessControlWithCard params, String centerToken, int roomId, ILeaveCenterCallback callback);

}
