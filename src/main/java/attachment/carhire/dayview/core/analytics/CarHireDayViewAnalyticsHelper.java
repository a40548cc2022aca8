/*
 * Turns autosuggest picks, calendar choices, search-form input and car groups into flat
 * string-keyed maps of analytics properties. Each process method builds a fresh HashMap from one
 * model and reads the model's getters without null checks on the model itself.
 * getMergedDataFromSearchFormDataAndGroup joins the search-form map and the group map into one
 * event payload. All dates go through the inherited mAnalyticsDateFormat, which the constructor
 * switches to a minute-precision pattern.
 */
package attachment.carhire.dayview.core.analytics;

import com.brasaro.attachment.carhire.platform.core.viewmodel.CarHireSearchFormData;
import com.brasaro.sdk.carhiresdk.model.quotes.Group;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import net.brasaro.attachment.core.analytics.BaseAnalytics;
import net.brasaro.autosuggestsdk.model.AutoSuggestItem;

public class CarHireDayViewAnalyticsHelper extends BaseAnalytics {

    public static final String NAVIGATION_NAME_CARHIRE_DAYVIEW = "CarHireDayView";
    public static final String NAVIGATION_NAME_AUTOSUGGEST_DIALOG = "AutoSuggestDialog";
    public static final String NAVIGATION_NAME_CALENDAR_DIALOG = "CalendarDialog";
    public static final String NAVIGATION_NAME_CALENDAR_HOUR_DIALOG = "CalendarHourDialog";

    private static final String PROPERTY_MAX_SEATS = "MaxSeats";
    private static final String PROPERTY_MAX_BAGS = "MaxBags";
    private static final String PROPERTY_MAX_SCORE = "MaxScore";
    private static final String PROPERTY_MEAN_PRICE = "MeanPrice";
    private static final String PROPERTY_MIN_PRICE = "MinPrice";
    private static final String PROPERTY_NUMBER_OF_DOORS = "NumberOfDoors";
    private static final String PROPERTY_TRANSMISSION = "Transmission";
    private static final String PROPERTY_CAR_NAME = "CarName";
    private static final String PROPERTY_CAR_CLASS = "CarClass";
    private static final String PROPERTY_AUTOSUGGEST_TITLE = "Title";
    private static final String PROPERTY_AUTOSUGGEST_SPECIFIER = "Specifier";
    private static final String PROPERTY_AUTOSUGGEST_SUBTITLE = "Subtitle";
    private static final String PROPERTY_PICK_UP_DESTINATION = "PickUpDestination";
    private static final String PROPERTY_DROP_OFF_DESTINATION = "DropOffDestination";
    private static final String PROPERTY_PICK_UP_DATE = "PickUpDate";
    private static final String PROPERTY_DROP_OFF_DATE = "DropOffDate";
    private static final String PROPERTY_IS_DRIVER_OVER_25 = "IsDriverAgeOver25";
    private static final String PROPERTY_QUOTES_NUMBER = "QuotesNumber";

    public CarHireDayViewAnalyticsHelper() {
        super();
        // Re-patterns the inherited formatter, so every date this helper emits has a four-digit
        // year, dot-separated month and day, and 24-hour time to the minute, with no seconds.
        mAnalyticsDateFormat.applyPattern("yyyy.MM.dd HH:mm");
    }

    public Map<String, Object> processAutoSuggestData(AutoSuggestItem model) {
        Map<String, Object> values = new HashMap<>();
        values.put(PROPERTY_AUTOSUGGEST_TITLE, model.getTitle());
        values.put(PROPERTY_AUTOSUGGEST_SUBTITLE, model.getSubtitle());
        values.put(PROPERTY_AUTOSUGGEST_SPECIFIER, model.getSpecifier());
        return values;
    }

    public Map<String, Object> processCalendarData(Date pickUpDate, Date dropOffDate) {
        Map<String, Object> values = new HashMap<>();
        // Both dates are stored as formatted strings, not as Date objects, using the pattern set
        // in the constructor.
        values.put(PROPERTY_PICK_UP_DATE, mAnalyticsDateFormat.format(pickUpDate));
        values.put(PROPERTY_DROP_OFF_DATE, mAnalyticsDateFormat.format(dropOffDate));
        return values;
    }

    /**
     * getPickUpPlace() must be non-null, since its name is read unconditionally and is also the
     * drop-off fallback.
     */
    public Map<String, Object> processCarHireSearchFormData(CarHireSearchFormData searchFormData) {
        Map<String, Object> values = new HashMap<>();
        values.put(PROPERTY_PICK_UP_DESTINATION, searchFormData.getPickUpPlace().getName());
        // When there is no separate drop-off place, the pick-up name is reported for both keys, so
        // DropOffDestination is always present in the map.
        if (searchFormData.getDropOffPlace() == null) {
            values.put(PROPERTY_DROP_OFF_DESTINATION, searchFormData.getPickUpPlace().getName());
        } else {
            values.put(PROPERTY_DROP_OFF_DESTINATION, searchFormData.getDropOffPlace().getName());
        }
        values.put(PROPERTY_PICK_UP_DATE, mAnalyticsDateFormat.format(searchFormData.getPickUpDate()));
        values.put(PROPERTY_DROP_OFF_DATE, mAnalyticsDateFormat.format(searchFormData.getDropOffDate()));
        // Stored as a Boolean, unlike the date values, which are Strings.
        values.put(PROPERTY_IS_DRIVER_OVER_25, searchFormData.isDriverAgeOverTwentyFive());
        return values;
    }

    public Map<String, Object> processGroup(Group group) {
        Map<String, Object> data = new HashMap<>();
        data.put(PROPERTY_CAR_NAME, group.getCarName());
        data.put(PROPERTY_CAR_CLASS, group.getCarClass());
        data.put(PROPERTY_TRANSMISSION, group.getTransmission());
        // Numeric group fields are turned into Strings with String.valueOf, so a car with 4 doors
        // is sent as "4".
        data.put(PROPERTY_NUMBER_OF_DOORS, String.valueOf(group.getNumberOfDoors()));
        data.put(PROPERTY_MAX_BAGS, String.valueOf(group.getMaxBags()));
        data.put(PROPERTY_MAX_SCORE, String.valueOf(group.getMaxScore()));
        data.put(PROPERTY_MAX_SEATS, String.valueOf(group.getMaxSeats()));
        data.put(PROPERTY_MEAN_PRICE, String.valueOf(group.getMeanPrice()));
        data.put(PROPERTY_MIN_PRICE, String.valueOf(group.getMinPrice()));
        // A null or empty quotes list gives the String "0"; a list of three quotes gives the
        // Integer 3, so the value's type depends on the case.
        if (group.getQuotes() == null || group.getQuotes().isEmpty()) {
            data.put(PROPERTY_QUOTES_NUMBER, "0");
        } else {
            data.put(PROPERTY_QUOTES_NUMBER, group.getQuotes().size());
        }
        return data;
    }

    public Map<String, Object> getMergedDataFromSearchFormDataAndGroup(CarHireSearchFormData searchFormData, Group group) {
        Map<String, Object> data = new HashMap<>();
        data.putAll(processCarHireSearchFormData(searchFormData));
        // The search-form keys and the group keys never overlap, so neither putAll overwrites a
        // value from the other.
        data.putAll(processGroup(group));
        return data;
    }

}
