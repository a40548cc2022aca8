/*
 * Plain enum of directions: inbound, outbound, not applicable or unknown.
 */
package com.brasaro.sdk.flightssdk.model.enums;

public enum Directionality {
    UNKNOWN,
    INBOUND,
    OUTBOUND,
    NON_APPLICABLE
}
