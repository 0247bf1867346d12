/*
 * Listener for a QR exit-from-centre result: the JSON reply, or the error bundle with its code and
 * message as strings.
 */
package com.zalnerix.booking2.login.domain.Repository;

import com.zalnerix.booking2.commons.exception.ErrorBundle;

import org.json.JSONObject;

public interface IExitCenterQRCallback {

    void onPostExitCenterQRSuccess(JSONObject response);
    void onPostExitCenterQRError(final ErrorBundle errorBundle, final String errorCode, final String errorMessage);

}
