package com.brasaro.sdk.flightssdk.internal.services.browse;

import com.brasaro.sdk.common.error.SkyException;
import com.brasaro.sdk.common.polling.CancellationToken;
import com.brasaro.sdk.flightssdk.internal.services.model.browse.BrowseByDateDto;
import com.brasaro.sdk.flightssdk.internal.services.model.browse.BrowseByPlaceDto;
import com.brasaro.sdk.flightssdk.internal.services.model.browse.calendarestimates.CalendarEstimatesDto;

import java.util.concurrent.CancellationException;

/**
 * Read-only browse queries. Every method turns its arguments into URL path segments in a fixed
 * order, so argument order matters. The cancellation token is documented as optional.
 */
public interface BrowseService {
    
    /**
     * Channels
     */
    String CHANNEL_PRODUCTION = "prod";
    /**
     * One of these is given to BrowseServiceImpl and sent on every call as the path segment right
     * after "v3".
     */
    String CHANNEL_TEST = "test";

    /**
     * Browse directions for response
     */
    String BROWSE_ORIGINS = "origins";
    /**
     * Used only by listCheapestRoutesForPlaces, where it becomes the path segment after the
     * locale. The other two methods put the fixed segment "calendar" or "calendarestimates" in
     * that place. Any other string is sent as given.
     */
    String BROWSE_DESTINATIONS = "destinations";

    /**
     *
     * Lists the cheapest routes for a given set of dates on the provided route.
     *
     * @param  market  The market country code.
     * @param  currency  The currency code.
     * @param  locale  The locale code.
     * @param  originPlace  The origin place.
     * @param  destinationPlace  The destination place.
     * @param  outboundDate  The outbound date.
     * @param  inboundDate  The return date.
     * @param  directOnly  Whether to filter only on direct-flights.
     * @param  cancellationToken  An optional token to cancel the operation
     * @return BrowseByDateDto contains the parsed response.
     */
    BrowseByDateDto listCheapestRoutesForDates(
            String market,
            String currency,
            String locale,
            String originPlace,
            String destinationPlace,
            String outboundDate,
            String inboundDate,
            boolean directOnly,
            CancellationToken cancellationToken
    ) throws SkyException, CancellationException;

    /**
     *
     * Lists the cheapest routes for the provided places.
     *
     * @param  market  The market country code.
     * @param  currency  The currency code.
     * @param  locale  The locale code.
     * @param  originPlace  The origin place.
     * @param  destinationPlace  The destination place.
     * @param  outboundDate  The outbound date.
     * @param  inboundDate  The return date.
     * @param  directOnly  Whether to filter only on direct-flights.
     * @param  browseDirection  Should either be BROWSE_ORIGINS or BROWSE_DESTINATIONS
     * @param  cancellationToken  An optional token to cancel the operation
     * @return BrowseByPlaceDto contains the parsed response.
     */
    BrowseByPlaceDto listCheapestRoutesForPlaces(
            String market,
            String currency,
            String locale,
            String originPlace,
            String destinationPlace,
            String outboundDate,
            String inboundDate,
            boolean directOnly,
            String browseDirection,
            CancellationToken cancellationToken
    ) throws SkyException, CancellationException;

    /**
     *
     * Lists the calendar price estimates for the provided route.
     *
     * @param  market  The market country code.
     * @param  currency  The currency code.
     * @param  locale  The locale code.
     * @param  originPlace  The origin place.
     * @param  destinationPlace  The destination place.
     * @param  outboundDate  The outbound date.
     * @param  inboundDate  The return date.
     * @param  directOnly  Whether to filter only on direct-flights
     * @param  cancellationToken  An optional token to cancel the operation
     * @return CalendarEstimatesDto contains the parsed response.
     */
    CalendarEstimatesDto listCalendarEstimates(
            String market,
            String currency,
            String locale,
            String originPlace,
            String destinationPlace,
            String outboundDate,
            String inboundDate,
            boolean directOnly,
            CancellationToken cancellationToken
    ) throws SkyException, CancellationException;

}
