/*
 * Exposes the data source's decimal-conversion flag through IShouldConvertToDecimal: the getter
 * returns shouldCovertToDecimal's result directly and the setter passes its argument straight to
 * saveShouldConvertToDecimal, with no state held in this object beyond the data source reference.
 */
package com.zalnerix.booking2.access_control.domain;

import com.zalnerix.booking2.commons.datasource.configuration.ConfigurationDataSource;

public class ShouldConvertToDecimalInteractorImpl implements IShouldConvertToDecimal {

    private final ConfigurationDataSource configurationDataSource;

    public ShouldConvertToDecimalInteractorImpl(ConfigurationDataSource configurationDataSource) {
        this.configurationDataSource = configurationDataSource;
    }

    @Override
    public boolean shouldConvertToDecimal() {
        return configurationDataSource.shouldCovertToDecimal();
    }

    @Override
    public void saveShoulConvertToDecimal(boolean convertToDecimal) {
        configurationDataSource.saveShouldConvertToDecimal(convertToDecimal);
    }
}
