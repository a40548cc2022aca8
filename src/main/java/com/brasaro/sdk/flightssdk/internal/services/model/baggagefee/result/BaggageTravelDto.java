package com.brasaro.sdk.flightssdk.internal.services.model.baggagefee.result;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups the baggage rules for a set of legs or flights: a status, the checked-bag rules and a
 * list of cabin-bag rules. The three list fields start as empty ArrayLists, so their getters
 * return an empty list, not null, until a setter replaces them.
 */
public class BaggageTravelDto {
    private String status;
    private List<String> leg_ids = new ArrayList<>();
    /**
     * Unlike the lists, checked and status have no initial value and stay null until set.
     */
    private CheckedDto checked;
    private List<CabinDto> cabin = new ArrayList<>();
    private List<String> flight_ids = new ArrayList<>();

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<String> getLeg_ids() {
        return leg_ids;
    }

    public void setLeg_ids(List<String> leg_ids) {
        this.leg_ids = leg_ids;
    }

    public CheckedDto getChecked() {
        return checked;
    }

    public void setChecked(CheckedDto checked) {
        this.checked = checked;
    }

    public List<CabinDto> getCabin() {
        return cabin;
    }

    public void setCabin(List<CabinDto> cabin) {
        this.cabin = cabin;
    }

    public List<String> getFlight_ids() {
        return flight_ids;
    }

    public void setFlight_ids(List<String> flight_ids) {
        this.flight_ids = flight_ids;
    }
}
