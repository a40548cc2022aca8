/*
 * Date arithmetic for flight timings. Differences are taken in whole minutes, formatted as hours
 * and minutes, classed against fixed layover thresholds, or counted as calendar days in UTC. The
 * Date overloads convert to minutes and delegate to the int versions.
 */
package net.brasaro.facilitatedbooking.util;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DateUtils {

    public static long differenceInMinutes(Date minDate, Date maxDate) {
        // maxDate minus minDate, truncated toward zero: 119,999 ms gives 1 minute, and a reversed
        // pair gives a negative count.
        return TimeUnit.MILLISECONDS.toMinutes(maxDate.getTime() - minDate.getTime());
    }

    public static String formatDifferenceInHoursAndMinutes(Date minDate, Date maxDate) {
        int minutes = (int) differenceInMinutes(minDate, maxDate);
        return formatInHoursAndMinutes(minutes);
    }

    public static String formatInHoursAndMinutes(int minutes) {
        String dateDifference;
        if (minutes >= 60) {
            // Example: 135 minutes gives 135/60 = 2 and 135%60 = 15, so "2h 15m". 45 gives "45m",
            // and negative input also takes the else branch.
            dateDifference = minutes / 60 + "h " + minutes % 60 + "m";
        } else {
            dateDifference = minutes + "m";
        }
        return dateDifference;
    }

    public static boolean isLongLayover(Date minDate, Date maxDate) {
        return isLongLayover((int) differenceInMinutes(minDate, maxDate));
    }

    public static boolean isShortLayover(Date minDate, Date maxDate) {
        return isShortLayover((int) differenceInMinutes(minDate, maxDate));
    }

    public static boolean isLongLayover(int layoverInMins) {
        // Strictly above 240, so exactly four hours is not long. isShortLayover likewise treats
        // exactly 60 minutes as not short.
        return layoverInMins > 240;
    }

    public static boolean isShortLayover(int layoverInMins) {
        return layoverInMins < 60;
    }

    public static int daysBetween(Date begin, Date end) {
        Calendar mCalendarBegin = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        Calendar mCalendarEnd = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        mCalendarBegin.setTime(begin);
        mCalendarEnd.setTime(end);
        // Zeroing the time of day in UTC counts midnight crossings rather than elapsed time: 23:00
        // to 01:00 the next UTC day gives 1.
        mCalendarBegin.set(Calendar.HOUR_OF_DAY, 0);
        mCalendarBegin.set(Calendar.MINUTE, 0);
        mCalendarBegin.set(Calendar.SECOND, 0);
        mCalendarBegin.set(Calendar.MILLISECOND, 0);
        mCalendarEnd.set(Calendar.HOUR_OF_DAY, 0);
        mCalendarEnd.set(Calendar.MINUTE, 0);
        mCalendarEnd.set(Calendar.SECOND, 0);
        mCalendarEnd.set(Calendar.MILLISECOND, 0);
        // 86,400,000 fits in an int; the division truncates, though both instants are already at
        // midnight.
        final int MILLIS_PER_DAY = 1000 * 60 * 60 * 24;
        long diffInMillis = mCalendarEnd.getTimeInMillis() - mCalendarBegin.getTimeInMillis();
        return (int) (diffInMillis / MILLIS_PER_DAY);
    }

}
