/*
 * Polling states of a booking item; PricingOptionV3.getStatus folds them into one status per
 * option.
 */
package com.brasaro.sdk.flightssdk.model.enums;

public enum  BookingItemPollingStatus {
    UNKNOWN,
    CURRENT,
    PENDING,
    ESTIMATED,
    NOTAVAILABLE,
    FAILED
}
