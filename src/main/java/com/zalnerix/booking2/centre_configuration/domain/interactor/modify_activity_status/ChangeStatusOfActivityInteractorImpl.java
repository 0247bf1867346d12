/*
 * Passes a request to change an activity's status to the schedules data source and relays the
 * result to the caller's callback. modify stores the callback in a field and hands this object to
 * the data source as the result listener. The success and error handlers then report to the
 * callback from the most recent modify call, so modify must run before either handler fires.
 */
package com.zalnerix.booking2.centre_configuration.domain.interactor.modify_activity_status;

import com.zalnerix.booking2.access_control.domain.IModifiyStatusActivityCallback;
import com.zalnerix.booking2.api.params_request.ParamsForModifyActivityStatus;
import com.zalnerix.booking2.commons.datasource.access_control.SchedulesDataSource;
import com.zalnerix.booking2.commons.exception.ErrorBundle;

import org.json.JSONObject;

public class ChangeStatusOfActivityInteractorImpl implements IChangeStatusOfActivityInteractor,
    IModifiyStatusActivityCallback {

  private final SchedulesDataSource schedulesDataSource;

  /**
   * Overwritten by each modify call, so results always go to the most recent caller's callback.
   */
  private IChangeStatusOfActivityInteractor.ChangeActivityStatusCallback callback;

  public ChangeStatusOfActivityInteractorImpl(SchedulesDataSource schedulesDataSource) {
    this.schedulesDataSource = schedulesDataSource;
  }

  @Override
  public void modify(ParamsForModifyActivityStatus paramsForModifyActivityStatus,
      ChangeActivityStatusCallback callback, boolean hasInternetConnection) {
    this.callback = callback;
    schedulesDataSource
        .modifyStatusOfActivity(paramsForModifyActivityStatus, this, hasInternetConnection);
  }

  @Override
  public void cancelModifyTask() {
    schedulesDataSource.cancelModifySchedulesStatusTask();
  }

  @Override
  public void onPutModifyStatusActivitySuccess(JSONObject response) {
    callback.onActivityStatusModified();
  }

  @Override
  public void onPutModifyStatusActivityError(ErrorBundle errorBundle, String codeError,
      String message) {
    // The error code and message are dropped; the caller receives only the ErrorBundle.
    callback.onError(errorBundle);
  }
}
