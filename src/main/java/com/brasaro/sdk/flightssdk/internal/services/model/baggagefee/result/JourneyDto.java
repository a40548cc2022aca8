package com.brasaro.sdk.flightssdk.internal.services.model.baggagefee.result;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the baggage result for one journey: its id, a status and a list of BaggageTravelDto
 * entries. The list starts empty, so getBaggage_travels never returns null unless a setter stores
 * null. The status has no default and stays null until set.
 */
public class JourneyDto {
    private String journey_id;
    private List<BaggageTravelDto> baggage_travels = new ArrayList<>();

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getJourney_id() {
        return journey_id;
    }

    public void setJourney_id(String journey_id) {
        this.journey_id = journey_id;
    }

    public List<BaggageTravelDto> getBaggage_travels() {
        return baggage_travels;
    }

    public void setBaggage_travels(List<BaggageTravelDto> journeys) {
        this.baggage_travels = journeys;
    }
}
