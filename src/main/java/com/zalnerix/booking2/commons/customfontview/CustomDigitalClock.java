/*
 * Text view that shows the current time to the minute. While it is attached to a window, the text
 * is refreshed at each whole second on the UI thread. The time format is 24-hour or 12-hour,
 * following the device setting. A content observer on system settings re-reads that setting.
 * Attaching starts the ticker and registers the observer; detaching stops the ticker and
 * unregisters the observer.
 */
package com.zalnerix.booking2.commons.customfontview;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Calendar;

public class CustomDigitalClock extends AppCompatTextView {

    private static final String FORMAT_24_HOUR = "k:mm";
    private static final String FORMAT_12_HOUR = "h:mm aa";

    Calendar mCalendar;
    String mFormat;

    private FormatChangeObserver mFormatChangeObserver;
    private Runnable mTicker;
    private Handler mHandler;
    private boolean mTickerStopped = false;


    public CustomDigitalClock(Context context) {
        super(context);
        CustomFontUtils.applyCustomFont(this, context, null);
        initClock(context);
    }


    public CustomDigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        CustomFontUtils.applyCustomFont(this, context, attrs);
        initClock(context);
    }


    private void initClock(Context context) {
        if (mCalendar == null) {
            mCalendar = Calendar.getInstance();
        }

        mFormatChangeObserver = new FormatChangeObserver();
        setFormat();
    }


    @Override
    protected void onAttachedToWindow() {
        mTickerStopped = false;
        registerObserver();
        super.onAttachedToWindow();
        // The handler binds to the looper of the thread that attaches the view, so the ticks run
        // on that thread.
        mHandler = new Handler();
        mTicker = new Runnable() {
            public void run() {
                // The flag is the only thing that ends the chain, because a tick that is already
                // posted is not removed on detach.
                if (mTickerStopped) return;
                mCalendar.setTimeInMillis(System.currentTimeMillis());
                setText(DateFormat.format(mFormat, mCalendar));
                invalidate();
                // Schedule the next tick at the start of the next second
                long now = SystemClock.uptimeMillis();
                // Aligns the next tick to the next whole second of uptime. Example: now = 12345
                // gives 12345 % 1000 = 345, so next = 12345 + 655 = 13000.
                long next = now + (1000 - now % 1000);
                mHandler.postAtTime(mTicker, next);
            }
        };
        // The first tick runs at once, so the text is correct as soon as the view is attached.
        mTicker.run();
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mTickerStopped = true;
        unregisterObserver();
    }


    private void registerObserver() {
        if (mFormatChangeObserver == null) {
            mFormatChangeObserver = new FormatChangeObserver();
        }
        // Passing true observes every change under system settings, not only the time format
        // setting.
        getContext().getContentResolver()
                .registerContentObserver(Settings.System.CONTENT_URI, true, mFormatChangeObserver);
    }


    private void unregisterObserver() {
        if (mFormatChangeObserver != null) {
            getContext().getContentResolver().unregisterContentObserver(mFormatChangeObserver);
        }
    }


    private void setFormat() {
        if (get24HourMode()) {
            mFormat = FORMAT_24_HOUR;
        } else {
            mFormat = FORMAT_12_HOUR;
        }
    }


    private boolean get24HourMode() {
        return DateFormat.is24HourFormat(getContext());
    }


    private class FormatChangeObserver extends ContentObserver {

        public FormatChangeObserver() {
            super(new Handler());
        }


        @Override
        public void onChange(boolean selfChange) {
            // Only the format string is updated; the shown text changes at the next tick.
            setFormat();
        }

    }

}
