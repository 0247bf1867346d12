/*
 * Exposes the stored centre token and secret by reading ConfigurationDataSource on each call, so
 * values saved later are seen at once without rebuilding this object.
 */
package com.zalnerix.booking2.access_control.domain;

import com.zalnerix.booking2.commons.datasource.configuration.ConfigurationDataSource;

public class GetLastSettedCentreConfiguredInteractorImpl
        implements IGetLastSettedCentreConfiguredInteractor {

    private final ConfigurationDataSource configurationDataSource;

    public GetLastSettedCentreConfiguredInteractorImpl(final ConfigurationDataSource configurationDataSource) {
        this.configurationDataSource = configurationDataSource;
    }

    @Override
    public String getCenterToken() {
        return configurationDataSource.getCentreToken();
    }

    @Override
    public String getSecret() {
        return configurationDataSource.getSecret();
    }


}
