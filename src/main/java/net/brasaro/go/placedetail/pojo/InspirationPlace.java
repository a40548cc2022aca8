/*
 * Holds a place that Jackson reads from an inspiration response: an airport with its city, country
 * and region identifiers. getPlace turns these flat fields into the SDK's nested Place model, with
 * an airport whose parent is a city whose parent is a country.
 */
package net.brasaro.go.placedetail.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.enums.PlaceType;

import java.io.Serializable;

/**
 * Unknown JSON keys are skipped, so extra fields in the response do not make deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class InspirationPlace implements Serializable {
    @JsonProperty("PlaceId")
    private String mAirportId;
    @JsonProperty("Name")
    private String mAirportName;
    @JsonProperty("RegionId")
    private String mRegionId;
    @JsonProperty("CityId")
    private String mCityId;
    @JsonProperty("CityName")
    private String mCityName;
    @JsonProperty("CountryId")
    private String mCountryId;
    @JsonProperty("CountryName")
    private String mCountryName;
    /**
     * The JSON key is "PlaceDdbId". Because the field is a primitive long, a missing key leaves it
     * at 0.
     */
    @JsonProperty("PlaceDdbId")
    private long mPlaceDbId;

    public String getAirportId() {
        return mAirportId;
    }

    public String getAirportName() {
        return mAirportName;
    }

    public String getRegionId() {
        return mRegionId;
    }

    public String getCityId() {
        return mCityId;
    }

    public String getCityName() {
        return mCityName;
    }

    public String getCountryId() {
        return mCountryId;
    }

    public String getCountryName() {
        return mCountryName;
    }

    public long getPlaceDbId() {
        return mPlaceDbId;
    }

    /**
     * Builds a new three-level chain on every call. The region id goes on the airport and the
     * city, but the country gets none. Missing JSON fields simply pass through as null ids or
     * names.
     */
    public Place getPlace() {
        return new Place.Builder()
                .setId(mAirportId)
                .setName(mAirportName)
                .setRegionId(mRegionId)
                .setType(PlaceType.AIRPORT)
                .setParent(new Place.Builder()
                        .setId(mCityId)
                        .setName(mCityName)
                        .setRegionId(mRegionId)
                        .setType(PlaceType.CITY)
                        .setParent(new Place.Builder()
                                .setId(mCountryId)
                                .setName(mCountryName)
                                .setType(PlaceType.COUNTRY)
                                .build())
                        .build())
                .build();
    }
}
