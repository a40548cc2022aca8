/*
 * Holds one booking reply from the booking API as an immutable value: Jackson builds it through
 * the annotated constructor, matching each JSON key in the KEY_ constants to a parameter, and
 * writes it back through the annotated getters under the same keys. Besides id, price, currency,
 * locale and market, it carries five totem configuration fragments kept as raw JSON text, plus
 * analytics, url and developer message strings. equals, hashCode and toString cover all fourteen
 * fields, and BookingStatusResponse extends it with a status and a message.
 */
package net.brasaro.facilitatedbooking.data.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRawValue;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Booking Response model entity.
 *
 */
public class BookingResponse implements Serializable {

    /**
     * These constants are the JSON wire names, shared by the constructor parameters and the
     * getters, so changing one renames the key for both reading and writing; most are camelCase,
     * but the analytics and developer message keys use snake_case.
     */
    public static final String KEY_BOOKING_ID = "bookingId";
    public static final String KEY_BASE_PRICE = "basePrice";
    public static final String KEY_CURRENCY = "currency";
    public static final String KEY_LOCALE = "locale";
    public static final String KEY_MARKET = "market";
    public static final String KEY_TOTEM_CONFIG = "totemConfig";
    public static final String KEY_BOOKING_FAILED_TOTEM_CONFIG = "failedTotemConfig";
    public static final String KEY_BOOKING_UNCONFIRMED_TOTEM_CONFIG = "unconfirmedTotemConfig";
    public static final String KEY_ERROR_OFFLINE_TOTEM_CONFIG = "noConnectionProcessingTotemConfig";
    public static final String KEY_PROCESSING_TOTEM_CONFIG = "processingTotemConfig";
    public static final String KEY_ANALYTICS_EVENT = "analytics_event";
    public static final String KEY_ANALYTICS_REASON = "analytics_reason";
    public static final String KEY_DEVELOPER_MESSAGE = "developer_message";
    public static final String KEY_URL = "url";

    private final String bookingId;
    /**
     * A primitive double, so a missing or null basePrice in the JSON becomes 0.0 under Jackson's
     * default settings rather than failing.
     */
    private final double basePrice;
    private final String currency;
    private final String locale;
    private final String market;

    @JsonRawValue
    @JsonDeserialize(using = TotemConfigDeserializer.class)
    private final String totemConfig;

    /**
     * The four config fields from here on are protected, unlike totemConfig, so subclasses can
     * read them directly; each field name equals its JSON key, which is how Jackson ties these
     * field annotations to the matching constructor parameter and getter.
     */
    @JsonRawValue
    @JsonDeserialize(using = TotemConfigDeserializer.class)
    protected final String unconfirmedTotemConfig;

    @JsonRawValue
    @JsonDeserialize(using = TotemConfigDeserializer.class)
    protected final String failedTotemConfig;

    @JsonRawValue
    @JsonDeserialize(using = TotemConfigDeserializer.class)
    protected final String noConnectionProcessingTotemConfig;

    @JsonRawValue
    @JsonDeserialize(using = TotemConfigDeserializer.class)
    protected final String processingTotemConfig;
    private final String analyticsEvent;
    private final String analyticsReason;
    private final String url;
    private final String developerMessage;

    @JsonCreator
    public BookingResponse(@JsonProperty(KEY_BOOKING_ID) String bookingId,
                           @JsonProperty(KEY_BASE_PRICE) double basePrice,
                           @JsonProperty(KEY_CURRENCY) String currency,
                           @JsonProperty(KEY_LOCALE) String locale,
                           @JsonProperty(KEY_MARKET) String market,
                           @JsonProperty(KEY_TOTEM_CONFIG) String totemConfig,
                           @JsonProperty(KEY_BOOKING_UNCONFIRMED_TOTEM_CONFIG) String unconfirmedTotemConfig,
                           @JsonProperty(KEY_BOOKING_FAILED_TOTEM_CONFIG) String failedTotemConfig,
                           @JsonProperty(KEY_ERROR_OFFLINE_TOTEM_CONFIG) String noConnectionProcessingTotemConfig,
                           @JsonProperty(KEY_PROCESSING_TOTEM_CONFIG) String processingTotemConfig,
                           @JsonProperty(KEY_ANALYTICS_EVENT) String analyticsEvent,
                           @JsonProperty(KEY_ANALYTICS_REASON) String analyticsReason,
                           @JsonProperty(KEY_URL) String url,
                           @JsonProperty(KEY_DEVELOPER_MESSAGE) String developerMessage) {

        this.bookingId = bookingId;
        this.basePrice = basePrice;
        this.currency = currency;
        this.locale = locale;
        this.market = market;
        this.totemConfig = totemConfig;
        this.unconfirmedTotemConfig = unconfirmedTotemConfig;
        this.failedTotemConfig = failedTotemConfig;
        this.noConnectionProcessingTotemConfig = noConnectionProcessingTotemConfig;
        this.processingTotemConfig = processingTotemConfig;
        this.analyticsEvent = analyticsEvent;
        this.analyticsReason = analyticsReason;
        this.url = url;
        this.developerMessage = developerMessage;
    }

    @JsonProperty(KEY_BOOKING_ID)
    public String getBookingId() {
        return bookingId;
    }

    @JsonProperty(KEY_BASE_PRICE)
    public double getBasePrice() {
        return basePrice;
    }

    @JsonProperty(KEY_CURRENCY)
    public String getCurrency() {
        return currency;
    }

    @JsonProperty(KEY_LOCALE)
    public String getLocale() {
        return locale;
    }

    @JsonProperty(KEY_MARKET)
    public String getMarket() {
        return market;
    }

    @JsonProperty(KEY_TOTEM_CONFIG)
    public String getTotemConfig() {
        return totemConfig;
    }

    /**
     * Several getter names differ from their keys (getErrorOfflineTotemConfig is written as
     * noConnectionProcessingTotemConfig, getUnconfirmedTotem as unconfirmedTotemConfig); the
     * annotation, not the method name, sets the output key.
     */
    @JsonProperty(KEY_PROCESSING_TOTEM_CONFIG)
    public String getProcessingTotemConfig() {
        return processingTotemConfig;
    }

    @JsonProperty(KEY_BOOKING_UNCONFIRMED_TOTEM_CONFIG)
    public String getUnconfirmedTotem() {
        return unconfirmedTotemConfig;
    }

    @JsonProperty(KEY_BOOKING_FAILED_TOTEM_CONFIG)
    public String getBookingFailedTotemConfig() {
        return failedTotemConfig;
    }

    @JsonProperty(KEY_ERROR_OFFLINE_TOTEM_CONFIG)
    public String getErrorOfflineTotemConfig() {
        return noConnectionProcessingTotemConfig;
    }

    @JsonProperty(KEY_ANALYTICS_EVENT)
    public String getAnalyticsEvent() {
        return analyticsEvent;
    }

    @JsonProperty(KEY_ANALYTICS_REASON)
    public String getAnalyticsReason() {
        return analyticsReason;
    }

    @JsonProperty(KEY_DEVELOPER_MESSAGE)
    public String getDeveloperMessage() {
        return developerMessage;
    }

    @JsonProperty(KEY_URL)
    public String getUrl() {
        return url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Using getClass() rather than instanceof means a BookingResponse never equals a
        // BookingStatusResponse, even when every shared field matches.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        BookingResponse that = (BookingResponse) o;

        // EqualsBuilder compares basePrice by its bit pattern through Double.doubleToLongBits, so
        // NaN equals NaN while 0.0 and -0.0 are unequal; a null string equals only another null.
        return new EqualsBuilder()
                .append(bookingId, that.bookingId)
                .append(basePrice, that.basePrice)
                .append(currency, that.currency)
                .append(locale, that.locale)
                .append(market, that.market)
                .append(totemConfig, that.totemConfig)
                .append(unconfirmedTotemConfig, that.unconfirmedTotemConfig)
                .append(failedTotemConfig, that.failedTotemConfig)
                .append(noConnectionProcessingTotemConfig, that.noConnectionProcessingTotemConfig)
                .append(processingTotemConfig, that.processingTotemConfig)
                .append(analyticsEvent, that.analyticsEvent)
                .append(analyticsReason, that.analyticsReason)
                .append(url, that.url)
                .append(developerMessage, that.developerMessage)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Each append computes total = total * 37 + the field's hash, starting from 17, with null
        // adding 0; for example a null bookingId leaves 17 * 37 + 0 = 629 before basePrice is
        // folded in. It uses the same fields as equals, so equal objects get equal hashes.
        return new HashCodeBuilder(17, 37)
                .append(bookingId)
                .append(basePrice)
                .append(currency)
                .append(locale)
                .append(market)
                .append(totemConfig)
                .append(unconfirmedTotemConfig)
                .append(failedTotemConfig)
                .append(noConnectionProcessingTotemConfig)
                .append(processingTotemConfig)
                .append(analyticsEvent)
                .append(analyticsReason)
                .append(url)
                .append(developerMessage)
                .toHashCode();
    }

    @Override
    public String toString() {
        // Labels come from the KEY_ constants, so the output shows wire names such as
        // analytics_event, in ToStringBuilder's default form of class name and identity hash
        // followed by bracketed name=value pairs.
        return new ToStringBuilder(this)
                .append(KEY_BOOKING_ID, bookingId)
                .append(KEY_BASE_PRICE, basePrice)
                .append(KEY_CURRENCY, currency)
                .append(KEY_LOCALE, locale)
                .append(KEY_MARKET, market)
                .append(KEY_TOTEM_CONFIG, totemConfig)
                .append(KEY_BOOKING_UNCONFIRMED_TOTEM_CONFIG, unconfirmedTotemConfig)
                .append(KEY_BOOKING_FAILED_TOTEM_CONFIG, failedTotemConfig)
                .append(KEY_ERROR_OFFLINE_TOTEM_CONFIG, noConnectionProcessingTotemConfig)
                .append(KEY_PROCESSING_TOTEM_CONFIG, processingTotemConfig)
                .append(KEY_ANALYTICS_EVENT, analyticsEvent)
                .append(KEY_ANALYTICS_REASON, analyticsReason)
                .append(KEY_URL, url)
                .append(KEY_DEVELOPER_MESSAGE, developerMessage)
                .toString();
    }

}
