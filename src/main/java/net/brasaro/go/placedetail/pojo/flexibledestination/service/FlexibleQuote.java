/*
 * Binds one quote entry from JSON: a city name, an image URL and a nested DestinationQuote. It has
 * the same shape as FlexibleDestination, but with private fields and only the implicit default
 * constructor.
 */
package net.brasaro.go.placedetail.pojo.flexibledestination.service;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FlexibleQuote implements Serializable {

    @JsonProperty("CityName")
    private String mCityName;

    @JsonProperty("ImageURL")
    private String mImageURL;

    @JsonProperty("Quote")
    private DestinationQuote mQuote;

    public String getCityName() {
        return mCityName;
    }

    public String getImageURL() {
        return mImageURL;
    }

    public DestinationQuote getQuote() {
        return mQuote;
    }
}
