/*
 * Pairs a Route with an int image resource id; both are stored as given by the constructor and
 * returned unchanged.
 */
package net.brasaro.platform.flights.listcell.model;

import com.brasaro.sdk.flightssdk.model.Route;

public class AutoSuggestTopModel {

    Route mRoute;
    int mImageResId;

    public AutoSuggestTopModel(Route pRoute, int pImageResId) {
        mRoute = pRoute;
        mImageResId = pImageResId;
    }

    public Route getRoute() {
        return mRoute;
    }

    public int getImageResId() {
        return mImageResId;
    }

}
