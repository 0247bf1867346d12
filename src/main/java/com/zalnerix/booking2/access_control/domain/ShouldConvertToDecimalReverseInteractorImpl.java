/*
 * Exposes the data source's reverse decimal-conversion flag through IShouldConvertToDecimalReverse
 * by delegating both operations to ConfigurationDataSource. The getter returns
 * shouldConvertToDecimalReverse unchanged, and the setter hands its argument to
 * saveShouldConvertToDecimalReverse without caching it.
 */
package com.zalnerix.booking2.access_control.domain;

import com.zalnerix.booking2.commons.datasource.configuration.ConfigurationDataSource;

public class ShouldConvertToDecimalReverseInteractorImpl implements IShouldConvertToDecimalReverse {

    private final ConfigurationDataSource configurationDataSource;

    public ShouldConvertToDecimalReverseInteractorImpl(ConfigurationDataSource configurationDataSource) {
        this.configurationDataSource = configurationDataSource;
    }

    @Override
    public boolean shouldConvertToDecimalReverse() {
        return configurationDataSource.shouldConvertToDecimalReverse();
    }

    @Override
    public void saveShoulConvertToDecimalReverse(boolean convertToDecimalReverse) {
        configurationDataSource.saveShouldConvertToDecimalReverse(convertToDecimalReverse);
    }
}
