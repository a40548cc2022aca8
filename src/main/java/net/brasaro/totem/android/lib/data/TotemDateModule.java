/*
 * Supplies the UTC time zone and a date formatter for the device locale, built from a
 * year-month-day skeleton and set to the time zone it is given.
 */
package net.brasaro.totem.android.lib.data;

import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class TotemDateModule {

    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String DATE_TIME_ZONE = "UTC";

    public SimpleDateFormat provideSimpleDateFormat(TimeZone timeZone) {
        // getBestDateTimePattern rearranges the skeleton to suit the locale, so the pattern in use
        // may differ in field order from DATE_FORMAT.
        SimpleDateFormat sdf = new SimpleDateFormat(DateFormat.getBestDateTimePattern(Locale.getDefault(), DATE_FORMAT), Locale.getDefault());
        sdf.setTimeZone(timeZone);
        return sdf;
    }

    public TimeZone provideTimeZone() {
        return TimeZone.getTimeZone(DATE_TIME_ZONE);
    }
}
