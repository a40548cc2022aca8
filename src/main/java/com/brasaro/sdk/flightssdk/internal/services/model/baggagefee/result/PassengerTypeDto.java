/*
 * Groups the bag entries for one passenger type after parsing. The bags list defaults to empty, so
 * an entry without bags can be iterated.
 */
package com.brasaro.sdk.flightssdk.internal.services.model.baggagefee.result;

import java.util.ArrayList;
import java.util.List;

/**
 * The bags allowed for one passenger type ("adults", "children" or "infants").
 */
public class PassengerTypeDto {
    private String passenger_type;
    /**
     * Starts as an empty list, but setBags can replace it with null.
     */
    private List<BagDto> bags = new ArrayList<>();

    /**
     * The accessors use camel case while the field keeps the snake_case key name.
     */
    public String getPassengerType() {
        return passenger_type;
    }

    public void setPassengerType(String mPassengerType) {
        this.passenger_type = mPassengerType;
    }

    public List<BagDto> getBags() {
        return bags;
    }

    public void setBags(List<BagDto> bags) {
        this.bags = bags;
    }
}
