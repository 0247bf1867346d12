/*
 * Groups one program date string with its list of ScheduleDtoV2 entries, mapped by Gson from
 * dateProgram and schedules. Both stay null when their key is absent.
 */
package com.zalnerix.booking2.api.dto.access_control;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CalendarDto {

    @SerializedName("dateProgram")
    private String dateProgram;

    @SerializedName("schedules")
    private List<ScheduleDtoV2> schedules;

    public List<ScheduleDtoV2> getSchedules() {
        return schedules;
    }

    public void setSchedules(List<ScheduleDtoV2> schedules) {
        this.schedules = schedules;
    }

    public String getDateProgram() {
        return dateProgram;
    }

    public void setDateProgram(String dateProgram) {
        this.dateProgram = dateProgram;
    }
}
