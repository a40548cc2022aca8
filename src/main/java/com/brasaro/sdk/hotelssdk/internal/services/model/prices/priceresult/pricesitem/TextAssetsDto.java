/*
 * Jackson-bound text block for a price result item, holding a status string and a content object.
 * Unknown keys are dropped, and either field stays null when its key is missing.
 */
package com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.pricesitem;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.pricesitem.textassets.ContentDto;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TextAssetsDto {
    @JsonProperty("content")
    private ContentDto contentDto;

    @JsonProperty("status")
    private String status;


    public String getStatus() {
        return status;
    }

    public ContentDto getContentDto() {
        return contentDto;
    }
}
