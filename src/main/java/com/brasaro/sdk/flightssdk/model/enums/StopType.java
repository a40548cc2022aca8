package com.brasaro.sdk.flightssdk.model.enums;

/**
 * Number of stops for journeys
 */
public enum StopType {
    /**
     * Labels count stops; "2+" covers every journey with two or more.
     */
    DIRECT ("0"),
    ONESTOP ("1"),
    TWOORMORESTOPS ("2+");

    private String name;

    StopType(String name) {
        this.name = name;
    }

    /**
     * Get the name associated to a stop type
     * @return name
     */
    public String getName() {
        return this.name;
    }
}
