package com.brasaro.sdk.hotelssdk.clients;

import com.brasaro.sdk.common.clients.base.ClientBase;
import com.brasaro.sdk.hotelssdk.config.AccommodationConfig;
import com.brasaro.sdk.hotelssdk.model.accommodations.AccommodationsResult;

import rx.Observable;

/**
 * The reactive client interface for the live Hotels pricing service.
 * Use this interface if you are interested in reactive programming
 *
 */
public interface HotelsAccommodationsClientRx extends ClientBase {

    /**
     * Create a session on the accommodations query and initiate polling
     *
     */
    Observable<AccommodationsResult> getAccommodations(AccommodationConfig accommodationConfig);
}
