package com.brasaro.sdk.hotelssdk.clients;

import com.brasaro.sdk.common.clients.base.ClientBase;
import com.brasaro.sdk.common.error.SkyException;
import com.brasaro.sdk.common.polling.SimplePendingPollResult;
import com.brasaro.sdk.hotelssdk.config.AccommodationConfig;
import com.brasaro.sdk.hotelssdk.model.accommodations.AccommodationsResult;

/**
 * The client interface for the live Hotels pricing service.
 *
 */
public interface HotelsAccommodationsClient extends ClientBase {

    /**
     * Create a session on the accommodations query and initiate polling
     *
     */
    SimplePendingPollResult<AccommodationsResult, SkyException> getAccommodations(AccommodationConfig accommodationConfig);
}
