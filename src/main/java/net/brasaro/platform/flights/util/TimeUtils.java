/*
 * Formats minute counts as durations or clock times using localized templates. minuteToTime splits
 * a count into hours and minutes and picks a template, minuteToDate turns the same split into a
 * UTC Date, and minuteToTimeFormat localizes that Date with a time pattern. Negative counts use
 * their absolute value.
 */
package net.brasaro.platform.flights.util;

import android.content.Context;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.R;

public class TimeUtils {
    /**
     * @return 8h 30m
     */
    public static String minuteToTime(LocalizationManager localizationManager, int mins, boolean hideMinuteIfZero) {
        // The sign is dropped, so -90 is treated as 90, which splits into 1 hour and 30 minutes.
        mins = Math.abs(mins);
        int hours = mins / 60; //since both are ints, you get an int
        int minutes = mins % 60;

        if (hours > 0) {
            if (minutes > 0) {
                return localizationManager.getLocalizedString(R.string.common_formatduration, hours, minutes);
            } else {
                // With zero minutes, e.g. 120, the flag selects the hours-only template; otherwise
                // the full template receives 2 and 0.
                if (hideMinuteIfZero) {
                    return localizationManager.getLocalizedString(R.string.common_formatdurationhouronly, hours);
                } else {
                    return localizationManager.getLocalizedString(R.string.common_formatduration, hours, minutes);
                }
            }
        } else {
            if (minutes > 0) {
                if (hideMinuteIfZero) {
                    return localizationManager.getLocalizedString(R.string.common_formatdurationminuteonly, minutes);
                } else {
                    return localizationManager.getLocalizedString(R.string.common_formatduration, hours, minutes);
                }
            }
        }


        // Reached only for a count of 0, which gives an empty string whatever the flag.
        return "";
    }

    /** Return the date object from minute converted */
    public static Date minuteToDate(int mins) {
        mins = Math.abs(mins);
        int hours = mins / 60;
        int minutes = mins % 60;

        // Only hour and minute are set, so the date, seconds and milliseconds come from the
        // current UTC time.
        final Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.set(Calendar.HOUR_OF_DAY, hours);
        calendar.set(Calendar.MINUTE, minutes);
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        return calendar.getTime();
    }

    /**
     * @return 18:35
     */
    public static String minuteToTimeFormat(Context context, Integer minute) {
        // A null value is shown as "-" rather than a time.
        if(minute == null){
            return "-";
        }

        LocalizationManager localizationManager = CoreUiUtil.getLocalizationManager(context);
        String formattedTime = localizationManager.getLocalizedDate(minuteToDate(minute), R.string.time_pattern);
        return formattedTime;
    }
}
