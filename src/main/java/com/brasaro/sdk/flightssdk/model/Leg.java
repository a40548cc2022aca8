/*
 * Value type for a string origin, a string destination and a date. Equality and hashing cover all
 * three fields and accept nulls, which lets a Leg serve as a hash key; without setters the fields
 * stay as constructed.
 */
package com.brasaro.sdk.flightssdk.model;

import java.io.Serializable;
import java.util.Date;

public class Leg implements Serializable {

    private String origin;

    private String destination;

    private Date date;

    public Leg(String origin, String destination, Date date) {
        this.origin = origin;
        this.destination = destination;
        // The Date is kept as passed, so changing it later changes this leg's equality and hash.
        this.date = date;
    }

    public String getOrigin() {
        return origin;
    }

    public String getDestination() {
        return destination;
    }

    public Date getDate() {
        return date;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Leg leg = (Leg) o;

        // Each field matches when both are null or equals() holds; dates one millisecond apart
        // make the legs unequal.
        return !(origin != null ? !origin.equals(leg.origin) : leg.origin != null) &&
                !(destination != null ? !destination.equals(leg.destination) : leg.destination != null) &&
                !(date != null ? !date.equals(leg.date) : leg.date != null);

    }

    @Override
    public int hashCode() {
        // Fields are combined with multiplier 31, and a null field contributes 0, matching equals.
        int result = origin != null ? origin.hashCode() : 0;
        result = 31 * result + (destination != null ? destination.hashCode() : 0);
        result = 31 * result + (date != null ? date.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Leg{" +
                "origin='" + origin + '\'' +
                ", destination='" + destination + '\'' +
                ", date=" + date +
                '}';
    }
}
