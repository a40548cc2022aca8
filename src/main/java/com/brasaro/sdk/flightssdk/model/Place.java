/*
 * Holds a place's id, name, localized name, type, optional parent place, coordinates, timezone and
 * region id in final fields. The shorter constructors delegate to the eight-argument one and fill
 * what they omit with null, and the nested Builder gathers the same values before calling it. The
 * copy constructor and Builder(Place) copy the parent chain, coordinates and timezone, while the
 * other paths keep the references passed in. Equality and hashing depend on the id alone, and the
 * timezone getter never returns null.
 */
package com.brasaro.sdk.flightssdk.model;

import com.brasaro.sdk.flightssdk.model.enums.PlaceType;

import java.io.Serializable;
import java.util.TimeZone;

/**
 * Represents a locatable place like a city, region or country.
 */
public class Place implements Serializable {
    private final String id;
    private final String name;
    private final String nameLocale;
    private final PlaceType type;
    private final Place parent;
    private final TimeZone timezone;
    private final GeoCoordinate coordinates;
    private final String regionId;
    public String getNameLocale()
    {
        return nameLocale;
    }
    /**
     * Shared instance of type ANYWHERE with null id and names; because equals looks only at id,
     * any Place with a null id, such as one from the no-argument constructor, equals it.
     */
    private static final Place INSTANCE_EVERYWHERE = new Place(null, null, null, PlaceType.ANYWHERE);

    public static Place getEverywhere() {
        return INSTANCE_EVERYWHERE;
    }

    public Place() {
        this.id = null;
        this.name = null;
        this.type = null;
        this.parent = null;
        this.coordinates = null;
        this.timezone = null;
        this.nameLocale = null;
        this.regionId = null;
    }

    /**
     * Copies the parent recursively, so the whole parent chain is duplicated; a null argument
     * throws NullPointerException. Because getTimezone never yields null, a source without a
     * timezone gives a copy holding a clone of the default timezone current at copy time.
     */
    public Place(Place place) {
        this.id = (place.getId() != null) ? place.getId() : null;
        this.name = (place.getName() != null) ? place.getName() : null;
        this.nameLocale = (place.getNameLocale() != null) ? place.getNameLocale() : null;
        this.type = (place.getType() != null) ? place.getType() : null;
        this.parent = (place.getParent() != null) ? new Place(place.getParent()) : null;
        this.coordinates = (place.getCoordinates() != null) ? new GeoCoordinate(place.getCoordinates()) : null;
        this.timezone = (place.getTimezone() != null) ? (TimeZone) place.getTimezone().clone() : null;
        this.regionId = (place.getRegionId() != null) ? place.getRegionId() : null;
    }

    public Place(String id, String name, String pNameLocale, PlaceType type) {
        this(id, name, pNameLocale, type, null, null, null, null);
    }

    public Place(String id, String name, String pNameLocale, PlaceType type, Place parent) {
        this(id, name, pNameLocale, type, parent, null, null, null);
    }

    public Place(String id, String name, String pNameLocale, PlaceType type, Place parent, GeoCoordinate coordinates) {
        this(id, name, pNameLocale, type, parent, coordinates, null, null);
    }

    public Place(String id, String name, String pNameLocale, PlaceType type, Place parent, GeoCoordinate coordinates, TimeZone timezone) {
        this(id, name, pNameLocale, type, parent, coordinates, timezone, null);
    }

    /**
     * Stores every argument by reference, with no copying or checks.
     */
    public Place(String pId, String pName, String pNameLocale, PlaceType pType, Place pParent, GeoCoordinate pCoordinates, TimeZone pTimezone, String pRegionId) {
        this.id = pId;
        this.name = pName;
        this.type = pType;
        this.parent = pParent;
        this.coordinates = pCoordinates;
        this.timezone = pTimezone;
        this.nameLocale = pNameLocale;
        this.regionId = pRegionId;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public PlaceType getType() {
        return this.type;
    }

    public Place getParent() {
        return this.parent;
    }

    public TimeZone getTimezone() {
        // Without a stored timezone this returns the JVM default read at call time, so the result
        // follows later changes to that default.
        return this.timezone != null ? this.timezone : TimeZone.getDefault();
    }

    public GeoCoordinate getCoordinates() {
        return this.coordinates;
    }

    public String getRegionId() {
        return this.regionId;
    }

    @Override
    public String toString() {
        return getName();
    }

    /**
     * Two places are equal when their ids match or both ids are null; name, type, parent and the
     * other fields are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Place place = (Place) o;

        if (id != null ? !id.equals(place.id) : place.id != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null id, which keeps it consistent with equals.
        return id != null ? id.hashCode() : 0;
    }

    /**
     * Every setter except setTimezone returns the builder for chaining; setTimezone returns void,
     * so it has to be called as its own statement.
     */
    public static class Builder {
        private String id;
        private String name;
        private String nameLocale;
        private PlaceType type;
        private Place parent;
        private GeoCoordinate coordinates;
        private TimeZone timezone;
        private String regionId;

        public Builder setNameLocale(String nameLocale) {
            this.nameLocale = nameLocale;
            return this;
        }
        public Builder() {
        }

        /**
         * Seeds the builder with the same copying as the copy constructor, so the timezone is
         * always set afterwards.
         */
        public Builder(Place place) {
            this.id = (place.getId() != null) ? place.getId() : null;
            this.name = (place.getName() != null) ? place.getName() : null;
            this.nameLocale = (place.getNameLocale() != null) ? place.getNameLocale() : null;
            this.type = (place.getType() != null) ? place.getType() : null;
            this.parent = (place.getParent() != null) ? new Place(place.getParent()) : null;
            this.coordinates = (place.getCoordinates() != null) ? new GeoCoordinate(place.getCoordinates()) : null;
            this.timezone = (place.getTimezone() != null) ? (TimeZone) place.getTimezone().clone() : null;
            this.regionId = (place.getRegionId() != null) ? place.getRegionId() : null;
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setType(PlaceType type) {
            this.type = type;
            return this;
        }

        public Builder setParent(Place parent) {
            this.parent = parent;
            return this;
        }

        public Builder setCoordinates(GeoCoordinate coordinates) {
            this.coordinates = coordinates;
            return this;
        }

        public Builder setRegionId(String regionId) {
            this.regionId = regionId;
            return this;
        }

        public void setTimezone(TimeZone pTimezone) {
            this.timezone = pTimezone;
        }

        /**
         * Passes the current values as they are, so several Places built from one builder share
         * its parent, coordinates and timezone objects; the builder is not reset.
         */
        public Place build() {
            return new Place(this.id, this.name, this.nameLocale, this.type, this.parent, this.coordinates, this.timezone, this.regionId);
        }
    }

}
