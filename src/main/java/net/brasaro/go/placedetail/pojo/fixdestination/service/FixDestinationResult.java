/*
 * The top-level Jackson model of a fixed-destination response, with one field for each widget
 * section: gallery, timeline, nearby airports and quick search. None of the fields has a default
 * value, so a section missing from the JSON leaves its getter returning null.
 */
package net.brasaro.go.placedetail.pojo.fixdestination.service;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Unknown top-level keys are ignored, so new widget types in the response do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FixDestinationResult implements Serializable {
    @JsonProperty("GalleryWidget")
    private GalleryWidgetResult mGalleryWidgetResult;
    @JsonProperty("TimelineWidget")
    private TimelineWidgetResult mTimelineWidgetResult;
    @JsonProperty("NearbyAirportsWidget")
    private NearbyAirportsWidgetResult mNearbyAirportsWidgetResult;
    @JsonProperty("QuickSearchWidget")
    private QuickSearchWidgetResult mQuickSearchWidgetResult;

    public GalleryWidgetResult getGalleryWidgetResult() {
        return mGalleryWidgetResult;
    }

    public TimelineWidgetResult getTimelineWidgetResult() {
        return mTimelineWidgetResult;
    }

    public NearbyAirportsWidgetResult getNearbyAirportsWidgetResult() {
        return mNearbyAirportsWidgetResult;
    }

    public QuickSearchWidgetResult getQuickSearchWidgetResult() {
        return mQuickSearchWidgetResult;
    }
}
