package com.brasaro.sdk.flightssdk.model;

import java.io.Serializable;
import java.util.Date;

/**
 * A simple representation of a flight that goes from one place to another place, and on a date.
 */
public class FlightLegBase implements Serializable {
    /**
     * Protected so that subclasses can read the fields directly. The Date is stored and returned
     * without a copy, so callers can change it.
     */
    protected final Place origin;
    protected final Place destination;
    protected final Date departureDate;

    public FlightLegBase(Place origin, Place destination, Date departureDate) {
        this.origin = origin;
        this.destination = destination;
        this.departureDate = departureDate;
    }

    public Place getOrigin() {
        return origin;
    }

    public Place getDestination() {
        return destination;
    }

    public Date getDepartureDate() {
        return departureDate;
    }
}
