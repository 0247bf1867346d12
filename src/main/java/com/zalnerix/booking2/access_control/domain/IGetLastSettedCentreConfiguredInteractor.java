/*
 * Read access to the stored centre token and its secret.
 */
package com.zalnerix.booking2.access_control.domain;

public interface IGetLastSettedCentreConfiguredInteractor {

    String getCenterToken();

    String getSecret();
}
