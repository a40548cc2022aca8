package net.brasaro.platform.flights.util.experiment;

import com.brasaro.sdk.flightssdk.model.Place;

import rx.Observable;

/**
 * Narrows a place to its only child place; the lookup is asynchronous.
 */
public interface SingleAirportCheck {
    /*
        Looks up the places whose parent is the given place; if there is exactly one,
        returns that place, otherwise keeps the given place
     */
    Observable<Place> getPlaceByParentId(Place place);
}
