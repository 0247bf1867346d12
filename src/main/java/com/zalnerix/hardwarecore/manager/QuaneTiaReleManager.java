package com.zalnerix.hardwarecore.manager;

import com.quanetia.android.core.sdk.service.RelayService;

/**
 * Opens the QuaneTia terminal's relay 1 for the given number of seconds.
 */
public class QuaneTiaReleManager implements ActiveHardwareManager {
    private final int duration;

    public QuaneTiaReleManager(int duration) {
        this.duration = duration;
    }

    @Override
    public void activeHardware() {
        RelayService.INSTANCE.onWithDurationRelay1(duration);
    }
}
