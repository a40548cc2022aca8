package com.brasaro.sdk.flightssdk.internal.services.model.baggagefee.result;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the cabin-bag rules of one carrier: passenger-type entries plus the flight ids they cover.
 * The accessors for passenger_types use the camelCase names getPassengerTypes and
 * setPassengerTypes.
 */
public class CabinDto {

    /**
     * Not initialised, so it is null until set. flight_ids below starts as an empty list instead.
     */
    private List<PassengerTypeDto> passenger_types;
    private String carrier;
    private List<String> flight_ids = new ArrayList<>();

    public List<PassengerTypeDto> getPassengerTypes() {
        return passenger_types;
    }

    public void setPassengerTypes(List<PassengerTypeDto> mPassengerTypes) {
        this.passenger_types = mPassengerTypes;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public List<String> getFlight_ids() {
        return flight_ids;
    }

    public void setFlight_ids(List<String> flight_ids) {
        this.flight_ids = flight_ids;
    }
}
