/*
 * Jackson model of a card token error body: a list under KEY_PAYMENT_ERROR_RESPONSE whose items
 * map to the nested PaymentError class. Both levels skip unknown keys, take their values through
 * annotated constructors and write them back under the same keys. The outer equals, hashCode and
 * toString delegate to the list, which compares its PaymentError items with their own equals.
 */
package net.brasaro.facilitatedbooking.data.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Error body of a failed card token request: the list of errors the payment service reports.
 * Unknown keys are ignored, because it is read with a plain ObjectMapper.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FabPaymentCardTokenErrorModel {

    public static final String KEY_PAYMENT_ERROR_RESPONSE = "payment_error_response";

    /**
     * Holds the list exactly as Jackson built it, with no copy. It is null when the key is absent
     * from the body.
     */
    private final List<PaymentError> paymentErrorResponse;

    @JsonCreator
    public FabPaymentCardTokenErrorModel(@JsonProperty(KEY_PAYMENT_ERROR_RESPONSE) List<PaymentError> paymentErrorResponse) {
        this.paymentErrorResponse = paymentErrorResponse;
    }

    @JsonProperty(KEY_PAYMENT_ERROR_RESPONSE)
    public List<PaymentError> getPaymentErrorResponse() {
        return paymentErrorResponse;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FabPaymentCardTokenErrorModel that = (FabPaymentCardTokenErrorModel) o;

        // Lists compare element by element in order, so the same errors in a different order make
        // two models unequal.
        return new EqualsBuilder()
                .append(paymentErrorResponse, that.paymentErrorResponse)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // The list's hashCode combines its items' hashes, so equal lists give equal results here.
        return new HashCodeBuilder(17, 37)
                .append(paymentErrorResponse)
                .toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append(KEY_PAYMENT_ERROR_RESPONSE, paymentErrorResponse)
                .toString();
    }

    /**
     * One error entry: a code and the message shown to the user.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class PaymentError {

        public static final String KEY_CODE = "code";
        public static final String KEY_MESSAGE = "message";

        private final String code;
        private final String message;

        /**
         * A missing code or message leaves that field null.
         */
        @JsonCreator
        public PaymentError(@JsonProperty(KEY_CODE) String code,
                            @JsonProperty(KEY_MESSAGE) String message) {
            this.code = code;
            this.message = message;
        }

        @JsonProperty(KEY_CODE)
        public String getCode() {
            return code;
        }

        @JsonProperty(KEY_MESSAGE)
        public String getMessage() {
            return message;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // The exact-class check keeps equality symmetric if PaymentError is ever subclassed.
            if (o == null || getClass() != o.getClass()) return false;

            PaymentError that = (PaymentError) o;

            return new EqualsBuilder()
                    .append(code, that.code)
                    .append(message, that.message)
                    .isEquals();
        }

        @Override
        public int hashCode() {
            // Uses the same odd seeds and field order as equals, so equal errors hash alike.
            return new HashCodeBuilder(17, 37)
                    .append(code)
                    .append(message)
                    .toHashCode();
        }

        @Override
        public String toString() {
            // Labels each field with its JSON key, so the list's toString prints every error in
            // its wire form.
            return new ToStringBuilder(this)
                    .append(KEY_CODE, code)
                    .append(KEY_MESSAGE, message)
                    .toString();
        }
    }
}
