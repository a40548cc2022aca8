/*
 * Pairs a traveller type, from key value, with its percentage, from key perc, both kept as text.
 * Without ignoreUnknown, an extra key fails deserialization under Jackson's defaults.
 */
package com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.pricesitem.reviews;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GuestTypeDto {
    @JsonProperty("perc")
    private String percentage;
    @JsonProperty("value")
    private String travellerType;

    public String getPercentage() {
        return percentage;
    }

    public String getTravellerType() {
        return travellerType;
    }

}
