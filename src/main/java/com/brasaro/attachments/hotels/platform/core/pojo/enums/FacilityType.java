/*
 * Three fixed facility categories with no attached behaviour.
 */
package com.brasaro.attachments.hotels.platform.core.pojo.enums;

public enum FacilityType {
    AMENITY,
    ACCOMODATION,
    OTHER
}
