/*
 * Adapts a Volley request callback to IModifiyStatusActivityCallback. On success the response JSON
 * is passed through. On failure the error bundle is passed with an empty action and the bundle's
 * own message. The request tag is dropped.
 */
package com.zalnerix.booking2.access_control.domain;

import com.zalnerix.booking2.api.base.VolleyRequest;
import com.zalnerix.booking2.commons.exception.ErrorBundle;

import org.json.JSONObject;

public class ModifyStatusActivityCallback implements VolleyRequest.IRequestCallback {
    
    private IModifiyStatusActivityCallback callback;

    public ModifyStatusActivityCallback(IModifiyStatusActivityCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRequestSuccess(JSONObject response, String tag) {
        callback.onPutModifyStatusActivitySuccess(response);
    }

    @Override
    public void onRequestError(final ErrorBundle errorBundle, String tag) {
        callback.onPutModifyStatusActivityError(errorBundle, "", errorBundle.getMessage());
    }
}
