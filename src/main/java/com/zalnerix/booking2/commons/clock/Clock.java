/*
 * Keeps a software time of day in three int fields and advances it by one second per tick on a
 * single scheduler thread. Each tick posts a snapshot of the time to the listener on the Android
 * main thread. synchronizeClockWithGivenDate queues an overwrite of the fields on that same
 * thread, so a resync never runs in the middle of a tick. The listener is called without a null
 * check, so it must be set before start. pause cancels the repeating tick, and stop shuts the
 * executor down for good.
 */
package com.zalnerix.booking2.commons.clock;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class Clock {

    /**
     * One worker thread runs both the tick task and the sync task one after another, which is why
     * the shared int fields are used without locks.
     */
    private final ScheduledExecutorService scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
    /**
     * All three fields start at 0, so the clock counts from 00:00:00 until the first sync.
     */
    private int hour, minutes, seconds;
    private Future<?> future;
    private OnClockListener mOnClockListener;


    /**
     * Copies only the time of day of the given date, read in the default time zone, into the
     * clock. The work runs on the clock's scheduler thread, between ticks, so the fields may still
     * hold the old values when this method returns.
     */
    public synchronized void synchronizeClockWithGivenDate(final Date date) {
        // This log runs on the caller's thread, so it may show values that a pending tick is about
        // to change.
        Log.i("Booking2.0", "Current Before: " + String.format(Locale.getDefault(), "%02d : %02d : %02d", hour, minutes, seconds));
        scheduledExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int serverTimeHour = calendar.get(Calendar.HOUR_OF_DAY);
                int serverTimeMinutes = calendar.get(Calendar.MINUTE);
                int serverTimeSeconds = calendar.get(Calendar.SECOND);
                Log.i("Booking2.0", "TrueTime: " + String.format(Locale.getDefault(), "%02d : %02d : %02d", serverTimeHour, serverTimeMinutes, serverTimeSeconds));
                Log.i("Booking2.0", "Current: " + String.format(Locale.getDefault(), "%02d : %02d : %02d", hour, minutes, seconds));
                // The fields are only overwritten when at least one component differs from the
                // given time.
                if (hour != serverTimeHour || minutes != serverTimeMinutes || seconds != serverTimeSeconds) {
                    Log.w("Booking2.0", "Cambiando hora!!!");
                    hour = serverTimeHour;
                    minutes = serverTimeMinutes;
                    seconds = serverTimeSeconds;
                }
            }
        });
    }


    public void start() {
        // The initial delay of 0 makes the first tick run at once, so the stored time advances one
        // second right after start.
        future = scheduledExecutorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                seconds++;
                // Rollover trace: from 23:59:59 the seconds reach 60 and reset to 0, the minutes
                // reach 60 and reset to 0, and the hour reaches 24 and resets to 0, giving
                // 00:00:00.
                if (seconds == 60) {
                    minutes++;
                    seconds = 0;
                }
                if (minutes == 60) {
                    minutes = 0;
                    hour++;
                }
                if (hour == 24) {
                    hour = 0;
                }
                //Actualizar la vista:
                Log.i("Booking2.0", "onTick: " + seconds);
                // Local copies are taken so the main-thread callback shows this tick's values even
                // if the next tick changes the fields first.
                final int tickHour = hour, tickMinutes = minutes, tickSeconds = seconds;
                new Handler(Looper.getMainLooper())
                        .post(new Runnable() {
                            @Override
                            public void run() {
                                mOnClockListener.onTickSeconds(tickHour, tickMinutes, tickSeconds);
                            }
                        });
            }
        }, 0, 1, TimeUnit.SECONDS);
    }


    public void pause() {
        if (future != null) {
            // cancel(true) may interrupt a running tick; calling start again resumes from the
            // current field values.
            future.cancel(true);
        }
    }


    public void stop() {
        // After shutdown the executor accepts no new tasks. With the default policy, the repeating
        // tick also stops.
        scheduledExecutorService.shutdown();
    }


    public OnClockListener getOnClockListener() {
        return mOnClockListener;
    }


    public void setOnClockListener(OnClockListener onClockListener) {
        mOnClockListener = onClockListener;
    }

    public interface OnClockListener {

        void onTickSeconds(int hour, int minutes, int seconds);

    }

}
