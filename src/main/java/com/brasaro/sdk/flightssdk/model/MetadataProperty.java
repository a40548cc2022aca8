/*
 * Mutable pair of strings, each read and replaced only through its own getter and setter, with no
 * check on either.
 */
package com.brasaro.sdk.flightssdk.model;

import java.io.Serializable;

/**
 * Enclose a named metadata value of an API response.
 */
public class MetadataProperty implements Serializable {

    /**
     * Both values are null until set.
     */
    private String mName;
    private String mValue;

    public String getName() {
        return mName;
    }

    /**
     * Any string, null included, is stored as given.
     */
    public void setName(String pName) {
        mName = pName;
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(String pValue) {
        mValue = pValue;
    }
}
