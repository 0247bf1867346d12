/*
 * Read-only data for one scheduled activity row, with helpers that turn its capacity and
 * time-to-start into display strings.
 */
package com.zalnerix.booking2.access_control.view;

import android.content.Context;
import android.content.res.Resources;

import com.zalnerix.booking2.R;

public class SchedulesPresentationModel {
    private String activityName;
    private int hours;
    private int minutes;
    private String schedule;
    private int availablePlaces;

    public SchedulesPresentationModel(String activityName, int hours, int minutes, String schedule, int availablePlaces) {
        this.activityName = activityName;
        this.hours = hours;
        this.minutes = minutes;
        this.schedule = schedule;
        this.availablePlaces = availablePlaces;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getSchedule() {
        return schedule;
    }

    public String getAvailablePlacesAsString() {
        return String.valueOf(this.availablePlaces);
    }

    /**
     * Falls back to the has-started string unless both hours and minutes are zero or more. For
     * example, hours=1 and minutes=20 pick the plural form for 1 and format it with 1 and 20,
     * while hours=2 and minutes=-1 still give has-started.
     */
    public String getRemainingTime(Context context) {
        Resources resources = context.getResources();
        String message = context.getString(R.string.access_control_activity_has_started);

        if (hours >= 0 && minutes >= 0) {
            message = resources.getQuantityString(R.plurals.access_control_remaining_time_for_start_activity, hours, hours, minutes);
        }

        return message;
    }
}
