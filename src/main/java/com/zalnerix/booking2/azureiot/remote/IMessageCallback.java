/*
 * Declares the listener that receives decoded booking events: an activity deleted by schedule id
 * and room, an inserted or changed schedule, and requests to reload schedules and configuration.
 */
package com.zalnerix.booking2.azureiot.remote;

import com.microsoft.azure.sdk.iot.device.MessageCallback;
import com.zalnerix.booking2.access_control.domain.model.Schedule;

public interface IMessageCallback extends MessageCallback {

  interface MessageAzureIotListener {
    void onDeleteActivity(int idActivity, int idRoom);

    void onInsertOrUpdateActivity(Schedule schedule);

    void onUpdateSchedules();

    void onUpdateConfiguration();
  }
}
