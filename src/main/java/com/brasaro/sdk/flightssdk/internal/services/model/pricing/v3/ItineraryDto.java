/*
 * Mutable holder that ties an itinerary id to the string ids of its legs, which match
 * DetailedLegDto.id, and to its PricingOptionDto entries.
 */
package com.brasaro.sdk.flightssdk.internal.services.model.pricing.v3;

import java.util.ArrayList;
import java.util.List;

public class ItineraryDto {
    private String id;
    /**
     * Both lists start empty, so the getters return a non-null list unless a setter was passed
     * null.
     */
    private List<String> leg_ids = new ArrayList<>();
    private List<PricingOptionDto> pricing_options = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<String> getLeg_ids() {
        return leg_ids;
    }

    public void setLeg_ids(List<String> leg_ids) {
        this.leg_ids = leg_ids;
    }

    public List<PricingOptionDto> getPricing_options() {
        return pricing_options;
    }

    public void setPricing_options(List<PricingOptionDto> pricing_options) {
        this.pricing_options = pricing_options;
    }
}
