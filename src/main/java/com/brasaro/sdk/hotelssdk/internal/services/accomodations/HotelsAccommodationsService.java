package com.brasaro.sdk.hotelssdk.internal.services.accomodations;

import com.brasaro.sdk.common.error.SkyException;
import com.brasaro.sdk.common.model.CultureSettings;
import com.brasaro.sdk.common.polling.CancellationToken;
import com.brasaro.sdk.hotelssdk.config.AccommodationConfig;
import com.brasaro.sdk.hotelssdk.internal.services.model.accommodations.AccommodationsDto;

import java.util.concurrent.CancellationException;

/**
 * The public interface of Hotels (Accommodations) Service layer.
 *
 * Service is responsible for getting the Accommodation list via a REST API.
 */
public interface HotelsAccommodationsService {

    /**
     * Perform an accommodations search query and return results.
     *
     * @param accommodationConfig   Containing the search query parameters required to execute the accommodation search.
     * @param cultureSettings       Containing the culture parameters to be used with the accommodation search.
     * @param cancellationToken     Enabling cancellation of the pending task.
     * @return The {@link com.brasaro.sdk.hotelssdk.internal.services.model.accommodations.AccommodationsDto} if search completed successfully with results.
     * @throws SkyException         If the search failed. The parameter provides more information about the failure.
     * @throws CancellationException If the search has been cancelled.
     */
    AccommodationsDto getAccommodations(AccommodationConfig accommodationConfig, CultureSettings cultureSettings, CancellationToken cancellationToken, int offset, int limit)
            throws SkyException, CancellationException;

    /**
     * Perform an accommodations search query and return results.
     *
     * @param accommodationConfig   Containing the search query parameters required to execute the accommodation search.
     * @param cultureSettings       Containing the culture parameters to be used with the accommodation search.
     * @param cancellationToken     Enabling cancellation of the pending task.
     * @return The {@link com.brasaro.sdk.hotelssdk.internal.services.model.accommodations.AccommodationsDto} if search completed successfully with results.
     * @throws SkyException         If the search failed. The parameter provides more information about the failure.
     * @throws CancellationException If the search has been cancelled.
     */
    AccommodationsDto getAccommodations(AccommodationConfig accommodationConfig, CultureSettings cultureSettings, CancellationToken cancellationToken, long lastMileStone, int offset, int limit)
            throws SkyException, CancellationException;
}
