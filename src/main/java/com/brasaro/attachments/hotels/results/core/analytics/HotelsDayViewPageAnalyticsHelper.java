/*
 * Turns day-view inputs and results into analytics property maps keyed by the private PROPERTY_
 * constants, with most values converted to strings. Guest and room counts, autosuggest picks,
 * calendar dates, the search configuration and one accommodation each have a builder, and
 * getMergedDataFromSeachConfigAndDetailViewModel combines the last two. Date formatting and the
 * selected currency come from mAnalyticsDateFormat and mLocalizationManager, used here but
 * inherited from BaseAnalytics. Every method returns a fresh HashMap.
 */
package com.brasaro.attachments.hotels.results.core.analytics;

import com.brasaro.sdk.hotelssdk.config.AccommodationConfig;
import com.brasaro.sdk.hotelssdk.model.accommodations.Accommodation;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import net.brasaro.attachment.core.analytics.AnalyticsUtil;
import net.brasaro.attachment.core.analytics.BaseAnalytics;
import net.brasaro.attachment.core.util.AttachmentDateUtil;
import net.brasaro.autosuggestsdk.model.AutoSuggestItem;

public class HotelsDayViewPageAnalyticsHelper extends BaseAnalytics {
    /**
     * Public navigation names are for callers; the private PROPERTY_ constants below are the keys
     * written into the maps, so renaming one changes the reported property name.
     */
    public static final String NAVIGATION_NAME_HOTELS_DAYVIEW = "HotelDayView";
    public static final String NAVIGATION_NAME_GUEST_AND_ROOMS_DIALOG = "GuestAndRoomsDialog";
    public static final String NAVIGATION_NAME_AUTOSUGGEST_DIALOG = "AutosSuggestDialog";
    public static final String NAVIGATION_NAME_CALENDAR_DIALOG = "CalendarDialog";
    private static final String PROPERTY_NUMBER_OF_GUESTS = "NumberOfGuests";
    private static final String PROPERTY_NUMBER_OF_ROOMS = "NumberOfRooms";
    private static final String PROPERTY_AUTOSUGGEST_TITLE = "Title";
    private static final String PROPERTY_AUTOSUGGEST_SUBTITLE = "Subtitle";
    private static final String PROPERTY_AUTOSUGGEST_SPECIFIER = "Specifier";
    private static final String PROPERTY_CHECK_IN_DATE = "CheckInDate";
    private static final String PROPERTY_CHECK_OUT_DATE = "CheckOutDate";
    private static final String PROPERTY_NUMBER_OF_NIGHTS = "NumberOfNights";
    /**
     * //Hotels Data ///
     */
    private static final String PROPERTY_CITY_ID = "HotelCityID";
    private static final String PROPERTY_HOTEL_CITY = "HotelCity";
    private static final String PROPERTY_HOTEL_NAME = "HotelName";
    private static final String PROPERTY_HOTEL_ID = "HotelID";
    private static final String PROPERTY_HOTEL_PRICE_CURRENCY_CODE = "HotelPriceCurrencyCode";
    private static final String PROPERTY_HOTEL_PRICE_PER_ROOM_PER_NIGHT = "HotelPricePricePerRoomPerNight";
    private static final String PROPERTY_HOTEL_DISTANCE_TO_ORIGIN = "HotelDistanceToOriginKM";
    private static final String PROPERTY_HOTEL_RATING_SCORE = "HotelRatingScore";

    public HotelsDayViewPageAnalyticsHelper() {
    }

    /**
     * ////Guests and Room Dialog Data ///
     */
    public Map<String, Object> processGuestAndRoomsData(int guests, int rooms) {
        Map<String, Object> data = new HashMap<>();
        // Counts are stored as decimal strings, e.g. guests 2 and rooms 1 give NumberOfGuests "2"
        // and NumberOfRooms "1".
        data.put(PROPERTY_NUMBER_OF_GUESTS, String.valueOf(guests));
        data.put(PROPERTY_NUMBER_OF_ROOMS, String.valueOf(rooms));
        return data;
    }
    /** Autosuggest Data */
    public Map<String, Object> processAutoSuggestData(AutoSuggestItem model) {
        Map<String, Object> data = new HashMap<>();
        // Getter results go in unchanged, null included since HashMap accepts null values; a null
        // model throws NullPointerException here.
        data.put(PROPERTY_AUTOSUGGEST_TITLE, model.getTitle());
        data.put(PROPERTY_AUTOSUGGEST_SUBTITLE, model.getSubtitle());
        data.put(PROPERTY_AUTOSUGGEST_SPECIFIER, model.getSpecifier());

        return data;
    }

    public Map<String, Object> processCalendarData(Date checkIn, Date checkOut) {
        Map<String, Object> data = new HashMap<>();

        // Nights come from AttachmentDateUtil.getDaysBetween, whereas processHotelSearchConfig
        // uses AnalyticsUtil.daysBetween for the same key.
        int nights = AttachmentDateUtil.getDaysBetween(checkIn, checkOut);
        data.put(PROPERTY_CHECK_IN_DATE, mAnalyticsDateFormat.format(checkIn));
        data.put(PROPERTY_CHECK_OUT_DATE, mAnalyticsDateFormat.format(checkOut));
        data.put(PROPERTY_NUMBER_OF_NIGHTS, String.valueOf(nights));

        return data;
    }

    /**
     * Writes check-in, check-out and nights under the same keys as processCalendarData, plus
     * guests, rooms, and the query text and id as the city fields.
     */
    public Map<String, Object> processHotelSearchConfig(AccommodationConfig model) {
        Map<String, Object> data = new HashMap<>();

        data.put(PROPERTY_HOTEL_CITY, model.getQuery());
        data.put(PROPERTY_CITY_ID, model.getQueryId());
        data.put(PROPERTY_CHECK_IN_DATE, mAnalyticsDateFormat.format(model.getCheckIn()));
        data.put(PROPERTY_CHECK_OUT_DATE, mAnalyticsDateFormat.format(model.getCheckOut()));
        data.put(PROPERTY_NUMBER_OF_NIGHTS, String.valueOf(AnalyticsUtil.daysBetween(model.getCheckIn(), model.getCheckOut())));
        data.put(PROPERTY_NUMBER_OF_GUESTS, String.valueOf(model.getGuestsNumber()));
        data.put(PROPERTY_NUMBER_OF_ROOMS, String.valueOf(model.getRoomsNumber()));

        return data;
    }

    public Map<String, Object> processAccommodation(Accommodation model) {
        Map<String, Object> data = new HashMap<>();

        data.put(PROPERTY_HOTEL_ID, model.getId() + "");
        data.put(PROPERTY_HOTEL_NAME, model.getName());
        // The cast applies to the rating before doubling, so a float string results: a rating of
        // 4.25 is reported as 8.5.
        data.put(PROPERTY_HOTEL_RATING_SCORE, String.valueOf((float) model.getCustomerRating() * 2.0F));

        double originalPrice = model.getPrice().getPricePerNight();
        double officialPrice = model.getOfficialPrice().getPricePerNight();
        // -1 marks a missing price: with no original price the key is left out entirely; otherwise
        // the official price wins unless it is -1, e.g. original 120.0 with official 99.5 gives
        // 99.5, and official -1 gives 120.0.
        if (originalPrice != -1) {
            data.put(PROPERTY_HOTEL_PRICE_PER_ROOM_PER_NIGHT, String.valueOf(officialPrice != -1 ? officialPrice : originalPrice));
        }

        // The currency is the app's selected one from the inherited localization manager, not a
        // value read from the accommodation.
        data.put(PROPERTY_HOTEL_PRICE_CURRENCY_CODE, String.valueOf(mLocalizationManager.getSelectedCurrency().getCode()));

        double distanceKM = model.getDistanceFromCenter();
        // Math.floor truncates rather than rounds: 3.4567 km becomes 345.67, floored to 345, then
        // 3.45; 2.999 becomes 2.99.
        double distanceToTwoDecimalPlace = Math.floor(distanceKM * 100) / 100;
        data.put(PROPERTY_HOTEL_DISTANCE_TO_ORIGIN, String.valueOf(distanceToTwoDecimalPlace));

        return data;
    }

    public Map<String, Object> getMergedDataFromSeachConfigAndDetailViewModel(AccommodationConfig configData, Accommodation accommodationData) {
        Map<String, Object> data = new HashMap<>();

        // The two builders write disjoint key sets, so putAll order loses nothing and the merged
        // map holds up to thirteen properties.
        data.putAll(processHotelSearchConfig(configData));
        data.putAll(processAccommodation(accommodationData));

        return data;
    }
}
