/*
 * Holds the billing description from a form's billing spec as one string, read from the
 * totemConfig key through TotemConfigDeserializer, with equals, hashCode and toString built from
 * that single field.
 */
package net.brasaro.facilitatedbooking.data.api.v3.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRawValue;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import net.brasaro.facilitatedbooking.data.api.model.TotemConfigDeserializer;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Billing {
    private static final String KEY_TOTEM_CONFIG = "totemConfig";

    @JsonRawValue
    private final String billingTotemConfig;

    @JsonCreator
    public Billing(
            @JsonProperty(KEY_TOTEM_CONFIG)
            @JsonDeserialize(using = TotemConfigDeserializer.class)
            String billingTotemConfig) {
        this.billingTotemConfig = billingTotemConfig;
    }

    @JsonProperty(KEY_TOTEM_CONFIG)
    public String getBillingTotemConfig() {
        return billingTotemConfig;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if (o == null || getClass() != o.getClass()) { return false; }
        Billing billing = (Billing) o;
        return new EqualsBuilder()
                .append(billingTotemConfig, billing.billingTotemConfig)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Starts at 17 and multiplies by 37 for each appended value, so a null config hashes to 17
        // * 37 = 629.
        return new HashCodeBuilder(17, 37)
                .append(billingTotemConfig)
                .toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append(KEY_TOTEM_CONFIG, billingTotemConfig).toString();
    }
}
