/*
 * Gathers every JSON key of this object into one map from amenity group name to its list of
 * strings, and writes the same map back out as flat keys when serialized.
 */
package com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.pricesitem;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.HashMap;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AmenitiesDto {

    private HashMap<String, ArrayList<String>> amenities;

    public AmenitiesDto() {
        amenities = new HashMap<>();
    }

    @JsonAnyGetter
    public HashMap<String, ArrayList<String>> getAmenities() {
        return this.amenities;
    }

    /**
     * Jackson calls this once per key it has no field for, which here is every key; a repeated key
     * replaces the earlier list.
     */
    @JsonAnySetter
    public void setAmenities(String name, ArrayList<String> value) {
        this.amenities.put(name, value);
    }
}
