/*
 * Persists centre settings, either as one whole configuration or one setting at a time, without
 * saying where or how they are stored.
 */
package com.zalnerix.booking2.centre_configuration.domain.interactor.centre_configuration;

public interface ISaveConfigurationInteractor {

    /**
     * Takes the full parameter object in a single call, as opposed to the single-value methods
     * below.
     */
    void save(SaveConfigurationParams saveConfigurationParams);

    void saveCenterId(String idCentre);

    void saveCenterName(String name);

    void saveShouldConvertToDecimal(boolean shouldConvertToDecimal);

    void saveShouldConvertToHexadecimal(boolean shouldConvertToHexadecimal);

    void saveShouldConvertHexadecimalToDecimalReverse(boolean shouldConvertHexadecimalToDecimalReverse);

    void saveShouldConvertToDecimalReverse(boolean shouldConvertToDecimalReverse);

    void storeRoomId(int id);

    void storeDeviceOperatingMode(int mode);

    void storeInputOutputOperatingMode(int mode);
}
