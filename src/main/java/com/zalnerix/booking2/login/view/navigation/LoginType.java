package com.zalnerix.booking2.login.view.navigation;

import java.io.Serializable;

/**
 * Who logs in on the login screen. It travels as an intent extra.
 */
public enum LoginType implements Serializable {
    /**
     * The app's start: staff logs in to pick the centre and room.
     */
    FirstLogin,
    /**
     * Staff logs in from the access-control screen, by password or card.
     */
    AsStaff,
    /**
     * A member types user and password for the access-control screen to check in.
     */
    AsMember
}
