package com.zalnerix.hardwarecore.manager;

/**
 * Hardware that the app drives once, such as the door relay after a granted entry or exit.
 */
public interface ActiveHardwareManager {
    void activeHardware();
}
