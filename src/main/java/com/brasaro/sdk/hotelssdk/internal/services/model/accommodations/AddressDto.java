/*
 * Holds a hotel's location as two strings; getCity returns the field named parent, so the city
 * text comes from that field.
 */
package com.brasaro.sdk.hotelssdk.internal.services.model.accommodations;

public class AddressDto {

    private String parent;
    private String nation;

    public String getCity() {
        return parent;
    }

    public String getNation() {
        return nation;
    }

    @Override
    public String toString() {
        return "AddressDto{" +
                "parent='" + parent + '\'' +
                ", nation='" + nation + '\'' +
                '}';
    }
}
