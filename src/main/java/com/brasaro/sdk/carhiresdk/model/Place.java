/*
 * Models a place in a location hierarchy, such as a country, city or airport, with an optional
 * parent place, coordinates and time zone. Places are made either through the constructors, where
 * the shorter ones fill the missing fields with null, or through Builder, which can also start as
 * a deep copy of an existing place. Identity rests on id alone: equals and hashCode ignore every
 * other field. One shared instance of type ANYWHERE, returned by getEverywhere, stands for no
 * particular place.
 */
package com.brasaro.sdk.carhiresdk.model;

import com.brasaro.sdk.carhiresdk.model.enums.PlaceType;

import java.io.Serializable;
import java.util.TimeZone;

public class Place implements Serializable {
    // Define a singleton reference to avoid duplication
    private final static Place INSTANCE_EVERYWHERE =
            new Place(null, null, null, PlaceType.ANYWHERE);


    public static class Builder {
        private String id, name, nameLocale;
        private PlaceType type;
        private Place parent;
        private GeoCoordinate coordinates;
        private TimeZone timezone;

        public Builder setNameLocale(String nameLocale) {
            this.nameLocale = nameLocale;
            return this;
        }

        public Builder() {
            // Empty builder
        }

        /**
         * Creates a new instance of the Builder from the provided {@link Place}
         *
         * @param place Place instance.
         */
        public Builder(Place place) {
            // Strings and type are shared, while the parent chain is copied recursively and
            // coordinates and time zone are duplicated. Because getTimezone never returns null,
            // the copy always holds a time zone, a clone of the default zone when the source had
            // none.
            this.id = (place.getId() != null) ?
                    place.getId() : null;
            this.name = (place.getName() != null) ?
                    place.getName() : null;
            this.nameLocale = (place.getNameLocale() != null) ?
                    place.getNameLocale() : null;
            this.type = (place.getType() != null) ?
                    place.getType() : null;
            this.parent = (place.getParent() != null) ?
                    new Place(place.getParent()) : null;
            this.coordinates = (place.getCoordinates() != null) ?
                    new GeoCoordinate(place.getCoordinates()) : null;
            this.timezone = (place.getTimezone() != null) ?
                    (TimeZone) place.getTimezone().clone() : null;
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

        /**
         * Returns nothing, unlike the other setters, so it cannot sit in a setter chain and must
         * be called as its own statement before build.
         */
        public void setTimezone(TimeZone pTimezone) {
            timezone = pTimezone;
        }

        public Place build() {
            return new Place(id, name, nameLocale, type, parent, coordinates, timezone);
        }
    }

    private String id, name, nameLocale;
    private PlaceType type;
    private Place parent;
    private GeoCoordinate coordinates;
    private TimeZone timezone;

    public Place() {
        //Empty constructor
    }

    /**
     * Copy constructor.
     */
    public Place(Place place) {
        // Makes the same deep copy as Builder(Place), with the same time zone fallback; a null
        // argument throws NullPointerException at the first getter call.
        this.id = (place.getId() != null) ?
                place.getId() : null;
        this.name = (place.getName() != null) ?
                place.getName() : null;
        this.nameLocale = (place.getNameLocale() != null) ?
                place.getNameLocale() : null;
        this.type = (place.getType() != null) ?
                place.getType() : null;
        this.parent = (place.getParent() != null) ?
                new Place(place.getParent()) : null;
        this.coordinates = (place.getCoordinates() != null) ?
                new GeoCoordinate(place.getCoordinates()) : null;
        this.timezone = (place.getTimezone() != null) ?
                (TimeZone) place.getTimezone().clone() : null;
    }

    public Place(String id, String name, String pNameLocale, PlaceType type) {
        this(id, name, pNameLocale, type, null, null, null);
    }

    public Place(String id, String name, String pNameLocale, PlaceType type, Place parent) {
        this(id, name, pNameLocale, type, parent, null, null);
    }

    public Place(String id, String name, String pNameLocale, PlaceType type, Place parent, GeoCoordinate coordinates) {
        this(id, name, pNameLocale, type, parent, coordinates, null);
    }

    public Place(String pId, String pName, String pNameLocale, PlaceType pType, Place pParent, GeoCoordinate pCoordinates,
                 TimeZone pTimezone) {
        this.id = pId;
        this.name = pName;
        this.type = pType;
        this.parent = pParent;
        this.coordinates = pCoordinates;
        this.timezone = pTimezone;
        this.nameLocale = pNameLocale;
    }

    public String getNameLocale() {
        return nameLocale;
    }

    /**
     * Always the same instance, with null id, name and locale; by equals it matches any other
     * place whose id is null.
     */
    public static Place getEverywhere() {
        return INSTANCE_EVERYWHERE;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public PlaceType getType() {
        return type;
    }

    public Place getParent() {
        return parent;
    }

    public TimeZone getTimezone() {
        // A null stored zone is resolved to the JVM default on each call, so the result follows
        // any later change to that default.
        return timezone != null ? timezone : TimeZone.getDefault();
    }

    public GeoCoordinate getCoordinates() {
        return coordinates;
    }

    @Override
    public String toString() {
        return getName();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Place place = (Place) o;
        // Equal when both ids are null or both are equal strings; name, type and parent do not
        // count, so two places with id "x" but different names are equal.
        return !(id != null ? !id.equals(place.id) : place.id != null);

    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }
}
