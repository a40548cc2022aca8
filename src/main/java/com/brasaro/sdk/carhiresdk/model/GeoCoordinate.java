/*
 * Holds a longitude and latitude with no setters, so a changed point needs a new instance. The
 * copy constructor reads through the getters, and toString prints both values.
 */
package com.brasaro.sdk.carhiresdk.model;

import java.io.Serializable;

/**
 * A point on the map in degrees. The constructor takes longitude first, then latitude.
 */
public class GeoCoordinate implements Serializable {

    private double longitude;
    private double latitude;

    public GeoCoordinate(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    /**
     * Copy constructor.
     */
    public GeoCoordinate(GeoCoordinate coordinate) {
        // Throws NullPointerException if coordinate is null.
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
