/*
 * Hotel search record mapped by Jackson to capitalised keys, holding a place id, stay dates as
 * strings, guest and room counts, and a place name kept only in memory. The constructor sets the
 * type tag, getTrackingPath flattens the searchable fields into a key/value string with the
 * parent's helpers, and equals and hashCode agree on one field set.
 */
package net.brasaro.travellerid.core.recentsearch.datamodels;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@JsonIgnoreProperties(ignoreUnknown = true)
public class HotelSearch extends RecentSearchModel {

    /**
     * Type tag written by the constructor and emitted first in the tracking path.
     */
    public static final String TYPE = "HotelSearch";
    private static final String KEY_PLACE = "place";
    private static final String KEY_CHECKINDATE = "checkindate";
    private static final String KEY_CHECKOUTDATE = "checkoutdate";
    private static final String KEY_GUESTS = "guests";
    private static final String KEY_ROOMS = "rooms";

    /**
     * Place, guests and rooms are ints, so values missing from the JSON read as 0.
     */
    private int place;
    /**
     * Its getter is ignored, so this field is neither written nor read as JSON and stays null
     * after deserialisation until set in code.
     */
    private String placeName;
    /**
     * Stay dates are opaque strings; no parsing or ordering check happens here.
     */
    private String checkInDate;
    private String checkOutDate;
    private int guests;
    private int rooms;

    public HotelSearch() {
        setType(TYPE);
    }

    @Override
    @JsonProperty("Id")
    public String getId() {
        return id;
    }

    @JsonIgnore
    @Override
    public String getTrackingPath() {
        // Keys come out as type, place, check-in, check-out, guests, rooms; the place name is left
        // out. trimLastCharacterFrom is called once after the final append, so new keys belong
        // above it.
        StringBuilder trackingPath = new StringBuilder();
        appendValue(trackingPath, "type", getType());
        appendValue(trackingPath, KEY_PLACE, getPlace());
        appendValue(trackingPath, KEY_CHECKINDATE, getCheckInDate());
        appendValue(trackingPath, KEY_CHECKOUTDATE, getCheckOutDate());
        appendValue(trackingPath, KEY_GUESTS, getGuests());
        appendValue(trackingPath, KEY_ROOMS, getRooms());
        trimLastCharacterFrom(trackingPath);
        return trackingPath.toString();
    }

    @JsonProperty("Place")
    public int getPlace() {
        return place;
    }

    public void setPlace(int place) {
        this.place = place;
    }

    @JsonProperty("CheckInDate")
    public String getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    @JsonProperty("CheckOutDate")
    public String getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    @JsonProperty("Guests")
    public int getGuests() {
        return guests;
    }

    public void setGuests(int guests) {
        this.guests = guests;
    }

    @JsonProperty("Rooms")
    public int getRooms() {
        return rooms;
    }

    public void setRooms(int rooms) {
        this.rooms = rooms;
    }

    @JsonIgnore
    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    /**
     * Covers id and all six hotel fields, placeName included even though JSON omits it; the type
     * is not compared. Any argument that is not a HotelSearch, null included, gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof HotelSearch) {
            HotelSearch compared = (HotelSearch) obj;

            EqualsBuilder equalsBuilder = new EqualsBuilder();
            equalsBuilder.append(this.id, compared.id);
            equalsBuilder.append(this.place, compared.place);
            equalsBuilder.append(this.placeName, compared.placeName);
            equalsBuilder.append(this.checkInDate, compared.checkInDate);
            equalsBuilder.append(this.checkOutDate, compared.checkOutDate);
            equalsBuilder.append(this.guests, compared.guests);
            equalsBuilder.append(this.rooms, compared.rooms);

            return equalsBuilder.isEquals();
        } else {
            return false;
        }
    }

    /**
     * The same seven fields as equals, kept in step so equal searches hash alike.
     */
    @Override
    public int hashCode() {
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder();
        hashCodeBuilder.append(this.id);
        hashCodeBuilder.append(this.place);
        hashCodeBuilder.append(this.placeName);
        hashCodeBuilder.append(this.checkInDate);
        hashCodeBuilder.append(this.checkOutDate);
        hashCodeBuilder.append(this.guests);
        hashCodeBuilder.append(this.rooms);
        return hashCodeBuilder.toHashCode();
    }
}
