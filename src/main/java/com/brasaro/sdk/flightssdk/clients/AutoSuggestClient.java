package com.brasaro.sdk.flightssdk.clients;

import com.brasaro.sdk.common.clients.base.ClientBase;
import com.brasaro.sdk.common.error.SkyException;
import com.brasaro.sdk.common.polling.Listener;
import com.brasaro.sdk.common.polling.PendingResult;
import com.brasaro.sdk.flightssdk.model.AutoSuggestResult;
import com.brasaro.sdk.flightssdk.model.Place;

/**
 * Provides auto suggest functionality.
 */
public interface AutoSuggestClient extends ClientBase{

    /**
     * Retrieves a list of place suggestions based on the query text.
     * @param query The query text.
     * @param isDestination Set to true if the auto suggest search is whether destination or not else origin
     * @param resultCallback The result listener to be notified of success or failure. The listener is called on the configured executor thread.
     */
    void searchLocation(String query, boolean isDestination, Listener<AutoSuggestResult, SkyException> resultCallback);

    /**
     * Retrieves a list of place suggestions based on the query text.
     * @param query The query text.
     * @param isDestination Set to true if the auto suggest search is whether destination or not else origin
     * @return A {@link PendingResult} of type {@link AutoSuggestResult} object representing
     * the results of the auto suggest search. The result callback will be called on a worker thread.
     */
    PendingResult<AutoSuggestResult, SkyException> searchLocation(String query, boolean isDestination);

    /**
     * Retrieves place information based on the id.
     * @param id The id of the place.
     * @param resultCallback The result listener to be notified of success or failure. The listener is called on the configured executor thread.
     */
    void getLocation(String id, Listener<Place, SkyException> resultCallback);

    /**
     * Retrieves place information based on the id.
     * @param id The id of the place.
     * @return A {@link PendingResult} of type {@link Place} object representing
     * the results of location information. The result callback will be called on a worker thread.
     */
    PendingResult<Place, SkyException> getLocation(String id);
}
