/*
 * Holds an included distance allowance as a whole number plus its unit string, both fixed at
 * construction; it is Serializable but not Parcelable.
 */
package com.brasaro.sdk.carhiresdk.model.quotes;

import java.io.Serializable;

public class IncludedMileage implements Serializable {
    private String mUnit;
    private int mDistance;
    
    public IncludedMileage(String unit, int distance) {
        this.mUnit = unit;
        this.mDistance = distance;
    }

    public String getUnit() {
        return mUnit;
    }
    
    public int getDistance() {
        return mDistance;
    }
}
