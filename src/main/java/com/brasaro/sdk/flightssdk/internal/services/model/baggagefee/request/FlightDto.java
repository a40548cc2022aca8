/*
 * Holds one flight's details for a baggage-fee request as eight strings: id, departure and arrival
 * times, origin, destination, two carriers and cabin class. The constructor sets every field at
 * once, and the setters allow changes afterwards. The getter and setter names keep the underscore,
 * so JavaBeans property names match the field names, for example getFlight_id gives flight_id.
 */
package com.brasaro.sdk.flightssdk.internal.services.model.baggagefee.request;

public class FlightDto {
    private String flight_id;
    /**
     * The date-times are plain strings. No format is parsed or checked here, so any value the
     * caller passes is kept unchanged.
     */
    private String departure_datetime;
    private String arrival_datetime;
    private String origin;
    private String destination;
    /**
     * Marketing and operating carrier are separate fields and may hold the same or different
     * values. Nothing here compares or fills in one from the other.
     */
    private String marketing_carrier;
    private String operating_carrier;
    private String cabin_class;

    /**
     * The parameters follow the field order, and each value is assigned as given. No null or empty
     * checks are made, so missing values simply stay null.
     */
    public FlightDto(
            String flight_id,
            String departure_datetime,
            String arrival_datetime,
            String origin,
            String destination,
            String marketing_carrier,
            String operating_carrier,
            String cabin_class) {
        this.flight_id = flight_id;
        this.departure_datetime = departure_datetime;
        this.arrival_datetime = arrival_datetime;
        this.origin = origin;
        this.destination = destination;
        this.marketing_carrier = marketing_carrier;
        this.operating_carrier = operating_carrier;
        this.cabin_class = cabin_class;
    }

    public String getFlight_id() {
        return flight_id;
    }

    public void setFlight_id(String flight_id) {
        this.flight_id = flight_id;
    }

    public String getDeparture_datetime() {
        return departure_datetime;
    }

    public void setDeparture_datetime(String departure_datetime) {
        this.departure_datetime = departure_datetime;
    }

    public String getArrival_datetime() {
        return arrival_datetime;
    }

    public void setArrival_datetime(String arrival_datetime) {
        this.arrival_datetime = arrival_datetime;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getMarketing_carrier() {
        return marketing_carrier;
    }

    public void setMarketing_carrier(String marketing_carrier) {
        this.marketing_carrier = marketing_carrier;
    }

    public String getOperating_carrier() {
        return operating_carrier;
    }

    public void setOperating_carrier(String operating_carrier) {
        this.operating_carrier = operating_carrier;
    }

    public String getCabin_class() {
        return cabin_class;
    }

    public void setCabin_class(String cabin_class) {
        this.cabin_class = cabin_class;
    }
}
