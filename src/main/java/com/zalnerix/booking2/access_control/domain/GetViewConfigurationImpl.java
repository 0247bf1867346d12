/*
 * Read-only view of three display flags in ConfigurationDataSource, with each method returning one
 * stored flag. SchedulesInteractorImpl saves these values when a centre configuration arrives. The
 * available-places method reads the activity-info flag.
 */
package com.zalnerix.booking2.access_control.domain;

import com.zalnerix.booking2.commons.datasource.configuration.ConfigurationDataSource;

public class GetViewConfigurationImpl implements IGetViewConfiguration {

    private final ConfigurationDataSource configurationDataSource;

    public GetViewConfigurationImpl(final ConfigurationDataSource configurationDataSource) {
        this.configurationDataSource = configurationDataSource;
    }

    @Override
    public boolean shouldShownMemberLoginButton() {
        return configurationDataSource.shouldShowMemberLoginButton();
    }

    @Override
    public boolean shouldShownStaffLoginButton() {
        return configurationDataSource.shouldShowStaffLoginButton();
    }

    @Override
    public boolean shouldShownAvailablePlacesContainer() {
        return configurationDataSource.shouldShowAvailablePlacesInActivityInfo();
    }

}
