/*
 * Declares three facility kinds: AMENITY, ACCOMODATION and OTHER.
 */
package com.brasaro.sdk.hotelssdk.model.accommodations.enums;

public enum FacilityType {
    AMENITY,
    ACCOMODATION,
    OTHER
}
