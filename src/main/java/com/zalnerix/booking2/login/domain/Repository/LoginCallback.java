/*
 * Adapts the generic request callback for a login request. The JSON response is forwarded
 * unchanged, and the notification URI is ignored.
 */
package com.zalnerix.booking2.login.domain.Repository;

import com.zalnerix.booking2.api.base.VolleyRequest;
import com.zalnerix.booking2.commons.exception.ErrorBundle;

import org.json.JSONObject;

public class LoginCallback implements VolleyRequest.IRequestCallback {

    private ILoginCallback callback;

    public LoginCallback(ILoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRequestSuccess(JSONObject response, String notificationUri) {
        callback.onPostLoginSuccess(response);
    }

    @Override
    public void onRequestError(ErrorBundle errorBundle, String notificationUri) {
        // The code argument is always an empty string here. A listener must read the numeric code
        // from the bundle if it needs it.
        callback.onPostLoginError(errorBundle, "", errorBundle.getMessage());
    }

}
