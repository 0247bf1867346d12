/*
 * Read access to the configured room's numeric id and name.
 */
package com.zalnerix.booking2.access_control.domain;

public interface IGetLastSettedRoomConfiguredInteractor {

    int getRoomId();

    String getRoomName();

}
