/*
 * Receives the outcome of a modify-status request: response JSON on success, or an error bundle
 * with an action and a message.
 */
package com.zalnerix.booking2.access_control.domain;

import com.zalnerix.booking2.commons.exception.ErrorBundle;

import org.json.JSONObject;

public interface IModifiyStatusActivityCallback {

    void onPutModifyStatusActivitySuccess(JSONObject jsonObject);

    void onPutModifyStatusActivityError(ErrorBundle errorBundle, String action, String message);
}
