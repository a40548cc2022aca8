/*
 * Declares reactive access to recently chosen places per AutoSuggestType: adding one, reading the
 * list, getting the last origin with or without a fallback, and clearing all history.
 */
package net.brasaro.platform.flights.datahandler.recentplaces;

import com.brasaro.sdk.flightssdk.model.Place;

import java.util.List;

import net.brasaro.platform.flights.enums.AutoSuggestType;

import rx.Observable;

public interface RecentPlacesDataHandler {
    Observable<List<Place>> pushRecentPlace(Place val, AutoSuggestType pType);

    Observable<List<Place>> getRecentPlaces(AutoSuggestType pType);

    Observable<Place> getLastOrigin();
    Observable<Place> getLastOriginWithFallback();

    void clearHistory();
}
