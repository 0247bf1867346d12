/*
 * Listener for an access-in-centre result: either the raw JSON reply, or the error bundle plus its
 * code and message as strings.
 */
package com.zalnerix.booking2.login.domain.Repository;

import com.zalnerix.booking2.commons.exception.ErrorBundle;

import org.json.JSONObject;

public interface IAccessCenterCallback {

    void onPostAccessInCenterSuccess(JSONObject response);
    void onPostAccessInCenterError(final ErrorBundle errorBundle, final String errorCode, final String errorMessage);

}
