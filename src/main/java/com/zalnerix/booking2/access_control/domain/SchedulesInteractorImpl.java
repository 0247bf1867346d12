/*
 * Keeps the day's schedules in SchedulesCache and keeps them current from two sources. One is a
 * calendar request through SchedulesDataSource, answered in onGetCalendarSuccess or
 * onGetCalendarError. The other is a set of update callbacks on this object, which is the listener
 * handed to connectAzureIot.connect; they reload the calendar, upsert or delete one schedule, or
 * fetch the centre configuration through AccessModelImpl. Each change ends by handing the whole
 * cache to the listener registered last, and getAllFromApi and checkAzureIoTConnection both
 * replace that listener. The IoT connection is opened on a background AsyncTask only in
 * ACCESS_AREAS_KEY mode, after posting room and centre data to obtain a shared access signature.
 */
package com.zalnerix.booking2.access_control.domain;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.instacart.library.truetime.TrueTimeRx;
import com.zalnerix.booking2.R;
import com.zalnerix.booking2.access_control.domain.model.Schedule;
import com.zalnerix.booking2.api.base.Headers.DefaultHeaders;
import com.zalnerix.booking2.api.base.VolleyRequest;
import com.zalnerix.booking2.api.dto.access_control.CalendarDto;
import com.zalnerix.booking2.api.dto.access_control.ScheduleDtoV2;
import com.zalnerix.booking2.api.mapper.ScheduleMapperSchedule;
import com.zalnerix.booking2.application.TGApplication;
import com.zalnerix.booking2.azureiot.conection.ConnectAzureIot;
import com.zalnerix.booking2.azureiot.remote.IMessageCallback;
import com.zalnerix.booking2.centre_configuration.domain.model.AccessType;
import com.zalnerix.booking2.centre_configuration.domain.model.Centre;
import com.zalnerix.booking2.centre_configuration.domain.model.CentreConfiguration;
import com.zalnerix.booking2.commons.DateUtil;
import com.zalnerix.booking2.commons.datasource.access_control.SchedulesDataSource;
import com.zalnerix.booking2.commons.datasource.access_control.cache.SchedulesCache;
import com.zalnerix.booking2.commons.datasource.configuration.ConfigurationDataSource;
import com.zalnerix.booking2.commons.exception.ErrorBundle;
import com.zalnerix.booking2.commons.exception.ErrorWrapper;
import com.zalnerix.booking2.commons.functions.DateFunctions;
import com.zalnerix.booking2.login.domain.AccessModelImpl;
import com.zalnerix.booking2.login.domain.IAccessModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SchedulesInteractorImpl implements ISchedulesInteractor,
        IMessageCallback.MessageAzureIotListener, IGetCalendarCallback, IAccessModel.onFinishedListener {

    private static final String TAG = SchedulesInteractorImpl.class.getSimpleName();

    private final SchedulesDataSource schedulesDataSource;
    /**
     * Every list handed to the listener is read from here. Calendar loads and errors replace its
     * contents wholesale, while the per-schedule callbacks edit single entries by id.
     */
    private final SchedulesCache schedulesCache;
    private final ScheduleMapperSchedule scheduleMapper;
    private final ConfigurationDataSource configurationDataSource;
    private final DateUtil dateUtil;

    private Gson gson;
    /**
     * Set by getAllFromApi and checkAzureIoTConnection and may still be null, so every
     * notification checks it first.
     */
    private ActivitiesListener listener;
    private ConnectAzureIot connectAzureIot;
    /**
     * Non-null while a connection attempt runs. checkAzureIoTConnection uses it to avoid starting
     * a second task, and the task clears it when it finishes.
     */
    private AzureIotWatcherTask watcherTask;
    private IAccessModel accessModel;

    public SchedulesInteractorImpl(Context context, final SchedulesDataSource schedulesDataSource,
                                   final SchedulesCache schedulesCache, final ScheduleMapperSchedule scheduleMapper, ConfigurationDataSource configurationDataSource) {
        this.schedulesDataSource = schedulesDataSource;
        this.schedulesCache = schedulesCache;
        this.scheduleMapper = scheduleMapper;
        this.configurationDataSource = configurationDataSource;
        this.dateUtil = new DateUtil();
        this.gson = new Gson();
        this.connectAzureIot = new ConnectAzureIot();
        // AccessModelImpl gets this object as its finished listener, so configuration results come
        // back to onGetConfigurationSuccess and onGetConfigurationError.
        this.accessModel = new AccessModelImpl(context, this);
    }

    @Override
    public List<Schedule> getAllFromCache() {
        return schedulesCache.getAll();
    }

    /**
     * Requests today's calendar, with the same date as start and end, passing this object as the
     * callback so the outcome lands in onGetCalendarSuccess or onGetCalendarError.
     */
    @Override
    public void getAllFromApi(ActivitiesListener listener) {
        this.listener = listener;
        schedulesDataSource.getScheduler(this, DateFunctions.getCurrentDate(), DateFunctions.getCurrentDate());
    }

    @Override
    public Schedule get(int position) {
        // Only ArrayIndexOutOfBoundsException is turned into the placeholder schedule; any other
        // exception from the cache propagates.
        try {
            return schedulesCache.get(position);
        } catch (ArrayIndexOutOfBoundsException e) {
            return Schedule.EMPTY_SPORT_ACTIVITY;
        }
    }

    @Override
    public void storeAllInCache(List<Schedule> schedules) {
        schedulesCache.replaceAll(schedules);
    }

    @Override
    public void removeFromCache(Schedule schedule) {
        schedulesCache.remove(schedule);
    }

    @Override
    public boolean hasDataInCache() {
        return schedulesCache.hasData();
    }

    @Override
    public void onGetCalendarSuccess(JSONObject response) {
        try {
            JSONArray jsonArray = response.getJSONArray("calendar");
            CalendarDto calendarDto = null;
            // Every element is parsed, but each pass overwrites calendarDto, so only the last
            // calendar is mapped; with three entries, only index 2 is used.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject calendarAsJSONObj = jsonArray.getJSONObject(i);
                calendarDto = gson.fromJson(calendarAsJSONObj.toString(), CalendarDto.class);
            }

            // An empty calendar array leaves the cache and the listener untouched. A missing one
            // throws and is handled as a failed load.
            if (calendarDto != null) {
                List<Schedule> schedules = prepareData(calendarDto);
                // Replacing the whole cache drops schedules added earlier by upsert callbacks
                // before the listener sees the fresh list.
                schedulesCache.replaceAll(schedules);

                if (listener != null) {
                    listener.onActivitiesLoaded(schedulesCache.getAll());
                }
            }
        } catch (Exception e) {
            // Parse and mapping failures are logged and reported as a failed load.
            e.printStackTrace();
            onGetCalendarError(new ErrorWrapper(0, e), null, e.getMessage());
        }
    }

    /**
     * Empties the cache so no schedule from an earlier load stays visible, then reports the
     * bundle; action and message are not used here.
     */
    @Override
    public void onGetCalendarError(ErrorBundle errorBundle, String action, String message) {
        schedulesCache.replaceAll(new ArrayList<>());
        if (listener != null) {
            listener.onDataNotAvailable(errorBundle);
        }
    }


    /**
     * Hands the calendar's schedule DTO list to the mapper; anything it throws is caught in
     * onGetCalendarSuccess and reported as a failed load.
     */
    private List<Schedule> prepareData(final CalendarDto calendarDto) {
        List<ScheduleDtoV2> schedulesDto = calendarDto.getSchedules();
        return scheduleMapper.map(schedulesDto);
    }


    @Override
    public void cancelGetSchedulesTask() {
        schedulesDataSource.cancelGetSchedulesTask();
    }


    /**
     * Builds the room and centre information sent to the API to update the device settings.
     */
    private JSONObject prepareUpdateSettingsDevices(ConfigurationDataSource configurationDataSource) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // The centre token is sent as idCenter next to the room id and name, forming the body of
        // the update-settings post.
        jsonObject.put("idRoom", configurationDataSource.getRoommId());
        jsonObject.put("idCenter", configurationDataSource.getCentreToken());
        jsonObject.put("roomName", configurationDataSource.getRoomName());
        return jsonObject;
    }

    @Override
    public String getAndroidId() {
        // Reads ANDROID_ID from the private DATA_DEVICES preferences through the application
        // context, returning an empty string when nothing was stored. The value forms part of the
        // update-settings URL.
        Context context = TGApplication.getContext();
        String androidId = "";

        SharedPreferences preferences = context.getSharedPreferences("DATA_DEVICES", Context.MODE_PRIVATE);
        androidId = preferences.getString("ANDROID_ID", androidId);
        return androidId;
    }

    @Override
    public void checkAzureIoTConnection(final ActivitiesListener listener) {
        this.listener = listener;

        // A task starts only when none is running, so repeated calls during a connection attempt
        // just swap the listener.
        if (configurationDataSource.getDeviceOperatingMode() == AccessType.ACCESS_AREAS_KEY && watcherTask == null) { //only we should open Azure conection if it is azure mode
            watcherTask = new AzureIotWatcherTask();
            watcherTask.execute();
        }
    }

    @Override
    public void stopIoTClient() {
        // The connection is closed first. cancel(true) then interrupts the task's thread if it is
        // still running, and the field is cleared so a later check can start a fresh task.
        connectAzureIot.closeNow();

        if (watcherTask != null) {
            try {
                watcherTask.cancel(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            watcherTask = null;
        }
    }

    @Override
    public void onUpdateConfiguration() {
        try {
            if (this.accessModel != null) {
                // The centre token is parsed as an integer centre id; a non-numeric token throws
                // NumberFormatException, which is only logged, so no configuration request is
                // made.
                accessModel.getConfiguration(Integer.parseInt(configurationDataSource.getCentreToken()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cancelGetConfiguration() {
        if (this.accessModel != null) {
            accessModel.cancelGetConfiguration();
        }
    }

    @Override
    public void onUpdateSchedules() {
        // Same request as getAllFromApi, but the current listener is kept, so the result goes to
        // whoever registered last.
        schedulesDataSource.getScheduler(this, DateFunctions.getCurrentDate(), DateFunctions.getCurrentDate());
    }

    @Override
    public void onInsertOrUpdateActivity(Schedule sportActivity) {
        // Removing by id first makes this an upsert: an existing copy is dropped even when the new
        // version is not re-added because it has already ended.
        schedulesCache.remove(sportActivity.getId());

        if (shouldAddActivity(sportActivity)) {
            schedulesCache.add(sportActivity);
        }

        if (listener != null) {
            listener.onActivitiesLoaded(schedulesCache.getAll());
        }
    }

    /**
     * The current time is formatted to match the end-time format, for example 9:05 becomes
     * "09:05:00", and passed with the schedule's end time to
     * firstDateIsEqualOrBeforeThanSecondDate. A true result marks the schedule as done and it is
     * skipped. Any exception, such as an unreadable end time, is logged and the schedule is added
     * anyway.
     */
    private boolean shouldAddActivity(Schedule schedule) {
        boolean scheduleIsAlreadyDone;

        try {
            Date date = getDate();
            int currentHour = dateUtil.getHourFromGivenDate(date);
            int currentMinute = dateUtil.getMinutesFromGivenDate(date);
            String time = String.format(Locale.getDefault(), "%02d:%02d", currentHour, currentMinute);

            scheduleIsAlreadyDone = dateUtil.firstDateIsEqualOrBeforeThanSecondDate(schedule.getEndTimeAccess(), time + ":00");
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
        return !scheduleIsAlreadyDone;
    }

    private Date getDate() {
        // Uses the TrueTime clock once TrueTimeRx is initialized and falls back to the device
        // clock before then.
        return TrueTimeRx.isInitialized() ? TrueTimeRx.now() : new Date();
    }

    @Override
    public void onDeleteActivity(int id, int idRoom) {
        // Removes by schedule id only, without checking idRoom. The listener receives the full
        // cache even when no schedule had that id.
        schedulesCache.remove(id);
        if (listener != null) {
            listener.onActivitiesLoaded(schedulesCache.getAll());
        }
    }

    @Override
    public void onGetConfigurationSuccess(Centre centre) {
        CentreConfiguration centreConfiguration = centre.getCentreConfiguration();

        // The three display flags are stored before the listener is notified, so
        // GetViewConfigurationImpl already returns the new values when the listener reacts.
        configurationDataSource.saveShouldShowAvailablePlacesInActivityInfo(centreConfiguration.shouldShowAvailablePlacesInActivityInfo());
        configurationDataSource.saveShouldShowMemberLoginButton(centreConfiguration.shouldShowMemberLoginButton());
        configurationDataSource.saveShouldShowStaffLoginButton(centreConfiguration.shouldShowStaffLoginButton());

        if (listener != null) {
            listener.onGetConfigurationSuccess(centreConfiguration);
        }
    }

    /**
     * Failures are ignored: the stored flags keep their previous values and the listener is not
     * told.
     */
    @Override
    public void onGetConfigurationError() {

    }

    /**
     * Requests the shared access signature from the API and connects to Azure IoT when not already connected.
     */
    private class AzureIotWatcherTask extends AsyncTask<Void, Void, Void> {
        private static final String UPDATE_SETTINGS_DEVICES_TAG = "UPDATE_SETTINGS_DEVICES_TAG";

        /**
         * 20000 ms, the timeout given to VolleyRequest for the synchronous post.
         */
        private static final int TIMEOUT_MILLIS = 20000;

        @Override
        protected Void doInBackground(Void... params) {

            // An existing connection skips the request, so a repeated check costs only starting
            // the task.
            if (connectAzureIot == null || !connectAzureIot.isConnected()) {
                try {
                    // The notification base URL followed by the update-settings path, formatted
                    // with the stored Android id.
                    String url = TGApplication.getContext().getString(R.string.url_booking_notification) + TGApplication.getContext().getString(R.string.url_update_settings_devices, getAndroidId());
                    VolleyRequest volleyRequest = new VolleyRequest(TIMEOUT_MILLIS);
                    DefaultHeaders tgHeaders = new DefaultHeaders(configurationDataSource.getTokenCenter());
                    JSONObject updateSettingsDevicesParameters = prepareUpdateSettingsDevices(configurationDataSource);
                    // postSync blocks this background thread until a response or the timeout. A
                    // response without sharedAccessSignature throws JSONException, which is only
                    // logged, and the device stays unconnected until the next check.
                    JSONObject jsonObject = volleyRequest.postSync(url, updateSettingsDevicesParameters, tgHeaders, false, UPDATE_SETTINGS_DEVICES_TAG);
                    String sas = jsonObject.getString("sharedAccessSignature");
                    // Registers this interactor as the message listener, so the update callbacks
                    // above receive the incoming changes.
                    connectAzureIot.connect(sas, SchedulesInteractorImpl.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Cleared on every path, success or failure, so the next checkAzureIoTConnection call
            // can try again, unless stopIoTClient already let a newer task take its place.
            if (watcherTask == this) watcherTask = null;

            return null;
        }
    }
}
