/*
 * Receives the outcome of a calendar request: the raw response JSON on success, or an error bundle
 * with an action and a message.
 */
package com.zalnerix.booking2.access_control.domain;

import com.zalnerix.booking2.commons.exception.ErrorBundle;

import org.json.JSONObject;

public interface IGetCalendarCallback {

    void onGetCalendarSuccess(JSONObject jsonObject);

    void onGetCalendarError(ErrorBundle errorBundle, String action, String message);
}
