/*
 * Applies a zone id to the device and the process, and compares ids with the zone captured at
 * construction. Null or empty ids are ignored. The system zone changes only when SET_TIME_ZONE is
 * granted, and the JVM default changes regardless.
 */
package com.zalnerix.booking2.login.domain;

import android.Manifest;
import android.app.AlarmManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.zalnerix.booking2.application.TGApplication;

import java.util.TimeZone;

public class TimeZoneManager {

    private final AlarmManager alarmManager;
    /**
     * Captured once and never updated by setTimeZone, so isTheSameTimeZone keeps comparing,
     * ignoring case, against the zone at construction.
     */
    private final TimeZone timeZone;

    public TimeZoneManager(Context context) {
        this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        this.timeZone = TimeZone.getDefault();
    }

    public boolean isTheSameTimeZone(String timeZoneId) {
        return this.timeZone.getID().equalsIgnoreCase(timeZoneId);
    }

    public void setTimeZone(String timeZoneId) {
        if (TextUtils.isEmpty(timeZoneId)) {
            return;
        }
        // Changing the system time zone requires the SET_TIME_ZONE permission
        if (ContextCompat.checkSelfPermission(TGApplication.getContext(),
                Manifest.permission.SET_TIME_ZONE) == PackageManager.PERMISSION_GRANTED) {
            alarmManager.setTimeZone(timeZoneId);
        }

        // An unrecognised id yields GMT rather than null, and GMT then becomes the default.
        TimeZone timeZone = TimeZone.getTimeZone(timeZoneId);
        if (timeZone != null) {
            TimeZone.setDefault(timeZone);
        }
    }
}
