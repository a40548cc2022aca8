/*
 * Wraps the full_text string of a description; Jackson fills it, skips unknown keys and leaves it
 * null when the key is missing.
 */
package com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.pricesitem.textassets.content;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DescriptionDto {
    @JsonProperty("full_text")
    private String fullText;

    public String getFullText() {
        return fullText;
    }

}
