/*
 * Bundles a Place with its TimeZone and GeoCoordinate. The fields are package-private and not
 * final, so code in this package can read or reassign them directly without the getters.
 */
package com.brasaro.sdk.flightssdk.model;

import java.io.Serializable;
import java.util.TimeZone;

/**
 * Combines a place with its time zone and geo coordinate.
 */
public class GeoPlace implements Serializable {

    Place mPlace;
    TimeZone mTimeZone;
    GeoCoordinate mGeoCoordinate;

    public GeoPlace(Place pPlace, TimeZone pTimeZone, GeoCoordinate pGeoCoordinate) {
        mPlace = pPlace;
        mTimeZone = pTimeZone;
        mGeoCoordinate = pGeoCoordinate;
    }

    public Place getPlace() {
        return mPlace;
    }

    public TimeZone getTimeZone() {
        return mTimeZone;
    }

    public GeoCoordinate getGeoCoordinate() {
        return mGeoCoordinate;
    }

    @Override
    public String toString() {
        // Each part is rendered through its own toString, and a null part prints as "null".
        return "GeoPlace{" +
                "mPlace=" + mPlace +
                ", mTimeZone=" + mTimeZone +
                ", mGeoCoordinate=" + mGeoCoordinate +
                '}';
    }
}
