/*
 * Bundles the query string with a Place and an int image resource id; all three are stored as
 * given, without checks, and returned unchanged.
 */
package net.brasaro.platform.flights.listcell.model;

import com.brasaro.sdk.flightssdk.model.Place;

public class AutoSuggestResultModel {

    String mQuery;
    Place mPlace;
    int mImageResId;

    public AutoSuggestResultModel(String pQuery, Place pPlace, int pImageResId) {
        mQuery = pQuery;
        mPlace = pPlace;
        mImageResId = pImageResId;
    }

    public String getQuery() {
        return mQuery;
    }

    public Place getPlace() {
        return mPlace;
    }

    public int getImageResId() {
        return mImageResId;
    }

}
