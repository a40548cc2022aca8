/*
 * Plain enum of date granularities: anytime, year, month, day or unknown.
 */
package com.brasaro.sdk.flightssdk.model.enums;

public enum SkyDateType {
    UNKNOWN,
    ANYTIME,
    YEAR,
    MONTH,
    DAY;
}
