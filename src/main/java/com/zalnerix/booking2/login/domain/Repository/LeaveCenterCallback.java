/*
 * Adapts the generic request callback for a leave-centre request. The JSON response is forwarded
 * as is, and the notification URI is ignored on both paths.
 */
package com.zalnerix.booking2.login.domain.Repository;

import com.zalnerix.booking2.api.base.VolleyRequest;
import com.zalnerix.booking2.commons.exception.ErrorBundle;

import org.json.JSONObject;

public class LeaveCenterCallback implements VolleyRequest.IRequestCallback {

    private ILeaveCenterCallback callback;

    public LeaveCenterCallback(ILeaveCenterCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRequestSuccess(JSONObject response, String notificationUri) {
        callback.onPostLeaveInCenterSuccess(response);
    }

    @Override
    public void onRequestError(ErrorBundle errorBundle, String notificationUri) {
        // The error code is passed as text, so a code of 409 arrives as "409", together with the
        // bundle and its message.
        callback.onPostLeaveInCenterError(errorBundle, String.valueOf(errorBundle.getErrorCode()), errorBundle.getMessage());
    }

}
