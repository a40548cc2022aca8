/*
 * Pairs a search summary of a minimum price, a direct flag and an image address with a
 * SearchConfig. The first three go to CollabFlightSearchWidgetItem, in a different order from this
 * constructor's parameters, and the config is kept here.
 */
package net.brasaro.go.collaboration.pojo.widget;

import java.io.Serializable;

import net.brasaro.platform.flights.parameter.SearchConfig;

public class CollabFlightSearchSharedItem extends CollabFlightSearchWidgetItem implements Serializable {

    private SearchConfig mSearchConfig;

    public CollabFlightSearchSharedItem(String imageUrl, SearchConfig searchConfig,
                                        double minPrice, boolean isDirect) {
        super(minPrice, isDirect, imageUrl);
        mSearchConfig = searchConfig;
    }

    public SearchConfig getSearchConfig() {
        return mSearchConfig;
    }
}
