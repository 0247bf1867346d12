package com.zalnerix.hardwarecore.manager;

import android.content.Context;

/**
 * A reader of the terminal whose reads reach the app while it is registered.
 */
public interface ReadHardwareManager {
    boolean isHardwareAvailable();

    void registerHardware(Context context);

    void unregisterHardware(Context context);
}
