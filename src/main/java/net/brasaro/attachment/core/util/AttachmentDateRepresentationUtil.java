/*
 * Picks date pattern strings from the selected language's default locale code. fi-FI gets
 * numeric-month patterns and every other code gets abbreviated-month ones. The two short-pattern
 * getters route through getProperDateFormat, while getProperMonthDayYearDatePattern also consults
 * the activity's screen width to pick a two-digit-year variant.
 */
package net.brasaro.attachment.core.util;

import android.app.Activity;

import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.util.PlatformUiUtil;

public class AttachmentDateRepresentationUtil {
    /**
     * These pattern fields are public, static and not final, so reassigning one changes what every
     * getter returns.
     */
    public static String COMMON_DATEPATTERN_SHORT_MONTH_DAY_YEAR = "yyyyMMMdd";
    public static String COMMON_DATEPATTERN_SHORT_MONTH_DAY_SHORT_YEAR = "yyMMMd";
    public static String COMMON_DATEPATTERN_SHORT_MONTH_DAY_YEAR_SHORTER = "yyyyMMdd";
    public static String COMMON_DATEPATTERN_SHORT_HOUR = "HH:mm";
    public static String COMMON_DATEPATTERN_SHORT_MONTH_DAY_YEAR_HOUR_MINUTE = "d MMM HH:mm";
    public static String COMMON_DATEPATTERN_SHORT_MONTH_DAY_YEAR_HOUR_MINUTE_SHORTER = "dd MM HH:mm";

    /**
     * Returns yyyyMMdd for fi-FI and yyyyMMMdd otherwise.
     */
    public static String getShortMonthDayYearDatePattern(LocalizationManager localizationManager) {

        return getProperDateFormat(localizationManager,
                COMMON_DATEPATTERN_SHORT_MONTH_DAY_YEAR_SHORTER,
                COMMON_DATEPATTERN_SHORT_MONTH_DAY_YEAR);
    }

    public static String getShortMonthDayYearHourMinuteDatePattern(LocalizationManager localizationManager) {
        return getProperDateFormat(localizationManager,
                COMMON_DATEPATTERN_SHORT_MONTH_DAY_YEAR_HOUR_MINUTE_SHORTER,
                COMMON_DATEPATTERN_SHORT_MONTH_DAY_YEAR_HOUR_MINUTE);
    }

    /**
     * Uses equals, so the match is case-sensitive: fi-fi gets the longer format here, while
     * getProperMonthDayYearDatePattern ignores case.
     */
    private static String getProperDateFormat(LocalizationManager localizationManager, String shorterFormat, String longerFormat) {
        String format;
        String currentLocale = localizationManager.getSelectedLanguage().getDefaultLocaleCode();
        if (currentLocale.equals("fi-FI")) {
            format = shorterFormat;
        } else {
            format = longerFormat;
        }
        return format;
    }

    public static String getProperMonthDayYearDatePattern(LocalizationManager localizationManager, Activity activity) {
        String currentLocale = localizationManager.getSelectedLanguage().getDefaultLocaleCode();
        String format;
        // Putting the constant first makes a null locale code fall through to the else branch
        // instead of throwing.
        if ("fi-FI".equalsIgnoreCase(currentLocale)) {
            format = AttachmentDateRepresentationUtil.COMMON_DATEPATTERN_SHORT_MONTH_DAY_YEAR_SHORTER;
        } else {
            //Use short version if device has a small screen
            format = (PlatformUiUtil.isScreenSmallerThan320dp(activity) )? AttachmentDateRepresentationUtil.COMMON_DATEPATTERN_SHORT_MONTH_DAY_SHORT_YEAR : AttachmentDateRepresentationUtil.COMMON_DATEPATTERN_SHORT_MONTH_DAY_YEAR;
        }
        return format;
    }
}
