/*
 * Plain enum of geographic place levels: nation, city, airport or unknown.
 */
package com.brasaro.sdk.flightssdk.model.enums;

public enum GeoPlaceType {
    UNKNOWN,
    NATION,
    CITY,
    AIRPORT
}
