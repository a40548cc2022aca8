/*
 * Receives origin suggestions: query results with recent places, an empty-query view with recent
 * and nearby places, or an error.
 */
package net.brasaro.platform.flights.util.autosuggest;

import com.brasaro.sdk.flightssdk.model.NearbyPlace;
import com.brasaro.sdk.flightssdk.model.Place;

import java.util.List;

public interface OriginAutoSuggestListener {
    void onDisplayForQuery(List<Place> resultPlaces, List<Place> recentPlaces);
    void onDisplayForEmptyQuery(List<Place> recentPlaces, List<NearbyPlace> nearbyPlaces);
    void onError(Throwable error);
}
