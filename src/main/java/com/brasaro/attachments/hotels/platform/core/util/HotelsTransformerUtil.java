/*
 * Converts between raw strings, numbers and display text for hotel screens. The parsers turn text
 * into boxed numbers. They return null for null input and, on a parse failure, log a high-severity
 * HotelsErrorEvent instead of throwing. The formatters render one decimal place in the manager's
 * native locale, and the two label helpers map small counts to localized guest and room strings.
 */
package com.brasaro.attachments.hotels.platform.core.util;

import com.brasaro.attachments.hotels.platform.core.analytics.HotelsErrorEvent;

import net.brasaro.analyticscore.enums.ErrorSeverity;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.analytics.core.ErrorTypes;

/**
 * This class handles Hotels related transformers.
 */
public class HotelsTransformerUtil {

    public static Integer transformStringToInt(String pString) {
        // Stays null when the input is null or unparsable, so callers must handle a null result.
        Integer integer = null;
        if (pString != null) {
            try {
                // parseInt accepts only an optional sign followed by decimal digits: "12" gives
                // 12, while " 12", "12.0" or values beyond int range throw and are logged.
                integer = Integer.parseInt(pString);
            } catch (Exception e) {
                HotelsErrorEvent.create(e, ErrorTypes.HotelsVerticalError, HotelsTransformerUtil.class)
                        .withSeverity(ErrorSeverity.High)
                        .log();
            }

        }
        return integer;
    }


    public static Float transformStringToFloat(String pString) {
        Float f = null;
        if (pString != null) {
            try {
                // parseFloat ignores surrounding whitespace and accepts forms such as "4.5" or
                // "1e3"; anything else is logged and null is returned.
                f = Float.parseFloat(pString);
            } catch (Exception e) {
                HotelsErrorEvent.create(e, ErrorTypes.HotelsVerticalError, HotelsTransformerUtil.class)
                        .withSeverity(ErrorSeverity.High)
                        .log();
            }
        }
        return f;
    }


    public static String transformDoubleToUI(double pDouble, LocalizationManager localizationManager) {

        // The locale decides the decimal separator, so 4.25 renders as "4.3" or "4,3"; %f rounds
        // half up.
        return String.format(localizationManager.getNativeLocale(), "%.1f", pDouble);
    }


    public static String transformFloatToUI(Float pFloat, LocalizationManager localizationManager) {
        // A null pFloat prints as "null" rather than throwing, since Formatter writes "null" for a
        // null argument.
        return String.format(localizationManager.getNativeLocale(), "%.1f", pFloat);
    }

    /**
     * @return Localized string to represent number of guests for adults.
     */
    public static String getAdultText(int guests, LocalizationManager localizationManager) {
        // Counts outside 1 to 10, including 0 and negatives, fall through to the default case and
        // return the empty string.
        String tmp = "";

        switch (guests) {
            case 1:
                tmp = localizationManager.getLocalizedString("LABEL_COMMON_1Guest");
                break;
            case 2:
                tmp = localizationManager.getLocalizedString("LABEL_COMMON_2Guests");
                break;
            case 3:
                tmp = localizationManager.getLocalizedString("LABEL_COMMON_3Guests");
                break;
            case 4:
                tmp = localizationManager.getLocalizedString("LABEL_COMMON_4Guests");
                break;
            case 5:
                tmp = localizationManager.getLocalizedString("LABEL_COMMON_5Guests");
                break;
            case 6:
                tmp = localizationManager.getLocalizedString("LABEL_COMMON_6Guests");
                break;
            case 7:
                tmp = localizationManager.getLocalizedString("LABEL_COMMON_7Guests");
                break;
            case 8:
                tmp = localizationManager.getLocalizedString("LABEL_COMMON_8Guests");
                break;
            case 9:
                tmp = localizationManager.getLocalizedString("LABEL_COMMON_9Guests");
                break;
            case 10:
                tmp = localizationManager.getLocalizedString("LABEL_COMMON_10Guests");
                break;
            default:
                // Do nothing.
        }

        return tmp;
    }

    /**
     * @return Localized string to represent number of rooms.
     */
    public static String getRoomText(int rooms, LocalizationManager localizationManager) {
        // Only 1 to 5 rooms have labels; any other count returns an empty string.
        String tmp = "";
        switch (rooms) {
            case 1:
                tmp = localizationManager.getLocalizedString("LABEL_COMMON_1Room");
                break;
            case 2:
                tmp = localizationManager.getLocalizedString("LABEL_COMMON_2Rooms");
                break;
            case 3:
                tmp = localizationManager.getLocalizedString("LABEL_COMMON_3Rooms");
                break;
            case 4:
                tmp = localizationManager.getLocalizedString("LABEL_COMMON_4Rooms");
                break;
            case 5:
                tmp = localizationManager.getLocalizedString("LABEL_COMMON_5Rooms");
                break;
            default:
                // Do nothing.
        }
        return tmp;
    }


}
