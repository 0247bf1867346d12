/*
 * Listener for a staff-card login result: the JSON reply, or the error bundle.
 * LoginStaffCardCallback passes an empty code string.
 */
package com.zalnerix.booking2.login.domain.Repository;

import com.zalnerix.booking2.commons.exception.ErrorBundle;

import org.json.JSONObject;

public interface ILoginStaffCardCallback {

    void onPostLoginStaffCardSuccess(JSONObject response);
    void onPostLoginStaffCardError(final ErrorBundle errorBundle, final String errorCode, final String errorMessage);

}
