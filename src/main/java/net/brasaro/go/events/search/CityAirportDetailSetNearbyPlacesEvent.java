/*
 * Pairs a list of nearby places with the destination Place. The list reference is stored as given,
 * not copied, so later changes to the caller's list are seen through getNearbyPlaces.
 */
package net.brasaro.go.events.search;

import com.brasaro.sdk.flightssdk.model.NearbyPlace;
import com.brasaro.sdk.flightssdk.model.Place;

import java.util.List;

public class CityAirportDetailSetNearbyPlacesEvent {
    private List<NearbyPlace> mNearbyPlaces;
    private Place mDestinationPlace;

    public CityAirportDetailSetNearbyPlacesEvent(List<NearbyPlace> pNearbyPlaces, Place pDestinationPlace){
        mNearbyPlaces = pNearbyPlaces;
        mDestinationPlace = pDestinationPlace;
    }

    public List<NearbyPlace> getNearbyPlaces() {
        return mNearbyPlaces;
    }

    public Place getDestinationPlace() {
        return mDestinationPlace;
    }
}
