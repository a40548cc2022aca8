/*
 * Contract for an origin suggestion source that reports to an OriginAutoSuggestListener. It is
 * started with initialize or initializeWithExtraNearby, driven by query changes and
 * location-permission events through a LocationPermissionDelegate, and exposes its recent places
 * and current query.
 */
package net.brasaro.platform.flights.util.autosuggest;

import com.brasaro.sdk.flightssdk.model.Place;

import java.util.List;

import net.brasaro.platform.location.LocationPermissionDelegate;

public interface OriginAutoSuggestManager {
    void setListener(OriginAutoSuggestListener listener);

    void initialize(Place originalPlace, Place destinationPlace);

    void initializeWithExtraNearby(Place originalPlace, Place destinationPlace);

    void onQueryTextChanged(final String query);

    void setLocationPermissionDelegate(LocationPermissionDelegate delegate);

    void onLocationPermissionGranted();

    void setOriginPlace(Place originPlace);

    void setDestinationPlace(Place destinationPlace);

    List<Place> getRecentPlaces();

    String getQuery();
}
