/*
 * Plain enum of agent kinds: unknown, travel agent or airline.
 */
package com.brasaro.sdk.flightssdk.model.enums;

public enum AgentType {
    UNKNOWN,
    TRAVELAGENT,
    AIRLINE
}
