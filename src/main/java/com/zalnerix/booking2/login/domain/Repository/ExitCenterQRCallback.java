/*
 * Adapts the generic request callback for a QR exit-from-centre request. The JSON response is
 * forwarded untouched, and the notification URI is dropped on both paths.
 */
package com.zalnerix.booking2.login.domain.Repository;

import com.zalnerix.booking2.api.base.VolleyRequest;
import com.zalnerix.booking2.commons.exception.ErrorBundle;

import org.json.JSONObject;

public class ExitCenterQRCallback implements VolleyRequest.IRequestCallback {

    private IExitCenterQRCallback callback;

    public ExitCenterQRCallback(IExitCenterQRCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRequestSuccess(JSONObject response, String notificationUri) {
        callback.onPostExitCenterQRSuccess(response);
    }

    @Override
    public void onRequestError(ErrorBundle errorBundle, String notificationUri) {
        // The error code is turned into text with String.valueOf, so 403 arrives as "403",
        // alongside the bundle and its message.
        callback.onPostExitCenterQRError(errorBundle, String.valueOf(errorBundle.getErrorCode()), errorBundle.getMessage());
    }

}
