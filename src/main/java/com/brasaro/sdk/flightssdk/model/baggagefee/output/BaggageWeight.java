/*
 * Holds the weight of a baggage item as a whole number plus a unit.
 */
package com.brasaro.sdk.flightssdk.model.baggagefee.output;

import java.io.Serializable;

public class BaggageWeight implements Serializable {

    private int mWeight;

    /**
     * Not final and package-private, so code in this package can replace the unit after
     * construction.
     */
    BaggageWeightUnit mBaggageWeightUnit;

    public BaggageWeight(final int weight, final BaggageWeightUnit baggageWeightUnit) {
        this.mWeight = weight;
        this.mBaggageWeightUnit = baggageWeightUnit;
    }

    public int getWeight() {
        return this.mWeight;
    }

    public BaggageWeightUnit getBaggageWeightUnit() {
        return this.mBaggageWeightUnit;
    }

    @Override
    public String toString() {
        // Puts the unit straight after the number, so 23 in KILOGRAMS prints 23KILOGRAMS.
        return this.mWeight + "" + this.mBaggageWeightUnit;
    }

}
