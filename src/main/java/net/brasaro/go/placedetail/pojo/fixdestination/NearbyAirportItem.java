/*
 * Holds one nearby airport for display: an id, title, destination text, coordinates and an
 * optional distance to the city. It is filled once through the constructor and is only read after
 * that.
 */
package net.brasaro.go.placedetail.pojo.fixdestination;

public class NearbyAirportItem {

    /**
     * The fields are package-private and have no setters, so only code in this package can change
     * them after construction.
     */
    String mPlaceId;
    String mTitle;
    String mDestination;
    double mLatitude;
    double mLongitude;
    /**
     * This is a boxed Integer rather than an int, so it can be null when no distance is known,
     * while the coordinates are always present as primitive doubles.
     */
    Integer mCityDistanceMeters;
    public NearbyAirportItem(String placeId, String title, String destination, double latitude, double longitude, Integer cityDistanceMeters) {
        mPlaceId = placeId;
        mTitle = title;
        mDestination = destination;
        mLatitude = latitude;
        mLongitude = longitude;
        mCityDistanceMeters = cityDistanceMeters;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDestination() {
        return mDestination;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public String getPlaceId() {
        return mPlaceId;
    }

    public Integer getCityDistanceMeters() {
        return mCityDistanceMeters;
    }
}
