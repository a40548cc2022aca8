/*
 * Read-only Jackson model. Fields are bound through the JsonProperty annotations, not setters, and
 * any other keys in the entry are skipped because of ignoreUnknown.
 */
package com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.pricesitem;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * An entity related to the hotel (its city, district, nearby places...), one entry of
 * "related_entities".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RelatedEntityDto {

    /**
     * Stays null when the key is missing from the entry.
     */
    @JsonProperty("id")
    private String id;

    @JsonProperty("name")
    private String name;

    /**
     * "class" is a Java keyword, so the field is mapped by annotation and read through getClass_.
     */
    @JsonProperty("class")
    private String entityClass;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Named getClass_ because Object.getClass is final and cannot be overridden.
     */
    public String getClass_() {
        return entityClass;
    }

    @Override
    public String toString() {
        return "RelatedEntityDto{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", class='" + entityClass + '\'' +
                '}';
    }
}
