package com.brasaro.sdk.flightssdk.internal.util;

import java.util.TimeZone;

/**
 * An implementation of {@link TimeZoneTranslator} that returns UTC time zone for anything it is
 * given.
 *
 */

public class UtcTimeZoneTranslator implements TimeZoneTranslator {
    /**
     * The argument is ignored, so every input, including null, yields UTC.
     */
    @Override
    public TimeZone translateFromWindowsFormatToStandardTimeZone(String pWindowsFormattedTimeZone) {
        return TimeZone.getTimeZone("UTC");
    }
}
