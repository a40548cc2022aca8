package com.brasaro.sdk.flightssdk.clients;

import com.brasaro.sdk.common.clients.base.ClientBase;
import com.brasaro.sdk.flightssdk.model.GeoPlace;
import com.brasaro.sdk.flightssdk.model.NearbyPlace;
import com.brasaro.sdk.flightssdk.model.enums.PlaceType;

import java.util.List;

import rx.Observable;

/**
 * Observable counterpart of GeoClient, with the same parameters. Subscribers receive errors
 * through onError as SkyException instead of a listener's onError callback.
 */
public interface GeoClientRx extends ClientBase {

    /**
     * Retrieves places near the given location.
     *
     * @param locationHint        Location hint in lat-lng format.
     * @param maxLocationNum      Maximum number of places to be retrieved.
     * @param locationRadiusPower Exponent used in calculation of the radius
     * @param placeType           Type of place to be retrieved. A place type is mandatory.
     * @return A {@link Observable} that emits a list of {@link NearbyPlace}.
     * If any error occurs within the observable chain, an {@link SkyException} is emitted.
     */
    Observable<List<NearbyPlace>> getNearbyGeoPlaces(String locationHint, int maxLocationNum, int locationRadiusPower, PlaceType placeType);

    /**
     * Retrieves detailed information about a place, based on geo id.
     *
     * @param geoId Id of the place.
     * @return A {@link Observable} that emits a {@link GeoPlace}.
     * If any error occurs within the observable chain, an {@link SkyException} is emitted.
     */
    Observable<GeoPlace> geoLookup(long geoId);
}
