/*
 * Stand-in for the IR temperature camera maker's SDK (com.guide.guidecore), which no registry
 * serves: a plain device stand-in with the members IRService calls, not the maker's code.
 */
package com.guide.guidecore;

/**
 * Stand-in for the IR camera SDK's USB status listener (see GuideInterface): told, when it is
 * registered, that a camera is attached.
 */
public interface UsbStatusInterface {
    void usbConnect();

    void usbDisConnect();
}
