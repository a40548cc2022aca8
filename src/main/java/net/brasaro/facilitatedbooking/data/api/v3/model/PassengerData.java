/*
 * Holds a list of TotemDataModel entries under the "passengers" JSON key. Jackson creates it
 * through the annotated constructor and writes it back through the getter. Equality, hash and
 * string form rest on that list alone.
 */
package net.brasaro.facilitatedbooking.data.api.v3.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import net.brasaro.totem.android.lib.data.model.TotemDataModel;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class PassengerData {

    public static final String KEY_PASSENGERS = "passengers";

    /**
     * The getter hands out this reference, so a caller that changes the list also changes what
     * equals and hashCode return for this object.
     */
    private final List<TotemDataModel> passengers;

    @JsonCreator
    public PassengerData(@JsonProperty(KEY_PASSENGERS) List<TotemDataModel> passengers) {
        this.passengers = passengers;
    }

    @JsonProperty(KEY_PASSENGERS)
    public List<TotemDataModel> getPassengers() {
        return passengers;
    }

    @Override
    public boolean equals(Object o) {
        boolean isEquals;
        if (this == o) {
            isEquals = true;
        } else if (o == null || getClass() != o.getClass()) {
            isEquals = false;
        } else {
            PassengerData that = (PassengerData) o;

            // A value that is not an array falls through to List.equals, which is order-sensitive
            // and relies on each TotemDataModel's own equals.
            isEquals = new EqualsBuilder()
                    .append(passengers, that.passengers)
                    .isEquals();
        }
        return isEquals;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
                .append(passengers)
                .toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append(KEY_PASSENGERS, passengers)
                .toString();
    }
}
