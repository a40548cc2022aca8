/*
 * Read-only Jackson model filled through its annotated fields, with unknown keys ignored. The
 * values are Float, so they carry single precision only.
 */
package com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.pricesitem.address;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Coordinates of a hotel address. Boxed, so an absent key stays null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LocationDto {

    @JsonProperty("latitude")
    private Float latitude;

    @JsonProperty("longitude")
    private Float longitude;

    /**
     * Returns null when latitude was absent; unboxing that result to a float throws
     * NullPointerException.
     */
    public Float getLatitude() {
        return latitude;
    }

    public Float getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return "LocationDto{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                '}';
    }
}
