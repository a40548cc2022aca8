/*
 * Mutable holder for one filter group: an id, a display name and the Filter options, each read and
 * replaced through plain accessors.
 */
package com.brasaro.sdk.hotelssdk.model.accommodations;

import java.util.ArrayList;
import java.util.List;

/**
 * One filter group of an accommodations result (price bands, star categories...) with its
 * options.
 */
public class FilterGroup {

    private String mId;
    private String mName;
    /**
     * Starts as an empty ArrayList, so getValues returns null only after setValues(null).
     */
    private List<Filter> mValues = new ArrayList<>();

    public FilterGroup() {
    }

    public String getId() {
        return mId;
    }

    public void setId(String pId) {
        mId = pId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String pName) {
        mName = pName;
    }

    /**
     * Returns the stored list itself, so adding to it changes this group.
     */
    public List<Filter> getValues() {
        return mValues;
    }

    /**
     * Stores the caller's list itself.
     */
    public void setValues(List<Filter> pValues) {
        mValues = pValues;
    }

    @Override
    public String toString() {
        return "FilterGroup{" +
                "mId='" + mId + '\'' +
                ", mName='" + mName + '\'' +
                ", mValues=" + mValues +
                '}';
    }
}
