/*
 * Contract for the destination suggestion source. Callers initialize it with the current places,
 * dates and return flag, register a listener, then feed it query text. getQuery and
 * getRecentPlaces expose its current state to the code that builds the result rows.
 */
package net.brasaro.platform.flights.util.autosuggest;

import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.SkyDate;

import java.util.List;

public interface DestinationAutoSuggestManager {

    void initialize(Place originPlace, final Place destinationPlace,
                    SkyDate departureDate, SkyDate inboundDate, boolean isRetour);

    void onQueryTextChanged(String query);
    void setListener(DestinationAutoSuggestListener listener);
    void setOriginPlace(Place originPlace);
    void setDestinationPlace(Place destinationPlace);
    List<Place> getRecentPlaces();
    String getQuery();
}
