/*
 * Plain value holder for a rectangle's two corners, set once in the constructor and only read
 * afterwards; unlike the other accommodation models shown, it is not Parcelable.
 */
package com.brasaro.sdk.hotelssdk.model.accommodations;

/**
 * Map area of an accommodations result, given by its north-east and south-west corners in
 * degrees.
 */
public class MapBoundary {

    private double mNeLat;
    private double mNeLng;
    private double mSwLat;
    private double mSwLng;

    /**
     * Arguments run north-east latitude, north-east longitude, then south-west latitude and
     * longitude; nothing checks that the first corner really lies north-east of the second.
     */
    public MapBoundary(double pNeLat, double pNeLng, double pSwLat, double pSwLng) {
        mNeLat = pNeLat;
        mNeLng = pNeLng;
        mSwLat = pSwLat;
        mSwLng = pSwLng;
    }

    public double getNeLat() {
        return mNeLat;
    }

    public double getNeLng() {
        return mNeLng;
    }

    public double getSwLat() {
        return mSwLat;
    }

    public double getSwLng() {
        return mSwLng;
    }

    @Override
    public String toString() {
        return "MapBoundary{" +
                "mNeLat=" + mNeLat +
                ", mNeLng=" + mNeLng +
                ", mSwLat=" + mSwLat +
                ", mSwLng=" + mSwLng +
                '}';
    }
}
