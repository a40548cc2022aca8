/*
 * Bundles a watched search from the migration model with origin and destination geo places, so a
 * search-config conversion can take them as one input value. Nothing checks any of the three for
 * null.
 */
package net.brasaro.platform.flights.datahandler.converter.input;

import com.brasaro.sdk.flightssdk.model.GeoPlace;

import net.brasaro.platform.flights.util.migration.pojo.WatchedSearch;

/**
 * Input of search config conversion - contains other needed old data
 */
public class SearchConfigConverterFromOldAppToStoredInput {
    /**
     * These fields are package-private and non-final, so classes in the same package can reassign
     * them directly; the class itself offers only getters.
     */
    WatchedSearch mWatchedSearch;
    GeoPlace mOrigin;
    GeoPlace mDestination;

    public SearchConfigConverterFromOldAppToStoredInput(WatchedSearch pWatchedSearch, GeoPlace pOrigin, GeoPlace pDestination) {
        mWatchedSearch = pWatchedSearch;
        mOrigin = pOrigin;
        mDestination = pDestination;
    }

    public WatchedSearch getWatchedSearch() {
        return mWatchedSearch;
    }

    public GeoPlace getOrigin() {
        return mOrigin;
    }

    public GeoPlace getDestination() {
        return mDestination;
    }
}
