/*
 * Declares the operations for fetching schedules for a date range and for opening or closing an
 * activity, each reporting through a callback, plus a cancel call for each of those two requests.
 */
package com.zalnerix.booking2.commons.datasource.access_control;

import com.zalnerix.booking2.access_control.domain.IGetCalendarCallback;
import com.zalnerix.booking2.access_control.domain.IModifiyStatusActivityCallback;
import com.zalnerix.booking2.api.params_request.ParamsForModifyActivityStatus;

public interface SchedulesDataSource {
    void getScheduler(final IGetCalendarCallback iGetCalendarCallback, String initDate, String endDate);
    void modifyStatusOfActivity(final ParamsForModifyActivityStatus params, final IModifiyStatusActivityCallback iModifiyStatusActivityCallback, boolean close);
    void cancelGetSchedulesTask();
    void cancelModifySchedulesStatusTask();
}
