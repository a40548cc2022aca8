/*
 * Snapshots an SDK Place into a Jackson-serializable form and rebuilds it on demand through
 * toPlace. The Place constructor copies each value, wrapping the parent chain recursively. It maps
 * the place type through the nested enum and the coordinates through GoStoredGeoCoordinates. The
 * time zone is held as a TimeZone but travels in JSON as its ID string. Equality and hashing use
 * only the id.
 */
package net.brasaro.platform.flights.pojo.stored;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.enums.PlaceType;

import java.io.Serializable;
import java.util.TimeZone;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GoStoredPlace implements Serializable {

    public GoStoredPlace() {
    }

    @JsonProperty("id")
    private String id;

    @JsonProperty("name")
    private String name;

    @JsonProperty("nameLocale")
    private String nameLocale;

    @JsonProperty("type")
    private GoStoredPlaceType type;

    @JsonProperty("parent")
    private GoStoredPlace parent;

    /**
     * Held as an object, while the getTimezoneId and setTimezoneId pair below carry it in JSON as
     * an ID string.
     */
    @JsonProperty("timezone")
    private TimeZone timezone;

    @JsonProperty("geoCoordinates")
    private GoStoredGeoCoordinates geoCoordinates;

    public GoStoredPlace(String pId, String pName, String pNameLocale, GoStoredPlaceType pType, GoStoredPlace pParent, TimeZone pTimezone, GoStoredGeoCoordinates pGeoCoordinates) {
        id = pId;
        name = pName;
        nameLocale = pNameLocale;
        type = pType;
        parent = pParent;
        timezone = pTimezone;
        geoCoordinates = pGeoCoordinates;
    }

    /**
     * A null Place leaves every field null instead of throwing, so toPlace later yields a Place
     * whose values are all empty.
     */
    public GoStoredPlace(Place pPlace) {
        if (pPlace != null) {
            id = pPlace.getId();
            name = pPlace.getName();
            nameLocale = pPlace.getNameLocale();
            // A null SDK type stays null here instead of becoming UNKNOWN.
            type = (pPlace.getType() != null) ? GoStoredPlaceType.valeOf(pPlace.getType()) : null;
            // Wraps the parent recursively, so the whole ancestor chain is copied, and each level
            // stops when getParent returns null.
            parent = (pPlace.getParent() != null) ? new GoStoredPlace(pPlace.getParent()) : null;
            timezone = pPlace.getTimezone();
            geoCoordinates = GoStoredGeoCoordinates.valueOf(pPlace.getCoordinates());
        }
    }

    @JsonProperty("id")
    public String getId() {
        return id;
    }

    @JsonProperty("id")
    public void setId(String pId) {
        id = pId;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("nameLocale")
    public String getNameLocale() {
        return nameLocale;
    }

    @JsonProperty("name")
    public void setName(String pName) {
        name = pName;
    }

    @JsonProperty("nameLocale")
    public void setNameLocale(String pNameLocale) {
        nameLocale = pNameLocale;
    }

    @JsonProperty("type")
    public GoStoredPlaceType getType() {
        return type;
    }

    @JsonProperty("type")
    public void setType(GoStoredPlaceType pType) {
        type = pType;
    }

    @JsonProperty("parent")
    public GoStoredPlace getParent() {
        return parent;
    }

    @JsonProperty("parent")
    public void setParent(GoStoredPlace pParent) {
        parent = pParent;
    }

    @JsonProperty("timezone")
    public String getTimezoneId() {
        return (timezone != null) ? timezone.getID() : null;
    }

    @JsonProperty("timezone")
    public void setTimezoneId(String pTimezone) {
        // TimeZone.getTimeZone falls back to GMT for an ID it does not recognise, so an
        // unrecognised stored ID reads back as GMT rather than failing.
        timezone = (pTimezone != null) ? TimeZone.getTimeZone(pTimezone) : null;
    }

    @JsonProperty("geoCoordinates")
    public GoStoredGeoCoordinates getGeoCoordinates() {
        return geoCoordinates;
    }

    @JsonProperty("geoCoordinates")
    public void setGeoCoordinates(GoStoredGeoCoordinates pGeoCoordinates) {
        geoCoordinates = pGeoCoordinates;
    }

    public Place toPlace() {
        // Rebuilds the nested objects in reverse: the parent through its own toPlace, the
        // coordinates through toCoordinates and the type through its paired PlaceType. It passes
        // null wherever the stored part is null.
        return new Place(id, name, nameLocale, (type != null) ? type.getPlaceType() : null, (parent != null) ? parent.toPlace() : null, (geoCoordinates != null) ? geoCoordinates.toCoordinates() : null, timezone);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GoStoredPlace that = (GoStoredPlace) o;

        // Two places match when their ids match, whatever their names, types or coordinates, and
        // two places that both lack an id are equal.
        return !(id != null ? !id.equals(that.id) : that.id != null);

    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    /**
     * Pairs each constant with the SDK PlaceType of the same name, and getPlaceType and valeOf
     * convert between the two.
     */
    public enum GoStoredPlaceType {
        UNKNOWN(PlaceType.UNKNOWN),
        COUNTRY(PlaceType.COUNTRY),
        CITY(PlaceType.CITY),
        AIRPORT(PlaceType.AIRPORT),
        ANYWHERE(PlaceType.ANYWHERE);

        PlaceType mSkyDateType;

        GoStoredPlaceType(PlaceType pSkyDateType) {
            mSkyDateType = pSkyDateType;
        }

        public PlaceType getPlaceType() {
            return mSkyDateType;
        }

        /**
         * Searches the constants linearly by identity, so a PlaceType with no paired constant, or
         * null, maps to UNKNOWN rather than failing.
         */
        public static GoStoredPlaceType valeOf(PlaceType pPlaceType) {
            for (GoStoredPlaceType goStoredPlaceType : GoStoredPlaceType.values()) {
                if (goStoredPlaceType.getPlaceType() == pPlaceType)
                    return goStoredPlaceType;
            }
            return UNKNOWN;
        }
    }
}
