/*
 * Maps the "passengers" JSON array onto an array of Passenger objects. The Java field and getter
 * carry a different name, but both annotations bind them to the same key.
 */
package net.brasaro.facilitatedbooking.data.api.v3.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Passengers {

    private static final String KEY_PASSENGERS = "passengers";

    /**
     * Shared with callers through the getter, and kept in the order the JSON gave.
     */
    private final Passenger[] passengerTotemConfigs;

    @JsonCreator
    public Passengers(
            @JsonProperty(KEY_PASSENGERS) Passenger[] passengerTotemConfigs) {
        this.passengerTotemConfigs = passengerTotemConfigs;
    }

    @JsonProperty(KEY_PASSENGERS)
    public Passenger[] getPassengerTotemConfigs() {
        return passengerTotemConfigs;
    }

    @Override
    public boolean equals(Object o) {
        boolean isEquals;
        if (this == o) {
            isEquals = true;
        } else if (o == null || getClass() != o.getClass()) {
            isEquals = false;
        } else {
            Passengers that = (Passengers) o;

            // Compared element by element in order, so the same passengers listed in a different
            // order are unequal, and a null array equals only another null array.
            isEquals = new EqualsBuilder()
                    .append(passengerTotemConfigs, that.passengerTotemConfigs)
                    .isEquals();
        }
        return isEquals;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
                .append(passengerTotemConfigs)
                .toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append(KEY_PASSENGERS, passengerTotemConfigs)
                .toString();
    }
}
