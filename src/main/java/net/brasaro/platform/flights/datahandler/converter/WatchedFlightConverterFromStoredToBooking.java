/*
 * Turns a stored watched flight into the parameters for a booking-details query, using the two
 * injected converters for the legs and for the search config. apply returns null unless the input,
 * its leg list and its stored search config are all non-null. Otherwise it converts at most the
 * first two legs, in list order, and the stored search config. It then builds the parameters from
 * those, the flight's multi-booking flag, its last price, a present true option and the agent.
 */
package net.brasaro.platform.flights.datahandler.converter;

import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.brasaro.sdk.flightssdk.model.DetailedFlightLeg;

import java.util.ArrayList;
import java.util.List;

import net.brasaro.platform.flights.parameter.BookingDetailsParameters;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.flights.pojo.stored.GoStoredDetailedFlightLeg;
import net.brasaro.platform.flights.pojo.stored.GoStoredFlight;

/**
 * Converts stored watched flight to booking details query.
 */
public class WatchedFlightConverterFromStoredToBooking implements Function<GoStoredFlight, BookingDetailsParameters> {

    private final SearchConfigConverterFromStoredToSdk mSearchConfigConverterFromStoredToSdk;
    private final DetailedFlightLegConverterFromStoredToSdk mDetailedFlightLegConverterFromStoredToSdk;

    public WatchedFlightConverterFromStoredToBooking(SearchConfigConverterFromStoredToSdk mSearchConfigConverterFromStoredToSdk,
                                                     DetailedFlightLegConverterFromStoredToSdk mDetailedFlightLegConverterFromStoredToSdk) {
        this.mSearchConfigConverterFromStoredToSdk = mSearchConfigConverterFromStoredToSdk;
        this.mDetailedFlightLegConverterFromStoredToSdk = mDetailedFlightLegConverterFromStoredToSdk;
    }

    @Override
    public BookingDetailsParameters apply(GoStoredFlight input) {
        BookingDetailsParameters bookingDetailsQueryParameters = null;
        if ((input != null) && (input.getFlightLegs() != null) && (input.getSearchConfigStorage() != null)) {
            List<DetailedFlightLeg> detailedLegs = new ArrayList<>();

            // Only indices 0 and 1 are read. An empty list gives an empty leg list, and any legs
            // after the second are dropped.
            if (input.getFlightLegs().size() > 0) {
                GoStoredDetailedFlightLeg outboundLeg = input.getFlightLegs().get(0);
                detailedLegs.add(mDetailedFlightLegConverterFromStoredToSdk.apply(outboundLeg));
            }

            // The second leg is added after the first, so the outbound-then-inbound order of the
            // stored list carries over to the query.
            if (input.getFlightLegs().size() > 1) {
                GoStoredDetailedFlightLeg inboundLeg = input.getFlightLegs().get(1);
                detailedLegs.add(mDetailedFlightLegConverterFromStoredToSdk.apply(inboundLeg));
            }

            SearchConfig searchConfig = mSearchConfigConverterFromStoredToSdk.apply(input.getSearchConfigStorage());

            // Optional.fromNullable turns a null agent into absent, while Optional.of(true) is
            // always present.
            bookingDetailsQueryParameters = new BookingDetailsParameters(searchConfig, detailedLegs, input.isMultiBooking(), input.getLastPrice(), Optional.of(true), Optional.fromNullable(input.getAgent()));
        }
        return bookingDetailsQueryParameters;
    }
}
