/*
 * Plain enum of journey transport modes: flight, rail, mixed or unknown.
 */
package com.brasaro.sdk.flightssdk.model.enums;

public enum JourneyMode {
    UNKNOWN,
    FLIGHT,
    RAIL,
    MIXED
}
