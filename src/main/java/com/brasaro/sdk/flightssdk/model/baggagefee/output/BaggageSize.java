package com.brasaro.sdk.flightssdk.model.baggagefee.output;

import java.io.Serializable;

/**
 * Base class.
 * There are 3 extending classes: BaggageSizeWithDimensions, BaggageSizeWithLength and BaggageSizeWithSum
 */
public class BaggageSize implements Serializable {

    /**
     * Protected so that subclass toString methods can print the unit. It may be null, and only
     * BaggageSizeWithDimensions checks for that.
     */
    protected final BaggageSizeUnit mBaggageSizeUnit;

    public BaggageSize(final BaggageSizeUnit baggageSizeUnit) {
        this.mBaggageSizeUnit = baggageSizeUnit;
    }

    /**
     * @return the unit the size values are given in
     */
    public BaggageSizeUnit getBaggageSizeUnit() {
        return this.mBaggageSizeUnit;
    }
}
