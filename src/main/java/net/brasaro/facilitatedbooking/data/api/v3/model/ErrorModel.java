/*
 * Immutable Jackson model of an error body with two optional strings under KEY_CODE and
 * KEY_MESSAGE, given value equality by the commons-lang builders. It has no @JsonIgnoreProperties,
 * so whether an unknown key fails the read depends on the ObjectMapper's
 * FAIL_ON_UNKNOWN_PROPERTIES setting.
 */
package net.brasaro.facilitatedbooking.data.api.v3.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Error body of a failed form call: a code and its text, either of which may be null.
 */
public class ErrorModel {

    public static final String KEY_CODE = "code";
    public static final String KEY_MESSAGE = "message";

    private final String code;
    private final String message;

    /**
     * A key absent from the body leaves its field null.
     */
    @JsonCreator
    public ErrorModel(@JsonProperty(KEY_CODE) String code,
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
        if (this == o) { return true; }
        // getClass rather than instanceof, so subclasses never compare equal to an ErrorModel.
        if (o == null || getClass() != o.getClass()) { return false; }
        ErrorModel that = (ErrorModel) o;
        return new EqualsBuilder()
                .append(code, that.code)
                .append(message, that.message)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // The seeds must stay odd for HashCodeBuilder. Equal models give equal hashes because the
        // same fields are appended in the same order.
        return new HashCodeBuilder(17, 37)
                .append(code)
                .append(message)
                .toHashCode();
    }

    @Override
    public String toString() {
        // Prints both fields under their JSON key names, nulls included.
        return new ToStringBuilder(this)
                .append(KEY_CODE, code)
                .append(KEY_MESSAGE, message)
                .toString();
    }
}
