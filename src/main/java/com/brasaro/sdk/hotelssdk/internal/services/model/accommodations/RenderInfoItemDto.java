/*
 * Mutable entry built from one of two objects and completed from the other: the constructor taking
 * a name leaves value at 0, and the one taking an int leaves name null.
 */
package com.brasaro.sdk.hotelssdk.internal.services.model.accommodations;

/**
 * One render-info entry, keyed like the "literals" and "filters" objects: the literal gives the
 * display name and the filter gives the numeric value that hotels list in amenity_filter.
 * Whichever object is read second completes the entry through the setters.
 */
public class RenderInfoItemDto {

    private String key;
    private String name;
    /**
     * Primitive int, so an entry built from the literal alone reads 0 until setValue runs, and a
     * real 0 looks the same.
     */
    private int value;

    public RenderInfoItemDto(String key, String name) {
        this.key = key;
        this.name = name;
    }

    /**
     * The key is fixed here, and no setter changes it afterwards, so the entry stays matched to
     * its key.
     */
    public RenderInfoItemDto(String key, int value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Prints all three fields, so a half-filled entry shows name='null' or value=0.
     */
    @Override
    public String toString() {
        return "RenderInfoItemDto{" +
                "key='" + key + '\'' +
                ", name='" + name + '\'' +
                ", value=" + value +
                '}';
    }
}
