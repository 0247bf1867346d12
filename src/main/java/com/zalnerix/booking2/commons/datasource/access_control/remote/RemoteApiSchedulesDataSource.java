/*
 * Sends the schedule requests to the remote API through Volley. getScheduler builds a GET URL from
 * a string resource filled with the date range and the stored room id, and authenticates with the
 * stored centre token. modifyStatusOfActivity builds a PUT URL for the schedule id, choosing the
 * close or the open resource, and authenticates with the stored centre id and secret. Results
 * reach the callers through the GetCalendarCallback and ModifyStatusActivityCallback wrappers, and
 * each request carries a fixed tag so the cancel methods can drop it through the injected
 * VolleyHandler.
 */
package com.zalnerix.booking2.commons.datasource.access_control.remote;

import com.zalnerix.booking2.R;
import com.zalnerix.booking2.access_control.domain.GetCalendarCallback;
import com.zalnerix.booking2.access_control.domain.IGetCalendarCallback;
import com.zalnerix.booking2.access_control.domain.IModifiyStatusActivityCallback;
import com.zalnerix.booking2.access_control.domain.ModifyStatusActivityCallback;
import com.zalnerix.booking2.api.base.BaseApiRequest;
import com.zalnerix.booking2.api.base.Headers.DefaultHeaders;
import com.zalnerix.booking2.api.base.VolleyHandler;
import com.zalnerix.booking2.api.base.VolleyRequest;
import com.zalnerix.booking2.api.params_request.ParamsForModifyActivityStatus;
import com.zalnerix.booking2.application.TGApplication;
import com.zalnerix.booking2.commons.datasource.access_control.SchedulesDataSource;
import com.zalnerix.booking2.commons.datasource.configuration.ConfigurationDataSource;

import org.json.JSONObject;

public class RemoteApiSchedulesDataSource implements SchedulesDataSource {

    /**
     * Tags attached to each request; the cancel methods pass the same strings to the
     * VolleyHandler, so they must stay in step with the send calls.
     */
    public static final String REQUEST_GET_SCHEDULES_TAG = "REQUEST_GET_SCHEDULES_TAG";
    public static final String REQUEST_MODIFY_SCHEDULE_STATUS_TAG = "REQUEST_MODIFY_SCHEDULE_STATUS_TAG";

    /**
     * Applied to both requests: 20000 ms, that is 20 seconds.
     */
    private final static int TIMEOUT_MILLIS = 20000;

    public static final String GET_SCHEDULES_URL = BaseApiRequest.URL_BASE;

    /**
     * Rewritten on every modifyStatusOfActivity call before use, so it only holds the URL of the
     * latest call.
     */
    private String MODIFY_ACTIVITY_STATUS_URL = "";

    private final VolleyHandler volleyHandler;
    private final ConfigurationDataSource configurationDataSource;

    public RemoteApiSchedulesDataSource(VolleyHandler volleyHandler,
                                        ConfigurationDataSource configurationDataSource) {
        this.volleyHandler = volleyHandler;
        this.configurationDataSource = configurationDataSource;
    }

    @Override
    public void getScheduler(IGetCalendarCallback iGetCalendarCallback, String initDate, String endDate) {
        // With no room stored, the shared-preferences configuration returns -1, and that value is
        // formatted into the URL unchanged.
        final String URL = GET_SCHEDULES_URL + TGApplication.getContext()
                .getString(R.string.url_get_schedule, initDate, endDate, String.valueOf(configurationDataSource.getRoommId()));
        final DefaultHeaders defaultHeaders = new DefaultHeaders(configurationDataSource.getTokenCenter());
        new VolleyRequest(new GetCalendarCallback(iGetCalendarCallback), TIMEOUT_MILLIS).getAsync(URL, defaultHeaders, false, REQUEST_GET_SCHEDULES_TAG, true);
    }

    @Override
    public void modifyStatusOfActivity(ParamsForModifyActivityStatus params, IModifiyStatusActivityCallback iModifiyStatusActivityCallback, boolean close) {
        // close selects the closing resource and false selects the opening one; both are formatted
        // with the schedule id.
        if (close){
            MODIFY_ACTIVITY_STATUS_URL = BaseApiRequest.URL_BASE + TGApplication.getContext()
                    .getString(R.string.url_modifyProgramActivityOpeningState_close, params.getIdSchedule());
        }else {
            MODIFY_ACTIVITY_STATUS_URL = BaseApiRequest.URL_BASE + TGApplication.getContext()
                    .getString(R.string.url_modifyProgramActivityOpeningState, params.getIdSchedule());
        }

        // Integer.parseInt throws NumberFormatException when the stored centre id is not a number,
        // including when it is empty.
        final DefaultHeaders defaultHeaders = new DefaultHeaders(Integer.parseInt(configurationDataSource.getCentreToken()),
                configurationDataSource.getSecret());
        // The PUT carries an empty JSON object as its body.
        new VolleyRequest(new ModifyStatusActivityCallback(iModifiyStatusActivityCallback), TIMEOUT_MILLIS).putAsync(MODIFY_ACTIVITY_STATUS_URL, new JSONObject(),
                defaultHeaders, false, REQUEST_MODIFY_SCHEDULE_STATUS_TAG, true);
    }

    @Override
    public void cancelGetSchedulesTask() {
        volleyHandler.cancelTask(REQUEST_GET_SCHEDULES_TAG);
    }

    @Override
    public void cancelModifySchedulesStatusTask() {
        volleyHandler.cancelTask(REQUEST_MODIFY_SCHEDULE_STATUS_TAG);
    }
}
