package com.brasaro.sdk.hotelssdk.internal.util;

import com.brasaro.sdk.hotelssdk.model.accommodations.LatLng;

/**
 * This class contains a set of methods for computing common spherical geometry calculations on the sphere of the planet.
 */
public class SphericalUtil {
    /** Returns the earth's radius, in meters.  */
    static final double EARTH_RADIUS = 6371009;

    /**
     * Holds only static helpers and is never instantiated.
     */
    private SphericalUtil() {
    }

    /**
     * Returns distance on the unit sphere; the arguments are in radians.
     */
    private static double distanceRadians(double lat1, double lng1, double lat2, double lng2) {
        return MathUtil.arcHav(MathUtil.havDistance(lat1, lat2, lng1 - lng2));
    }

    /**
     * Returns the angle between two LatLngs, in radians. This is the same as the distance
     * on the unit sphere.
     */
    static double computeAngleBetween(LatLng from, LatLng to) {
        // LatLng gives degrees, which are converted to radians before the unit-sphere distance is
        // taken.
        return distanceRadians(Math.toRadians(from.getLatitude()), Math.toRadians(from.getLongitude()),
                Math.toRadians(to.getLatitude()), Math.toRadians(to.getLongitude()));
    }

    /**
     * Returns the distance between two LatLngs, in meters.
     */
    public static double computeDistanceBetween(LatLng from, LatLng to) {
        // Angle in radians times the radius; for example, 0.01 rad gives about 63,710 m.
        return computeAngleBetween(from, to) * EARTH_RADIUS;
    }
}
