/*
 * Adapts the generic request callback for a QR access-in-centre request. The JSON response goes
 * through unchanged, and the notification URI is dropped on both paths.
 */
package com.zalnerix.booking2.login.domain.Repository;

import com.zalnerix.booking2.api.base.VolleyRequest;
import com.zalnerix.booking2.commons.exception.ErrorBundle;

import org.json.JSONObject;

public class AccessCenterQRCallback implements VolleyRequest.IRequestCallback {

    private IAccessCenterQRCallback callback;

    public AccessCenterQRCallback(IAccessCenterQRCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRequestSuccess(JSONObject response, String notificationUri) {
        callback.onPostAccessInCenterQRSuccess(response);
    }

    @Override
    public void onRequestError(ErrorBundle errorBundle, String notificationUri) {
        // The error code is turned into text with String.valueOf, so a code of 404 arrives as
        // "404", together with the bundle itself and its message.
        callback.onPostAccessInCenterQRError(errorBundle, String.valueOf(errorBundle.getErrorCode()), errorBundle.getMessage());
    }

}
