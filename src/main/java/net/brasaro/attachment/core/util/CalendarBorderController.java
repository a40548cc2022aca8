/*
 * Computes the first and last selectable calendar days: today, and the same day one year ahead.
 * Both are read as the current date in the origin time zone, or UTC when that is null. They are
 * then rebuilt as UTC calendars and passed to TimeUtils.trimCalendarToDay.
 */
package net.brasaro.attachment.core.util;

import java.util.Calendar;
import java.util.TimeZone;

import net.brasaro.go.core.util.TimeUtils;

public class CalendarBorderController {
    /**
     * Returns the min and max date values for a calendar
     * as UTC dates in date only format
     */
    public Calendar calculateMinBorder(TimeZone originTimeZone) {
        Calendar minDateOriginTimeZone = Calendar.getInstance(originTimeZone == null ? TimeZone.getTimeZone("UTC") : originTimeZone);
        Calendar minDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Copies the year, month and day fields rather than the instant, so the UTC result carries
        // the origin zone's calendar day. For example, 22:00 UTC on the 4th is 01:00 on the 5th in
        // UTC+3, so the result is the 5th.
        minDate.set(minDateOriginTimeZone.get(Calendar.YEAR), minDateOriginTimeZone.get(Calendar.MONTH), minDateOriginTimeZone.get(Calendar.DATE));
        TimeUtils.trimCalendarToDay(minDate);
        return minDate;
    }

    public Calendar calculateMaxBorder(TimeZone originTimeZone) {
        Calendar maxDateOriginTimeZone = Calendar.getInstance(originTimeZone == null ? TimeZone.getTimeZone("UTC") : originTimeZone);
        // Calendar.add clamps the day to the target month's length, so adding a year to February
        // 29 lands on February 28.
        maxDateOriginTimeZone.add(Calendar.YEAR, 1);
        if (maxDateOriginTimeZone.get(Calendar.DAY_OF_MONTH) > maxDateOriginTimeZone.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            maxDateOriginTimeZone.set(Calendar.DAY_OF_MONTH, maxDateOriginTimeZone.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
        Calendar maxDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        maxDate.set(maxDateOriginTimeZone.get(Calendar.YEAR), maxDateOriginTimeZone.get(Calendar.MONTH), maxDateOriginTimeZone.get(Calendar.DATE));
        TimeUtils.trimCalendarToDay(maxDate);
        return maxDate;
    }
}
