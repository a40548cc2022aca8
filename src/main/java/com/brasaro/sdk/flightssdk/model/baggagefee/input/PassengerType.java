/*
 * Names the three passenger categories: ADULTS, CHILDREN and INFANTS.
 */
package com.brasaro.sdk.flightssdk.model.baggagefee.input;

public enum PassengerType {

    ADULTS,
    CHILDREN,
    INFANTS
}
