/*
 * Jackson model for one airport or city in the nearby-airports widget: its name, coordinates from
 * "Lat" and "Lng", place id and optional distance to the city.
 */
package net.brasaro.go.placedetail.pojo.fixdestination.service;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NearbyAirport implements Serializable {
    @JsonProperty("PlaceName")
    private String mPlaceName;
    /**
     * The coordinates are primitive doubles, so a missing "Lat" or "Lng" reads as 0.0.
     */
    @JsonProperty("Lat")
    private double mLatitude;
    @JsonProperty("Lng")
    private double mLongitude;
    @JsonProperty("PlaceId")
    private String mPlaceId;
    /**
     * Boxed, so an absent distance stays null instead of becoming 0.
     */
    @JsonProperty("CityDistanceMeters")
    private Integer mCityDistanceMeters;

    public String getPlaceName() {
        return mPlaceName;
    }

    public Integer getCityDistanceMeters() {
        return mCityDistanceMeters;
    }

    public String getPlaceId() {
        return mPlaceId;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }
}
