/*
 * Unit for BaggageSize values; size strings put its name right after the number.
 */
package com.brasaro.sdk.flightssdk.model.baggagefee.output;

public enum BaggageSizeUnit {
    CENTIMETERS,
    INCHES
}
