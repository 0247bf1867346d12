/*
 * Formats the current date as a four-digit year, two-digit month and two-digit day.
 */
package com.zalnerix.booking2.commons.functions;

import com.instacart.library.truetime.TrueTimeRx;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFunctions {

    public static String getCurrentDate() {
        Date dt = new Date();
        // Takes TrueTime's synced time once it is initialized, and the device clock otherwise.
        Date currentTime = TrueTimeRx.isInitialized() ? TrueTimeRx.now() : dt;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return sdf.format(currentTime);
    }

}
