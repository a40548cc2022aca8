/*
 * Builds analytics property maps for a car-hire quote page from a search configuration and a
 * chosen quote. processCarHireSearchConfig records places, formatted dates and a driver-age flag.
 * processQuote copies only the quote fields that are non-null, plus the price, which it always
 * adds. getMergedDataFromSearchConfigAndQuote puts both maps into one. The two key sets do not
 * overlap, so no entry is overwritten.
 */
package com.brasaro.attachments.carhire.quote.core.analytics;

import com.brasaro.sdk.carhiresdk.internal.clients.model.CarHireSearchConfig;
import com.brasaro.sdk.carhiresdk.model.quotes.Quote;

import java.util.HashMap;
import java.util.Map;

import net.brasaro.attachment.core.analytics.BaseAnalytics;

public class CarHireQuotePageAnalyticsHelper extends BaseAnalytics {

    public static final String NAVIGATION_NAME_CARHIRE_QUOTE = "CarHireBookingDetails";

    private static final String PROPERTY_PROVIDER_NAME = "ProviderName";
    private static final String PROPERTY_PROVIDER_RATING = "ProviderRating";
    private static final String PROPERTY_VENDOR = "Vendor";
    private static final String PROPERTY_SIPP_CODE = "SippCode";
    private static final String PROPERTY_PICK_UP = "PickUp";
    private static final String PROPERTY_DROP_OFF = "DropOff";
    private static final String PROPERTY_PRICE = "Price";
    private static final String PROPERTY_PICK_UP_TYPE = "PickUpType";
    private static final String PROPERTY_FUEL_POLICY = "FuelPolicy";
    private static final String PROPERTY_PICK_UP_DESTINATION = "PickUpDestination";
    private static final String PROPERTY_DROP_OFF_DESTINATION = "DropOffDestination";
    private static final String PROPERTY_PICK_UP_DATE = "PickUpDate";
    private static final String PROPERTY_DROP_OFF_DATE = "DropOffDate";
    private static final String PROPERTY_IS_DRIVER_OVER_25 = "IsDriverAgeOver25";

    public CarHireQuotePageAnalyticsHelper() {
        // Sets the inherited date formatter to year.month.day followed by 24-hour hours:minutes,
        // which both date properties below use.
        mAnalyticsDateFormat.applyPattern("yyyy.MM.dd HH:mm");
    }

    /**
     * searchConfig must be non-null, since its getters are called unconditionally.
     */
    public Map<String, Object> processCarHireSearchConfig(CarHireSearchConfig searchConfig) {
        Map<String, Object> values = new HashMap<>();
        values.put(PROPERTY_PICK_UP_DESTINATION, searchConfig.getPickUpPlaceId());
        // With no drop-off place, the drop-off destination is reported as the pick-up place.
        if (searchConfig.getDropOffPlaceId() == null) {
            values.put(PROPERTY_DROP_OFF_DESTINATION, searchConfig.getPickUpPlaceId());
        } else {
            values.put(PROPERTY_DROP_OFF_DESTINATION, searchConfig.getDropOffPlaceId());
        }
        values.put(PROPERTY_PICK_UP_DATE, mAnalyticsDateFormat.format(searchConfig.getPickUpDate()));
        values.put(PROPERTY_DROP_OFF_DATE, mAnalyticsDateFormat.format(searchConfig.getDropOffDate()));
        // The test is strictly greater than 25: age 25 reports "false" and 26 reports "true". The
        // flag is stored as a string, not a Boolean.
        values.put(PROPERTY_IS_DRIVER_OVER_25, searchConfig.getDriverAge() > 25 ? "true" : "false");

        return values;
    }

    public Map<String, Object> processQuote(Quote quote) {
        Map<String, Object> data = new HashMap<>();

        if(quote.getProvider() != null) {
            if (quote.getProvider().getProviderName() != null) {
                data.put(PROPERTY_PROVIDER_NAME, quote.getProvider().getProviderName());
            }

            // The rating is added whenever a provider exists, even if the provider name was
            // missing.
            data.put(PROPERTY_PROVIDER_RATING, quote.getProvider().getRating());
        }

        if (quote.getVendor() != null) {
            data.put(PROPERTY_VENDOR, quote.getVendor());
        }

        if (quote.getSippCode() != null) {
            data.put(PROPERTY_SIPP_CODE, quote.getSippCode());
        }

        if (quote.getPickUp() != null) {
            data.put(PROPERTY_PICK_UP, quote.getPickUp());
        }

        if (quote.getDropOff() != null) {
            data.put(PROPERTY_DROP_OFF, quote.getDropOff());
        }

        // Price has no null guard and is always present, as the text form of getPrice().
        data.put(PROPERTY_PRICE, String.valueOf(quote.getPrice()));

        if (quote.getPickupType() != null) {
            data.put(PROPERTY_PICK_UP_TYPE, quote.getPickupType());
        }

        if (quote.getFuelPolicy() != null) {
            data.put(PROPERTY_FUEL_POLICY, quote.getFuelPolicy());
        }

        return data;
    }

    /**
     * The search-config entries are added first and then the quote entries. With the current keys,
     * the result holds the union of both maps.
     */
    public Map<String, Object> getMergedDataFromSearchConfigAndQuote(CarHireSearchConfig searchConfig, Quote quote) {
        Map<String, Object> data = new HashMap<>();
        data.putAll(this.processCarHireSearchConfig(searchConfig));
        data.putAll(this.processQuote(quote));

        return data;
    }
}
