/*
 * Returns the staff id held by the configuration data source, with no caching or conversion here;
 * each call to get asks the data source directly.
 */
package com.zalnerix.booking2.centre_configuration.domain.interactor.modify_activity_status;

import com.zalnerix.booking2.commons.datasource.configuration.ConfigurationDataSource;

public class GetLastStaffIdInteractorImpl implements IGetLastLoggedStaffIdInteractor {

  private final ConfigurationDataSource configurationDataSource;

  public GetLastStaffIdInteractorImpl(ConfigurationDataSource configurationDataSource) {
    this.configurationDataSource = configurationDataSource;
  }

  @Override
  public int get() {
    return configurationDataSource.getStaffId();
  }
}
