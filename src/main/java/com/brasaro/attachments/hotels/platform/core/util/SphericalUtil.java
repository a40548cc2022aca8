package com.brasaro.attachments.hotels.platform.core.util;

/**
* Utility class for additional calculations regarding spherical bodies.
*/
public class SphericalUtil {

  /**
   * Earth radius in meters
   */
  static final double EARTH_RADIUS = 6371009;

  /**
   * Returns the distance between two LatLngs, in meters.
   */
  public static double computeDistanceBetween(AbstractLatLng mReferenceDistance, AbstractLatLng abstractLatLng) {
    // Scales the unit-sphere angle by the earth radius. For example, points one degree of latitude
    // apart are about 0.01745 rad apart, which gives about 111195 m.
    return computeAngleBetween(mReferenceDistance, abstractLatLng) * EARTH_RADIUS;
  }

  /**
   * Returns the angle between two LatLngs, in radians. This is the same as the distance
   * on the unit sphere.
   */
  static double computeAngleBetween(AbstractLatLng mReferenceDistance, AbstractLatLng abstractLatLng) {
    // Stored coordinates are in degrees and are converted to radians here.
    return distanceRadians(Math.toRadians(mReferenceDistance.latitude),
        Math.toRadians(mReferenceDistance.longitude),
        Math.toRadians(abstractLatLng.latitude),
        Math.toRadians(abstractLatLng.longitude));
  }

  private SphericalUtil() {
  }

  /**
   * Returns distance on the unit sphere; the arguments are in radians.
   */
  private static double distanceRadians(double lat1, double lng1, double lat2, double lng2) {
    return MathUtil.arcHav(MathUtil.havDistance(lat1, lat2, lng1 - lng2));
  }
}
