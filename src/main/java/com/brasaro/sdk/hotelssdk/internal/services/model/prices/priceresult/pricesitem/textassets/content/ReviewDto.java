/*
 * Holds one review: an array of BodyDto parts, a full-review flag, a travel date, language,
 * provider, review type, id and author name, each taken from its snake_case or single-word JSON
 * key, with unknown keys ignored.
 */
package com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.pricesitem.textassets.content;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.pricesitem.textassets.content.review.BodyDto;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ReviewDto {

    /**
     * Null if body is absent; the getter returns this array itself.
     */
    @JsonProperty("body")
    private BodyDto[] bodyDto;
    @JsonProperty("is_full")
    private boolean isFull;
    /**
     * Read as a plain int. A missing travel_date, provider or id leaves 0, and a missing is_full
     * leaves false.
     */
    @JsonProperty("travel_date")
    private int travelDate;
    @JsonProperty("language")
    private String language;
    @JsonProperty("provider")
    private int provider;
    @JsonProperty("review_type")
    private String reviewType;
    @JsonProperty("id")
    private int id;
    @JsonProperty("author_name")
    private String authorName;

    public BodyDto[] getBodyDto() {
        return bodyDto;
    }

    public boolean isFull() {
        return isFull;
    }

    public int getTravelDate() {
        return travelDate;
    }

    public String getLanguage() {
        return language;
    }

    public int getProvider() {
        return provider;
    }

    public String getReviewType() {
        return reviewType;
    }

    public int getId() {
        return id;
    }

    public String getAuthorName() {
        return authorName;
    }

}
