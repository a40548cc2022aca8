/*
 * Callback-based contract for polling price lists and booking details, each poll identified by an
 * options object. Starting a poll returns a token, and the same options object is later used to
 * cancel that poll.
 */
package net.brasaro.platform.flights.datahandler.polling;

import com.brasaro.sdk.common.error.SkyException;
import com.brasaro.sdk.flightssdk.model.BookingDetailsSession;
import com.brasaro.sdk.flightssdk.model.PriceListSession;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.ItineraryV3;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.PriceListResultV3;

import net.brasaro.platform.flights.datahandler.polling.cancellation.FlightsCancellationToken;
import net.brasaro.platform.flights.datahandler.polling.model.BookingOptions;
import net.brasaro.platform.flights.datahandler.polling.model.PricesOptions;

/**
 * A wrapper of the Pollers from the SDK
 * Makes the pollers easier to use with callback handlers.
 */
public interface FlightsPollingDataHandler {
    /**
     * Results arrive through the listener, which also gets the session and whether polling is
     * complete. Keep the returned token to stop this poll.
     */
    FlightsCancellationToken listPrices(PricesOptions pricesOptions,
                                        FlightsPollingDataHandlerListener<PriceListResultV3, PriceListSession, SkyException> listener);

    FlightsCancellationToken getBookingDetails(BookingOptions bookingOptions,
                                               FlightsPollingDataHandlerListener<ItineraryV3, BookingDetailsSession, SkyException> listener);

    String getRequestIdForPricesOptions(PricesOptions options);

    /**
     * Each overload takes the options object the poll was started with. BookingCancellationToken
     * and PriceCancellationToken call these from cancel().
     */
    void cancelPolling(PricesOptions options);

    void cancelPolling(BookingOptions options);

    void reset();

    /**
     * Takes the same BookingOptions type that getBookingDetails and cancelPolling accept.
     */
    void invalidate(BookingOptions options);
}
