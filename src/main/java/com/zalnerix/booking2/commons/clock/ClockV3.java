/*
 * Polls the current time every two seconds on the main thread with a task that posts itself again
 * after each run. A listener callback fires only when the minute or the hour differs from the last
 * value reported. start posts the first run. stop only sets a flag, which the next scheduled run
 * checks, ending the chain there.
 */
package com.zalnerix.booking2.commons.clock;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.instacart.library.truetime.TrueTimeRx;
import com.zalnerix.booking2.commons.DateUtil;

import java.util.Date;
import java.util.Locale;

/**
 * Clock backed by TrueTime when it is initialized, by the device time otherwise.
 * Notifies its listener when the minute or the hour changes.
 */
public class ClockV3 {

    /**
     * At this poll rate a minute change can reach the listener up to about two seconds late.
     */
    private static final long TICK_RATE_MILLIS = 2000;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * -1 never matches a real hour or minute, so the first tick that sees a listener fires both
     * callbacks.
     */
    private int lastNotifiedHour = -1;
    private int lastNotifiedMinute = -1;
    private boolean stopped = false;
    private DateUtil dateUtil = new DateUtil();
    private OnClockListener clockListener = null;


    public void start() {
        Log.i("Booking2.0", "Timer start");
        stopped = false;
        mainHandler.post(new ClockTask());
    }


    public void stop() {
        stopped = true;
    }


    public String getTime() {
        Date date = getDate();
        return String.format(Locale.getDefault(), "%02d:%02d",
                dateUtil.getHourFromGivenDate(date),
                dateUtil.getMinutesFromGivenDate(date)
        );
    }


    private Date getDate() {
        if (TrueTimeRx.isInitialized()) {
            return TrueTimeRx.now();
        }
        return new Date();
    }


    public void setClockListener(OnClockListener clockListener) {
        this.clockListener = clockListener;
    }


    public interface OnClockListener {

        void onTickMinutes(int hour, int minutes);

        void onTickHour(int hour, int minutes);

    }


    private class ClockTask implements Runnable {

        @Override
        public void run() {
            if (stopped) {
                // This return is outside the try, so the finally block does not run and nothing is
                // posted again.
                return;
            }
            try {
                Date now = getDate();
                int minutes = dateUtil.getMinutesFromGivenDate(now);
                int hour = dateUtil.getHourFromGivenDate(now);
                // The minute check runs before the hour check, so going from 9:59 to 10:00 calls
                // onTickMinutes(10, 0) and then onTickHour(10, 0). While no listener is set, the
                // last notified values stay unchanged.
                if (clockListener != null && minutes != lastNotifiedMinute) {
                    lastNotifiedMinute = minutes;
                    clockListener.onTickMinutes(hour, minutes);
                }
                if (clockListener != null && hour != lastNotifiedHour) {
                    lastNotifiedHour = hour;
                    clockListener.onTickHour(hour, minutes);
                }
            } catch (Exception e) {
                Log.i("Booking2.0", "Clock tick", e);
            } finally {
                // The next run is posted even if a callback throws, which keeps the polling loop
                // alive.
                mainHandler.postDelayed(this, TICK_RATE_MILLIS);
            }
        }

    }

}
