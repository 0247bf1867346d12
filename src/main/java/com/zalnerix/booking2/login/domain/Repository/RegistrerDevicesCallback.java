/*
 * Adapts the generic request callback for device registration by reducing the result to a bare
 * success or error signal.
 */
package com.zalnerix.booking2.login.domain.Repository;

import com.zalnerix.booking2.api.base.VolleyRequest;
import com.zalnerix.booking2.commons.exception.ErrorBundle;

import org.json.JSONObject;

public class RegistrerDevicesCallback implements VolleyRequest.IRequestCallback {

    private final IRegistrerAzureIotCallback callback;

    public RegistrerDevicesCallback(IRegistrerAzureIotCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRequestSuccess(JSONObject response, String notificationUri) {
        // The response body is discarded, so the listener learns only that the request succeeded.
        callback.onRegistrerDevicesSuccess();
    }

    @Override
    public void onRequestError(ErrorBundle errorBundle, String notificationUri) {
        // The error bundle is dropped as well, so no code or message reaches the listener.
        callback.onRegistrerDevicesError();
    }

}
