/*
 * Clock control: start it with a listener for minute ticks and day changes, stop it, and read the
 * current time.
 */
package com.zalnerix.booking2.access_control.domain;

public interface IGetTimerInteractor {

    void initTimer(GetTimerListener getTimerListener);

    void destroyTimer();

    String getTime();

    interface GetTimerListener {

        void onTickMinute(int hours, int minutes);

        void onDayChanged();
    }
}
