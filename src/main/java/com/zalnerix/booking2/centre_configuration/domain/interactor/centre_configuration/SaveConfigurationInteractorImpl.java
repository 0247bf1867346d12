/*
 * Writes centre configuration through a configuration data source and keeps the device time zone
 * in line with the saved centre. The bulk save method first compares the centre's time zone with
 * the current one and switches only when they differ, then hands the whole parameter object to the
 * data source. Each single-setting method forwards one value to the matching data source call.
 * Those methods skip the write when the data source is null. Both collaborators are fixed at
 * construction and no other state is held, so calls can come in any order.
 */
package com.zalnerix.booking2.centre_configuration.domain.interactor.centre_configuration;

import com.zalnerix.booking2.commons.datasource.configuration.ConfigurationDataSource;
import com.zalnerix.booking2.login.domain.TimeZoneManager;

public class SaveConfigurationInteractorImpl implements ISaveConfigurationInteractor {

    private final ConfigurationDataSource configurationDataSource;
    private final TimeZoneManager timeZoneManager;

    public SaveConfigurationInteractorImpl(
            ConfigurationDataSource configurationDataSource,
            TimeZoneManager timeZoneManager) {
        this.configurationDataSource = configurationDataSource;
        this.timeZoneManager = timeZoneManager;
    }

    @Override
    public void save(SaveConfigurationParams saveConfigurationParams) {
        // The time zone is read from the centre, so the centre inside the params must not be null.
        final String timeZone = saveConfigurationParams.getTimeZone();

        // Setting the time zone only on a change avoids redundant updates when the centre's zone
        // already matches.
        if (!timeZoneManager.isTheSameTimeZone(timeZone)) {
            timeZoneManager.setTimeZone(timeZone);
        }

        // The time zone is handled before persisting, so a failure in setTimeZone stops the
        // configuration from being saved.
        configurationDataSource.saveCentreConfiguration(saveConfigurationParams);
    }

    @Override
    public void saveCenterId(String idCentre) {
        // With a null data source the call returns quietly without storing anything, and the other
        // single-setting methods behave the same way; save has no such check.
        if (configurationDataSource != null) {
            configurationDataSource.storeCentreId(idCentre);
        }
    }

    @Override
    public void saveCenterName(String name) {
        if (configurationDataSource != null) {
            configurationDataSource.storeCenterName(name);
        }
    }

    @Override
    public void saveShouldConvertToDecimal(boolean shouldConvertToDecimal){
        if (configurationDataSource != null){
            configurationDataSource.saveShouldConvertToDecimal(shouldConvertToDecimal);
        }
    }

    @Override
    public void saveShouldConvertToHexadecimal(boolean shouldConvertToHexadecimal){
        if (configurationDataSource != null){
            configurationDataSource.saveShouldConvertToHexadecimal(shouldConvertToHexadecimal);
        }
    }

    @Override
    public void saveShouldConvertHexadecimalToDecimalReverse(boolean shouldConvertHexadecimalToDecimalReverse){
        if (configurationDataSource != null){
            configurationDataSource.saveShouldConvertHexadecimalToDecimalReverse(shouldConvertHexadecimalToDecimalReverse);
        }
    }

    @Override
    public void saveShouldConvertToDecimalReverse(boolean shouldConvertToDecimalReverse){
        if (configurationDataSource != null){
            configurationDataSource.saveShouldConvertToDecimalReverse(shouldConvertToDecimalReverse);
        }
    }

    /**
     * The room id, device mode and input/output mode are passed on as raw ints with no range check
     * here.
     */
    @Override
    public void storeRoomId(int id) {
        if (configurationDataSource != null) {
            configurationDataSource.storeRoomId(id);
        }
    }

    @Override
    public void storeDeviceOperatingMode(int mode) {
        if (configurationDataSource != null) {
            configurationDataSource.storeDeviceOperatingMode(mode);
        }
    }

    @Override
    public void storeInputOutputOperatingMode(int mode) {
        if (configurationDataSource != null) {
            configurationDataSource.storeInputOutputOperatingMode(mode);
        }
    }
}
