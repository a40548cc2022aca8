/*
 * Top-level response wrapper. Jackson reads the "FlexibleDestinationsWidget" object into a
 * FlexibleDestinationsWidgetResult, and the getter returns null if that key is absent.
 */
package net.brasaro.go.placedetail.pojo.flexibledestination.service;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FlexibleDestinationsResult implements Serializable {

    @JsonProperty("FlexibleDestinationsWidget")
    private FlexibleDestinationsWidgetResult mFlexibleDestinationsWidgetResult;

    public FlexibleDestinationsWidgetResult getFlexibleDestinationsWidgetResult() {
        return this.mFlexibleDestinationsWidgetResult;
    }
}
