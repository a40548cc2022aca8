/*
 * Holds a size given as several dimensions in one unit, and prints it as the dimensions joined by
 * x with the unit name at the end.
 */
package com.brasaro.sdk.flightssdk.model.baggagefee.output;

/**
 * Baggage size given as a list of dimensions.
 */
public class BaggageSizeWithDimensions extends BaggageSize {

    /**
     * Kept by reference; this class does not fix the array's length.
     */
    private final int[] mDimensions;

    public BaggageSizeWithDimensions(final BaggageSizeUnit baggageSizeUnit, final int[] dimensions) {
        super(baggageSizeUnit);
        mDimensions = dimensions;
    }

    public int[] getDimensions() {
        return this.mDimensions;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        // A null or empty array prints only the unit name, while {55, 40, 20} in CENTIMETERS
        // prints 55x40x20CENTIMETERS.
        if (this.mDimensions != null) {
            boolean firstTime  = true;
            for (int i = 0; i < mDimensions.length; i++) {
                // Skips the separator before the first value so that x only falls between values.
                if (firstTime) {
                    firstTime = false;
                } else {
                    sb.append('x');
                }
                sb.append(this.mDimensions[i]);
            }
        }

        if (mBaggageSizeUnit != null) {
            sb.append(mBaggageSizeUnit.name());
        }

        return sb.toString();
    }
}
