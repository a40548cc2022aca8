/*
 * Extends the shared analytics property keys with ad parameter and error code keys.
 */
package net.brasaro.flights.dayview.analytics.core;

public class AnalyticsProperties extends net.brasaro.analyticscore.AnalyticsProperties {

    public static String AdParams = "AdParams";
    public static String ErrorCode = "ErrorCode";

}
