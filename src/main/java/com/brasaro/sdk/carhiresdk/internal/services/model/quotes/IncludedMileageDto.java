package com.brasaro.sdk.carhiresdk.internal.services.model.quotes;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The distance goes with its unit, and both stay null when the response omits them.
 */
public class IncludedMileageDto implements Serializable {

    @JsonProperty("dist")
    private Integer distance;

    @JsonProperty("unit")
    private String unit;

    /**
     * @return the unit for the included mileage
     */
    public String getUnit() {
        return unit;
    }

    /**
     * @return the included mileage distance
     */
    public Integer getDistance() {
        return distance;
    }
}
