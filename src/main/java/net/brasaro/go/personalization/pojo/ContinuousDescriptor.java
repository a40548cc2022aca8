/*
 * Holds the ten float dimensions of a continuous user profile and maps each one through Jackson to
 * a JSON property of the same name. An instance can be built empty and then filled by setters, as
 * Jackson does when reading, or built whole from ten positional values. createInstanceWithOffset
 * returns a new instance shifted by ten deltas and leaves the receiver as it was. equals and
 * hashCode cover all ten values using Float.compare semantics, so profiles that differ only by
 * rounding are not equal.
 */
package net.brasaro.go.personalization.pojo;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * JSON properties that have no field here are skipped instead of failing deserialization, while
 * properties missing from the JSON leave their field at 0.0f.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ContinuousDescriptor {

    /**
     * Each field, getter and setter carries the same explicit property name, so renaming a Java
     * member keeps the JSON shape as long as the annotation value stays the same.
     */
    @JsonProperty(value = "planaheadDays")
    private float planaheadDays;

    @JsonProperty(value = "selectedMonth")
    private float selectedMonth;

    @JsonProperty(value = "tripLengthDays")
    private float tripLengthDays;

    @JsonProperty(value = "outboundDayOfWeek")
    private float outboundDayOfWeek;

    @JsonProperty(value = "inboundDayOfWeek")
    private float inboundDayOfWeek;

    @JsonProperty(value = "outboundDepartureTimeMins")
    private float outboundDepartureTimeMins;

    @JsonProperty(value = "inboundDepartureTimeMins")
    private float inboundDepartureTimeMins;

    @JsonProperty(value = "outboundArrivalTimeMins")
    private float outboundArrivalTimeMins;

    @JsonProperty(value = "inboundArrivalTimeMins")
    private float inboundArrivalTimeMins;

    @JsonProperty(value = "stopsInterest")
    private float stopsInterest;

    /**
     * Leaves every dimension at 0.0f; Jackson uses this no-argument constructor to create an
     * instance before applying the setters.
     */
    public ContinuousDescriptor() {
    }

    /**
     * Arguments are positional and all of type float, so a swapped pair compiles without
     * complaint; createInstanceWithOffset depends on this exact order.
     */
    public ContinuousDescriptor(float planaheadDays, float selectedMonth, float tripLengthDays,
                                float outboundDayOfWeek, float inboundDayOfWeek,
                                float outboundDepartureTimeMins, float inboundDepartureTimeMins,
                                float outboundArrivalTimeMins, float inboundArrivalTimeMins,
                                float stopsInterest) {
        this.planaheadDays = planaheadDays;
        this.selectedMonth = selectedMonth;
        this.tripLengthDays = tripLengthDays;
        this.outboundDayOfWeek = outboundDayOfWeek;
        this.inboundDayOfWeek = inboundDayOfWeek;
        this.outboundDepartureTimeMins = outboundDepartureTimeMins;
        this.inboundDepartureTimeMins = inboundDepartureTimeMins;
        this.outboundArrivalTimeMins = outboundArrivalTimeMins;
        this.inboundArrivalTimeMins = inboundArrivalTimeMins;
        this.stopsInterest = stopsInterest;
    }

    /**
     * The getter and setter pairs below are plain field access with no range checks, so any float,
     * including NaN or a negative value, is stored as given.
     */
    @JsonProperty(value = "planaheadDays")
    public float getPlanaheadDays() {
        return planaheadDays;
    }

    @JsonProperty(value = "planaheadDays")
    public void setPlanaheadDays(float planaheadDays) {
        this.planaheadDays = planaheadDays;
    }

    @JsonProperty(value = "selectedMonth")
    public float getSelectedMonth() {
        return selectedMonth;
    }

    @JsonProperty(value = "selectedMonth")
    public void setSelectedMonth(float selectedMonth) {
        this.selectedMonth = selectedMonth;
    }

    @JsonProperty(value = "tripLengthDays")
    public float getTripLengthDays() {
        return tripLengthDays;
    }

    @JsonProperty(value = "tripLengthDays")
    public void setTripLengthDays(float tripLengthDays) {
        this.tripLengthDays = tripLengthDays;
    }

    @JsonProperty(value = "outboundDayOfWeek")
    public float getOutboundDayOfWeek() {
        return outboundDayOfWeek;
    }

    @JsonProperty(value = "outboundDayOfWeek")
    public void setOutboundDayOfWeek(float outboundDayOfWeek) {
        this.outboundDayOfWeek = outboundDayOfWeek;
    }

    @JsonProperty(value = "inboundDayOfWeek")
    public float getInboundDayOfWeek() {
        return inboundDayOfWeek;
    }

    @JsonProperty(value = "inboundDayOfWeek")
    public void setInboundDayOfWeek(float inboundDayOfWeek) {
        this.inboundDayOfWeek = inboundDayOfWeek;
    }

    @JsonProperty(value = "outboundDepartureTimeMins")
    public float getOutboundDepartureTimeMins() {
        return outboundDepartureTimeMins;
    }

    @JsonProperty(value = "outboundDepartureTimeMins")
    public void setOutboundDepartureTimeMins(float outboundDepartureTimeMins) {
        this.outboundDepartureTimeMins = outboundDepartureTimeMins;
    }

    @JsonProperty(value = "inboundDepartureTimeMins")
    public float getInboundDepartureTimeMins() {
        return inboundDepartureTimeMins;
    }

    @JsonProperty(value = "inboundDepartureTimeMins")
    public void setInboundDepartureTimeMins(float inboundDepartureTimeMins) {
        this.inboundDepartureTimeMins = inboundDepartureTimeMins;
    }

    @JsonProperty(value = "outboundArrivalTimeMins")
    public float getOutboundArrivalTimeMins() {
        return outboundArrivalTimeMins;
    }

    @JsonProperty(value = "outboundArrivalTimeMins")
    public void setOutboundArrivalTimeMins(float outboundArrivalTimeMins) {
        this.outboundArrivalTimeMins = outboundArrivalTimeMins;
    }

    @JsonProperty(value = "inboundArrivalTimeMins")
    public float getInboundArrivalTimeMins() {
        return inboundArrivalTimeMins;
    }

    @JsonProperty(value = "inboundArrivalTimeMins")
    public void setInboundArrivalTimeMins(float inboundArrivalTimeMins) {
        this.inboundArrivalTimeMins = inboundArrivalTimeMins;
    }

    @JsonProperty(value = "stopsInterest")
    public float getStopsInterest() {
        return stopsInterest;
    }

    @JsonProperty(value = "stopsInterest")
    public void setStopsInterest(float stopsInterest) {
        this.stopsInterest = stopsInterest;
    }

    /**
     * Adds each delta to the matching field and returns a new object, so callers that hold this
     * instance keep the old values. Example: planaheadDays 30 with deltaPlanaheadDays 2 gives 32,
     * and a delta of 0 copies the field unchanged.
     */
    @JsonIgnore
    public ContinuousDescriptor createInstanceWithOffset(float deltaPlanaheadDays, float deltaSelectedMonth,
                                                         float deltaTripLengthDays, float deltaOutboundDayOfWeek,
                                                         float deltaInboundDayOfWeek,
                                                         float deltaOutboundDepartureTimeMins, float deltaInboundDepartureTimeMins,
                                                         float deltaOutboundArrivalTimeMins, float deltaInboundArrivalTimeMins,
                                                         float deltaStopsInterest) {
        return new ContinuousDescriptor(planaheadDays + deltaPlanaheadDays,
                selectedMonth + deltaSelectedMonth,
                tripLengthDays + deltaTripLengthDays,
                outboundDayOfWeek + deltaOutboundDayOfWeek,
                inboundDayOfWeek + deltaInboundDayOfWeek,
                outboundDepartureTimeMins + deltaOutboundDepartureTimeMins,
                inboundDepartureTimeMins + deltaInboundDepartureTimeMins,
                outboundArrivalTimeMins + deltaOutboundArrivalTimeMins,
                inboundArrivalTimeMins + deltaInboundArrivalTimeMins,
                stopsInterest + deltaStopsInterest);
    }

    /**
     * Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==. Fields
     * are checked in declaration order, and the first mismatch returns false.
     */
    @JsonIgnore
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Using getClass rather than instanceof means an instance of a subclass never equals a
        // plain ContinuousDescriptor.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ContinuousDescriptor that = (ContinuousDescriptor) o;

        if (Float.compare(that.planaheadDays, planaheadDays) != 0) {
            return false;
        }
        if (Float.compare(that.selectedMonth, selectedMonth) != 0) {
            return false;
        }
        if (Float.compare(that.tripLengthDays, tripLengthDays) != 0) {
            return false;
        }
        if (Float.compare(that.outboundDayOfWeek, outboundDayOfWeek) != 0) {
            return false;
        }
        if (Float.compare(that.inboundDayOfWeek, inboundDayOfWeek) != 0) {
            return false;
        }
        if (Float.compare(that.outboundDepartureTimeMins, outboundDepartureTimeMins) != 0) {
            return false;
        }
        if (Float.compare(that.inboundDepartureTimeMins, inboundDepartureTimeMins) != 0) {
            return false;
        }
        if (Float.compare(that.outboundArrivalTimeMins, outboundArrivalTimeMins) != 0) {
            return false;
        }
        if (Float.compare(that.inboundArrivalTimeMins, inboundArrivalTimeMins) != 0) {
            return false;
        }
        // The last field decides the result directly, returning true only when all ten fields
        // matched.
        return Float.compare(that.stopsInterest, stopsInterest) == 0;

    }

    @JsonIgnore
    @Override
    public int hashCode() {
        // The != +0.0f test is false for both 0.0f and -0.0f, so both hash as 0. Other values go
        // through floatToIntBits, which maps every NaN to one pattern. Objects that are equal
        // under Float.compare therefore always get equal hashes. Example: a profile of all zeros
        // hashes to 0.
        int result = (planaheadDays != +0.0f ? Float.floatToIntBits(planaheadDays) : 0);
        // Each later field is folded in as 31 × result + fieldHash, so the order of these lines
        // defines the hash value.
        result = 31 * result + (selectedMonth != +0.0f ? Float.floatToIntBits(selectedMonth) : 0);
        result = 31 * result + (tripLengthDays != +0.0f ? Float.floatToIntBits(tripLengthDays) : 0);
        result = 31 * result + (outboundDayOfWeek != +0.0f ? Float.floatToIntBits(outboundDayOfWeek) : 0);
        result = 31 * result + (inboundDayOfWeek != +0.0f ? Float.floatToIntBits(inboundDayOfWeek) : 0);
        result = 31 * result + (outboundDepartureTimeMins != +0.0f ? Float.floatToIntBits(outboundDepartureTimeMins) : 0);
        result = 31 * result + (inboundDepartureTimeMins != +0.0f ? Float.floatToIntBits(inboundDepartureTimeMins) : 0);
        result = 31 * result + (outboundArrivalTimeMins != +0.0f ? Float.floatToIntBits(outboundArrivalTimeMins) : 0);
        result = 31 * result + (inboundArrivalTimeMins != +0.0f ? Float.floatToIntBits(inboundArrivalTimeMins) : 0);
        result = 31 * result + (stopsInterest != +0.0f ? Float.floatToIntBits(stopsInterest) : 0);
        return result;
    }

    @JsonIgnore
    @Override
    public String toString() {
        // Lists all ten fields in declaration order; ContinuousUserModeller passes this text to
        // SLOG.d after every update.
        return "ContinuousDescriptor{" +
                "planaheadDays=" + planaheadDays +
                ", selectedMonth=" + selectedMonth +
                ", tripLengthDays=" + tripLengthDays +
                ", outboundDayOfWeek=" + outboundDayOfWeek +
                ", inboundDayOfWeek=" + inboundDayOfWeek +
                ", outboundDepartureTimeMins=" + outboundDepartureTimeMins +
                ", inboundDepartureTimeMins=" + inboundDepartureTimeMins +
                ", outboundArrivalTimeMins=" + outboundArrivalTimeMins +
                ", inboundArrivalTimeMins=" + inboundArrivalTimeMins +
                ", stopsInterest=" + stopsInterest +
                '}';
    }
}
