/*
 * Adapts the generic request callback for a staff-card login request. The JSON response is
 * forwarded unchanged, and the notification URI is ignored on both paths.
 */
package com.zalnerix.booking2.login.domain.Repository;

import com.zalnerix.booking2.api.base.VolleyRequest;
import com.zalnerix.booking2.commons.exception.ErrorBundle;

import org.json.JSONObject;

public class LoginStaffCardCallback implements VolleyRequest.IRequestCallback {

    private ILoginStaffCardCallback callback;

    public LoginStaffCardCallback(ILoginStaffCardCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRequestSuccess(JSONObject response, String notificationUri) {
        callback.onPostLoginStaffCardSuccess(response);
    }

    @Override
    public void onRequestError(ErrorBundle errorBundle, String notificationUri) {
        // As with password login, the code argument is an empty string. Only the bundle carries
        // the numeric code.
        callback.onPostLoginStaffCardError(errorBundle, "", errorBundle.getMessage());
    }

}
