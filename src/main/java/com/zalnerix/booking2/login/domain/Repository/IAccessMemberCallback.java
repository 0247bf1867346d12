/*
 * Listener for a member access result: the JSON reply, or the error bundle with its code and
 * message split out.
 */
package com.zalnerix.booking2.login.domain.Repository;

import com.zalnerix.booking2.commons.exception.ErrorBundle;

import org.json.JSONObject;

public interface IAccessMemberCallback {

    void onPostAccessMemberSuccess(JSONObject response);
    void onPostAccessMembersError(final ErrorBundle errorBundle, final String errorCode, final String errorMessage);

}
