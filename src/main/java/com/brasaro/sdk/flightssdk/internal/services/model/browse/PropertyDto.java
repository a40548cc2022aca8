/*
 * Plain name-value pair; both parts are strings, so numbers or flags arrive as text for the reader
 * to parse.
 */
package com.brasaro.sdk.flightssdk.internal.services.model.browse;

/**
 * A named metadata value. Both fields start null.
 */
public class PropertyDto {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String pName) {
        name = pName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String pValue) {
        value = pValue;
    }
}
