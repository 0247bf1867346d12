/*
 * Decides whether the app has enough saved configuration to run by checking the device operating
 * mode and the settings that mode needs. It only reads from the configuration data source.
 */
package com.zalnerix.booking2.login.domain;

import com.zalnerix.booking2.centre_configuration.domain.model.AccessType;
import com.zalnerix.booking2.commons.datasource.configuration.ConfigurationDataSource;

public class CheckConfigurationInteractorImpl implements ICheckConfigurationInteractor{
    private final ConfigurationDataSource configurationDataSource;

    public CheckConfigurationInteractorImpl(final ConfigurationDataSource configurationDataSource){
        this.configurationDataSource = configurationDataSource;
    }

    @Override
    public boolean isApplicationConfigured() {
        // Access areas mode needs both a centre and a room set. The three reading modes (camera
        // QR, the QR reader and RFID/NFC) need the input/output mode set to input or output. Any
        // other operating mode, including an unset one, returns false.
        if(configurationDataSource.getDeviceOperatingMode() == AccessType.ACCESS_AREAS_KEY) {
            return configurationDataSource.hasSettedCentre() && configurationDataSource.hasSettedRoom();
        } else if (configurationDataSource.getDeviceOperatingMode() == AccessType.QR_IDENTIFICATION_KEY) {
            return configurationDataSource.getInputOutputOperatingMode() == AccessType.INPUT_OPERATING_MODE_KEY
                    || configurationDataSource.getInputOutputOperatingMode() == AccessType.OUTPUT_OPERATING_MODE_KEY;
        } else if (configurationDataSource.getDeviceOperatingMode() == AccessType.RFID_NFC_KEY) {
            return configurationDataSource.getInputOutputOperatingMode() == AccessType.INPUT_OPERATING_MODE_KEY
                    || configurationDataSource.getInputOutputOperatingMode() == AccessType.OUTPUT_OPERATING_MODE_KEY;
        } else if (configurationDataSource.getDeviceOperatingMode() == AccessType.QR_QUANETIA_IDENTIFICATION_KEY) {
            return configurationDataSource.getInputOutputOperatingMode() == AccessType.INPUT_OPERATING_MODE_KEY
                    || configurationDataSource.getInputOutputOperatingMode() == AccessType.OUTPUT_OPERATING_MODE_KEY;
        } else {
            return false;
        }
    }
}
