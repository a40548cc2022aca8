/*
 * Groups the text content for one item: an individual_id, a DescriptionDto holding the full text
 * and an array of ReviewDto. Jackson fills the fields and skips unknown keys.
 */
package com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.pricesitem.textassets;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.pricesitem.textassets.content.DescriptionDto;
import com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.pricesitem.textassets.content.ReviewDto;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ContentDto {
    @JsonProperty("individual_id")
    private long individualId;
    @JsonProperty("description")
    private DescriptionDto descriptionDto;
    /**
     * Null when reviews is absent. The getter returns this same array, so a caller's edits change
     * this object.
     */
    @JsonProperty("reviews")
    private ReviewDto[] reviewDtos;

    public ReviewDto[] getReviewDtos() {
        return reviewDtos;
    }

    public DescriptionDto getDescriptionDto() {
        return descriptionDto;
    }

    public long getIndividualId() {
        return individualId;
    }

}
