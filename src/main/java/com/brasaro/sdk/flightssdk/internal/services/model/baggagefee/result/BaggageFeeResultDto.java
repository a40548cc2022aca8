/*
 * Response holder read after parsing. The journey list defaults to empty, so a response without
 * journeys can be iterated without a null check, as long as no setter has put null there.
 */
package com.brasaro.sdk.flightssdk.internal.services.model.baggagefee.result;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the baggage fee response. message is "Success" when the service answered normally.
 */
public class BaggageFeeResultDto {
    private String message;
    /**
     * Starts as an empty list, but setJourneys can replace it with null.
     */
    private List<JourneyDto> journeys = new ArrayList<>();

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<JourneyDto> getJourneys() {
        return journeys;
    }

    /**
     * Replaces the list itself; the default empty list is dropped.
     */
    public void setJourneys(List<JourneyDto> journeys) {
        this.journeys = journeys;
    }
}
