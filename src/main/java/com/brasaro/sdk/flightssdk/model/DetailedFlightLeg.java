/*
 * Immutable flight leg that adds an id, duration, arrival date, stop data, carrier lists and
 * ordered Flight segments to the base origin, destination and departure date. Equality and hashing
 * use only the id and accept a null id, so two legs with the same id compare equal whatever their
 * other fields hold. BaggageFeeInputConverter reads the origin, destination, departure date, id
 * and segments from each leg. All lists are stored as passed, not copied.
 */
package com.brasaro.sdk.flightssdk.model;

import com.brasaro.sdk.flightssdk.model.enums.Directionality;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * A {@link FlightLegBase} with more detailed information than the base version.
 * {@link #getOrigin()} and {@link #getDestination()} refer to the overall (first and last stop)
 * for the complete leg. The detailed data is represented by the nested {@link Flight} elements:
 * {@link #getSegments()}. The nested stops are represented by {@link #getStops()}.
 */
public class DetailedFlightLeg extends FlightLegBase implements Serializable {

    private final String id;
    private final int durationMinutes;
    @Deprecated
    private final Directionality directionality;
    private final Date arrivalDate;
    /**
     * Stored independently of the stops list; the constructor does not check that it matches
     * stops.size().
     */
    private final int stopsCount;
    private final List<Place> stops;
    private final List<DetailedCarrier> carriers;
    private final List<DetailedCarrier> operatingCarriers;
    private final List<Flight> segments;

    public DetailedFlightLeg(Place origin, Place destination, Date departureDate, String id,
                             int durationMinutes, Directionality directionality, Date arrivalDate,
                             int stopsCount, List<DetailedCarrier> carriers,
                             List<DetailedCarrier> operatingCarriers, List<Place> stops,
                             List<Flight> segments) {
        // The base fields carry the overall first origin and last destination of the whole leg.
        super(origin, destination, departureDate);
        this.id = id;
        this.durationMinutes = durationMinutes;
        this.stops = stops;
        this.carriers = carriers;
        this.operatingCarriers = operatingCarriers;
        this.directionality = directionality;
        this.arrivalDate = arrivalDate;
        this.stopsCount = stopsCount;
        this.segments = segments;
    }

    public String getId() {
        return id;
    }

    public int getDurationMinutes() {
        return durationMinutes;
    }

    public List<Place> getStops() {
        return stops;
    }

    public List<DetailedCarrier> getCarriers() {
        return carriers;
    }

    public List<DetailedCarrier> getOperatingCarriers() {
        return operatingCarriers;
    }

    @Deprecated
    public Directionality getDirectionality() {
        return directionality;
    }

    public Date getArrivalDate() {
        return arrivalDate;
    }

    public List<Flight> getSegments() {
        return segments;
    }

    public int getStopsCount() {
        return stopsCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DetailedFlightLeg that = (DetailedFlightLeg) o;

        // A null id equals only another null id; otherwise String.equals decides, so legs "A" and
        // "A" are equal and "A" and null are not.
        return !(id != null ? !id.equals(that.id) : that.id != null);

    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which is consistent with equals treating two null ids as equal.
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public String toString() {
        // Returns the id, so it may be null.
        return getId();
    }
}
