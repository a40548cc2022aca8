/*
 * Adds day view property keys to the shared analytics keys: result counts, each filter setting,
 * sort order, price alerts, NPS smiley feedback, item keys, the prices request id and timetable
 * carrier details. Each field holds the string recorded as the property name.
 */
package net.brasaro.flights.dayview.analytics;

import net.brasaro.go.core.analytics.core.AnalyticsProperties;

public class FlightsDayviewAnalyticsProperties extends AnalyticsProperties {
    //Results
    public static String FilteredCount= "FilteredResultsCount";
    public static String AllResultCount= "AllResultCount";

    public static String FilterDirectOnlyOn= "FilterDirectOnlyOn";
    public static String FilterDirect1StopOn= "FilterDirect1StopOn";
    public static String FilterDirect2OrMoreStopsOn= "FilterDirect2OrMoreStopsOn";
    public static String FilterMaxDuration= "FilterMaxDuration";
    public static String FilterOutboundDepartureMinimumTime= "FilterOutboundDepartureMinimumTime";
    public static String FilterOutboundArrivalMaximumTime= "FilterOutboundArrivalMaximumTime";
    public static String FilterInboundDepartureMinimumTime= "FilterInboundDepartureMinimumTime";
    public static String FilterInboundArrivalMaximumTime= "FilterInboundArrivalMaximumTime";
    public static String FilterAirlines= "FilterAirlines";
    public static String FilterAirports= "FilterAirports";
    public static String FilterMobileFriendlyOnly= "FilterMobileFriendlyOnly";
    public static String Sort= "Sort";
    public static String PriceAlertOn= "PriceAlertOn";

    public static String NpsSmileyState= "NpsSmileyState";
    public static String NpsSmileyValue= "NpsSmileyValue";

    public static String ItemKey= "ItemKey";

    public static String FPSRequestId = "FPSRequestId";

    public static String TimetableCarrierName = "TimetableCarrierName";
    public static String CarrierGroupPosition = "CarrierGroupPosition";
    public static String CarrierHasSelectedTimes = "CarrierHasSelectedTimes";

}
