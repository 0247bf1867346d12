/*
 * Exposes the data source's hexadecimal-conversion flag through IShouldConvertToHexadecimal. Reads
 * call shouldConvertToHexadecimal and writes call saveShouldConvertToHexadecimal on the injected
 * ConfigurationDataSource, and this object keeps no copy of the flag.
 */
package com.zalnerix.booking2.access_control.domain;

import com.zalnerix.booking2.commons.datasource.configuration.ConfigurationDataSource;

public class ShouldConvertToHexadecimalInteractorImpl implements IShouldConvertToHexadecimal {

    private final ConfigurationDataSource configurationDataSource;

    public ShouldConvertToHexadecimalInteractorImpl(ConfigurationDataSource configurationDataSource) {
        this.configurationDataSource = configurationDataSource;
    }

    @Override
    public boolean shouldConvertToHexadecimal() {
        return configurationDataSource.shouldConvertToHexadecimal();
    }

    @Override
    public void saveShoulConvertToHexadecimal(boolean convertToHexadecimal) {
        configurationDataSource.saveShouldConvertToHexadecimal(convertToHexadecimal);
    }
}
