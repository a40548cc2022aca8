package com.brasaro.sdk.carhiresdk.internal.services.model.quotes;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Attributes of one provider, stored in ProvidersDto under its identifier key. All values are
 * boxed, so missing keys stay null.
 */
public class ProviderDto implements Serializable {

    @JsonProperty("facilitated_booking_enabled")
    private Boolean facilitatedBookingEnabled;

    /**
     * Taken from in_progress as sent; nothing in this model updates it after parsing.
     */
    @JsonProperty("in_progress")
    private Boolean inProgress;

    @JsonProperty("logo")
    private String logoUrl;

    /**
     * The JSON key reviews holds a count, which is mapped to numberOfReviews.
     */
    @JsonProperty("reviews")
    private Integer numberOfReviews;

    @JsonProperty("optimised_for_mobile")
    private Boolean optimisedForMobile;

    @JsonProperty("provider_name")
    private String providerName;

    @JsonProperty("rating")
    private Double rating;

    /**
     * @return if a provider supports facilitated booking
     */
    public Boolean isFacilitatedBookingEnabled() {
        return facilitatedBookingEnabled;
    }

    /**
     * @return if the provider is still in progress
     */
    public Boolean isInProgress() {
        return inProgress;
    }

    /**
     * @return the logo URL for a provider
     */
    public String getLogoUrl() {
        return logoUrl;
    }

    /**
     * @return if the provider comes optimised for mobile devices
     */
    public Boolean isOptimisedForMobile() {
        return optimisedForMobile;
    }

    /**
     * @return the provider name
     */
    public String getProviderName() {
        return providerName;
    }

    /**
     * @return the provider rating
     */
    public Double getRating() {
        return rating;
    }

    /**
     * @return the number of reviews
     */
    public Integer getNumberOfReviews() {
        return numberOfReviews;
    }
    
}
