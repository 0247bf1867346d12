/*
 * When a broadcast arrives, logged as a boot event, reopens the access screen, but only while
 * kiosk mode is stored as active in preferences.
 */
package com.zalnerix.booking2.commons.kiosk_mode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zalnerix.booking2.login.view.activity.AccessActivity;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        KioskModePreferences preferences = new KioskModePreferences(context);
        if (preferences.isKioskModeActive()) {
            try {
                Log.i("Booking2.0", "Boot event received");

                // Start activity on device boot
                Intent i = new Intent(context, AccessActivity.class);
                // A receiver's context is not an Activity, so the new-task flag is needed to start
                // an activity from it; a failure is logged, not thrown.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            } catch (Exception e) {
                Log.e("Booking2.0", "Boot event cannot be processed", e);
            }
        }
    }
}
