/*
 * Plain holder for a browse place. Readers find a place by its placeId string, and setters store
 * values as given, with no check that placeId is unique.
 */
package com.brasaro.sdk.flightssdk.internal.services.model.browse;

/**
 * A place of a browse result. placeId is the key that routes and quotes refer to. type is free
 * text such as "Station", "City" or "Country". All fields start null.
 */
public class PlaceDto {
    private String placeId;
    private String name;
    private String type;
    private String cityName;
    private String countryName;

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String pPlaceId) {
        placeId = pPlaceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String pName) {
        name = pName;
    }

    public String getType() {
        return type;
    }

    /**
     * Stored unchecked; String equality would treat "City" and "city" as different types.
     */
    public void setType(String pType) {
        type = pType;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String pCityName) {
        cityName = pCityName;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String pCountryName) {
        countryName = pCountryName;
    }
}
