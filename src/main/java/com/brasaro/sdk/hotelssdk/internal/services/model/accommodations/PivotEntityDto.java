/*
 * Holds one pivot entity: id, two names, category, coordinates, and the values stored under the
 * JSON keys class and sort-hint. Those two keys are bound through @JsonProperty because neither is
 * a legal Java identifier. toString prints every field and formats the coordinates with
 * Arrays.toString.
 */
package com.brasaro.sdk.hotelssdk.internal.services.model.accommodations;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Arrays;

public class PivotEntityDto {

    /**
     * class is a Java keyword, so the field takes another name and is bound to that JSON key here.
     */
    @JsonProperty("class")
    private String mPivotEntityClass;
    private float[] coord;
    private String id;
    private String name;
    private String name_en;
    private String category;
    /**
     * The hyphen in sort-hint rules it out as a field name, so it is mapped explicitly.
     */
    @JsonProperty("sort-hint")
    private String mSortHint;

    public String getPivotEntityClass() {
        return mPivotEntityClass;
    }

    /**
     * Returns the sort-hint text unchanged; no sorting is done in this class.
     */
    public String getSort() {
        return mSortHint;
    }

    public String getCategory() {
        return category;
    }

    /**
     * Returns the held array itself, not a copy.
     */
    public float[] getCcoord() {
        return coord;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEnglishName() {
        return name_en;
    }

    @Override
    public String toString() {
        return "PivotEntityDto{" +
                "mPivotEntityClass='" + mPivotEntityClass + '\'' +
                ", coord=" + Arrays.toString(coord) +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", name_en='" + name_en + '\'' +
                ", category='" + category + '\'' +
                ", mSort='" + mSortHint + '\'' +
                '}';
    }
}
