package com.brasaro.sdk.flightssdk.internal.services.model.baggagefee.result;

import java.util.List;

/**
 * Holds the checked-bag rules of one carrier as a list of passenger-type entries. The list has no
 * initial value, so getPassengerTypes returns null until it is set.
 */
public class CheckedDto {
    private List<PassengerTypeDto> passenger_types;
    private String carrier;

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
}
