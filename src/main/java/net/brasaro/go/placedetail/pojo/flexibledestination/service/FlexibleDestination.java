/*
 * Binds one city entry from JSON: its name, its image URL and its nested DestinationQuote. Jackson
 * creates it through the empty constructor and then fills the annotated fields, skipping unknown
 * keys.
 */
package net.brasaro.go.placedetail.pojo.flexibledestination.service;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FlexibleDestination implements Serializable {

    @JsonProperty("ImageURL")
    String mImageUrl;

    @JsonProperty("CityName")
    String mName;

    @JsonProperty("Quote")
    DestinationQuote mQuote;

    public FlexibleDestination() {
    }

    public String getName() {
        return mName;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public DestinationQuote getQuote() {
        return mQuote;
    }
}
