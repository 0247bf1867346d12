package com.zalnerix.booking2.commons.kiosk_mode;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

/**
 * Keeps the app in front while kiosk mode is on. Every few seconds it checks whether the app is
 * the one the user sees and, if another app or the home screen took over, brings the app's task
 * back the way the launcher icon would. It stops by itself once kiosk mode is turned off.
 */
public class KioskService extends Service {

    private static final long CHECK_INTERVAL_MILLIS = 2000;

    /**
     * True from the service's creation to its destruction, so screens don't start it twice.
     */
    public static volatile boolean RUNNING = false;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private KioskModePreferences kioskModePreferences;

    private final Runnable keepInFront = new Runnable() {
        @Override
        public void run() {
            if (!kioskModePreferences.isKioskModeActive()) {
                stopSelf();
                return;
            }
            if (!isAppInForeground()) {
                bringAppToFront();
            }
            handler.postDelayed(this, CHECK_INTERVAL_MILLIS);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        RUNNING = true;
        kioskModePreferences = new KioskModePreferences(getApplicationContext());
        handler.postDelayed(keepInFront, CHECK_INTERVAL_MILLIS);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Restarted by the system if it is killed while kiosk mode is on.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(keepInFront);
        RUNNING = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private boolean isAppInForeground() {
        ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(processInfo);
        return processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    private void bringAppToFront() {
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launchIntent != null) {
            // Like a tap on the launcher icon: an existing task comes back as it was.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivity(launchIntent);
        }
    }
}
