/*
 * Adds airport and airline keys for up to two flight legs to an analytics context: the leg at
 * index 0 is reported as outbound and the leg at index 1 as inbound. The list is held as given and
 * only read when fillContext runs, so changes made to it before then show up in the context.
 */
package net.brasaro.platform.flights.analytics;

import com.brasaro.sdk.flightssdk.model.DetailedFlightLeg;

import java.util.List;
import java.util.Map;

import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;

import org.apache.commons.lang3.StringUtils;

public class AirportAirlineExtendedDataProvider implements ExtensionDataProvider {

    List<DetailedFlightLeg> mLegs;

    public AirportAirlineExtendedDataProvider(List<DetailedFlightLeg> flightLegs) {
        mLegs = flightLegs;
    }

    @Override
    public void fillContext(Map<String, Object> context) {
        // An empty list adds nothing, and legs past index 1 are never read.
        if (mLegs.size() > 0) {
            context.put(FlightsAnalyticsProperties.OutboundDepartureAirport, mLegs.get(0).getOrigin().getId());
            context.put(FlightsAnalyticsProperties.OutboundArrivalAirport, mLegs.get(0).getDestination().getId());
            // Carriers are joined with commas, so carriers A and B give the text A,B.
            context.put(FlightsAnalyticsProperties.OutboundAirlines, (StringUtils.join(mLegs.get(0).getCarriers(), ',')));
        }
        if (mLegs.size() > 1) {
            context.put(FlightsAnalyticsProperties.InboundDepartureAirport, mLegs.get(1).getOrigin().getId());
            context.put(FlightsAnalyticsProperties.InboundArrivalAirport, mLegs.get(1).getDestination().getId());
            context.put(FlightsAnalyticsProperties.InboundAirlines, (StringUtils.join(mLegs.get(1).getCarriers(), ',')));
        }
    }
}
