/*
 * Carries the state of one step of a booking exchange: a status from the nested enum, iframe URLs
 * to show, 3-D Secure data and any price change. Jackson reads it through the nine-argument
 * constructor and writes it through the annotated getters. The no-argument constructor and setters
 * let calling code build or update an instance field by field before sending it. Unknown JSON keys
 * are dropped on reading, and an unrecognised status string maps to UNKNOWN rather than failing,
 * so new server fields or states do not break parsing.
 */
package net.brasaro.facilitatedbooking.data.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Model for 2 way communications between phone and server.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FlightHandover {

    public static final String KEY_BOOKING_REFERENCE = "booking_reference";
    public static final String KEY_STATUS = "status";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_TRAVIX_IFRAME_URL = "travix_iframe_url";
    public static final String KEY_SECURE_IFRAME_URL = "secure_iframe_url";
    public static final String KEY_SECURE_REQUEST = "secure_request";
    public static final String KEY_TOKEN_FOR_3DS = "token_for_3ds";
    public static final String KEY_PRICE_INCREASE = "price_increase";
    public static final String KEY_NEW_TOTAL_PRICE = "new_total_price";

    /**
     * These fields are mutable through the setters below, and the same fields drive equals and
     * hashCode. Changing one after the instance is placed in a hash-based collection therefore
     * leaves it unreachable there.
     */
    private String bookingReference;
    private FlightHandoverStatus status;
    private String message;
    private String travixIframeUrl;
    private String secureIframeUrl;
    private ThreeDSecureRequest threeDSecureRequest;
    private String tokenFor3ds;
    /**
     * Both price fields are 0 when left unset, and also when missing from the JSON under Jackson's
     * default settings.
     */
    private float priceIncrease;
    private float newTotalPrice;

    /**
     * Leaves every object field null and both prices 0 so the setters can fill them in.
     */
    public FlightHandover() {
    }

    /**
     * Jackson builds instances through this constructor, so every key read from the JSON arrives
     * here, and a key that is absent gives null or 0.
     */
    @JsonCreator
    public FlightHandover(@JsonProperty(KEY_BOOKING_REFERENCE) String bookingReference,
                          @JsonProperty(KEY_STATUS) FlightHandoverStatus status,
                          @JsonProperty(KEY_MESSAGE) String message,
                          @JsonProperty(KEY_TRAVIX_IFRAME_URL) String travixIframeUrl,
                          @JsonProperty(KEY_SECURE_IFRAME_URL) String secureIframeUrl,
                          @JsonProperty(KEY_SECURE_REQUEST) ThreeDSecureRequest threeDSecureRequest,
                          @JsonProperty(KEY_TOKEN_FOR_3DS) String tokenFor3ds,
                          @JsonProperty(KEY_PRICE_INCREASE) float priceIncrease,
                          @JsonProperty(KEY_NEW_TOTAL_PRICE) float newTotalPrice
    ) {
        this.bookingReference = bookingReference;
        this.status = status;
        this.message = message;
        this.travixIframeUrl = travixIframeUrl;
        this.secureIframeUrl = secureIframeUrl;
        this.threeDSecureRequest = threeDSecureRequest;
        this.tokenFor3ds = tokenFor3ds;
        this.priceIncrease = priceIncrease;
        this.newTotalPrice = newTotalPrice;
    }

    @JsonProperty(KEY_BOOKING_REFERENCE)
    public String getBookingReference() {
        return bookingReference;
    }

    public void setBookingReference(String bookingReference) {
        this.bookingReference = bookingReference;
    }

    @JsonProperty(KEY_STATUS)
    public FlightHandoverStatus getStatus() {
        return status;
    }

    public void setStatus(FlightHandoverStatus status) {
        this.status = status;
    }

    @JsonProperty(KEY_MESSAGE)
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @JsonProperty(KEY_TRAVIX_IFRAME_URL)
    public String getTravixIframeUrl() {
        return travixIframeUrl;
    }

    public void setTravixIframeUrl(String travixIframeUrl) {
        this.travixIframeUrl = travixIframeUrl;
    }

    @JsonProperty(KEY_SECURE_IFRAME_URL)
    public String getSecureIframeUrl() {
        return secureIframeUrl;
    }

    public void setSecureIframeUrl(String secureIframeUrl) {
        this.secureIframeUrl = secureIframeUrl;
    }

    @JsonProperty(KEY_SECURE_REQUEST)
    public ThreeDSecureRequest getThreeDSecureRequest() {
        return threeDSecureRequest;
    }

    public void setThreeDSecureRequest(ThreeDSecureRequest threeDSecureRequest) {
        this.threeDSecureRequest = threeDSecureRequest;
    }

    @JsonProperty(KEY_TOKEN_FOR_3DS)
    public String getTokenFor3ds() {
        return tokenFor3ds;
    }

    public void setTokenFor3ds(String tokenFor3ds) {
        this.tokenFor3ds = tokenFor3ds;
    }

    @JsonProperty(KEY_PRICE_INCREASE)
    public float getPriceIncrease() {
        return priceIncrease;
    }

    public void setPriceIncrease(float priceIncrease) {
        this.priceIncrease = priceIncrease;
    }

    @JsonProperty(KEY_NEW_TOTAL_PRICE)
    public float getNewTotalPrice() {
        return newTotalPrice;
    }

    public void setNewTotalPrice(float newTotalPrice) {
        this.newTotalPrice = newTotalPrice;
    }


    @Override
    public boolean equals(Object other) {
        // Because this uses instanceof, a subclass instance can compare equal to a FlightHandover
        // with the same fields. The float fields are compared by their bit patterns.
        if (other instanceof FlightHandover) {
            FlightHandover otherHandover = (FlightHandover) other;
            EqualsBuilder equalsBuilder = new EqualsBuilder();
            equalsBuilder
                    .append(this.bookingReference, otherHandover.bookingReference)
                    .append(this.status, otherHandover.status)
                    .append(this.message, otherHandover.message)
                    .append(this.travixIframeUrl, otherHandover.travixIframeUrl)
                    .append(this.secureIframeUrl, otherHandover.secureIframeUrl)
                    .append(this.threeDSecureRequest, otherHandover.threeDSecureRequest)
                    .append(this.tokenFor3ds, otherHandover.tokenFor3ds)
                    .append(this.priceIncrease, otherHandover.priceIncrease)
                    .append(this.newTotalPrice, otherHandover.newTotalPrice);
            return equalsBuilder.isEquals();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The default builder uses the same 17 and 37 seeds as the other models. It covers the
        // same nine fields as equals, so equal handovers hash alike.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder();
        hashCodeBuilder.append(this.bookingReference)
                .append(this.status)
                .append(this.message)
                .append(this.travixIframeUrl)
                .append(this.secureIframeUrl)
                .append(this.threeDSecureRequest)
                .append(this.tokenFor3ds)
                .append(this.priceIncrease)
                .append(this.newTotalPrice);
        return hashCodeBuilder.toHashCode();
    }

    @Override
    public String toString() {
        ToStringBuilder toStringBuilder = new ToStringBuilder(this);
        // Each value is labelled with its JSON key, so log output uses the wire names.
        toStringBuilder
                .append(KEY_BOOKING_REFERENCE, this.bookingReference)
                .append(KEY_STATUS, this.status)
                .append(KEY_MESSAGE, this.message)
                .append(KEY_TRAVIX_IFRAME_URL, this.travixIframeUrl)
                .append(KEY_SECURE_IFRAME_URL, this.secureIframeUrl)
                .append(KEY_SECURE_REQUEST, this.threeDSecureRequest)
                .append(KEY_TOKEN_FOR_3DS, this.tokenFor3ds)
                .append(KEY_PRICE_INCREASE, this.priceIncrease)
                .append(KEY_NEW_TOTAL_PRICE, this.newTotalPrice);
        return toStringBuilder.toString();
    }

    /**
     * The wire values are the constant names exactly as declared. The writer and the reader below
     * both use name(), so every constant survives a round trip.
     */
    public enum FlightHandoverStatus {
        PENDING,
        CONFIRMED,
        UNCONFIRMED,
        RETRY,
        FAILED,
        REDIRECT,
        AFTER_REDIRECT,
        PRICE_CHANGE,
        CARD_DECLINED,
        UNKNOWN;

        @JsonCreator
        public static FlightHandoverStatus forStatus(String status) {
            for (FlightHandoverStatus candidate : values()) {
                if (candidate.name().equals(status)) {
                    return candidate;
                }
            }
            return UNKNOWN;
        }

        @JsonValue
        public String getName() {
            return name();
        }
    }
}
