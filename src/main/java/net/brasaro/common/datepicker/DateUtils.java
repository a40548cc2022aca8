/*
 * Counts calendar days between two dates in UTC. Each date is trimmed to midnight of its UTC day,
 * and the millisecond gap is converted to whole days, so the device's time zone never matters.
 */
package net.brasaro.common.datepicker;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DateUtils {

    /**
     * Whole days between the two dates, each cut to midnight UTC; argument order does not matter.
     * Example: 23:00 on the 1st and 01:00 on the 3rd give 2.
     */
    public static int getDaysBetween(Date first, Date last) {
        long firstMillis = trimToDayUtc(first).getTimeInMillis();
        long lastMillis = trimToDayUtc(last).getTimeInMillis();
        return (int) TimeUnit.MILLISECONDS.toDays(Math.abs(lastMillis - firstMillis));
    }

    /**
     * Returns the Calendar rather than a Date; the caller reads getTimeInMillis, which applies the
     * field changes made after setTime.
     */
    private static Calendar trimToDayUtc(Date date) {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }
}
