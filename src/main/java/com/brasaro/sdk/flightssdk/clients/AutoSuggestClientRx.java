package com.brasaro.sdk.flightssdk.clients;

import com.brasaro.sdk.flightssdk.model.AutoSuggestResult;
import com.brasaro.sdk.flightssdk.model.Place;

import rx.Observable;

/**
 * Observable counterpart of AutoSuggestClient. Unlike the other Rx client interfaces here, it does
 * not extend ClientBase.
 */
public interface AutoSuggestClientRx {

    /**
     * @param query The query text.
     * @param isDestination Set to true if the auto suggest search is whether destination or not else origin
     * @return A {@link Observable} object emitting a list of place suggestions
     * based on the query text.
     */
    Observable<AutoSuggestResult> searchLocation(String query, boolean isDestination);

    /**
     * Retrieves place information based on the id.
     * @param id The id of the place.
     * @return A {@link Observable} object emitting place information based on the id.
     */
    Observable<Place> getLocation(String id);
}
