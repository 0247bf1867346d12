/*
 * Stand-in for the IR temperature camera maker's SDK (com.guide.guidecore), which no registry
 * serves: a plain device stand-in with the members IRService calls, not the maker's code.
 */
package com.guide.guidecore;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

/**
 * Stand-in for the IR camera SDK's USB probe, which no registry serves. The camera is any
 * attached USB video-class device (by its device class or one of its interfaces), as the
 * platform's UsbManager lists them.
 */
public class GuideUsbManager {

    private final UsbManager usbManager;

    public GuideUsbManager(Context context) {
        usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
    }

    /**
     * Returns how many cameras are attached; 0 when none.
     */
    public int connnectUsbDevice() {
        int found = 0;
        if (usbManager == null) {
            return 0;
        }
        for (UsbDevice candidate : usbManager.getDeviceList().values()) {
            if (isCamera(candidate)) {
                found++;
            }
        }
        return found;
    }

    /** The stand-in holds no connection open, so there is nothing to release. */
    public void disconnectUsbDevice() {
    }

    static boolean isCamera(UsbDevice device) {
        if (device.getDeviceClass() == UsbConstants.USB_CLASS_VIDEO) {
            return true;
        }
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            if (device.getInterface(i).getInterfaceClass() == UsbConstants.USB_CLASS_VIDEO) {
                return true;
            }
        }
        return false;
    }
}
