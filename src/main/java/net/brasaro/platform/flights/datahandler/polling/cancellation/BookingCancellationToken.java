/*
 * Cancels a booking-details poll through the polling handler, then optionally cancels a second
 * token, which lets cancellations be chained.
 */
package net.brasaro.platform.flights.datahandler.polling.cancellation;

import com.google.common.base.Optional;

import net.brasaro.platform.flights.datahandler.polling.FlightsPollingDataHandler;
import net.brasaro.platform.flights.datahandler.polling.model.BookingOptions;

public class BookingCancellationToken implements FlightsCancellationToken {

    FlightsPollingDataHandler mFlightsPollingDataHandler;
    BookingOptions mPricesOptions;
    /**
     * Absent when the two-argument constructor or a null token is used; cancel() then only stops
     * this handler's poll.
     */
    Optional<FlightsCancellationToken> mWrappedToken;

    public BookingCancellationToken(FlightsPollingDataHandler flightsPollingDataHandler, BookingOptions pricesOptions, FlightsCancellationToken wrappedToken)
    {
        mFlightsPollingDataHandler = flightsPollingDataHandler;
        mPricesOptions = pricesOptions;
        mWrappedToken = Optional.fromNullable(wrappedToken);
    }
    //When wrapped token is null
    public BookingCancellationToken(FlightsPollingDataHandler flightsPollingDataHandler, BookingOptions pricesOptions)
    {
        this(flightsPollingDataHandler, pricesOptions, null);
    }

    @Override
    public void cancel() {

        // The handler is cancelled first, so if it throws, the wrapped token is not cancelled.
        mFlightsPollingDataHandler.cancelPolling(mPricesOptions);
        if (mWrappedToken.isPresent()){
            mWrappedToken.get().cancel();
        }
    }
}
