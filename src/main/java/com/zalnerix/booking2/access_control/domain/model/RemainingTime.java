/*
 * Computes the whole hours and minutes between a start time and a current time, both parsed with
 * the HH:mm:ss pattern. calculateFrom overwrites the two mutable fields and returns this, so the
 * call can be chained straight into the getters.
 */
package com.zalnerix.booking2.access_control.domain.model;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RemainingTime {

    public static final String DATE_FORMATTER = "HH:mm:ss";

    private int minutes = 0;
    private int hours = 0;

    public int getMinutes() {
        return minutes;
    }

    public int getHours() {
        return hours;
    }

    public RemainingTime calculateFrom(String startTime, String currentTime) {
        long diff = 0;
        try {
            diff = calculateDifference(startTime, currentTime);
        } catch (ParseException e) {
            Log.e("TG:Booking:Time", e.getMessage(), e);
        }
        // A parse failure is logged and leaves diff at 0, which gives 0 hours and 0 minutes.
        // Example: start 10:30:00 and current 09:15:00 give a diff of 4,500,000 ms, which is 0
        // days, 1 hour and 15 minutes. Once the start has passed, the results are negative,
        // because integer division truncates toward zero.
        int days = calculateDays(diff);
        hours = calculateHours(diff, days);
        minutes = calculateMinutes(diff, days, hours);
        return this;
    }

    private long calculateDifference(String startTime, String currentTime) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMATTER, Locale.getDefault());
        Date d1 = format.parse(startTime);
        Date d2 = format.parse(currentTime);
        // The result is start minus current, so it is positive while the start still lies ahead.
        return d1.getTime() - d2.getTime();
    }

    private int calculateMinutes(long diff, int days, int hours) {
        return (int) (diff - (86400000 * days) - (3600000 * hours)) / 60000;
    }

    private int calculateHours(long diff, int days) {
        return (int) ((diff - (86400000 * days)) / 3600000L);
    }

    private int calculateDays(long diff) {
        return (int) (diff / 86400000L);
    }
}
