/*
 * Adapts the generic request callback for a member access request. The JSON response is forwarded
 * as is, and the notification URI is ignored on both paths.
 */
package com.zalnerix.booking2.login.domain.Repository;

import com.zalnerix.booking2.api.base.VolleyRequest;
import com.zalnerix.booking2.commons.exception.ErrorBundle;

import org.json.JSONObject;

public class AccessMemberCallback implements VolleyRequest.IRequestCallback {

    private IAccessMemberCallback callback;

    public AccessMemberCallback(IAccessMemberCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRequestSuccess(JSONObject response, String notificationUri) {
        callback.onPostAccessMemberSuccess(response);
    }

    @Override
    public void onRequestError(ErrorBundle errorBundle, String notificationUri) {
        // The listener's error method is the plural onPostAccessMembersError. The numeric code is
        // passed as text, so 500 becomes "500", along with the bundle and its message.
        callback.onPostAccessMembersError(errorBundle, String.valueOf(errorBundle.getErrorCode()), errorBundle.getMessage());
    }

}
