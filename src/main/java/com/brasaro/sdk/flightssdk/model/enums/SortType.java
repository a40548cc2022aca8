/*
 * Plain enum of sort keys: price, carrier, duration and four departure or arrival times.
 */
package com.brasaro.sdk.flightssdk.model.enums;

/**
 * The possible sort types.
 */
public enum SortType {
    UNKNOWN,
    PRICE,
    CARRIER,
    DURATION,
    OUTBOUNDARRIVETIME,
    OUTBOUNDDEPARTTIME,
    INBOUNDARRIVETIME,
    INBOUNDDEPARTTIME
}
