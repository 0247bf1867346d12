/*
 * Stand-in for the IR temperature camera maker's SDK (com.guide.guidecore), which no registry
 * serves: a plain device stand-in with the members IRService calls, not the maker's code.
 */
package com.guide.guidecore;

/**
 * Stand-in for the IR camera SDK's USB status listener (see GuideInterface): told when the
 * camera is attached or detached.
 */
public interface UsbStatusInterface {
    void usbConnect();

    void usbDisConnect();
}
