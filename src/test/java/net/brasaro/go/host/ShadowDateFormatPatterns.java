/*
 * Replaces DateFormat.getBestDateTimePattern: asks ICU's DateTimePatternGenerator for the locale's
 * best pattern and copies it, writing 'c' as 'E' and 'L' as 'M' outside quoted text, so for
 * example "ccc, d LLL" becomes "EEE, d MMM".
 */
package net.brasaro.go.host;

import android.icu.text.DateTimePatternGenerator;
import android.text.format.DateFormat;

import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host gap: on a device java.text.SimpleDateFormat is ICU-backed and takes the stand-alone fields ('c' weekday,
 * 'L' month) that DateFormat.getBestDateTimePattern returns, e.g. "ccc" for the skeleton "EEE"; the JVM's
 * SimpleDateFormat rejects them. This returns the same best pattern with the stand-alone fields written in
 * their format form, which prints the same text in the English locales used here (registered in robolectric.properties).
 */
@Implements(DateFormat.class)
public class ShadowDateFormatPatterns {

    @Implementation
    public static String getBestDateTimePattern(Locale locale, String skeleton) {
        String pattern = DateTimePatternGenerator.getInstance(locale).getBestPattern(skeleton);
        StringBuilder result = new StringBuilder();
        boolean quoted = false;
        for (char c : pattern.toCharArray()) {
            // Each apostrophe flips the quoted state and is copied itself; a doubled '' flips
            // twice and leaves the state as before, and letters inside quotes are copied
            // unchanged.
            if (c == '\'') {
                quoted = !quoted;
            }
            result.append(quoted ? c : c == 'c' ? 'E' : c == 'L' ? 'M' : c);
        }
        return result.toString();
    }
}
