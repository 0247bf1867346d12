/*
 * Declares a single query that returns a staff id as an int.
 */
package com.zalnerix.booking2.centre_configuration.domain.interactor.modify_activity_status;

public interface IGetLastLoggedStaffIdInteractor {

  int get();
}
