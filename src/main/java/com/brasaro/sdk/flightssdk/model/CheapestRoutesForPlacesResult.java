package com.brasaro.sdk.flightssdk.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Model that contains all the routes found in an operation to get cheapest prices for
 * a broad set of dates and locations.
 */
public class CheapestRoutesForPlacesResult implements Serializable {
    /**
     * Starts empty rather than null. After setRoutes(null), getCountWithPrices throws
     * NullPointerException.
     */
    private List<Route> routes = new ArrayList<>();
    private Metadata mMetadata;

    public Metadata getMetadata() {
        return mMetadata;
    }
    public void setMetadata(Metadata pMetadata) {
        mMetadata = pMetadata;
    }

    public List<Route> getRoutes() {
        return routes;
    }

    public void setRoutes(List<Route> routes) {
        this.routes = routes;
    }

    /**
     * Gets a count of {@link Route} instances in this response that had a non-null min price.
     * @return the count above.
     */
    public int getCountWithPrices() {
        // Example: routes with min prices 10, null and 25 give 2.
        int result = 0;
        for (Route route : routes) {
            if (route.getMinPrice() != null)
                result++;
        }

        return result;
    }
}
