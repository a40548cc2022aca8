/*
 * Holds a size given as a single summed figure in the inherited unit.
 */
package com.brasaro.sdk.flightssdk.model.baggagefee.output;

/**
 * Baggage size given as the sum of its dimensions.
 */
public class BaggageSizeWithSum extends BaggageSize {

    private final int mSum;

    public BaggageSizeWithSum(final BaggageSizeUnit baggageSizeUnit, final int sum) {
        super(baggageSizeUnit);
        this.mSum = sum;
    }

    public int getSum() {
        return this.mSum;
    }

    @Override
    public String toString() {
        // Puts the unit straight after the number, so 158 in CENTIMETERS prints 158CENTIMETERS,
        // and a null unit prints as null.
        return this.mSum + "" + this.mBaggageSizeUnit;
    }
}
