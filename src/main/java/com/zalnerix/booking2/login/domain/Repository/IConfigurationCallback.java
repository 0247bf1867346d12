/*
 * Listener for a configuration fetch result: the JSON reply, or the error bundle.
 * ConfigurationCallback sends an empty code string.
 */
package com.zalnerix.booking2.login.domain.Repository;

import com.zalnerix.booking2.commons.exception.ErrorBundle;

import org.json.JSONObject;

public interface IConfigurationCallback {

    void onGetConfigurationSuccess(JSONObject response);
    void onGetConfigurationError(final ErrorBundle errorBundle, final String errorCode, final String errorMessage);

}
