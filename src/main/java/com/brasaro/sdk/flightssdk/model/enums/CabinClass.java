/*
 * Plain enum of cabin classes from economy to first, plus UNKNOWN.
 */
package com.brasaro.sdk.flightssdk.model.enums;

/**
 * Cabin class types.
 */
public enum CabinClass {
    UNKNOWN,
    ECONOMY,
    PREMIUMECONOMY,
    BUSINESS,
    FIRST
}
