/*
 * Declares how to request a change of an activity's status and how to cancel it, with a nested
 * callback that reports the result: onActivityStatusModified on success, or onError with an
 * ErrorBundle.
 */
package com.zalnerix.booking2.centre_configuration.domain.interactor.modify_activity_status;

import com.zalnerix.booking2.api.params_request.ParamsForModifyActivityStatus;
import com.zalnerix.booking2.commons.exception.ErrorBundle;

public interface IChangeStatusOfActivityInteractor {

  void modify(ParamsForModifyActivityStatus paramsForModifyActivityStatus,
      final ChangeActivityStatusCallback callback, final boolean hasInternetConnection);

  void cancelModifyTask();

  interface ChangeActivityStatusCallback {

    void onActivityStatusModified();

    void onError(ErrorBundle errorBundle);
  }
}
