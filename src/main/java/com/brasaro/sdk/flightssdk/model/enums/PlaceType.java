/*
 * Place kinds that each carry a lowercase text form; toString returns that text and fromString
 * maps it back, so the two round-trip.
 */
package com.brasaro.sdk.flightssdk.model.enums;

public enum PlaceType {
    UNKNOWN("unknown"),
    COUNTRY("country"),
    CITY("city"),
    AIRPORT("airport"),
    ANYWHERE("anywhere");

    private String mName;

    PlaceType(String name) {
        mName = name;
    }

    @Override
    public String toString(){
        return mName;
    }

    /**
     * Matching ignores case, e.g. "City" gives CITY, and unmatched text gives UNKNOWN; a null
     * argument throws.
     */
    public static PlaceType fromString(String from) {
        String fromLowerCase = from.toLowerCase();
        for (PlaceType type : PlaceType.values()) {
            if (type.mName.equals(fromLowerCase)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
