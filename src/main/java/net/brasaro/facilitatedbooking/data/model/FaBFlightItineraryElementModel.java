/*
 * Holds a flight itinerary that Jackson builds from JSON through the annotated constructors and
 * writes back through the annotated getters, so each field is read and written under the same KEY_
 * constant. The element carries four connection label strings plus an outbound and an inbound
 * Journey, and each Journey carries a list of Segment objects, so data nests element, then
 * Journey, then Segment. All fields are final and set once in the constructors, with no setters
 * and no checks, so under Jackson's default settings an absent key leaves null, or 0 for the int
 * durations. The id and type values go into fields inherited from TotemElementModel.
 */
package net.brasaro.facilitatedbooking.data.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;
import java.util.List;

import net.brasaro.totem.android.lib.data.model.TotemElementModel;

public class FaBFlightItineraryElementModel extends TotemElementModel {

    /**
     * These JSON key names are shared by the constructor parameters and the getters, so renaming
     * one of these strings changes both the accepted input and the produced output.
     */
    public static final String KEY_AIRPORT_CONNECTION_LABEL = "airportConnectionLabel";
    public static final String KEY_LONG_AIRPORT_CONNECTION_LABEL = "longAirportConnectionLabel";
    public static final String KEY_SHORT_AIRPORT_CONNECTION_LABEL = "shortAirportConnectionLabel";
    public static final String KEY_CHANGE_AIRPORT_CONNECTION_LABEL = "changeAirportConnectionLabel";
    public static final String KEY_OUTBOUND = "outbound";
    public static final String KEY_INBOUND = "inbound";
    private final String airportConnectionLabel;
    private final String longAirportConnectionLabel;
    private final String shortAirportConnectionLabel;
    private final String changeAirportConnectionLabel;
    private final Journey outbound;
    private final Journey inbound;

    /**
     * Jackson calls this constructor with each value matched by key, and "id" and "type" are
     * written as literal keys rather than constants. Any of the object arguments may be null when
     * its key is missing, and nothing here rejects that.
     */
    @JsonCreator
    public FaBFlightItineraryElementModel(@JsonProperty("id") String id,
                                          @JsonProperty("type") String type,
                                          @JsonProperty(KEY_AIRPORT_CONNECTION_LABEL) String airportConnectionLabel,
                                          @JsonProperty(KEY_LONG_AIRPORT_CONNECTION_LABEL) String longAirportConnectionLabel,
                                          @JsonProperty(KEY_SHORT_AIRPORT_CONNECTION_LABEL) String shortAirportConnectionLabel,
                                          @JsonProperty(KEY_CHANGE_AIRPORT_CONNECTION_LABEL) String changeAirportConnectionLabel,
                                          @JsonProperty(KEY_OUTBOUND) Journey outbound,
                                          @JsonProperty(KEY_INBOUND) Journey inbound) {
        this.id = id;
        this.type = type;
        this.airportConnectionLabel = airportConnectionLabel;
        this.longAirportConnectionLabel = longAirportConnectionLabel;
        this.shortAirportConnectionLabel = shortAirportConnectionLabel;
        this.changeAirportConnectionLabel = changeAirportConnectionLabel;
        this.outbound = outbound;
        this.inbound = inbound;
    }

    @JsonProperty(KEY_AIRPORT_CONNECTION_LABEL)
    public String getAirportConnectionLabel() {
        return airportConnectionLabel;
    }

    @JsonProperty(KEY_LONG_AIRPORT_CONNECTION_LABEL)
    public String getLongAirportConnectionLabel() {
        return longAirportConnectionLabel;
    }

    @JsonProperty(KEY_SHORT_AIRPORT_CONNECTION_LABEL)
    public String getShortAirportConnectionLabel() {
        return shortAirportConnectionLabel;
    }

    @JsonProperty(KEY_CHANGE_AIRPORT_CONNECTION_LABEL)
    public String getChangeAirportConnectionLabel() {
        return changeAirportConnectionLabel;
    }

    /**
     * Returns the stored Journey reference itself, so callers that read its nested segment list
     * share that list with this element.
     */
    @JsonProperty(KEY_OUTBOUND)
    public Journey getOutbound() {
        return outbound;
    }

    @JsonProperty(KEY_INBOUND)
    public Journey getInbound() {
        return inbound;
    }

    /**
     * One direction of the itinerary, built by Jackson from the object found under the outbound or
     * inbound key.
     */
    public static class Journey {

        public static final String KEY_DURATION_IN_MINUTES = "durationInMinutes";
        public static final String KEY_LEG_TITLE = "legTitle";
        public static final String KEY_NUMBER_OF_STOPS_DESCRIPTION = "numberOfStopsDescription";
        public static final String KEY_SEGMENTS = "segments";
        private final int durationInMinutes;
        private final String legTitle;
        private final String numberOfStopsDescription;
        private final List<Segment> segments;

        /**
         * durationInMinutes is a primitive int, so under Jackson's default settings a missing or
         * null key gives 0 rather than failing. It is kept exactly as sent and is not derived from
         * the segments' own durations.
         */
        @JsonCreator
        public Journey(@JsonProperty(KEY_DURATION_IN_MINUTES) int durationInMinutes,
                       @JsonProperty(KEY_LEG_TITLE) String legTitle,
                       @JsonProperty(KEY_NUMBER_OF_STOPS_DESCRIPTION) String numberOfStopsDescription,
                       @JsonProperty(KEY_SEGMENTS) List<Segment> segments) {
            this.durationInMinutes = durationInMinutes;
            this.legTitle = legTitle;
            this.numberOfStopsDescription = numberOfStopsDescription;
            // The list is kept as the same instance Jackson built, not copied, so getSegments
            // exposes it to changes by any caller.
            this.segments = segments;
        }

        @JsonProperty(KEY_DURATION_IN_MINUTES)
        public int getDurationInMinutes() {
            return durationInMinutes;
        }

        @JsonProperty(KEY_LEG_TITLE)
        public String getLegTitle() {
            return legTitle;
        }

        @JsonProperty(KEY_NUMBER_OF_STOPS_DESCRIPTION)
        public String getNumberOfStopsDescription() {
            return numberOfStopsDescription;
        }

        @JsonProperty(KEY_SEGMENTS)
        public List<Segment> getSegments() {
            return segments;
        }

    }

    /**
     * One flight within a Journey, from one airport to another, with times and a duration as sent
     * in the JSON.
     */
    public static class Segment {

        public static final String KEY_FROM_AIRPORT_NAME = "fromAirportName";
        public static final String KEY_FROM_AIRPORT_IATA = "fromAirportIata";
        public static final String KEY_TO_AIRPORT_NAME = "toAirportName";
        public static final String KEY_TO_AIRPORT_IATA = "toAirportIata";
        public static final String KEY_FLIGHT_NUMBER = "flightNumber";
        /**
         * The constant's value is "operatorName", the key that is read into and written from the
         * operatorName field.
         */
        public static final String KEY_OPERATOR_NUMBER = "operatorName";
        public static final String KEY_DEPARTURE_DATE = "departureDate";
        public static final String KEY_ARRIVAL_DATE = "arrivalDate";
        public static final String KEY_DURATION_IN_MINUTES = "durationInMinutes";

        private final String fromAirportName;
        private final String fromAirportIata;
        private final String toAirportName;
        private final String toAirportIata;
        private final String flightNumber;
        private final String operatorName;

        /**
         * Read and written as a string in exactly this pattern. The pattern carries no time zone
         * and the annotation sets no timezone attribute, so Jackson uses the ObjectMapper's
         * configured zone, UTC unless changed, when turning the text into a Date and back.
         */
        @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss", shape = JsonFormat.Shape.STRING)
        private final Date departureDate;

        @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss", shape = JsonFormat.Shape.STRING)
        private final Date arrivalDate;

        /**
         * Duration of this segment alone, stored as sent; like Journey's duration, it becomes 0
         * when the key is missing under Jackson's defaults.
         */
        private final int durationInMinutes;

        @JsonCreator
        public Segment(@JsonProperty(KEY_FROM_AIRPORT_NAME) String fromAirportName,
                       @JsonProperty(KEY_FROM_AIRPORT_IATA) String fromAirportIata,
                       @JsonProperty(KEY_TO_AIRPORT_NAME) String toAirportName,
                       @JsonProperty(KEY_TO_AIRPORT_IATA) String toAirportIata,
                       @JsonProperty(KEY_FLIGHT_NUMBER) String flightNumber,
                       @JsonProperty(KEY_OPERATOR_NUMBER) String operatorName,
                       @JsonProperty(KEY_DEPARTURE_DATE) Date departureDate,
                       @JsonProperty(KEY_ARRIVAL_DATE) Date arrivalDate,
                       @JsonProperty(KEY_DURATION_IN_MINUTES) int durationInMinutes) {
            this.fromAirportName = fromAirportName;
            this.fromAirportIata = fromAirportIata;
            this.toAirportName = toAirportName;
            this.toAirportIata = toAirportIata;
            this.flightNumber = flightNumber;
            this.operatorName = operatorName;
            // Date objects are stored by reference, so the getters hand out the same mutable
            // instances.
            this.departureDate = departureDate;
            this.arrivalDate = arrivalDate;
            this.durationInMinutes = durationInMinutes;
        }

        @JsonProperty(KEY_FROM_AIRPORT_NAME)
        public String getFromAirportName() {
            return fromAirportName;
        }

        @JsonProperty(KEY_FROM_AIRPORT_IATA)
        public String getFromAirportIata() {
            return fromAirportIata;
        }

        @JsonProperty(KEY_TO_AIRPORT_NAME)
        public String getToAirportName() {
            return toAirportName;
        }

        @JsonProperty(KEY_TO_AIRPORT_IATA)
        public String getToAirportIata() {
            return toAirportIata;
        }

        @JsonProperty(KEY_FLIGHT_NUMBER)
        public String getFlightNumber() {
            return flightNumber;
        }

        @JsonProperty(KEY_OPERATOR_NUMBER)
        public String getOperatorName() {
            return operatorName;
        }

        @JsonProperty(KEY_DEPARTURE_DATE)
        public Date getDepartureDate() {
            return departureDate;
        }

        @JsonProperty(KEY_ARRIVAL_DATE)
        public Date getArrivalDate() {
            return arrivalDate;
        }

        @JsonProperty(KEY_DURATION_IN_MINUTES)
        public int getDurationInMinutes() {
            return durationInMinutes;
        }
    }
}
