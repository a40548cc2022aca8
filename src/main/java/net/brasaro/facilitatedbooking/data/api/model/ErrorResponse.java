/*
 * Holds the body of an error reply from the API as an immutable value. Jackson reads it through
 * the annotated constructor and writes it back through the annotated getters. The KEY_ constants
 * are the JSON field names on both sides, so renaming one changes the wire name for reading and
 * writing together. equals, hashCode and toString all cover the same five fields, so two replies
 * with the same content compare equal and hash alike.
 */
package net.brasaro.facilitatedbooking.data.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Response model for all error responses from the API
 */
public class ErrorResponse {

    /**
     * These are public so other code can refer to fields of an error body by the same names. Each
     * key is used by both the constructor and the matching getter.
     */
    public static final String KEY_STATUS = "status";
    public static final String KEY_URL = "url";
    public static final String KEY_ERROR_CODE = "error_code";
    public static final String KEY_DEVELOPER_MESSAGE = "developer_message";
    public static final String KEY_USER_MESSAGE = "user_message";

    private final int status;
    private final String url;
    private final int errorCode;
    private final String developerMessage;
    private final String userMessage;

    /**
     * Jackson builds instances only through this constructor. With its default settings a missing
     * status or error_code arrives as 0 and a missing string arrives as null.
     */
    @JsonCreator
    public ErrorResponse(@JsonProperty(KEY_STATUS) int status,
                         @JsonProperty(KEY_URL) String url,
                         @JsonProperty(KEY_ERROR_CODE) int errorCode,
                         @JsonProperty(KEY_DEVELOPER_MESSAGE) String developerMessage,
                         @JsonProperty(KEY_USER_MESSAGE) String userMessage) {

        this.status = status;
        this.url = url;
        this.errorCode = errorCode;
        this.developerMessage = developerMessage;
        this.userMessage = userMessage;
    }


    @JsonProperty(KEY_STATUS)
    public int getStatus() {
        return status;
    }

    @JsonProperty(KEY_URL)
    public String getUrl() {
        return url;
    }

    @JsonProperty(KEY_ERROR_CODE)
    public int getErrorCode() {
        return errorCode;
    }

    @JsonProperty(KEY_DEVELOPER_MESSAGE)
    public String getDeveloperMessage() {
        return developerMessage;
    }

    @JsonProperty(KEY_USER_MESSAGE)
    public String getUserMessage() {
        return userMessage;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final ErrorResponse that = (ErrorResponse) o;

        // Fields are compared by value. Because of the getClass check above, a subclass instance
        // never equals an ErrorResponse, even when every field matches.
        return new EqualsBuilder()
                .append(status, that.status)
                .append(errorCode, that.errorCode)
                .append(url, that.url)
                .append(developerMessage, that.developerMessage)
                .append(userMessage, that.userMessage)
                .isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
                .append(status)
                .append(url)
                .append(errorCode)
                .append(developerMessage)
                .append(userMessage)
                .toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append(KEY_STATUS, status)
                .append(KEY_URL, url)
                .append(KEY_ERROR_CODE, errorCode)
                .append(KEY_DEVELOPER_MESSAGE, developerMessage)
                .append(KEY_USER_MESSAGE, userMessage)
                .toString();
    }
}
