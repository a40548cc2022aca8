/*
 * Unit for BaggageWeight values; its name is printed right after the weight.
 */
package com.brasaro.sdk.flightssdk.model.baggagefee.output;

public enum BaggageWeightUnit {

    KILOGRAMS,

    POUNDS
}
