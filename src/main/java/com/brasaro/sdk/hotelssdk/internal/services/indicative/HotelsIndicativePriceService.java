package com.brasaro.sdk.hotelssdk.internal.services.indicative;

import com.brasaro.sdk.common.error.SkyException;
import com.brasaro.sdk.common.polling.CancellationToken;
import com.brasaro.sdk.hotelssdk.internal.services.model.indicative.IndicativePriceDto;

import java.util.concurrent.CancellationException;

/**
 * The public interface of Hotels (IndicativePrice) Service layer.
 *
 * Service is responsible for getting the IndicativePrice list via a REST API.
 */
public interface HotelsIndicativePriceService {

    /**
     * Perform an getting indicative prices and return results.
     *
     * @param placeId               Destination place id
     * @param checkInDate           Check in date
     * @param checkOutDate          Check out date
     * @param guestsNumber          The number of guest
     * @param roomsNumber           The number of rooms
     * @param market                The market code
     * @param currency              The symbol of currency
     * @param locale                Locale
     * @param cancellationToken     Enabling cancellation of the pending task.
     * @return The {@link com.brasaro.sdk.hotelssdk.internal.services.model.indicative.IndicativePriceDto} if search completed successfully with results.
     * @throws SkyException         If the search failed. The parameter provides more information about the failure.
     * @throws CancellationException If the search has been cancelled.
     */
    IndicativePriceDto getIndicativePrices(String placeId, String checkInDate, String checkOutDate, int guestsNumber, int roomsNumber,
                                           String market, String currency, String locale, CancellationToken cancellationToken)
            throws SkyException, CancellationException;
}
