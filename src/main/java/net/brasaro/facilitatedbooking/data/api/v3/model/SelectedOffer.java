/*
 * Wraps one offer string under the "offer" JSON key. Jackson creates it through the annotated
 * constructor and reads it through the getter. Equality, hashing and printing depend only on that
 * string.
 */
package net.brasaro.facilitatedbooking.data.api.v3.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class SelectedOffer {

    /**
     * Public, so other classes can refer to the same key text.
     */
    public static final String KEY_OFFER = "offer";

    private final String offer;

    @JsonCreator
    public SelectedOffer(@JsonProperty(KEY_OFFER) String offer) {
        this.offer = offer;
    }

    @JsonProperty(KEY_OFFER)
    public String getOffer() {
        return offer;
    }

    /**
     * Two instances are equal when both offers are equal or both are null; an object of any other
     * class, subclasses included, is never equal.
     */
    @Override
    public boolean equals(Object o) {
        boolean isEquals;
        if (this == o) {
            isEquals = true;
        } else if (o == null || getClass() != o.getClass()) {
            isEquals = false;
        } else {
            SelectedOffer that = (SelectedOffer) o;

            isEquals = new EqualsBuilder()
                    .append(offer, that.offer)
                    .isEquals();
        }
        return isEquals;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
                .append(offer)
                .toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append(KEY_OFFER, offer)
                .toString();
    }
}
