package com.zalnerix.booking2.api.params_request;

/**
 * The device data sent when the kiosk registers itself: Android id, model, make and Android
 * version. The no-argument form, used when the data can't be read, holds empty strings.
 */
public class ParamsForRegistrerDevices {

    private String androidId;
    private String model;
    private String make;
    private String androidVersion;

    public ParamsForRegistrerDevices() {
        this("", "", "", "");
    }

    public ParamsForRegistrerDevices(String androidId, String model, String make,
                                     String androidVersion) {
        this.androidId = androidId;
        this.model = model;
        this.make = make;
        this.androidVersion = androidVersion;
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getModel() {
        return model;
    }

    public String getMake() {
        return make;
    }

    public String getAndroidVersion() {
        return androidVersion;
    }
}
