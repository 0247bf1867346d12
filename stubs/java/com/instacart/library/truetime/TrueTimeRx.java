package com.instacart.library.truetime;

import java.util.Date;

/**
 * Stand-in for TrueTime's network-time clock, which no registry serves. Only what the app calls:
 * isInitialized and now. The real clock is initialized by an SNTP sync that the app must start;
 * nothing in the app starts one, so this clock is never initialized and the app's callers keep
 * to the device clock, as they do on a kiosk that can't reach a time server.
 */
public final class TrueTimeRx {

    private TrueTimeRx() {
    }

    public static boolean isInitialized() {
        return false;
    }

    /**
     * Like the real clock before its first sync, this has no network time to give.
     */
    public static Date now() {
        throw new IllegalStateException("TrueTime was not initialized: no network time sync was run");
    }
}
