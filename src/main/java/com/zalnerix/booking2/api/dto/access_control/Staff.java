package com.zalnerix.booking2.api.dto.access_control;

import com.google.gson.annotations.SerializedName;

/**
 * The staff member who gives a schedule (ScheduleDtoV2 key "staff"). ScheduleMapperSchedule uses
 * its id as both the assigning and the imparting staff id.
 */
public class Staff {

    @SerializedName("id")
    private int id;

    public int getId() {
        return id;
    }
}
