/*
 * Holds the access time window of a schedule, mapped by Gson: start of access with a booking,
 * start without one, start of booking release and end of access, plus an isBookingRelease flag.
 */
package com.zalnerix.booking2.api.dto.access_control;

import com.google.gson.annotations.SerializedName;

public class ScheduleAccess {

    /**
     * The times stay raw strings; nothing here parses or checks their format, so callers must
     * interpret them, and a missing key leaves null.
     */
    @SerializedName("startTimeAccessWithBooking")
    private String startTimeAccessWithBooking;

    @SerializedName("startTimeAccessWithOutBooking")
    private String startTimeAccessWithOutBooking;

    @SerializedName("startTimeBookingRelease")
    private String startTimeBookingRelease;

    @SerializedName("endTimeAccess")
    private String endTimeAccess;

    /**
     * With no constructor declared, Gson uses the default one, so a missing isBookingRelease key
     * leaves this flag false.
     */
    @SerializedName("isBookingRelease")
    private boolean isBookingRelease;

    public String getStartTimeAccessWithBooking() {
        return startTimeAccessWithBooking;
    }

    public void setStartTimeAccessWithBooking(String startTimeAccessWithBooking) {
        this.startTimeAccessWithBooking = startTimeAccessWithBooking;
    }

    public String getStartTimeAccessWithOutBooking() {
        return startTimeAccessWithOutBooking;
    }

    public void setStartTimeAccessWithOutBooking(String startTimeAccessWithOutBooking) {
        this.startTimeAccessWithOutBooking = startTimeAccessWithOutBooking;
    }

    public String getStartTimeBookingRelease() {
        return startTimeBookingRelease;
    }

    public void setStartTimeBookingRelease(String startTimeBookingRelease) {
        this.startTimeBookingRelease = startTimeBookingRelease;
    }

    public String getEndTimeAccess() {
        return endTimeAccess;
    }

    public void setEndTimeAccess(String endTimeAccess) {
        this.endTimeAccess = endTimeAccess;
    }

    public boolean isBookingRelease() {
        return isBookingRelease;
    }

    public void setBookingRelease(boolean bookingRelease) {
        isBookingRelease = bookingRelease;
    }
}
