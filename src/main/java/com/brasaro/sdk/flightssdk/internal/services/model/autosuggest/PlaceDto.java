/*
 * Mutable bean for one autosuggest entry, filled through its setters and read back through its
 * getters. It holds no logic and checks nothing, so any id or name may stay null.
 */
package com.brasaro.sdk.flightssdk.internal.services.model.autosuggest;

/**
 * One autosuggest match. The length of placeId tells its kind (2 country, 4 city, 3 airport); the
 * city and country fields describe its parents. All fields start null.
 */
public class PlaceDto {
    private String placeId;
    private String placeName;
    private String cityId;
    private String cityName;
    private String countryId;
    private String countryName;
    private String regionId;

    public String getPlaceId() {
        return placeId;
    }

    /**
     * No length check is made here; an id of any other length is kept as given, and readers must
     * decide what kind it is.
     */
    public void setPlaceId(String pPlaceId) {
        placeId = pPlaceId;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String pPlaceName) {
        placeName = pPlaceName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String pCityId) {
        cityId = pCityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String pCityName) {
        cityName = pCityName;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String pCountryId) {
        countryId = pCountryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String pCountryName) {
        countryName = pCountryName;
    }

    /**
     * Stays null unless the response sets it; nothing here derives it from the other ids.
     */
    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String pRegionId) {
        regionId = pRegionId;
    }
}
