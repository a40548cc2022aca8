package com.brasaro.sdk.flightssdk.clients;

import com.brasaro.sdk.common.clients.base.ClientBase;
import com.brasaro.sdk.common.error.SkyException;
import com.brasaro.sdk.common.polling.Listener;
import com.brasaro.sdk.common.polling.PendingResult;
import com.brasaro.sdk.flightssdk.model.GeoPlace;
import com.brasaro.sdk.flightssdk.model.NearbyPlace;
import com.brasaro.sdk.flightssdk.model.enums.PlaceType;

import java.util.List;

/**
 * Provides geo lookup functionality.
 */
public interface GeoClient extends ClientBase {

    /**
     * Retrieves places near the given location.
     *
     * @param locationHint        Location hint in lat-lng format.
     * @param maxLocationNum      Maximum number of places to be retrieved.
     * @param locationRadiusPower Exponent used in calculation of the radius
     * @param placeType           Type of place to be retrieved. A place type is mandatory.
     * @param resultCallback      The result listener to be notified of success or failure. The listener is called on the configured executor thread.
     */
    void getNearbyGeoPlaces(String locationHint, int maxLocationNum, int locationRadiusPower, PlaceType placeType, Listener<List<NearbyPlace>, SkyException> resultCallback);

    /**
     * Retrieves places near the given location.
     *
     * @param locationHint        Location hint in lat-lng format.
     * @param maxLocationNum      Maximum number of places to be retrieved.
     * @param locationRadiusPower Exponent used in calculation of the radius
     * @param placeType           Type of place to be retrieved. A place type is mandatory.
     * @return A {@link PendingResult} of type {@link NearbyPlace} object representing
     * the results of nearby places information. The result callback will be called on a worker thread.
     */
    PendingResult<List<NearbyPlace>, SkyException> getNearbyGeoPlaces(String locationHint, int maxLocationNum, int locationRadiusPower, PlaceType placeType);

    /**
     * Retrieves detailed information about a place, based on geo id.
     *
     * @param geoId          Id of the place.
     * @param resultCallback The result listener to be notified of success or failure. The listener is called on the configured executor thread.
     */
    void geoLookup(long geoId, Listener<GeoPlace, SkyException> resultCallback);

    /**
     * Retrieves detailed information about a place, based on geo id.
     *
     * @param geoId Id of the place.
     * @return A {@link PendingResult} of type {@link GeoPlace} object representing
     * the results of detailed information about a geo id.
     * The result callback will be called on a worker thread.
     */
    PendingResult<GeoPlace, SkyException> geoLookup(long geoId);
}
