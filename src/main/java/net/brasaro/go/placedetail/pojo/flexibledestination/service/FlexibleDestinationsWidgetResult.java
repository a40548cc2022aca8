/*
 * Binds the widget payload: a list of FlexibleQuote entries and a list of InspirationPlace
 * entries.
 */
package net.brasaro.go.placedetail.pojo.flexibledestination.service;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.brasaro.go.placedetail.pojo.InspirationPlace;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FlexibleDestinationsWidgetResult implements Serializable {
    @JsonProperty("Quotes")
    private List<FlexibleQuote> mQuotes;

    @JsonProperty("Places")
    private List<InspirationPlace> mPlaces;

    /**
     * Both lists start empty, so the getters return an empty list rather than null when the Quotes
     * or Places key is absent.
     */
    public FlexibleDestinationsWidgetResult() {
        mQuotes = new ArrayList<>();
        mPlaces = new ArrayList<>();
    }

    /**
     * Returns the stored list itself, so changes a caller makes show up in this object.
     */
    public List<FlexibleQuote> getQuotes() {
        return mQuotes;
    }

    public List<InspirationPlace> getPlaces() {
        return mPlaces;
    }
}
