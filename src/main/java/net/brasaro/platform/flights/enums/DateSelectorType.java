/*
 * Which date is being selected: outbound, inbound, or none.
 */
package net.brasaro.platform.flights.enums;

public enum DateSelectorType {
    OUTBOUND,INBOUND,NONE
}
