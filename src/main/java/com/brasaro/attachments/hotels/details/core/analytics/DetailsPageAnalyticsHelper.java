/*
 * Turns hotel search settings, hotel detail data and a chosen partner's booking button into maps
 * of analytics property names to values, building on the shared analytics base class. Each method
 * builds a fresh HashMap keyed by the string constants below and turns numeric values into their
 * decimal text. getMergedDataFromSeachConfigAndDetailViewModel combines the search map and the
 * detail map into one.
 */
package com.brasaro.attachments.hotels.details.core.analytics;

import com.brasaro.sdk.hotelssdk.config.AccommodationConfig;
import com.brasaro.sdk.hotelssdk.model.prices.HotelDetailsViewModel;

import java.util.HashMap;
import java.util.Map;

import net.brasaro.attachment.core.analytics.AnalyticsUtil;
import net.brasaro.attachment.core.analytics.BaseAnalytics;

public class DetailsPageAnalyticsHelper extends BaseAnalytics {
    public static final String NAVIGATION_NAME_HOTELS_DETAILS = "HotelsBookingDetails";


    static final String PROPERTY_NUMBER_OF_IMAGES = "NumberOfImages";

    static final String PROPERTY_CHECK_IN_DATE = "CheckInDate";
    static final String PROPERTY_CHEK_OUT_DATE = "CheckOutDate";
    static final String PROPERTY_NUMBER_OF_NIGHTS = "NumberOfNights";
    static final String PROPERTY_NUMBER_OF_GUESTS = "NumberOfGuests";
    static final String PROPERTY_NUMBER_OF_ROOMS = "NumberOfRooms";
    static final String PROPERTY_HAS_DESCRIPTION = "HasDescriptions";
    static final String PROPERTY_HAS_REVIEWS = "HasReviews";
    static final String PROPERTY_HOTEL_CITY = "HotelCity";
    static final String PROPERTY_CITY_ID = "HotelCityID";

    static final String PROPERTY_PARTNER_NAME = "PartnerName";
    static final String PROPERTY_PARTNER_POSITION = "PartnerPosition";
    static final String PROPERTY_PARTNER_ID = "PartnerID";

    static final String PROPERTY_HOTEL_ID = "HotelID";
    static final String PROPERTY_HOTEL_NAME = "HotelName";


    /**
     * Position and id are stored as decimal text, so position 3 and id 42 become "3" and "42"; the
     * name is stored as given, null included.
     */
    public Map<String, Object> processDataForBookNowButton(String partnerName, int partnerPosition, long partnerId) {
        Map<String, Object> data = new HashMap<>();
        data.put(PROPERTY_PARTNER_NAME, partnerName);
        data.put(PROPERTY_PARTNER_POSITION, "" + partnerPosition);
        data.put(PROPERTY_PARTNER_ID, "" + partnerId);
        return data;
    }


    public Map<String, Object> processHotelSearchConfig(AccommodationConfig searchConfig){
        Map<String, Object> data = new HashMap<>();
        // Dates are formatted with the date format inherited from BaseAnalytics, and the night
        // count comes from AnalyticsUtil.daysBetween on the same check-in and check-out values.
        data.put(PROPERTY_CHECK_IN_DATE, mAnalyticsDateFormat.format(searchConfig.getCheckIn()));
        data.put(PROPERTY_CHEK_OUT_DATE, mAnalyticsDateFormat.format(searchConfig.getCheckOut()));
        data.put(PROPERTY_NUMBER_OF_NIGHTS, String.valueOf(AnalyticsUtil.daysBetween(searchConfig.getCheckIn(), searchConfig.getCheckOut())));
        data.put(PROPERTY_NUMBER_OF_GUESTS, String.valueOf(searchConfig.getGuestsNumber()));
        data.put(PROPERTY_NUMBER_OF_ROOMS, String.valueOf(searchConfig.getRoomsNumber()));
        data.put(PROPERTY_HOTEL_CITY, searchConfig.getQuery());
        data.put(PROPERTY_CITY_ID, searchConfig.getQueryId());
        return data;
    }

    public Map<String, Object> processHotelDetailsViewModel(HotelDetailsViewModel model) {
        Map<String, Object> data = new HashMap<>();
        data.put(PROPERTY_HOTEL_ID, "" + model.getHotelBasicInfo().getId());
        data.put(PROPERTY_HOTEL_NAME, model.getHotelBasicInfo().getName());
        data.put(PROPERTY_NUMBER_OF_IMAGES, "" + model.getHotelImageLinks().size());
        // Stored as the text "true" only when the description is present and non-empty; a null
        // description and an empty one both give "false".
        data.put(PROPERTY_HAS_DESCRIPTION, model.getHotelBasicInfo().getDescription()!=null&&!model.getHotelBasicInfo().getDescription().isEmpty()?"true":"false");
        // A missing reviews model and a model with no review items both count as having no
        // reviews.
        data.put(PROPERTY_HAS_REVIEWS, model.getReviewsViewModel()!=null&& !model.getReviewsViewModel().getReviewItems().isEmpty()?"true":"false");

        return data;
    }


    /**
     * The two source maps share no keys, so the order of the putAll calls does not decide any
     * value.
     */
    public Map<String, Object> getMergedDataFromSeachConfigAndDetailViewModel(AccommodationConfig searchConfig, HotelDetailsViewModel model) {
        Map<String, Object> data = new HashMap<>();
        data.putAll(processHotelSearchConfig(searchConfig));
        data.putAll(processHotelDetailsViewModel(model));
        return data;
    }
}
