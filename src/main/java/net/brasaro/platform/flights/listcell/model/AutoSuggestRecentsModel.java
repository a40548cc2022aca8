/*
 * Pairs a Place with an int image resource id, fixed at construction; unlike the result model it
 * keeps no query text.
 */
package net.brasaro.platform.flights.listcell.model;

import com.brasaro.sdk.flightssdk.model.Place;

public class AutoSuggestRecentsModel {

    Place mPlace;
    int mImageResId;

    public AutoSuggestRecentsModel(Place pPlace, int pImageResId) {
        mPlace = pPlace;
        mImageResId = pImageResId;
    }

    public Place getPlace() {
        return mPlace;
    }

    public int getImageResId() {
        return mImageResId;
    }

}
