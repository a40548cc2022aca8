/*
 * Enumerates the kinds of place, each carrying a lowercase label that toString returns instead of
 * the constant name.
 */
package com.brasaro.sdk.carhiresdk.model.enums;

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
    public String toString() {
        return mName;
    }
}
