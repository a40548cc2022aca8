/*
 * Declares conversion of geo-service DTOs into SDK models: a single place result becomes a
 * GeoPlace, and a nearby-places result becomes a list of NearbyPlace.
 */
package com.brasaro.sdk.flightssdk.internal.util;

import com.brasaro.sdk.flightssdk.internal.services.model.geo.GeoPlaceResultDto;
import com.brasaro.sdk.flightssdk.internal.services.model.geo.NearbyPlacesResultDto;
import com.brasaro.sdk.flightssdk.model.GeoPlace;
import com.brasaro.sdk.flightssdk.model.NearbyPlace;

import java.util.List;

public interface GeoModelConverter extends ModelConverter {

    GeoPlace convertGeoPlaceResultDtoToGeoPlace(GeoPlaceResultDto geoPlaceResultDto);

    List<NearbyPlace> convertNearbyPlacesToGeoPlaceCollection(NearbyPlacesResultDto placesResultDto);
}
