/*
 * Formats, parses and compares wall-clock times as "HH:mm" strings, and shifts Date values by
 * whole minutes. The current time comes from TrueTimeRx once it is initialized and from the device
 * clock before that. Every parse and format goes through one shared SimpleDateFormat, so parsed
 * values carry only hours and minutes, on the first day of the epoch in the default time zone.
 * Comparisons therefore work on time of day alone.
 */
package com.zalnerix.booking2.commons;

import com.instacart.library.truetime.TrueTimeRx;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    public static final String DATE_FORMATTER = "HH:mm";
    private SimpleDateFormat simpleDateFormat;
    private static final long ONE_MINUTE_IN_MILLIS = 60000;

    public DateUtil() {
        this.simpleDateFormat = new SimpleDateFormat(DATE_FORMATTER, Locale.getDefault());
    }

    public String getCurrentDateAsString() {
        Date date = new Date();
        if (TrueTimeRx.isInitialized()) {
            date = TrueTimeRx.now();
        }
        return simpleDateFormat.format(date);
    }

    /**
     * Round-trips through the pattern to drop seconds and the calendar day: 14:37:52 becomes 14:37
     * on the epoch's first day, which makes it comparable with the other parsed values.
     */
    public Date getCurrentDate() throws ParseException {
        Date date = new Date();
        if (TrueTimeRx.isInitialized()) {
            date = TrueTimeRx.now();
        }
        final String dateAsString = simpleDateFormat.format(date);
        return simpleDateFormat.parse(dateAsString);
    }

    public String parseDateWithZeroSeconds(Date date) {
        // Appends a literal seconds field, so 09:05 formats to "09:05:00".
        return simpleDateFormat.format(date) + ":" + "00";
    }

    public Date addMinutesToDate(int minutes, Date beforeTime) {
        final long curTimeInMs = beforeTime.getTime();
        // The int minutes is widened to long before multiplying, so 15 minutes adds 900000 ms
        // without int overflow; negative minutes move the time backwards.
        return new Date(curTimeInMs + (minutes * ONE_MINUTE_IN_MILLIS));
    }

    public Date removeMinutesToDate(int minutes, Date beforeTime) {
        final long curTimeInMs = beforeTime.getTime();
        return new Date(curTimeInMs - (minutes * ONE_MINUTE_IN_MILLIS));
    }

    public boolean firstDateIsEqualOrBeforeThanSecondDate(final String firstDateAsString, final String secondDateAsString) throws ParseException {
        final Date firstDate = simpleDateFormat.parse(firstDateAsString);
        final Date secondDate = simpleDateFormat.parse(secondDateAsString);
        // Treats equal times as passing, so "10:00" against "10:00" returns true, while the next
        // method returns false for the same input.
        return firstDate.equals(secondDate) || firstDate.before(secondDate);
    }

    public boolean firstDateIsBeforeThanSecondDate(final String firstDateAsString, final String secondDateAsString)
            throws ParseException {
        final Date firstDate = simpleDateFormat.parse(firstDateAsString);
        final Date secondDate = simpleDateFormat.parse(secondDateAsString);
        return firstDate.before(secondDate);
    }

    public boolean isInRangeExcludingMaxDate(String currentDateAsString, String minDateAsString, String maxDateAsString) throws ParseException {
        final Date currentDate = simpleDateFormat.parse(currentDateAsString);
        final Date minDate = simpleDateFormat.parse(minDateAsString);
        final Date maxDate = simpleDateFormat.parse(maxDateAsString);
        // Half-open range min <= current < max: with min 10:00 and max 11:00, 10:00 passes and
        // 11:00 fails. A range wrapping past midnight, such as 23:00 to 01:00, never matches
        // because max parses earlier than min.
        return (currentDate.after(minDate) || currentDate.equals(minDate)) && currentDate.before(maxDate);
    }

    public boolean isInRangeIncludingDates(String currentDateAsString, String minDateAsString, String maxDateAsString) throws ParseException {
        final Date currentDate = simpleDateFormat.parse(currentDateAsString);
        final Date minDate = simpleDateFormat.parse(minDateAsString);
        final Date maxDate = simpleDateFormat.parse(maxDateAsString);
        return (currentDate.after(minDate) || currentDate.equals(minDate)) && (currentDate.before(maxDate) || currentDate.equals(maxDate));
    }

    public String removeSecondsLabel(String dateAsString) throws ParseException {
        // Parsing stops after "HH:mm" and ignores the rest, so "10:30:00" comes back as "10:30".
        final Date date = simpleDateFormat.parse(dateAsString);
        return simpleDateFormat.format(date);
    }

    public int getSecondsFromCurrentDate() {
        // Reads the device clock directly, not TrueTimeRx.
        final Calendar calendar = Calendar.getInstance();
        final Date date = new Date();
        calendar.setTime(date);
        return calendar.get(Calendar.SECOND);
    }

    public int getSecondsFromGivenDate(final Date date) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.SECOND);
    }

    public int getHourFromGivenDate(final Date date) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public int getMinutesFromGivenDate(final Date date) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.MINUTE);
    }
}
