package net.brasaro.go.model.browse;

import android.net.Uri;

import com.brasaro.sdk.flightssdk.model.Route;

/**
 * Class that acts as a wrapper for the actual Route, the image url and if is a destination route
 */
public class BrowsePlacesRoute {
    /**
     * Fields are assigned only in the constructor and have no setters. Arguments are stored as
     * given, with no null check.
     */
    private Route route;
    private Uri imageUrl;
    private boolean isDestinationSearch;

    public BrowsePlacesRoute(Route route, Uri imageUrl, boolean isDestinationSearch) {
        this.route = route;
        this.imageUrl = imageUrl;
        this.isDestinationSearch = isDestinationSearch;
    }

    public Route getRoute() {
        return route;
    }

    public Uri getImageUrl() {
        return imageUrl;
    }

    public boolean isDestinationSearch() {
        return isDestinationSearch;
    }

}
