/*
 * Listener for the leave-centre result: the JSON reply, or the error bundle with its code and
 * message as strings.
 */
package com.zalnerix.booking2.login.domain.Repository;

import com.zalnerix.booking2.commons.exception.ErrorBundle;

import org.json.JSONObject;

public interface ILeaveCenterCallback {

    void onPostLeaveInCenterSuccess(JSONObject response);
    void onPostLeaveInCenterError(final ErrorBundle errorBundle, final String errorCode, final String errorMessage);

}
