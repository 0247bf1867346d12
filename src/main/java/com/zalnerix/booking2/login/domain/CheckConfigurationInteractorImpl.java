package com.zalnerix.booking2.login.domain;

import com.zalnerix.booking2.commons.datasource.configuration.ConfigurationDataSource;

/**
 * Decides whether setup is complete from the stored operating modes.
 */
public class CheckConfigurationInteractorImpl implements ICheckConfigurationInteractor{
    private final ConfigurationDataSource configurationDataSource;

    public CheckConfigurationInteractorImpl(final ConfigurationDataSource configurationDataSource){
        this.configurationDataSource = configurationDataSource;
    }

    @Override
    public boolean isApplicationConfigured() {
        // Mode -2 needs both a centre and a room. Modes -6, -7 and -8 need input/output mode -3 or
        // -4. Any other mode counts as not configured. These values match the option row ids in
        // AccessModelImpl.
        if(configurationDataSource.getDeviceOperatingMode() == -2) {
            return configurationDataSource.hasSettedCentre() && configurationDataSource.hasSettedRoom();
        } else if (configurationDataSource.getDeviceOperatingMode() == -6) {
            return configurationDataSource.getInputOutputOperatingMode() == -3
                    || configurationDataSource.getInputOutputOperatingMode() == -4;
        } else if (configurationDataSource.getDeviceOperatingMode() == -7) {
            return configurationDataSource.getInputOutputOperatingMode() == -3
                    || configurationDataSource.getInputOutputOperatingMode() == -4;
        } else if (configurationDataSource.getDeviceOperatingMode() == -8) {
            return configurationDataSource.getInputOutputOperatingMode() == -3
                    || configurationDataSource.getInputOutputOperatingMode() == -4;
        } else {
            return false;
        }
    }
}
