/*
 * Mutable bean for one request leg, built whole through the constructor and adjustable through
 * snake_case getters and setters that mirror the request keys. Every field is a String or a list,
 * so values such as the date and cabin class are sent exactly as the caller formatted them.
 */
package com.brasaro.sdk.flightssdk.internal.services.model.baggagefee.request;

import java.util.List;

/**
 * One leg of a journey in the request. Field names are the request keys. departure_date is a day
 * ("yyyy-MM-dd"); flights may be null.
 */
public class LegDto {
    private String leg_id;
    private String origin;
    private String destination;
    /**
     * Kept as text rather than a Date, so no time zone conversion touches the day on the way out.
     */
    private String departure_date;
    /**
     * Sent as given; no mapping or validation of cabin class values happens here.
     */
    private String cabin_class;
    private List<FlightDto> flights;

    /**
     * Arguments follow the field order. Keeps the given flight list itself, not a copy.
     */
    public LegDto(
            String leg_id,
            String origin,
            String destination,
            String departure_date,
            String cabin_class,
            List<FlightDto> flights) {
        // No argument is checked, so any of them may be null.
        this.leg_id = leg_id;
        this.origin = origin;
        this.destination = destination;
        this.departure_date = departure_date;
        this.cabin_class = cabin_class;
        this.flights = flights;
    }

    public String getLeg_id() {
        return leg_id;
    }

    public void setLeg_id(String leg_id) {
        this.leg_id = leg_id;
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

    public String getDeparture_date() {
        return departure_date;
    }

    public void setDeparture_date(String departure_date) {
        this.departure_date = departure_date;
    }

    public String getCabin_class() {
        return cabin_class;
    }

    public void setCabin_class(String cabin_class) {
        this.cabin_class = cabin_class;
    }

    public List<FlightDto> getFlights() {
        return flights;
    }

    /**
     * Also keeps the list by reference, so later edits to the caller's list change this leg.
     */
    public void setFlights(List<FlightDto> flights) {
        this.flights = flights;
    }
}
