/*
 * Declares four pivot kinds: CURRENT_LOC, ENTITY, CITY_CENTER and OTHER.
 */
package com.brasaro.sdk.hotelssdk.model.accommodations.enums;

public enum PivotType {
    CURRENT_LOC,
    ENTITY,
    CITY_CENTER,
    OTHER
}
