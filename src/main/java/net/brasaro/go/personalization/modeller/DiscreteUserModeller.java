/*
 * Maintains three most-recently-used lists of origin place ids, destination place ids and carrier
 * ids, changing the caller's own lists in place from each analytics context. apply moves each
 * value it sees to the front after removing its older copy. It then cuts each list to its cap of
 * five places or eight carriers and wraps the same list objects in a DiscreteDescriptor.
 */
package net.brasaro.go.personalization.modeller;

import com.google.common.base.Function;
import com.brasaro.sdk.flightssdk.model.DetailedCarrier;
import com.brasaro.sdk.flightssdk.model.Flight;

import java.util.List;
import java.util.Map;

import net.brasaro.go.personalization.pojo.DiscreteDescriptor;
import net.brasaro.platform.flights.analytics.FlightsAnalyticsProperties;

/**
 * Discrete modeller models the user behaviour into a 3-dimension discrete vector based on his past behaviour.
 */
public class DiscreteUserModeller implements Function<Map<String, Object>, DiscreteDescriptor> {
    private static final int CARRIER_CONTAINER_MAX_SIZE = 8;
    private static final int PLACE_CONTAINER_MAX_SIZE = 5;

    private final List<String> mOriginCache;
    private final List<String> mDestinationCache;
    private final List<String> mCarrierCache;

    /**
     * The lists are kept by reference and changed on every apply, so they must be mutable.
     * Descriptors returned earlier share these lists and see later changes.
     */
    public DiscreteUserModeller(List<String> originCache, List<String> destinationCache, List<String> carrierCache) {
        mOriginCache = originCache;
        mDestinationCache = destinationCache;
        mCarrierCache = carrierCache;
    }

    @Override
    public DiscreteDescriptor apply(Map<String, Object> context) {
        updateDiscreteDimen(context, FlightsAnalyticsProperties.FromPlaceId, mOriginCache);
        updateDiscreteDimen(context, FlightsAnalyticsProperties.ToPlaceId, mDestinationCache);

        // Outbound segments are processed before inbound ones, so inbound carriers end up ahead.
        // Within one segment list, a later flight's carrier ends up ahead of an earlier one's.
        updateCarrierDiscreteDimen(context, FlightsAnalyticsProperties.RawOutboundSegments, mCarrierCache);
        updateCarrierDiscreteDimen(context, FlightsAnalyticsProperties.RawInboundSegments, mCarrierCache);

        return new DiscreteDescriptor(mOriginCache, mDestinationCache, mCarrierCache);
    }

    private void updateCarrierDiscreteDimen(Map<String, Object> context, String key, List<String> cache) {
        Object segment = context.get(key);

        if (segment != null && segment instanceof List) {
            // The list is cast without checking its elements; an element that is not a Flight
            // throws ClassCastException when it is read below.
            List<Flight> flights = (List<Flight>) segment;

            for (int i = 0; i < flights.size(); i++) {
                Flight flight = flights.get(i);

                DetailedCarrier c = flight.getCarrier();
                if (c != null) {
                    cache.remove(c.getAlternativeId());
                    cache.add(0, c.getAlternativeId());
                }
            }
        }

        // safely trim the list
        while (cache.size() > CARRIER_CONTAINER_MAX_SIZE) {
            cache.remove(cache.size() - 1);
        }
    }

    private void updateDiscreteDimen(Map<String, Object> context, String key, List<String> cache) {
        Object place = context.get(key);

        // Example: cache [A, B, C] and place B give [B, A, C]. A new F on a full five-entry list
        // goes to the front, and the loop below drops the last entry.
        if (place != null && place instanceof String) {
            cache.remove(place);
            cache.add(0, (String) place);
        }

        // safely trim the list
        while (cache.size() > PLACE_CONTAINER_MAX_SIZE) {
            cache.remove(cache.size() - 1);
        }
    }

}
