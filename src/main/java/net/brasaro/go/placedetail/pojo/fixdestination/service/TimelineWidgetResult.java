/*
 * Jackson model for the timeline widget. It holds the places the quotes refer to and two lists of
 * quote groups, read from "Summary" and "All".
 */
package net.brasaro.go.placedetail.pojo.fixdestination.service;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.brasaro.go.placedetail.pojo.InspirationPlace;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TimelineWidgetResult implements Serializable {
    /**
     * Each list starts empty, so a response that lacks one of these keys still gives an empty
     * list. The getters return the lists themselves, not copies.
     */
    @JsonProperty("Places")
    private List<InspirationPlace> mPlaces = new ArrayList<>();
    @JsonProperty("Summary")
    private List<TimeLineQuotesGroup> mSummary = new ArrayList<>();
    @JsonProperty("All")
    private List<TimeLineQuotesGroup> mAll = new ArrayList<>();

    public List<InspirationPlace> getPlaces() {
        return mPlaces;
    }

    public List<TimeLineQuotesGroup> getSummary() {
        return mSummary;
    }

    public List<TimeLineQuotesGroup> getAll() {
        return mAll;
    }
}
