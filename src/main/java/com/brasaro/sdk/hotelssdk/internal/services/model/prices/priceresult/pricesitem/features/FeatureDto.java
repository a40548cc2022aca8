/*
 * Holds one feature block read from JSON by Jackson: a type, a numeric rating and an array of
 * EntryDto entries. Unknown keys are skipped, and with no setters the values come only from
 * deserialization.
 */
package com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.pricesitem.features;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.pricesitem.features.entry.EntryDto;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FeatureDto {
    private String type;
    @JsonProperty("rating")
    private float rating;
    @JsonProperty("entries")
    private EntryDto[] entries;

    public String getType() {
        return type;
    }

    public float getRating() {
        return rating;
    }

    public EntryDto[] getEntries() {
        return entries;
    }

}
