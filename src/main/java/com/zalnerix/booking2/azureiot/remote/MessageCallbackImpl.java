/*
 * Decodes each cloud-to-device message as UTF-8 JSON into a schedule event, chooses a listener
 * call by its event type and posts that call to the main looper. Listener methods therefore run on
 * the main thread rather than on the SDK's thread. Delete events pass the schedule and room ids,
 * insert and change events pass the mapped schedule, and any other type triggers a reload of
 * schedules and configuration. Every message is answered as complete, even when decoding fails.
 */
package com.zalnerix.booking2.azureiot.remote;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.microsoft.azure.sdk.iot.device.IotHubMessageResult;
import com.microsoft.azure.sdk.iot.device.Message;
import com.zalnerix.booking2.access_control.domain.model.Schedule;
import com.zalnerix.booking2.api.dto.access_control.ScheduleDto;
import com.zalnerix.booking2.api.mapper.ScheduleMapperScheduleAzureIot;
import com.zalnerix.booking2.azureiot.model.BookingChangeEvent;
import com.zalnerix.booking2.azureiot.model.ScheduleEventDto;

public class MessageCallbackImpl implements IMessageCallback {

  private static final String TAG = MessageCallbackImpl.class.getSimpleName();

  private final IMessageCallback.MessageAzureIotListener callback;
  private final Handler mainHandler;
  private final ScheduleMapperScheduleAzureIot scheduleMapper;

  public MessageCallbackImpl(IMessageCallback.MessageAzureIotListener callback) {
    this.callback = callback;
    // Bound to the main looper so each posted runnable runs on the main thread.
    mainHandler = new Handler(Looper.getMainLooper());
    scheduleMapper = new ScheduleMapperScheduleAzureIot();
  }

  @Override
  public IotHubMessageResult execute(Message msg, Object context) {
    try {
      String rawEvent = new String(msg.getBytes(), "UTF-8");
      final ScheduleEventDto eventDto = new Gson().fromJson(rawEvent, ScheduleEventDto.class);
      Log.d(TAG, "Received event message (type=" + eventDto.getEventType() + ")");

      // A parse failure or a null event throws before or here; the catch only prints it, and no
      // listener call is posted.
      switch (eventDto.getEventType()) {
        case BookingChangeEvent.DELETE_ACTIVITY:
          mainHandler.post(new Runnable() {
            @Override
            public void run() {
              final ScheduleDto schedule = eventDto.getData();
              // The data is read when the runnable runs on the main thread, and an event without
              // data is ignored.
              if (schedule != null) {
                callback.onDeleteActivity(schedule.getIdSchedule(), schedule.getIdRoom());
              }
            }
          });
          break;

        case BookingChangeEvent.CHANGE_ACTIVITY:
        case BookingChangeEvent.INSERT_ACTIVITY:
          mainHandler.post(new Runnable() {
            @Override
            public void run() {
              final ScheduleDto scheduleDto = eventDto.getData();
              // The DTO is mapped to the domain schedule on the main thread, just before the
              // listener call.
              if (scheduleDto != null) {
                final Schedule schedule = scheduleMapper.map(scheduleDto);
                callback.onInsertOrUpdateActivity(schedule);
              }
            }
          });
          break;

        case BookingChangeEvent.UPDATE_SCHEDULE:
        // Unknown type codes fall through to the same full reload as UPDATE_SCHEDULE, which calls
        // both listener methods in order.
        default:
          mainHandler.post(new Runnable() {
            @Override
            public void run() {
              callback.onUpdateSchedules();
              callback.onUpdateConfiguration();
            }
          });
          break;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    // COMPLETE is returned for every message, including those that failed to decode or dispatch.
    return IotHubMessageResult.COMPLETE;
  }
}
