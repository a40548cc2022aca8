/*
 * Holds a card number and its security code as an immutable JSON body. It is read through the
 * annotated constructor and written through the getters, which send the real values.
 */
package net.brasaro.facilitatedbooking.data.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Unknown keys in incoming JSON are skipped rather than failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentRequest {

    public static final String KEY_CREDIT_CARD_NUMBER = "credit_card_number";
    public static final String KEY_CCV = "ccv";

    private final String creditCardNumber;
    private final String ccv;

    @JsonCreator
    public PaymentRequest(@JsonProperty(KEY_CREDIT_CARD_NUMBER) String creditCardNumber,
                          @JsonProperty(KEY_CCV) String ccv) {
        this.creditCardNumber = creditCardNumber;
        this.ccv = ccv;
    }

    @JsonProperty(KEY_CREDIT_CARD_NUMBER)
    public String getCreditCardNumber() {
        return creditCardNumber;
    }

    @JsonProperty(KEY_CCV)
    public String getCcv() {
        return ccv;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares and hashes the real values, so two requests for the same card and code are
        // equal even though their string forms cannot show it.
        if (obj instanceof PaymentRequest) {
            PaymentRequest other = (PaymentRequest) obj;
            EqualsBuilder equalsBuilder = new EqualsBuilder();
            equalsBuilder.append(this.creditCardNumber, other.creditCardNumber);
            equalsBuilder.append(this.ccv, other.ccv);
            return equalsBuilder.isEquals();
        }
        return false;
    }

    @Override
    public int hashCode() {
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder();
        hashCodeBuilder
                .append(this.creditCardNumber)
                .append(this.ccv);
        return hashCodeBuilder.toHashCode();
    }

    @Override
    public String toString() {
        ToStringBuilder toStringBuilder = new ToStringBuilder(this);
        toStringBuilder
                .append(KEY_CREDIT_CARD_NUMBER, creditCardNumber == null ? null : "****")
                .append(KEY_CCV, ccv == null ? null : "***");
        return toStringBuilder.toString();
    }
}
