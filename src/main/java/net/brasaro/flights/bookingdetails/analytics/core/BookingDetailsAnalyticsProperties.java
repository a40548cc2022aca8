/*
 * Defines analytics property keys for booking details, on top of those inherited from
 * AnalyticsProperties. Each constant's value is the same text as its name. ItineraryContextFiller
 * uses BookingPartner and BookingBestPrice as keys in its context map.
 */
package net.brasaro.flights.bookingdetails.analytics.core;

import net.brasaro.go.core.analytics.core.AnalyticsProperties;

public class BookingDetailsAnalyticsProperties extends AnalyticsProperties {

    /**
     * The keys are static but not final. Assigning one of them at runtime changes the key seen by
     * every reader of that field.
     */
    public static String PartnersExpanded = "PartnersExpanded";
    public static String BookingInfoExpanded = "BookingInfoExpanded";
    public static String BookingBestPrice = "BookingBestPrice";
    public static String BookingPartner = "BookingPartner";
    public static String LayoutType = "LayoutType";
    /**
     * The four counters hold shown and disabled counts for outbound and inbound separately, while
     * NumberOfTimesShown is a single overall counter.
     */
    public static String NumberOfOutboundTimesShown = "NumberOfOutboundTimesShown";
    public static String NumberOfInboundTimesShown = "NumberOfInboundTimesShown";
    public static String NumberOfDisabledOutboundTimesShown = "NumberOfDisabledOutboundTimesShown";
    public static String NumberOfDisabledInboundTimesShown = "NumberOfDisabledInboundTimesShown";
    public static String NumberOfTimesShown = "NumberOfTimesShown";
    public static String LegIndex =  "LegIndex";
    public static String StateOfTicket =  "StateOfTicket";


}
