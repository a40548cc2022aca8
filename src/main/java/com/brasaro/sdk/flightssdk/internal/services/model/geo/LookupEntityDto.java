/*
 * Mutable bean for one lookup entity. Unlike EntityDto, its id is a primitive too, so an absent id
 * reads 0, and a missing position cannot be told from the point 0.0, 0.0.
 */
package com.brasaro.sdk.flightssdk.internal.services.model.geo;

/**
 * A geo entity of a lookup result (the entity itself, its ancestors or children). id is the
 * numeric route node id, displayCode the place code, timeZone a Windows time zone name. The
 * coordinates are primitives and read 0.0 when absent.
 */
public class LookupEntityDto {
    /**
     * A long, so ids beyond the int range fit.
     */
    private long id;
    private String displayCode;
    private String name;
    private String type;
    /**
     * Stored as given; Java's TimeZone uses different zone ids, so a Windows name passed to it
     * straight would not be recognised.
     */
    private String timeZone;
    /**
     * Longitude comes before latitude here, the same order as GeoCoordinate's constructor.
     */
    private double longitude;
    private double latitude;

    public long getId() {
        return id;
    }

    public void setId(long Id) {
        id = Id;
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

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String TimeZone) {
        timeZone = TimeZone;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double Longitude) {
        longitude = Longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double Latitude) {
        latitude = Latitude;
    }
}
