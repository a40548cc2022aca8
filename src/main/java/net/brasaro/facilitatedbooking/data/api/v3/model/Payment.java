/*
 * Carries a payment totem config as JSON text plus a map of terms links from the "terms_links"
 * key. The creator parameter reads totemConfig through TotemConfigDeserializer into a String.
 * @JsonRawValue on the field writes that String back unquoted, so it must hold valid JSON text.
 */
package net.brasaro.facilitatedbooking.data.api.v3.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRawValue;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Map;

import net.brasaro.facilitatedbooking.data.api.model.TotemConfigDeserializer;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Payment {

    private static final String KEY_TOTEM_CONFIG = "totemConfig";
    /**
     * The Java field is named terms, so only the creator and getter annotations tie it to this
     * key.
     */
    private static final String KEY_TERMS = "terms_links";

    @JsonRawValue
    private final String paymentTotemConfig;
    private final Map<String, String> terms;

    /**
     * A key missing from the JSON arrives as null here, and equals, hashCode and toString all
     * accept null fields.
     */
    @JsonCreator
    public Payment(@JsonProperty(KEY_TOTEM_CONFIG) @JsonDeserialize(using = TotemConfigDeserializer.class) String totemConfig,
                   @JsonProperty(KEY_TERMS) Map<String, String> terms) {
        this.paymentTotemConfig = totemConfig;
        this.terms = terms;
    }

    @JsonProperty(KEY_TOTEM_CONFIG)
    public String getPaymentTotemConfig() {
        return paymentTotemConfig;
    }

    @JsonProperty(KEY_TERMS)
    public Map<String, String> getTerms() {
        return terms;
    }

    @Override
    public boolean equals(Object o) {
        boolean isEquals;
        if (this == o) {
            isEquals = true;
        } else if (o == null || getClass() != o.getClass()) {
            isEquals = false;
        } else {
            Payment payment = (Payment) o;

            // Map equality compares entries, so two term maps with the same pairs are equal
            // whatever their iteration order.
            isEquals = new EqualsBuilder()
                    .append(paymentTotemConfig, payment.paymentTotemConfig)
                    .append(terms, payment.terms)
                    .isEquals();
        }
        return isEquals;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
                .append(paymentTotemConfig)
                .append(terms)
                .toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append(KEY_TOTEM_CONFIG, paymentTotemConfig)
                .append(KEY_TERMS, terms)
                .toString();
    }
}
