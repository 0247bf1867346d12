/*
 * Reads and writes one boolean setting by forwarding both calls to the injected
 * ConfigurationDataSource methods named shouldConvertHexadecimalToDecimalReverse and
 * saveShouldConvertHexadecimalToDecimalReverse. No copy of the value is kept here, so each read
 * returns whatever the data source gives at that moment, including values saved through other
 * objects that share it.
 */
package com.zalnerix.booking2.access_control.domain;

import com.zalnerix.booking2.commons.datasource.configuration.ConfigurationDataSource;

public class ShouldConvertHexadecimalToDecimalReverseInteractorImpl implements IShouldConvertHexadecimalToDecimalReverse {

    private final ConfigurationDataSource configurationDataSource;

    public ShouldConvertHexadecimalToDecimalReverseInteractorImpl(ConfigurationDataSource configurationDataSource) {
        this.configurationDataSource = configurationDataSource;
    }

    @Override
    public boolean shouldConvertHexadecimalToDecimalReverse() {
        return configurationDataSource.shouldConvertHexadecimalToDecimalReverse();
    }

    @Override
    public void saveShoulConvertHexadecimalToDecimalReverse(boolean convertHexadecimalToDecimalReverse) {
        configurationDataSource.saveShouldConvertHexadecimalToDecimalReverse(convertHexadecimalToDecimalReverse);
    }
}
