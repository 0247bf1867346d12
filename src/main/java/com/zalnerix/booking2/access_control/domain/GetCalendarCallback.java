/*
 * Adapts a Volley request callback to IGetCalendarCallback. On success the response JSON is passed
 * on unchanged. On failure the error bundle is passed with an empty action and the bundle's own
 * message. The request tag is ignored in both cases.
 */
package com.zalnerix.booking2.access_control.domain;

import com.zalnerix.booking2.api.base.VolleyRequest;
import com.zalnerix.booking2.commons.exception.ErrorBundle;

import org.json.JSONObject;

public class GetCalendarCallback implements VolleyRequest.IRequestCallback {
    private IGetCalendarCallback callback;

    public GetCalendarCallback(IGetCalendarCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRequestSuccess(JSONObject response, String tag) {
        callback.onGetCalendarSuccess(response);
    }

    @Override
    public void onRequestError(ErrorBundle errorBundle, String tag) {
        callback.onGetCalendarError(errorBundle, "", errorBundle.getMessage());
    }
}
