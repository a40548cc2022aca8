/*
 * Jackson model for a titled group of timeline quotes.
 */
package net.brasaro.go.placedetail.pojo.fixdestination.service;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TimeLineQuotesGroup implements Serializable {
    @JsonProperty("Title")
    private String mTitle;
    /**
     * Starts as an empty list, so a group without "Quotes" yields no quotes rather than null. The
     * getter returns this same list.
     */
    @JsonProperty("Quotes")
    private List<TimeLineQuote> mQuotes = new ArrayList<>();

    public String getTitle() {
        return mTitle;
    }

    public List<TimeLineQuote> getQuotes() {
        return mQuotes;
    }
}
