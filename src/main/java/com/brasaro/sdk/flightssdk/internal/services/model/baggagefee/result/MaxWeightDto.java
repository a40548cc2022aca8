/*
 * Plain holder of a bag's weight limit; the number means nothing without its unit, so 23 with "kg"
 * and 23 with "lb" differ.
 */
package com.brasaro.sdk.flightssdk.internal.services.model.baggagefee.result;

/**
 * Weight limit of a bag; unit is "kg" or "lb". weight reads 0 when unset.
 */
public class MaxWeightDto {
    private int weight;
    private String unit;

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
