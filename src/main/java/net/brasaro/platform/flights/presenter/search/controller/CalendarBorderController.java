package net.brasaro.platform.flights.presenter.search.controller;

import java.util.Calendar;
import java.util.TimeZone;

import net.brasaro.go.core.util.TimeUtils;

public class CalendarBorderController {

    /**
     * Calculates the date that should be set to the minimum allowable value for various calendars, based on the time zone supplied.
     * By default, the minimum allowable date is the current date in UTC.
     *
     * @param pOriginTimeZone the time zone of the caller.
     * @return The minimum allowable value for various calendars.
     */
    public Calendar calculateMinBorder(TimeZone pOriginTimeZone) {
        // A null time zone falls back to UTC, so the result is then today's UTC date.
        final Calendar minDateOriginTimeZone = Calendar.getInstance(pOriginTimeZone == null ? TimeZone.getTimeZone("UTC") :  pOriginTimeZone);
        final Calendar minDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // The calendar date as seen in the caller's zone is copied into a UTC calendar. For
        // example, 23:00 on the 1st at UTC-5 is already the 2nd in UTC, but the border is still
        // the 1st. set(year, month, day) leaves the time-of-day fields at the current time.
        minDate.set(minDateOriginTimeZone.get(Calendar.YEAR),
                minDateOriginTimeZone.get(Calendar.MONTH),
                minDateOriginTimeZone.get(Calendar.DAY_OF_MONTH));
        TimeUtils.trimCalendarToDay(minDate);


        return minDate;
    }

    /**
     * Calculates the date that should be set to the maximum allowable value for various calendars, based on the time zone supplied.
     * By default, the maximum allowable date is one year after the current date in UTC.
     * @param pOriginTimeZone the time zone of the caller.
     * @return The maximum allowable value for various calendars.
     */
    public Calendar calculateMaxBorder(TimeZone pOriginTimeZone) {
        final Calendar maxDateOriginTimeZone = Calendar.getInstance(pOriginTimeZone == null ? TimeZone.getTimeZone("UTC") : pOriginTimeZone);
        // Calendar.add clamps a day that does not exist in the target month. For example, 29 Feb
        // 2024 plus one year gives 28 Feb 2025.
        maxDateOriginTimeZone.add(Calendar.YEAR, 1);
        if (maxDateOriginTimeZone.get(Calendar.DAY_OF_MONTH) > maxDateOriginTimeZone.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            maxDateOriginTimeZone.set(Calendar.DAY_OF_MONTH, maxDateOriginTimeZone.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
        final Calendar maxDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // The date one year ahead in the caller's zone is carried into UTC in the same way as the
        // minimum border.
        maxDate.set(maxDateOriginTimeZone.get(Calendar.YEAR),
                maxDateOriginTimeZone.get(Calendar.MONTH),
                maxDateOriginTimeZone.get(Calendar.DAY_OF_MONTH));
        TimeUtils.trimCalendarToDay(maxDate);

        return maxDate;
    }
}
