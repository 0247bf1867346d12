/*
 * Adapts the generic request callback for a configuration request. The JSON response is forwarded
 * as is, and the notification URI is ignored on both paths.
 */
package com.zalnerix.booking2.login.domain.Repository;

import com.zalnerix.booking2.api.base.VolleyRequest;
import com.zalnerix.booking2.commons.exception.ErrorBundle;

import org.json.JSONObject;

public class ConfigurationCallback implements VolleyRequest.IRequestCallback {

    private IConfigurationCallback callback;

    public ConfigurationCallback(IConfigurationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRequestSuccess(JSONObject response, String notificationUri) {
        callback.onGetConfigurationSuccess(response);
    }

    @Override
    public void onRequestError(ErrorBundle errorBundle, String notificationUri) {
        // Unlike the access adapters, this one passes an empty string as the code argument. A
        // listener that needs the numeric code must read it from the bundle.
        callback.onGetConfigurationError(errorBundle, "", errorBundle.getMessage());
    }

}
