/*
 * Swaps the locales bg-bg, hr-hr and sk-sk, matched case-insensitively, for en-GB and returns
 * every other locale unchanged; a null locale throws NullPointerException.
 */
package com.brasaro.sdk.hotelssdk.internal.util;

/**
 * Utility class that conforms services to some translations
 */
public class ServicesUtil {

    private static boolean isEnGbLocalFallbackNeeded(String locale) {
        String lowerCaseLocal = locale.toLowerCase();
        return lowerCaseLocal.equals("bg-bg") ||
                lowerCaseLocal.equals("hr-hr") ||
                lowerCaseLocal.equals("sk-sk");
    }

    public static String getFallbackLocaleIfNeeded(String locale) {
        return isEnGbLocalFallbackNeeded(locale) ? "en-GB" : locale;
    }
}
