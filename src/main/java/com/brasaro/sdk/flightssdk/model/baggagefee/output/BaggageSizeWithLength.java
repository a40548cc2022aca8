/*
 * Holds a size given as one length in the inherited unit.
 */
package com.brasaro.sdk.flightssdk.model.baggagefee.output;

/**
 * Baggage size given as a single length.
 */
public class BaggageSizeWithLength extends BaggageSize {

    private final int mLength;

    public BaggageSizeWithLength(final BaggageSizeUnit baggageSizeUnit, final int length) {
        super(baggageSizeUnit);
        this.mLength = length;
    }

    public int getLength() {
        return this.mLength;
    }

    @Override
    public String toString() {
        // Puts the unit straight after the number, so 115 in INCHES prints 115INCHES, and a null
        // unit prints as null.
        return this.mLength + "" + this.mBaggageSizeUnit;
    }
}
