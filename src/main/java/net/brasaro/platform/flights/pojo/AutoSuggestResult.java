/*
 * Pairs a query string with a Place. Both fields can be replaced through setters after
 * construction.
 */
package net.brasaro.platform.flights.pojo;

import com.brasaro.sdk.flightssdk.model.Place;

public class AutoSuggestResult {
    String mQuery;
    Place mPlace;

    public AutoSuggestResult(String query, Place place) {
        mQuery = query;
        mPlace = place;
    }

    public Place getPlace() {
        return mPlace;
    }

    public void setPlace(Place place) {
        mPlace = place;
    }

    public String getQuery() {
        return mQuery;
    }

    public void setQuery(String query) {
        mQuery = query;
    }
}
