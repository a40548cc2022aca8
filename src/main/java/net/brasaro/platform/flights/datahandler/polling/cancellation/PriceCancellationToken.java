/*
 * Cancels a price-list poll by passing the PricesOptions it was created with back to the handler's
 * cancelPolling. Unlike BookingCancellationToken, it wraps no further token.
 */
package net.brasaro.platform.flights.datahandler.polling.cancellation;

import net.brasaro.platform.flights.datahandler.polling.FlightsPollingDataHandler;
import net.brasaro.platform.flights.datahandler.polling.model.PricesOptions;

public class PriceCancellationToken implements FlightsCancellationToken {

    FlightsPollingDataHandler mFlightsPollingDataHandler;
    PricesOptions mPricesOptions;

    public PriceCancellationToken(FlightsPollingDataHandler flightsPollingDataHandler, PricesOptions pricesOptions)
    {
        mFlightsPollingDataHandler = flightsPollingDataHandler;
        mPricesOptions = pricesOptions;
    }

    @Override
    public void cancel() {

        // Calling cancel more than once repeats the same handler call each time.
        mFlightsPollingDataHandler.cancelPolling(mPricesOptions);

    }
}
