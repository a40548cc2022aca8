/*
 * Pairs a NearbyPlace with an int image resource id; both are set once by the constructor and only
 * read through getters.
 */
package net.brasaro.platform.flights.listcell.model;

import com.brasaro.sdk.flightssdk.model.NearbyPlace;

public class AutoSuggestNearbyModel {

    NearbyPlace mNearbyPlace;
    int mImageResId;

    public AutoSuggestNearbyModel(NearbyPlace pNearbyPlace, int pImageResId) {
        mNearbyPlace = pNearbyPlace;
        mImageResId = pImageResId;
    }

    public NearbyPlace getNearbyPlace() {
        return mNearbyPlace;
    }

    public int getImageResId() {
        return mImageResId;
    }

}
