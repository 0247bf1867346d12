/*
 * Adapts the generic request callback for an access-in-centre request. The JSON response goes
 * through unchanged, and the notification URI is dropped on both paths.
 */
package com.zalnerix.booking2.login.domain.Repository;

import com.zalnerix.booking2.api.base.VolleyRequest;
import com.zalnerix.booking2.commons.exception.ErrorBundle;

import org.json.JSONObject;

public class AccessCenterCallback implements VolleyRequest.IRequestCallback {

    private IAccessCenterCallback callback;

    public AccessCenterCallback(IAccessCenterCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRequestSuccess(JSONObject response, String notificationUri) {
        callback.onPostAccessInCenterSuccess(response);
    }

    @Override
    public void onRequestError(ErrorBundle errorBundle, String notificationUri) {
        // The error code is turned into text with String.valueOf, so a code of 401 reaches the
        // listener as "401", next to the full bundle and its message.
        callback.onPostAccessInCenterError(errorBundle, String.valueOf(errorBundle.getErrorCode()), errorBundle.getMessage());
    }

}
