/*
 * Holds one review category with its id, name, integer score and a list of entry strings. Like
 * GuestTypeDto it lacks ignoreUnknown, so extra keys fail under Jackson's defaults.
 */
package com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.pricesitem.reviews;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class ReviewItemDto {
    @JsonProperty("id")
    private String categoryId;
    @JsonProperty("name")
    private String category;
    @JsonProperty("score")
    private int score;

    @JsonProperty("entries")
    private List<String> mEntries;

    /**
     * Starts the list empty, so a missing entries key yields an empty list rather than null.
     */
    public ReviewItemDto() {
        mEntries = new ArrayList<>();
    }

    public int getScore() {
        return score;
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public List<String> getReviewEntries() {
        return mEntries;
    }
}
