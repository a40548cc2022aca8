/*
 * Plain holder of a bag's size limit. Whether sum or dimensions carries the value depends on type,
 * and nothing here enforces that choice, so readers must branch on type.
 */
package com.brasaro.sdk.flightssdk.internal.services.model.baggagefee.result;

/**
 * Size limit of a bag. type is "sum" (sum of the sides), "length" (one value, also in sum) or
 * "dimensions" (each side); unit is "cm" or "in".
 */
public class MaxDimensionsDto {
    private String type;
    private String unit;
    /**
     * Reads 0 when unset, like the other int limits.
     */
    private int sum;
    private int[] dimensions;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    /**
     * Returns the stored array, which is null until set.
     */
    public int[] getDimensions() {
        return dimensions;
    }

    /**
     * Stores the given array itself, so later changes to it show here too.
     */
    public void setDimensions(int[] dimensions) {
        this.dimensions = dimensions;
    }
}
