/*
 * Carries one feature entry read by Jackson: an integer polarity, a name, a text snippet and three
 * integer scores; unknown keys are ignored.
 */
package com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.pricesitem.features.entry;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EntryDto {
    @JsonProperty("polarity")
    private int polarity;
    @JsonProperty("name")
    private String name;
    @JsonProperty("snippet")
    private String snippet;
    /**
     * The three score getters are named after the JSON keys score_negative, score_positive and
     * score_total. An absent key leaves the int at 0, which cannot be told apart from a real zero.
     */
    @JsonProperty("score_negative")
    private int scoreNegative;
    @JsonProperty("score_positive")
    private int scorePositive;
    @JsonProperty("score_total")
    private int scoreTotal;

    public int getPolarity() {
        return polarity;
    }

    public String getName() {
        return name;
    }

    public String getSnippet() {
        return snippet;
    }

    public int getScore_negative() {
        return scoreNegative;
    }

    public int getScore_positive() {
        return scorePositive;
    }

    public int getScore_total() {
        return scoreTotal;
    }

}
