/*
 * Immutable single flight segment with places, times, duration, flight number, journey mode, the
 * deprecated directionality, and marketing and operating carriers. Instances form the segments of
 * DetailedFlightLeg. BaggageFeeInputConverter reads the id, both dates, the place ids and both
 * carriers' alternative ids. toString returns the id.
 */
package com.brasaro.sdk.flightssdk.model;

import com.brasaro.sdk.flightssdk.model.enums.Directionality;
import com.brasaro.sdk.flightssdk.model.enums.JourneyMode;

import java.io.Serializable;
import java.util.Date;

/**
 * Represents details of a flight unit, used mainly as the building blocks for the {@link
 * DetailedFlightLeg}.
 */
public class Flight implements Serializable {
    private final String id;
    private final Place origin;
    private final Place destination;
    private final Date arrivalDate;
    private final Date departureDate;
    /**
     * Must be non-null for flights passed through BaggageFeeInputConverter, which calls
     * getAlternativeId on it.
     */
    private final DetailedCarrier carrier;
    /**
     * The same requirement as the marketing carrier applies to the operating carrier.
     */
    private final DetailedCarrier operatingCarrier;
    private final int durationMinutes;
    private final String flightNumber;
    private final JourneyMode journeyMode;
    @Deprecated
    private final Directionality directionality;

    /**
     * Arrival comes before departure in the parameters, and both carriers come last; since both
     * dates are Date, swapping them compiles without error.
     */
    public Flight(String id, Place origin, Place destination, Date arrivalDate, Date departureDate,
                  int durationMinutes, String flightNumber, JourneyMode journeyMode,
                  Directionality directionality, DetailedCarrier carrier,
                  DetailedCarrier operatingCarrier) {

        this.id = id;
        this.origin = origin;
        this.destination = destination;
        this.arrivalDate = arrivalDate;
        this.departureDate = departureDate;
        this.carrier = carrier;
        this.operatingCarrier = operatingCarrier;
        this.durationMinutes = durationMinutes;
        this.flightNumber = flightNumber;
        this.journeyMode = journeyMode;
        this.directionality = directionality;
    }

    public String getId() {
        return id;
    }

    public Place getOrigin() {
        return origin;
    }

    public Place getDestination() {
        return destination;
    }

    public Date getArrivalDate() {
        return arrivalDate;
    }

    public Date getDepartureDate() {
        return departureDate;
    }

    public DetailedCarrier getCarrier() {
        return carrier;
    }

    public DetailedCarrier getOperatingCarrier() {
        return operatingCarrier;
    }

    public int getDurationMinutes() {
        return durationMinutes;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public JourneyMode getJourneyMode() {
        return journeyMode;
    }

    public Directionality getDirectionality() {
        return directionality;
    }

    @Override
    public String toString() {
        return id;
    }
}
