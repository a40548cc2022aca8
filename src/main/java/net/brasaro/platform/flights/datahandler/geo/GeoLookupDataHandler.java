package net.brasaro.platform.flights.datahandler.geo;

import com.brasaro.sdk.flightssdk.model.GeoPlace;
import com.brasaro.sdk.flightssdk.model.Place;

import rx.Observable;

/**
 * Resolves a place, or a place id, to a GeoPlace that also carries its time zone and coordinates.
 */
public interface GeoLookupDataHandler {

    /**
     * Does a geolookup action on a local or remote entity.
     *
     * @param pPlace The place to be looked up.
     * @return The fully geolooked up place.
     */
    Observable<GeoPlace> geolookup(Place pPlace);

    /**
     * Does a geolookup action on a local or remote entity.
     *
     * @param pPlaceId The id of the place to be looked up.
     * @return The fully geolooked up place.
     */
    Observable<GeoPlace> geolookup(String pPlaceId);
}
