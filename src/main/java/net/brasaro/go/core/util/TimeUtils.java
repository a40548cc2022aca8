/*
 * Date helpers that truncate instants to the hour, day, month or year, count whole days between
 * dates, shift a date by a Calendar field and copy wall-clock fields between calendars. Most
 * date-returning helpers work in UTC through three shared static calendars, and each call resets
 * the calendar it uses with setTime before changing it. trimDateToDay builds its own UTC calendar
 * instead. compareYearAndMonth uses fresh calendars in the default time zone. The trimCalendarTo
 * helpers change the calendar passed in and keep its own time zone.
 */
package net.brasaro.go.core.util;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class TimeUtils {

    /**
     * Shared UTC calendar reused by trimDateToHour and getDaysBetween; each call overwrites
     * whatever instant a previous call left in it.
     */
    private static Calendar sCachedCalendar1 = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    private static Calendar sCachedCalendar2 = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    private static Calendar sCachedCalendar3 = Calendar.getInstance(TimeZone.getTimeZone("UTC"));

    /**
     * Returns midnight UTC of the given instant, e.g. 14:35:12.250 UTC becomes 00:00:00.000 UTC of
     * that same day.
     */
    public static Date trimDateToDay(Date pDate) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone("UTC"));
        cal.setTime(pDate);
        trimCalendarToDay(cal);
        return cal.getTime();
    }

    /**
     * The hour is kept as read in UTC, so only minutes, seconds and milliseconds are cleared, e.g.
     * 09:47:30 UTC becomes 09:00:00 UTC.
     */
    public static Date trimDateToHour(Date pDate) {
        sCachedCalendar1.setTime(pDate);
        trimCalendarToHour(sCachedCalendar1);
        return sCachedCalendar1.getTime();
    }

    /**
     * A null first argument sorts first even when the second is also null. The year decides unless
     * it is equal, and then the month decides: March against May of one year gives
     * Integer.compare(2, 4), which is -1.
     */
    public static int compareYearAndMonth(Date a, Date b) {
        if (a == null) {
            return -1;
        } else if (b == null) {
            return 1;
        } else {
            Calendar ca = Calendar.getInstance();
            ca.setTime(a);
            Calendar cb = Calendar.getInstance();
            cb.setTime(b);
            return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR) ?
                    Integer.compare(ca.get(Calendar.MONTH), cb.get(Calendar.MONTH)) :
                    Integer.compare(ca.get(Calendar.YEAR), cb.get(Calendar.YEAR));
        }

    }

    /**
     * Both dates are cut to UTC midnight before subtracting, and the absolute difference is used,
     * so argument order does not matter. For example, 23:00 on one day and 01:00 on the next are
     * one midnight apart and give 1, not 0.
     */
    public static int getDaysBetween(Date first, Date last) {
        sCachedCalendar1.setTime(first);
        sCachedCalendar2.setTime(last);
        trimCalendarToDay(sCachedCalendar1);
        trimCalendarToDay(sCachedCalendar2);
        long firstMillis = sCachedCalendar1.getTimeInMillis();
        long secondMillis = sCachedCalendar2.getTimeInMillis();
        return (int)TimeUnit.MILLISECONDS.toDays(Math.abs(firstMillis - secondMillis));
    }

    /**
     * field is a Calendar field constant and days may be negative. Calendar.add carries into
     * larger fields, so adding -1 to DAY_OF_MONTH on the first of a month gives the last day of
     * the previous month.
     */
    public static Date addRemoveTimeToDate(int field, Date date, int days) {
        sCachedCalendar3.setTime(date);
        sCachedCalendar3.add(field, days);
        return sCachedCalendar3.getTime();
    }

    /**
     * The instant is read before the zone change and set back after it, so the fields are
     * recomputed in UTC for the same moment before the time of day is cleared.
     */
    public static void trimCalendarToDayAndTimezone(Calendar pCalendar) {
        Date date = pCalendar.getTime();
        pCalendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        pCalendar.setTime(date);
        pCalendar.set(Calendar.HOUR_OF_DAY, pCalendar.getMinimum(Calendar.HOUR_OF_DAY));
        pCalendar.set(Calendar.MINUTE, pCalendar.getMinimum(Calendar.MINUTE));
        pCalendar.set(Calendar.SECOND, pCalendar.getMinimum(Calendar.SECOND));
        pCalendar.set(Calendar.MILLISECOND, pCalendar.getMinimum(Calendar.MILLISECOND));
    }
    /**
     * Works in the calendar's own zone; the hour and all larger fields stay as they are.
     */
    public static void trimCalendarToHour(Calendar pCalendar) {
        pCalendar.set(Calendar.MINUTE, pCalendar.getMinimum(Calendar.MINUTE));
        pCalendar.set(Calendar.SECOND, pCalendar.getMinimum(Calendar.SECOND));
        pCalendar.set(Calendar.MILLISECOND, pCalendar.getMinimum(Calendar.MILLISECOND));
    }
    public static void trimCalendarToDay(Calendar pCalendar) {
        pCalendar.set(Calendar.HOUR_OF_DAY, pCalendar.getMinimum(Calendar.HOUR_OF_DAY));
        pCalendar.set(Calendar.MINUTE, pCalendar.getMinimum(Calendar.MINUTE));
        pCalendar.set(Calendar.SECOND, pCalendar.getMinimum(Calendar.SECOND));
        pCalendar.set(Calendar.MILLISECOND, pCalendar.getMinimum(Calendar.MILLISECOND));
    }
    /**
     * The DAY_OF_MONTH minimum is 1, so the result is the first of the month at 00:00:00.000.
     */
    public static void trimCalendarToMonth(Calendar pCalendar) {
        pCalendar.set(Calendar.DAY_OF_MONTH, pCalendar.getMinimum(Calendar.DAY_OF_MONTH));
        pCalendar.set(Calendar.HOUR_OF_DAY, pCalendar.getMinimum(Calendar.HOUR_OF_DAY));
        pCalendar.set(Calendar.MINUTE, pCalendar.getMinimum(Calendar.MINUTE));
        pCalendar.set(Calendar.SECOND, pCalendar.getMinimum(Calendar.SECOND));
        pCalendar.set(Calendar.MILLISECOND, pCalendar.getMinimum(Calendar.MILLISECOND));
    }
    /**
     * The MONTH minimum is 0 (January), so together with day 1 this gives the start of the year.
     */
    public static void trimCalendarToYear(Calendar pCalendar) {
        pCalendar.set(Calendar.MONTH, pCalendar.getMinimum(Calendar.MONTH));
        pCalendar.set(Calendar.DAY_OF_MONTH, pCalendar.getMinimum(Calendar.DAY_OF_MONTH));
        pCalendar.set(Calendar.HOUR_OF_DAY, pCalendar.getMinimum(Calendar.HOUR_OF_DAY));
        pCalendar.set(Calendar.MINUTE, pCalendar.getMinimum(Calendar.MINUTE));
        pCalendar.set(Calendar.SECOND, pCalendar.getMinimum(Calendar.SECOND));
        pCalendar.set(Calendar.MILLISECOND, pCalendar.getMinimum(Calendar.MILLISECOND));
    }
    /**
     * Copies field values, not the instant, and leaves calendarTo's time zone unchanged. Calendars
     * in different zones end with the same wall-clock time but different instants.
     */
    public static void setCalendar(Calendar calendarTo, Calendar calendarFrom) {
        calendarTo.set(Calendar.YEAR, calendarFrom.get(Calendar.YEAR));
        calendarTo.set(Calendar.MONTH, calendarFrom.get(Calendar.MONTH));
        calendarTo.set(Calendar.DAY_OF_MONTH, calendarFrom.get(Calendar.DAY_OF_MONTH));
        calendarTo.set(Calendar.HOUR_OF_DAY, calendarFrom.get(Calendar.HOUR_OF_DAY));
        calendarTo.set(Calendar.MINUTE, calendarFrom.get(Calendar.MINUTE));
        calendarTo.set(Calendar.SECOND, calendarFrom.get(Calendar.SECOND));
        calendarTo.set(Calendar.MILLISECOND, calendarFrom.get(Calendar.MILLISECOND));
    }

}
