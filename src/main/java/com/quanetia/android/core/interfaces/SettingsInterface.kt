/*
 * Declares a key/value store kept by the core host, with untyped values, plus CommonKeys, the key
 * strings of the hardware description entries.
 */
package com.quanetia.android.core.interfaces

/**
 * The core host's key/value settings, among them the terminal's hardware description.
 */
interface SettingsInterface {
    fun set(key: String, value: Any?)
    /**
     * defValue travels with the key, so whether the default is used is decided where the call is
     * served.
     */
    fun get(key: String, defValue: Any?): Any?
    fun remove(key: String)

    /**
     * Store and read by key, not by the enum name: DEVICE_RFID is kept under "device-rfid".
     */
    enum class CommonKeys(val key: String) {
        LIGHTS_SUPPORTED("lights-supported"),
        DEVICE_3G("device-3g"),
        DEVICE_FP("device-fp"),
        DEVICE_RFID("device-rfid"),
        DEVICE_LOCATION_GPS_FEATURE("device-location-gps-feature"),
        DEVICE_LOCATION_NETWORK_FEATURE("device-location-network-feature"),
        DEVICE_RELAY("device-relay"),
        DEVICE_FACE_RECOGNITION("device-face-recognition"),
        SERIAL_NUMBER("serial-number"),
        MCU("mcu-version"),
        RFID_MODULE_VERSION("rfid-module-version"),
        TEMPERATURE_SENSOR("temperature-sensor"),
        FACEMASK_DETECTION("facemask-detection"),
        IR_MOUDULE("ir-module"),
        QRBAR_READER("qrbar-reader")
    }
}
