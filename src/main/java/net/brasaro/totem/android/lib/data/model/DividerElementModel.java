package net.brasaro.totem.android.lib.data.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * DividerElementModel describes a horizontal rule; it carries nothing but its id and type.
 */
public class DividerElementModel extends TotemElementModel {

    /**
     * @param id   the id of the element
     * @param type the type of the element (should be the same as defined in the factory)
     */
    @JsonCreator
    public DividerElementModel(@JsonProperty("id") String id,
                               @JsonProperty("type") String type) {
        this.id = id;
        this.type = type;
    }

    @Override
    public boolean equals(final Object object) {
        if (object instanceof DividerElementModel) {
            final DividerElementModel that = (DividerElementModel) object;
            final EqualsBuilder builder = new EqualsBuilder();
            builder.append(this.id, that.id);
            builder.append(this.type, that.type);
            return builder.isEquals();
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        final HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(this.id);
        builder.append(this.type);
        return builder.toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).
                append("id", this.id).
                append("type", this.type).
                toString();
    }
}
