package com.zalnerix.booking2.commons.kiosk_mode;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether kiosk mode is on, kept in its own preferences file so it survives restarts and reboots.
 * It is off until staff turns it on from the menu.
 */
public class KioskModePreferences {

    private static final String PREF_KIOSK_MODE = "com.zalnerix.tgbooking_kiosk_mode";
    private static final String KEY_KIOSK_MODE_ACTIVE = "kiosk_mode_active";

    private final SharedPreferences preferences;

    public KioskModePreferences(Context context) {
        this.preferences = context.getSharedPreferences(PREF_KIOSK_MODE, Context.MODE_PRIVATE);
    }

    public boolean isKioskModeActive() {
        return preferences.getBoolean(KEY_KIOSK_MODE_ACTIVE, false);
    }

    public void setKioskModeActive(boolean active) {
        preferences.edit().putBoolean(KEY_KIOSK_MODE_ACTIVE, active).apply();
    }
}
