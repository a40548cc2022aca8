/*
 * Static haversine helpers that chain together: havDistance yields the haversine of the central
 * angle between two points, and arcHav turns it back into the angle in radians.
 */
package com.brasaro.attachments.hotels.platform.core.util;

/**
 * Haversine helpers for SphericalUtil. Angles are in radians. (The hotels SDK keeps the same
 * helpers package-private, so they cannot be shared from here.)
 */
class MathUtil {

    private MathUtil() {
    }

    /**
     * Haversine of x: sin(x / 2) squared.
     */
    static double hav(double x) {
        double sinHalf = Math.sin(x * 0.5);
        return sinHalf * sinHalf;
    }

    /**
     * Inverse haversine: the angle whose haversine is x, for x in [0, 1].
     */
    static double arcHav(double x) {
        return 2 * Math.asin(Math.sqrt(x));
    }

    /**
     * Haversine of the angle between two points on the unit sphere, from their latitudes and the
     * difference of their longitudes.
     */
    static double havDistance(double lat1, double lat2, double dLng) {
        // Example: both latitudes 0 and dLng = pi/2 gives hav(0) = 0 plus sin(pi/4)^2 = 0.5 times
        // 1, and arcHav(0.5) = 2 * asin(sqrt 0.5) = pi/2.
        return hav(lat1 - lat2) + hav(dLng) * Math.cos(lat1) * Math.cos(lat2);
    }
}
