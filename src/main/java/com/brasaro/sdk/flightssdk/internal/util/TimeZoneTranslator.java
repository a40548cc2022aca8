/*
 * Contract for mapping a Windows time zone name to a Java TimeZone.
 */
package com.brasaro.sdk.flightssdk.internal.util;

import java.util.TimeZone;

public interface TimeZoneTranslator {
    TimeZone translateFromWindowsFormatToStandardTimeZone(String windowsTimeZoneName);
}
