/*
 * Turns a ClockV3, which reports back to this object, into minute and day-change notices for one
 * listener. Minute ticks are logged and forwarded to the listener. The hour tick at hour 0
 * schedules a day-change notice 15 minutes later on the Handler. initTimer must run before the
 * clock ticks, because it sets the listener that the tick callbacks use without a null check.
 * destroyTimer stops the clock and suppresses any day-change notice still pending.
 */
package com.zalnerix.booking2.access_control.domain;

import android.os.Handler;
import android.util.Log;

import com.zalnerix.booking2.commons.clock.ClockV3;

import java.util.concurrent.TimeUnit;

public class GetTimerInteractor implements IGetTimerInteractor, ClockV3.OnClockListener {
    private static final long NOTIFY_DAY_CHANGE_DELAY_MILLIS = TimeUnit.MINUTES.toMillis(15);

    private final ClockV3 clock;
    private GetTimerListener getTimerListener;
    private boolean destroyed;
    private Handler handler;

    public GetTimerInteractor() {
        this.clock = new ClockV3();
        clock.setClockListener(this);
        // The no-argument Handler binds to the Looper of the thread that builds this object, so it
        // must be built on a thread with a Looper, and delayed notices run on that thread.
        this.handler = new Handler();
    }


    @Override
    public void initTimer(final GetTimerListener getTimerListener) {
        this.destroyed = false;
        this.getTimerListener = getTimerListener;
        clock.start();
    }

    @Override
    public void destroyTimer() {
        destroyed = true;
        clock.stop();
    }

    @Override
    public String getTime() {
        return clock.getTime();
    }

    @Override
    public void onTickMinutes(final int hour, final int minutes) {
        Log.w("Booking2.0", "onTickMinutes=" + hour + ":" + minutes);
        getTimerListener.onTickMinute(hour, minutes);
    }

    @Override
    public void onTickHour(final int hour, final int minutes) {
        Log.w("Booking2.0", "onTickHour=" + hour + ":" + minutes);

        if (hour == 0) {
            // Notify the day change 15 minutes after midnight, unless the timer was destroyed meanwhile.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!destroyed) {
                        Log.w("Booking2.0", "On DAY Changed");
                        getTimerListener.onDayChanged();
                    }
                }
            }, NOTIFY_DAY_CHANGE_DELAY_MILLIS);
        }

    }
}
