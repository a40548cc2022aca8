/*
 * Transport search record that Jackson maps to capitalised keys, with passenger counts nested
 * under "PassengerInfo" in an inner Passengers object. The constructor sets the type tag and
 * creates that object. The adult, child and infant accessors read and write straight through it
 * rather than holding fields of their own. getTrackingPath flattens the search into a key/value
 * string with the parent's helpers. equals and hashCode agree on one field set, which also takes
 * in the names and display codes that JSON never carries.
 */
package net.brasaro.travellerid.core.recentsearch.datamodels;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TransportSearch extends RecentSearchModel {

    /**
     * Type tag written by the constructor and emitted first in the tracking path.
     */
    public static final String TYPE = "TransportSearch";
    private static final String KEY_ORIGIN = "origin";
    private static final String KEY_DESTINATION = "destination";
    private static final String KEY_OUTBOUNDDATEPART = "outbounddatepart";
    private static final String KEY_INBOUNDDATEPART = "inbounddatepart";
    private static final String KEY_CABINCLASS = "cabinclass";
    private static final String KEY_ADULTS = "adults";
    private static final String KEY_CHILDREN = "children";
    private static final String KEY_INFANTS = "infants";
    private static final String KEY_ISRETURN = "isreturn";

    /**
     * Origin and destination are int ids; values missing from the JSON stay 0.
     */
    private int origin;
    /**
     * Names and display codes start as empty strings, not null. Their getters are ignored, so a
     * freshly read object keeps those empty strings, and equality sees them as empty until code
     * sets them.
     */
    private String originName = "";
    private String originDisplayCode = "";
    private int destination;
    private String destinationName = "";
    private String destinationDisplayCode = "";
    private String outboundDatePart;
    private String inboundDatePart;
    private String cabinClass;

    /**
     * Passenger counts are serialised only through this nested object, because the flat adult,
     * child and infant getters are ignored.
     */
    @JsonProperty("PassengerInfo")
    private Passengers passengers;

    /**
     * Exposed to JSON as "IsReturn" through getIsReturn.
     */
    private boolean isReturn;

    public TransportSearch() {
        setType(TYPE);
        // Created here because the passenger accessors, equals and hashCode all dereference
        // passengers directly, with no null check.
        passengers = new Passengers();
    }

    @Override
    @JsonProperty("Id")
    public String getId() {
        return id;
    }

    @JsonIgnore
    @Override
    public String getTrackingPath() {
        // Keys come out as type, origin, destination, outbound and inbound dates, cabin class, the
        // three passenger counts, then isreturn; names and display codes are left out. For
        // example, a return search for one adult ends with the adults, children, infants and
        // isreturn pairs carrying 1, 0, 0 and true. trimLastCharacterFrom runs once, after the
        // final append.
        StringBuilder trackingPath = new StringBuilder();
        appendValue(trackingPath, "type", getType());
        appendValue(trackingPath, KEY_ORIGIN, getOrigin());
        appendValue(trackingPath, KEY_DESTINATION, getDestination());
        appendValue(trackingPath, KEY_OUTBOUNDDATEPART, getOutboundDatePart());
        appendValue(trackingPath, KEY_INBOUNDDATEPART, getInboundDatePart());
        appendValue(trackingPath, KEY_CABINCLASS, getCabinClass());
        appendValue(trackingPath, KEY_ADULTS, getAdults());
        appendValue(trackingPath, KEY_CHILDREN, getChildren());
        appendValue(trackingPath, KEY_INFANTS, getInfants());
        appendValue(trackingPath, KEY_ISRETURN, getIsReturn());
        trimLastCharacterFrom(trackingPath);
        return trackingPath.toString();
    }

    @JsonProperty("Origin")
    public int getOrigin() {
        return origin;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    @JsonProperty("Destination")
    public int getDestination() {
        return destination;
    }

    public void setDestination(int destination) {
        this.destination = destination;
    }

    @JsonProperty("OutboundDatePart")
    public String getOutboundDatePart() {
        return outboundDatePart;
    }

    public void setOutbountDatePart(String outboundDatePart) {
        this.outboundDatePart = outboundDatePart;
    }

    @JsonProperty("InboundDatePart")
    public String getInboundDatePart() {
        return inboundDatePart;
    }

    public void setInboundDatePart(String inboundDatePart) {
        this.inboundDatePart = inboundDatePart;
    }

    @JsonProperty("CabinClass")
    public String getCabinClass() {
        return cabinClass;
    }

    public void setCabinClass(String cabinClass) {
        this.cabinClass = cabinClass;
    }

    /**
     * Reads through the Passengers object that the setter below writes into, so the flat accessors
     * and the nested JSON view always show the same counts.
     */
    @JsonIgnore
    public int getAdults() {
        return passengers.adults;
    }

    public void setAdults(int adults) {
        this.passengers.adults = adults;
    }

    @JsonIgnore
    public int getChildren() {
        return passengers.children;
    }

    public void setChildren(int children) {
        this.passengers.children = children;
    }

    @JsonIgnore
    public int getInfants() {
        return passengers.infants;
    }

    public void setInfants(int infants) {
        this.passengers.infants = infants;
    }

    @JsonProperty("IsReturn")
    public boolean getIsReturn() {
        return isReturn;
    }

    public void setIsReturn(boolean isReturn) {
        this.isReturn = isReturn;
    }

    @JsonIgnore
    public String getOriginName() {
        return originName;
    }

    public void setOriginName(String originName) {
        this.originName = originName;
    }

    @JsonIgnore
    public String getOriginDisplayCode() {
        return originDisplayCode;
    }

    public void setOriginDisplayCode(String originDisplayCode) {
        this.originDisplayCode = originDisplayCode;
    }

    @JsonIgnore
    public String getDestinationName() {
        return destinationName;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    @JsonIgnore
    public String getDestinationDisplayCode() {
        return destinationDisplayCode;
    }

    public void setDestinationDisplayCode(String destinationDisplayCode) {
        this.destinationDisplayCode = destinationDisplayCode;
    }

    /**
     * Compares id, the route, date and cabin fields, isReturn, each passenger count, and the names
     * and display codes, but not the type. The counts are read from each side's Passengers object.
     * Any argument that is not a TransportSearch gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof TransportSearch) {
            TransportSearch compared = (TransportSearch) obj;

            EqualsBuilder equalsBuilder = new EqualsBuilder();
            equalsBuilder.append(this.id, compared.id);
            equalsBuilder.append(this.origin, compared.origin);
            equalsBuilder.append(this.originName, compared.originName);
            equalsBuilder.append(this.destination, compared.destination);
            equalsBuilder.append(this.destinationName, compared.destinationName);
            equalsBuilder.append(this.outboundDatePart, compared.outboundDatePart);
            equalsBuilder.append(this.inboundDatePart, compared.inboundDatePart);
            equalsBuilder.append(this.cabinClass, compared.cabinClass);
            equalsBuilder.append(this.isReturn, compared.isReturn);
            equalsBuilder.append(this.passengers.adults, compared.passengers.adults);
            equalsBuilder.append(this.passengers.children, compared.passengers.children);
            equalsBuilder.append(this.passengers.infants, compared.passengers.infants);
            equalsBuilder.append(this.originDisplayCode, compared.originDisplayCode);
            equalsBuilder.append(this.destinationDisplayCode, compared.destinationDisplayCode);

            return equalsBuilder.isEquals();
        } else {
            return false;
        }
    }

    /**
     * Hashes the same fourteen values as equals, in the same order, so equal searches hash alike.
     */
    @Override
    public int hashCode() {
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder();
        hashCodeBuilder.append(this.id);
        hashCodeBuilder.append(this.origin);
        hashCodeBuilder.append(this.originName);
        hashCodeBuilder.append(this.destination);
        hashCodeBuilder.append(this.destinationName);
        hashCodeBuilder.append(this.outboundDatePart);
        hashCodeBuilder.append(this.inboundDatePart);
        hashCodeBuilder.append(this.cabinClass);
        hashCodeBuilder.append(this.isReturn);
        hashCodeBuilder.append(this.passengers.adults);
        hashCodeBuilder.append(this.passengers.children);
        hashCodeBuilder.append(this.passengers.infants);
        hashCodeBuilder.append(this.originDisplayCode);
        hashCodeBuilder.append(this.destinationDisplayCode);
        return hashCodeBuilder.toHashCode();
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing TransportSearch. Its three
     * public counts are its whole state and map to the Adults, Children and Infants keys; each
     * starts at 0.
     */
    public class Passengers {
        @JsonProperty("Adults")
        public int adults;
        @JsonProperty("Children")
        public int children;
        @JsonProperty("Infants")
        public int infants;
    }
}
