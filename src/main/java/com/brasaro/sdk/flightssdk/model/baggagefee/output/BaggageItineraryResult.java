/*
 * Result for one itinerary, made of an id, a BaggageStatus and the BaggageLegResult entries that
 * carry the per-leg and per-flight baggage details. BaggageFeeResult holds a list of these.
 */
package com.brasaro.sdk.flightssdk.model.baggagefee.output;

import java.io.Serializable;
import java.util.List;

public class BaggageItineraryResult implements Serializable {

    private final String mId;

    /**
     * Applies to the whole itinerary; each leg has its own status as well, and nothing here ties
     * the two together.
     */
    private final BaggageStatus mStatus;

    private final List<BaggageLegResult> mLegs;

    public BaggageItineraryResult(final String id, final BaggageStatus status, final List<BaggageLegResult> legs) {
        this.mId = id;
        this.mStatus = status;
        this.mLegs = legs;
    }

    public String getId() {
        return this.mId;
    }

    public BaggageStatus getStatus() {
        return this.mStatus;
    }

    public List<BaggageLegResult> getLegs() {
        return this.mLegs;
    }

    @Override
    public String toString() {
        return "BaggageItineraryResult{" +
                "mId='" + mId + '\'' +
                ", mStatus=" + mStatus +
                ", mLegs=" + mLegs +
                '}';
    }
}
