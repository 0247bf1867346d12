/*
 * Listener told only whether device registration succeeded or failed, with no data.
 */
package com.zalnerix.booking2.login.domain.Repository;

public interface IRegistrerAzureIotCallback {

    void onRegistrerDevicesSuccess();
    void onRegistrerDevicesError();

}
