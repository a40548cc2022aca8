/*
 * Jackson model for the spinner element. It sets the inherited id and type fields directly and
 * bases equals, hashCode and toString on those two alone.
 */
package net.brasaro.facilitatedbooking.data.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import net.brasaro.totem.android.lib.data.model.TotemElementModel;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Model of the processing spinner; it carries nothing but its id and type.
 */
public class FaBProcessingSpinnerModel extends TotemElementModel {

    @JsonCreator
    public FaBProcessingSpinnerModel(@JsonProperty("id") String id,
                                     @JsonProperty("type") String type) {
        // With no explicit super call, the parent's no-argument constructor runs first, then these
        // assignments overwrite id and type.
        this.id = id;
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FaBProcessingSpinnerModel that = (FaBProcessingSpinnerModel) o;

        // Another spinner is equal when id and type match, and nulls count as matching values.
        return new EqualsBuilder()
                .append(id, that.id)
                .append(type, that.type)
                .isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
                .append(id)
                .append(type)
                .toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("id", id)
                .append("type", type)
                .toString();
    }
}
