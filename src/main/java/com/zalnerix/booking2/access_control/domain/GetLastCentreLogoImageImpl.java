/*
 * Returns the centre logo URL stored in ConfigurationDataSource, reading it again on every call
 * rather than keeping a copy.
 */
package com.zalnerix.booking2.access_control.domain;

import com.zalnerix.booking2.commons.datasource.configuration.ConfigurationDataSource;

public class GetLastCentreLogoImageImpl implements IGetLastSettedCentreLogoImage {

    private final ConfigurationDataSource configurationDataSource;


    public GetLastCentreLogoImageImpl(final ConfigurationDataSource configurationDataSource) {
        this.configurationDataSource = configurationDataSource;
    }

    @Override
    public String getCentreLogoUrl() {
        return configurationDataSource.getCentreLogo();
    }


}
