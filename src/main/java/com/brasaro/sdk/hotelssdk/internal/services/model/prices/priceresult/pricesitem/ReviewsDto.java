/*
 * Jackson-bound review summary for one price result item: rating categories, a count, and guest
 * type entries, each exposed through a plain getter. Keys the class does not map are ignored.
 */
package com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.pricesitem;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.pricesitem.reviews.GuestTypeDto;
import com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.pricesitem.reviews.ReviewItemDto;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ReviewsDto {

    /**
     * Bound to the JSON key "categories" even though the field and getter speak of reviews.
     */
    @JsonProperty("categories")
    private List<ReviewItemDto> reviews;

    /**
     * Kept as a String, so callers must parse it themselves before doing any arithmetic.
     */
    @JsonProperty("count")
    private String count;

    @JsonProperty("guest_types")
    private List<GuestTypeDto> guestTypeDtos;

    public List<ReviewItemDto> getReviewItemDtos() {
        return reviews;
    }

    public String getCount() {
        return count;
    }

    public List<GuestTypeDto> getGuestTypeDtos() {
        return guestTypeDtos;
    }
}
