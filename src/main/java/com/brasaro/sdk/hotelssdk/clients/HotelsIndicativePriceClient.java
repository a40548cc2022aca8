package com.brasaro.sdk.hotelssdk.clients;

import com.brasaro.sdk.common.clients.base.ClientBase;
import com.brasaro.sdk.common.error.SkyException;
import com.brasaro.sdk.common.polling.Listener;
import com.brasaro.sdk.common.polling.PendingResult;
import com.brasaro.sdk.hotelssdk.model.indicative.HotelsIndicativePriceResult;

/**
 * The client interface for the live Hotels pricing service.
 *
 */
public interface HotelsIndicativePriceClient extends ClientBase {

    /**
     * Get hotel indicative prices of an entity ID
     *
     * @param entityId The entity ID identifying either a city or country.
     * @param checkInDate The date which guests are checking in.
     * @param checkOutDate The date which guests are checking out.
     * @param adultsNumber The number of guests going on this trip.
     * @param roomNumber The number of rooms booked for this trip.
     * @return A handle to be used to get the results from, or check the progress and/or status of the fetching.
     */
    PendingResult<HotelsIndicativePriceResult, SkyException> getIndicativePrices(
            final String entityId,
            final String checkInDate, final String checkOutDate,
            int adultsNumber, int roomNumber);

    /**
     * Get hotel indicative prices of an entity ID
     *
     * @param entityId The entity ID identifying either a city or country.
     * @param checkInDate The date which guests are checking in.
     * @param checkOutDate The date which guests are checking out.
     * @param adultsNumber The number of guests going on this trip.
     * @param roomNumber The number of rooms booked for this trip.
     * @param listener The listener that will receive updates of progress and results.
     */
    void getIndicativePrices(final String entityId,
                             final String checkInDate, final String checkOutDate,
                             int adultsNumber, int roomNumber,
                             final Listener<HotelsIndicativePriceResult, SkyException> listener);
}
