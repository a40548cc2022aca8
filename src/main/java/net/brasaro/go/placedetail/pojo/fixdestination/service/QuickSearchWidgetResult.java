/*
 * Jackson model for the quick-search widget, which carries only a numeric place id read from
 * "PlaceDdbId".
 */
package net.brasaro.go.placedetail.pojo.fixdestination.service;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class QuickSearchWidgetResult implements Serializable {
    /**
     * Primitive long, so a missing key reads as 0.
     */
    @JsonProperty("PlaceDdbId")
    long mPlaceDbId;

    public long getPlaceDbId() {
        return mPlaceDbId;
    }
}
