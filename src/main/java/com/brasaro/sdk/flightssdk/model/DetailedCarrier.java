/*
 * Carrier extended with an alternative id, an image URL and a display code, all fixed at
 * construction; id and name go to the Carrier base.
 */
package com.brasaro.sdk.flightssdk.model;

import java.io.Serializable;

/**
 * A carrier with more details than the base version.
 */
public class DetailedCarrier extends Carrier implements Serializable {

    private final String alternativeId;
    private final String imageUrl;
    private final String displayCode;

    public DetailedCarrier(String id, String name, String alternativeId, String imageUrl,
                           String displayCode) {
        super(id, name);
        this.alternativeId = alternativeId;
        this.imageUrl = imageUrl;
        this.displayCode = displayCode;
    }

    /**
     * BaggageFeeInputConverter sends this value, not the base id, for both marketing and operating
     * carriers.
     */
    public String getAlternativeId() {
        return alternativeId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDisplayCode() {
        return displayCode;
    }

    @Override
    public String toString() {
        // May return null when no display code was given.
        return displayCode;
    }

}
