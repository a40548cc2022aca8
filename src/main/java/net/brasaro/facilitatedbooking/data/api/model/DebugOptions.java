/*
 * Carries one optional string that Jackson reads and writes under the key
 * force_constructor_handover_status, with value-based equals, hashCode and toString.
 */
package net.brasaro.facilitatedbooking.data.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class DebugOptions {

    public static final String KEY_FORCE_CONSTRUCTOR_HANDOVER_STATUS = "force_constructor_handover_status";

    private final String forceHandoverStatus;

    @JsonCreator
    public DebugOptions(@JsonProperty(KEY_FORCE_CONSTRUCTOR_HANDOVER_STATUS) String forceHandoverStatus) {
        this.forceHandoverStatus = forceHandoverStatus;
    }

    /**
     * The getter is private yet annotated, so Jackson still uses it to write the field, while
     * other classes cannot read the value.
     */
    @JsonProperty(KEY_FORCE_CONSTRUCTOR_HANDOVER_STATUS)
    private String getHandoverStatus() {
        return forceHandoverStatus;
    }

    @Override
    public String toString() {
        ToStringBuilder toStringBuilder = new ToStringBuilder(this);
        toStringBuilder.append(KEY_FORCE_CONSTRUCTOR_HANDOVER_STATUS, forceHandoverStatus);
        return toStringBuilder.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        DebugOptions that = (DebugOptions) o;

        // Two instances holding null compare equal, since EqualsBuilder treats null against null
        // as a match.
        return new EqualsBuilder()
                .append(forceHandoverStatus, that.forceHandoverStatus)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // A null value hashes to 17 * 37 + 0 = 629, the same for every instance without a status.
        return new HashCodeBuilder(17, 37)
                .append(forceHandoverStatus)
                .toHashCode();
    }

}
