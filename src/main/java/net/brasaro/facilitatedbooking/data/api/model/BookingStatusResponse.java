/*
 * Extends the booking reply with a FlightHandover status and a message, for the status call. Its
 * constructor forwards the fourteen shared values to BookingResponse and keeps the two extra ones;
 * equals, hashCode and toString each fold in the parent's result before adding status and message.
 */
package net.brasaro.facilitatedbooking.data.api.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class BookingStatusResponse extends BookingResponse {

    /**
     * These keys sit alongside the inherited KEY_ constants, which the constructor parameters
     * reuse.
     */
    public static final String KEY_STATUS = "status";
    public static final String KEY_MESSAGE = "message";

    private final FlightHandover.FlightHandoverStatus status;
    private final String message;

    /**
     * Here status and message come right after totemConfig, so the Java argument order differs
     * from the parent's; JSON binding goes by the annotated names, but callers must follow this
     * order.
     */
    public BookingStatusResponse(@JsonProperty(KEY_BOOKING_ID) String bookingId,
                                 @JsonProperty(KEY_BASE_PRICE) double basePrice,
                                 @JsonProperty(KEY_CURRENCY) String currency,
                                 @JsonProperty(KEY_LOCALE) String locale,
                                 @JsonProperty(KEY_MARKET) String market,
                                 @JsonProperty(KEY_TOTEM_CONFIG) String totemConfig,
                                 @JsonProperty(KEY_STATUS) FlightHandover.FlightHandoverStatus status,
                                 @JsonProperty(KEY_MESSAGE) String message,
                                 @JsonProperty(KEY_BOOKING_UNCONFIRMED_TOTEM_CONFIG) String unconfirmedTotemConfig,
                                 @JsonProperty(KEY_BOOKING_FAILED_TOTEM_CONFIG) String failedTotemConfig,
                                 @JsonProperty(KEY_ERROR_OFFLINE_TOTEM_CONFIG) String noConnectionProcessingTotemConfig,
                                 @JsonProperty(KEY_PROCESSING_TOTEM_CONFIG) String processingTotemConfig,
                                 @JsonProperty(KEY_ANALYTICS_EVENT) String analyticsEvent,
                                 @JsonProperty(KEY_ANALYTICS_REASON) String analyticsReason,
                                 @JsonProperty(KEY_URL) String url,
                                 @JsonProperty(KEY_DEVELOPER_MESSAGE) String developerMessage) {
        // The super call puts the inherited values back into the parent's parameter order.
        super(bookingId, basePrice, currency, locale, market, totemConfig, unconfirmedTotemConfig, failedTotemConfig, noConnectionProcessingTotemConfig, processingTotemConfig, analyticsEvent, analyticsReason, url, developerMessage);

        this.status = status;
        this.message = message;
    }

    @JsonProperty(KEY_STATUS)
    public FlightHandover.FlightHandoverStatus getStatus() {
        return status;
    }

    @JsonProperty(KEY_MESSAGE)
    public String getMessage() {
        return message;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        BookingStatusResponse that = (BookingStatusResponse) o;

        // appendSuper starts from the parent's comparison of all inherited fields; both objects
        // already share this exact class, so the parent's own getClass check passes.
        return new EqualsBuilder()
                .appendSuper(super.equals(o))
                .append(status, that.status)
                .append(message, that.message)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // The result starts at 17, becomes 17 * 37 + the parent's hash, then each extra field
        // multiplies by 37 and adds its own hash, with null adding 0.
        return new HashCodeBuilder(17, 37)
                .appendSuper(super.hashCode())
                .append(status)
                .append(message)
                .toHashCode();
    }

    @Override
    public String toString() {
        // appendSuper splices in the pairs from inside the brackets of the parent's string, so the
        // result reads as one flat list of inherited pairs followed by status and message.
        return new ToStringBuilder(this)
                .appendSuper(super.toString())
                .append(KEY_STATUS, status)
                .append(KEY_MESSAGE, message)
                .toString();
    }

}
