/*
 * State of a baggage lookup, carried by both itinerary and leg results.
 */
package com.brasaro.sdk.flightssdk.model.baggagefee.output;

public enum BaggageStatus {

    READY,

    ERROR,

    WAITING,

    NOT_FOUND,
}
