/*
 * Exposes the last chosen origin place as an Observable.
 */
package net.brasaro.platform.flights.util.autosuggest;

import com.brasaro.sdk.flightssdk.model.Place;

import rx.Observable;

public interface LastOriginReader {
    Observable<Place> getLastOrigin();
}
