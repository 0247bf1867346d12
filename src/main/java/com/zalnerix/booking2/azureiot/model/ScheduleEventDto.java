package com.zalnerix.booking2.azureiot.model;

import com.google.gson.annotations.SerializedName;
import com.zalnerix.booking2.api.dto.access_control.ScheduleDto;

/**
 * A hub message about the schedules: its eventType (see BookingChangeEvent) and the schedule it
 * concerns, in the flat ScheduleDto shape. data stays null when the key is absent.
 */
public class ScheduleEventDto {

    @SerializedName("eventType")
    private int eventType;

    @SerializedName("data")
    private ScheduleDto data;

    public int getEventType() {
        return eventType;
    }

    public ScheduleDto getData() {
        return data;
    }
}
