/*
 * Listener for a login result: the JSON reply, or the error bundle. LoginCallback always supplies
 * an empty code string.
 */
package com.zalnerix.booking2.login.domain.Repository;

import com.zalnerix.booking2.commons.exception.ErrorBundle;

import org.json.JSONObject;

public interface ILoginCallback {

    void onPostLoginSuccess(JSONObject response);
    void onPostLoginError(final ErrorBundle errorBundle, final String errorCode, final String errorMessage);

}
