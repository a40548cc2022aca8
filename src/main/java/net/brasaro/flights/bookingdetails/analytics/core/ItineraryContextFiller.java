/*
 * Copies itinerary details into an analytics context map. It takes the first two legs as outbound
 * and inbound, and the first pricing option as partner and price. fillContext calls the two fill
 * methods, which can also be called on their own. Null input at any level is skipped rather than
 * rejected. The map is changed in place, and any key already in it is overwritten.
 */
package net.brasaro.flights.bookingdetails.analytics.core;

import com.brasaro.sdk.flightssdk.model.DetailedFlightLeg;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.ItineraryV3;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.PricingOptionV3;

import java.util.List;
import java.util.Map;

import net.brasaro.flights.bookingdetails.utils.PricingOptionUtil;
import net.brasaro.platform.analytics.core.AnalyticsProperties;
import net.brasaro.platform.analytics.core.ContextHelper;
import net.brasaro.platform.flights.analytics.FlightsAnalyticsProperties;

public class ItineraryContextFiller {

    /**
     * Turns a pricing option into the price text used for the price keys.
     */
    private final PricingOptionUtil mPricingOptionUtil;

    public ItineraryContextFiller(PricingOptionUtil pricingOptionUtil) {
        mPricingOptionUtil = pricingOptionUtil;
    }

    /**
     * A null itinerary leaves the map untouched.
     */
    public void fillContext(Map<String, Object> context, ItineraryV3 itinerary) {
        if(itinerary != null) {

            List<DetailedFlightLeg> legs = itinerary.getLegs();
            fillLegsContext(context, legs);

            // Only the first pricing option counts. A null or empty list adds no pricing keys.
            if(itinerary.getPricingOptions() != null && !itinerary.getPricingOptions().isEmpty()) {
                PricingOptionV3 pricingOption = itinerary.getPricingOptions().get(0);
                fillPricingOptionContext(context,pricingOption);
            }
        }
    }

    /**
     * Index 0 is treated as outbound and index 1 as inbound, and any further legs are ignored. For
     * example, a one-way itinerary with one leg adds only the outbound keys. A null leg at either
     * index skips that leg.
     */
    public void fillLegsContext(Map<String, Object> context, List<DetailedFlightLeg> legs) {
        if(legs != null) {

            if (legs.size() > 0 && legs.get(0) != null) {

                // The segment count and raw segment list are added only when segments are
                // non-null. ContextHelper still receives the leg either way.
                if(legs.get(0).getSegments() != null) {
                    context.put("OutboundSegmentsSize", legs.get(0).getSegments().size());
                    context.put(FlightsAnalyticsProperties.RawOutboundSegments,legs.get(0).getSegments());
                }
                ContextHelper.getInstance().fillContext(context, legs.get(0), AnalyticsProperties.OutboundLeg);
            }

            if (legs.size() > 1 && legs.get(1) != null) {

                if(legs.get(1).getSegments() != null) {
                    context.put("InboundSegmentsSize", legs.get(1).getSegments().size());
                    context.put(FlightsAnalyticsProperties.RawInboundSegments,legs.get(1).getSegments());
                }
                ContextHelper.getInstance().fillContext(context, legs.get(1), AnalyticsProperties.InboundLeg);
            }
        }
    }

    public void fillPricingOptionContext(Map<String, Object> context, PricingOptionV3 pricingOption) {
        if(pricingOption != null) {
            // The partner key is added whenever a pricing option is given.
            context.put(BookingDetailsAnalyticsProperties.BookingPartner, pricingOption.createAgentNamesString());

            String price = mPricingOptionUtil.getPriceString(pricingOption);
            // BookingBestPrice is added only when a price exists, but ItineraryCheapestPrice is
            // put unconditionally, so it can map to null.
            if(price != null) {
                context.put(BookingDetailsAnalyticsProperties.BookingBestPrice, price);
            }

            context.put("ItineraryCheapestPrice", price);
        }

    }
}
