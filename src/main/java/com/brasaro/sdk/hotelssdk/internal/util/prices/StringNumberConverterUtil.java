/*
 * Static helpers that parse text into boxed numbers and return null instead of throwing when the
 * input is null or cannot be parsed.
 */
package com.brasaro.sdk.hotelssdk.internal.util.prices;

public class StringNumberConverterUtil {

    public static Integer transformStringToInt(String pString)
    {
        Integer integer = null;
        if (pString != null) {
            try {
                // Surrounding spaces are not trimmed, so "42" gives 42 but " 42" or "4.2" gives
                // null.
                integer = Integer.parseInt(pString);
            } catch (Exception ex) {
                // Ignore
            }
        }

        return integer;
    }

    public static Float transformStringToFloat(String pString)
    {
        Float floater = null;
        if (pString != null) {
            try {
                // Accepts forms such as "4.2" or "1e3"; any failure leaves null.
                floater = Float.parseFloat(pString);
            } catch (Exception ex) {
                // Ignore
            }
        }

        return floater;
    }
}
