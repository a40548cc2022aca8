/*
 * Point whose two values are final and fixed at construction, with no range check on either.
 */
package com.brasaro.sdk.flightssdk.model;

import java.io.Serializable;

/**
 * A point on the globe in degrees. The constructor takes longitude first, then latitude.
 */
public class GeoCoordinate implements Serializable {

    private final double longitude;
    private final double latitude;

    /**
     * Gives the point at longitude 0, latitude 0.
     */
    public GeoCoordinate() {
        this.longitude = 0;
        this.latitude = 0;
    }

    /**
     * Arguments go longitude first: new GeoCoordinate(2.35, 48.85) has latitude 48.85, and
     * swapping them silently gives a different point.
     */
    public GeoCoordinate(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    /**
     * Copies the given coordinate. Throws NullPointerException if it is null.
     */
    public GeoCoordinate(GeoCoordinate coordinate) {
        this(coordinate.getLongitude(), coordinate.getLatitude());
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    @Override
    public String toString() {
        return "GeoCoordinate{" +
                "longitude=" + longitude +
                ", latitude=" + latitude +
                '}';
    }
}
