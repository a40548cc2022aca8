/*
 * Static helpers for day arithmetic on dates whose wall-clock time sits in UTC fields. trimDate
 * cuts a date to its UTC day, getDaysBetween compares two trimmed days, and addDays and
 * addHourtoDate shift a date. convertToUTC turns such a date into the device-zone instant with the
 * same fields, for display.
 */
package net.brasaro.attachment.core.util;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Date helpers of the attachments. Their dates carry the wanted wall-clock time in their UTC
 * fields (e.g. a pick-up at 10:00 is 10:00 UTC), so day arithmetic works in UTC.
 */
public class AttachmentDateUtil {

    /**
     * Every Calendar here except the output of convertToUTC uses this zone, so results do not
     * depend on the device's time zone.
     */
    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    /**
     * Whole days between the two dates, each cut to midnight UTC; argument order does not matter.
     * Example: check-in on the 1st at 23:00 and check-out on the 3rd at 01:00 give 2.
     */
    public static int getDaysBetween(Date first, Date last) {
        long firstMillis = trimDate(first).getTime();
        long lastMillis = trimDate(last).getTime();
        // UTC has no daylight-saving shifts, so trimmed days differ by exact multiples of 24 hours
        // and toDays never truncates. For example, midnight on the 1st and midnight on the 3rd
        // differ by 172800000 ms, which gives 2.
        return (int) TimeUnit.MILLISECONDS.toDays(Math.abs(lastMillis - firstMillis));
    }

    /**
     * The date moved by the given number of days (negative moves back), keeping its time of day.
     */
    public static Date addDays(Date date, int days) {
        Calendar cal = Calendar.getInstance(UTC);
        cal.setTime(date);
        // Calendar.add rolls over months and years, so 30 January plus 3 days gives 2 February.
        cal.add(Calendar.DAY_OF_MONTH, days);
        return cal.getTime();
    }

    /**
     * The date plus the given milliseconds, e.g. a day start plus 9 hours in milliseconds gives
     * 09:00 of that day.
     */
    public static Date addHourtoDate(Date date, long millis) {
        // Plain millisecond addition with no calendar rules; a negative value moves the date back.
        return new Date(date.getTime() + millis);
    }

    /**
     * Midnight UTC of the date's UTC day.
     */
    public static Date trimDate(Date date) {
        Calendar cal = Calendar.getInstance(UTC);
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /**
     * The instant whose fields in the device's time zone equal the date's UTC fields, for APIs
     * that format dates in the device's zone: 10:00 UTC gives 10:00 local time. Seconds and
     * milliseconds are kept.
     */
    public static Date convertToUTC(Date date) {
        Calendar utc = Calendar.getInstance(UTC);
        utc.setTime(date);
        Calendar local = Calendar.getInstance();
        // clear() resets every field, so nothing from the current time survives the set below.
        local.clear();
        local.set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH),
                utc.get(Calendar.HOUR_OF_DAY), utc.get(Calendar.MINUTE), utc.get(Calendar.SECOND));
        // The six-argument set does not touch milliseconds, so they are copied here; after clear
        // they would otherwise be 0.
        local.set(Calendar.MILLISECOND, utc.get(Calendar.MILLISECOND));
        return local.getTime();
    }
}
