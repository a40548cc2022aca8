/*
 * Turns SkyDate values into localized short strings through LocalizationManager, choosing a date
 * pattern from the date's type. formatDateShort and formatDateShortWithNamedDays both delegate to
 * formatDateShortGeneral. formatDateRange joins two such strings and uses isDifferentYear to
 * decide whether the day pattern shows the year.
 */
package net.brasaro.platform.flights.util.formatter;

import com.brasaro.sdk.flightssdk.model.SkyDate;

import java.util.Calendar;
import java.util.TimeZone;

import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.R;

public class DateFormatter {


    /**
     * Never picks the named-day pattern; useYearFormatForDay only affects DAY dates.
     */
    public static String formatDateShort(final LocalizationManager localizationManager, final SkyDate date, final boolean useYearFormatForDay) {
        return formatDateShortGeneral(localizationManager, date, useYearFormatForDay, false);
    }

    /**
     * Picks the named-day pattern for DAY dates; the year flag is passed as false and would be
     * ignored anyway, because the named-day choice takes precedence in formatDateShortGeneral.
     */
    public static String formatDateShortWithNamedDays(final LocalizationManager localizationManager, SkyDate date) {
        return formatDateShortGeneral(localizationManager, date, false, true);
    }

    public static String formatDateShortGeneral(final LocalizationManager localizationManager,
                                                SkyDate date,
                                                final boolean useYearFormatForDay,
                                                final boolean isWithNamedDay) {
        // Stays empty for a null date and for UNKNOWN, so callers get an empty string rather than
        // null; a type with no case here also leaves it empty.
        String date_string = "";
        if (date != null) {
            switch (date.getType()) {
                case UNKNOWN:
                    break;
                case ANYTIME:
                    date_string = localizationManager.getLocalizedString(R.string.common_anytime);
                    break;
                case YEAR:
                    date_string = localizationManager.getLocalizedDate(date.getDate(), R.string.common_datepattern_year);
                    break;
                case MONTH:
                    date_string = localizationManager.getLocalizedDate(date.getDate(), R.string.common_datepattern_month_text);
                    break;
                case DAY:
                    // For DAY dates isWithNamedDay wins over useYearFormatForDay. true/any gives
                    // the named-day pattern, false/true the month-text-day-with-year pattern, and
                    // false/false the plain month-text-day pattern. YEAR and MONTH dates ignore
                    // both flags.
                    date_string = localizationManager.getLocalizedDate(date.getDate(), isWithNamedDay ? R.string.common_datepattern_named_day_month_day 
                                                                                                      : useYearFormatForDay 
                                                                                                            ? R.string.common_datepattern_month_text_day_with_year 
                                                                                                            : R.string.common_datepattern_month_text_day);
                    break;
            }
        }

        return date_string;
    }


    public static String formatDateRange(final LocalizationManager localizationManager,
                                         final SkyDate fromDate,
                                         final SkyDate toDate,
                                         final boolean isReturn) {

        // Both ends share one year decision, so a range spanning two years shows the year on both
        // sides, and a range within one year shows it on neither.
        final boolean differentYears = isDifferentYear(fromDate, toDate);
        final String fromDateString = formatDateShort(localizationManager, fromDate, differentYears);

        final StringBuilder result = new StringBuilder();
        result.append(fromDateString);

        // A one-way trip or a null toDate yields only the from part. A null fromDate still yields
        // an empty prefix, so the result is " - " followed by the to string.
        if (toDate != null && isReturn) {
            final String toDateString = formatDateShort(localizationManager, toDate, differentYears);
            result.append(" - ").append(toDateString);
        }

        return result.toString();
    }

    /**
     * Returns false unless both SkyDates and their dates are non-null. Years are read in UTC, so
     * the result does not depend on the device time zone.
     */
    public static boolean isDifferentYear(final SkyDate fromDate, final SkyDate toDate) {
        boolean result = false;

        if (fromDate != null && fromDate.getDate() != null) {
            Calendar fromCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            fromCal.setTime(fromDate.getDate());
            // we got something for fromDate

            if (toDate != null && toDate.getDate() != null) {
                Calendar toCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                toCal.setTime(toDate.getDate());
                // we got also something in the toDate. Now check if the years are different
                result = toCal.get(Calendar.YEAR) != fromCal.get(Calendar.YEAR);
            }
        }
        return result;
    }
}
