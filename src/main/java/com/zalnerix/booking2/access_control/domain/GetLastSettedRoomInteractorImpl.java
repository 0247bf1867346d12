/*
 * Exposes the configured room id and name, read fresh from ConfigurationDataSource on each call.
 */
package com.zalnerix.booking2.access_control.domain;

import com.zalnerix.booking2.commons.datasource.configuration.ConfigurationDataSource;

public class GetLastSettedRoomInteractorImpl implements IGetLastSettedRoomConfiguredInteractor {

    private final ConfigurationDataSource configurationDataSource;

    public GetLastSettedRoomInteractorImpl(final ConfigurationDataSource configurationDataSource) {
        this.configurationDataSource = configurationDataSource;
    }


    @Override
    public int getRoomId() {
        // The id comes from getRoommId, the same getter used to build the idRoom field sent in the
        // device-settings update.
        return configurationDataSource.getRoommId();
    }

    @Override
    public String getRoomName() {
        return configurationDataSource.getRoomName();
    }


}
