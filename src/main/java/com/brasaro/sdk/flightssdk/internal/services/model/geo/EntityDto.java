/*
 * Mutable bean for one nearby geo entity. Setters store values as given, and since every field is
 * a wrapper, unboxing an absent id or coordinate into a primitive throws NullPointerException.
 */
package com.brasaro.sdk.flightssdk.internal.services.model.geo;

/**
 * A geo entity of a nearby result. id and parentId are numeric entity ids, displayCode is the
 * place code used by the models. Wrappers throughout, so every field can be null.
 */
public class EntityDto {
    private Integer id;
    /**
     * Refers to another entity's id; nothing here checks that such an entity exists.
     */
    private Integer parentId;
    private String displayCode;
    private String name;
    private String type;
    /**
     * Null here is distinct from 0.0, which is a real longitude on the prime meridian.
     */
    private Double longitude;
    private Double latitude;

    public Integer getId() {
        return id;
    }

    public void setId(Integer Id) {
        id = Id;
    }

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer ParentId) {
        parentId = ParentId;
    }

    public String getDisplayCode() {
        return displayCode;
    }

    public void setDisplayCode(String DisplayCode) {
        displayCode = DisplayCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String Name) {
        name = Name;
    }

    public String getType() {
        return type;
    }

    public void setType(String Type) {
        type = Type;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double Longitude) {
        longitude = Longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double Latitude) {
        latitude = Latitude;
    }
}
