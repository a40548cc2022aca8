package com.brasaro.sdk.flightssdk.internal.services.geo;

import com.brasaro.sdk.common.polling.CancellationToken;
import com.brasaro.sdk.flightssdk.internal.services.model.geo.GeoPlaceResultDto;
import com.brasaro.sdk.flightssdk.internal.services.model.geo.NearbyPlacesResultDto;

/**
 * Blocking lookups against the geo data service. Each method returns one parsed result.
 */
public interface GeoService {
    /**
     * Gets nearby places by sky scanner id
     *
     * @param id                 The skyscanner id to search for nearby locations
     * @param maxItems           The max items to return
     * @param maxDistance        The max distance to consider when searching for nearby locations
     * @param pType              The type of nearby locations to search for
     * @param mPlacesLocale      The locale of search
     * @param pCancellationToken The cancellation token
     * @return The list of nearby places
     */
    NearbyPlacesResultDto getNearbyPlaces(String id, int maxItems, int maxDistance, String pType, String mPlacesLocale, CancellationToken pCancellationToken);


    /**
     * Looks up one place by its numeric id for the given locale. The token may be null, which
     * turns off cancellation checks.
     */
    GeoPlaceResultDto getGeoPlace(long id, String mPlacesLocale, CancellationToken pCancellationToken);

}
