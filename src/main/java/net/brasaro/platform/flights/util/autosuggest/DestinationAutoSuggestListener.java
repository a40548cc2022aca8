/*
 * Callback contract that a destination autosuggest source uses to report its results. An empty
 * query brings an optional "everywhere" place, recent destinations and top-offer routes. Typed
 * text brings matching places with recents, and failures arrive as SkyException.
 */
package net.brasaro.platform.flights.util.autosuggest;

import com.google.common.base.Optional;
import com.brasaro.sdk.common.error.SkyException;
import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.Route;

import java.util.List;

public interface DestinationAutoSuggestListener {

    void onDisplayForEmptyQuery(Optional<Place> everywhere,
                                List<Place> recentDestinations,
                                List<Route> topOffers);

    void onDisplayForQuery(Optional<Place> everywhere,
                           List<Place> resultPlaces, List<Place> mRecentDestinations);

    void onError(SkyException error);

}
