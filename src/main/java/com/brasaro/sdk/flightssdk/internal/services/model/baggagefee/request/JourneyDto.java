package com.brasaro.sdk.flightssdk.internal.services.model.baggagefee.request;

import java.util.List;

/**
 * Pairs a journey id with its LegDto list for a baggage-fee request. The list reference is stored
 * directly in both the constructor and the setter, so later changes the caller makes to that list
 * show up here.
 */
public class JourneyDto {
    private String journey_id;
    private List<LegDto> legs;

    public JourneyDto(String journey_id, List<LegDto> legs) {
        this.journey_id = journey_id;
        this.legs = legs;
    }

    public String getJourney_id() {
        return journey_id;
    }

    public void setJourney_id(String journey_id) {
        this.journey_id = journey_id;
    }

    public List<LegDto> getLegs() {
        return legs;
    }

    public void setLegs(List<LegDto> legs) {
        this.legs = legs;
    }
}
