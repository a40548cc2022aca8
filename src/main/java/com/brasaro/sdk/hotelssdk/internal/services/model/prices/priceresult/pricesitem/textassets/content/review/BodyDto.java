/*
 * Jackson reads the JSON keys "t" and "v" of a review body into two strings, ignoring any other
 * keys, and the getters expose them read-only.
 */
package com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.pricesitem.textassets.content.review;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Maps the body of a review
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BodyDto {
    @JsonProperty("t")
    private String t;
    @JsonProperty("v")
    private String v;

    public String getT() {
        return t;
    }

    public String getV() {
        return v;
    }
}
