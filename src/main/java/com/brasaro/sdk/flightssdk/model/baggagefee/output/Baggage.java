/*
 * Final-field holder that pairs one baggage item's size, weight and cost. All three parts are set
 * once in the constructor and only read back through the getters. Nothing checks for null, so any
 * part may be null, and toString then prints "null" for it.
 */
package com.brasaro.sdk.flightssdk.model.baggagefee.output;

import java.io.Serializable;

public class Baggage implements Serializable {

    private final BaggageSize mBaggageSize;

    private final BaggageWeight mBaggageWeight;

    private final BaggageCost mBaggageCost;

    public Baggage(final BaggageSize baggageSize, final BaggageWeight baggageWeight, final BaggageCost baggageCost) {
        this.mBaggageSize = baggageSize;
        this.mBaggageWeight = baggageWeight;
        this.mBaggageCost = baggageCost;
    }

    public BaggageSize getBaggageSize() {
        return mBaggageSize;
    }

    public BaggageWeight getBaggageWeight() {
        return mBaggageWeight;
    }

    public BaggageCost getBaggageCost() {
        return mBaggageCost;
    }

    @Override
    public String toString() {
        // Each part is printed through its own toString, so the output reads like
        // mBaggageWeight=23KILOGRAMS.
        return "Baggage{" +
                "mBaggageSize=" + mBaggageSize +
                ", mBaggageWeight=" + mBaggageWeight +
                ", mBaggageCost=" + mBaggageCost +
                '}';
    }
}
