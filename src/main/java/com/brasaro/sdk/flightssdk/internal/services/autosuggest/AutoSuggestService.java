package com.brasaro.sdk.flightssdk.internal.services.autosuggest;

import com.brasaro.sdk.common.error.SkyException;
import com.brasaro.sdk.common.polling.CancellationToken;
import com.brasaro.sdk.flightssdk.internal.services.model.autosuggest.PlaceDto;

import java.util.concurrent.CancellationException;

/**
 * Looks up places through the geo autosuggest service.
 */
public interface AutoSuggestService {

    /**
     * Returns the places matching the given text query.
     *
     * @param market the market
     * @param locale the locale
     * @param currency the currency
     * @param query text search parameter
     * @param isDestination whether the query is for a destination
     * @param cancellationToken token to cancel the request, may be null
     * @return the matched places
     */
    PlaceDto[] searchLocation(String market, String locale, String currency, String query, boolean isDestination,
                              CancellationToken cancellationToken);

    /**
     * Synchronously fetches and returns information regarding a place with the given id.
     *
     * @param market the market
     * @param locale the locale
     * @param id place id
     * @param cancellationToken token to cancel the request, may be null
     * @return the matched places
     * @throws SkyException
     */
    PlaceDto[] getLocation(String market, String locale, String id, CancellationToken cancellationToken)
            throws SkyException, CancellationException;

}
