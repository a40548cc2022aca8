package com.brasaro.attachment.carhire.platform.core.util;

import com.brasaro.attachment.carhire.platform.core.viewmodel.CarHireSearchFormData;
import com.brasaro.sdk.carhiresdk.internal.clients.model.CarHireSearchConfig;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import net.brasaro.attachment.core.util.AttachmentDateUtil;

/**
 * This utility class provides helper methods for the car hire search forms.
 */
public class CarHireSearchFormUtil {

    /**
     * Checks if the provided {@link CarHireSearchFormData} exists.
     * @param carHireSearchFormData the {@link CarHireSearchFormData} for which to be evaluated
     * @return {@code true} if the form data is not null, otherwise false
     */
    public static boolean isCarHireSearchFormSetUp(CarHireSearchFormData carHireSearchFormData) {
        return carHireSearchFormData != null;
    }

    /**
     * Checks if both the pick up and the drop off date have been filled out.
     * @param carHireSearchFormData the {@link CarHireSearchFormData} which contains the form to be
     *                             evaluated
     * @return {@code true} if the pickup and drop off date are set, otherwise false
     */
    public static boolean isCarHireSearchFormDatesFilledOut(CarHireSearchFormData carHireSearchFormData) {
        // The form data must not be null here, because both getters are called on it directly.
        // isCarHireSearchFormFilledOut checks for null first.
        return (carHireSearchFormData.getPickUpDate() != null) && (carHireSearchFormData.getDropOffDate() != null);
    }

    /**
     * Checks if a car hire search form contains all required fields needed in order to search.
     * @param carHireSearchFormData the {@link CarHireSearchFormData} which contains the form to be
     *                              evaluated
     * @return {@code true} if all search parameters have been set, otherwise false
     */
    public static boolean isCarHireSearchFormFilledOut(CarHireSearchFormData carHireSearchFormData) {
        // The null check has to come first. The && operators stop at the first false result, so
        // the two later checks, which call methods on the form without checking, never receive
        // null.
        return isCarHireSearchFormSetUp(carHireSearchFormData)
                && isCarHireSearchFormDatesFilledOut(carHireSearchFormData)
                && isCarHireSearchFormLocationsFilledOut(carHireSearchFormData);
    }

    /**
     * Checks if the required location fields have been filled out. The drop off location is only
     * required when the search is not a single location one.
     *
     * @param carHireSearchFormData the {@link CarHireSearchFormData} which contains the form to be
     *                              evaluated
     * @return {@code true} if the pickup and drop off location are valid, otherwise false
     */
    public static boolean isCarHireSearchFormLocationsFilledOut(CarHireSearchFormData carHireSearchFormData) {
        // If the pick-up place is set, its id and name must not be null. An empty id or an empty
        // name counts the same as having no place.
        boolean commonCondition = (carHireSearchFormData.getPickUpPlace() != null)
                && (!carHireSearchFormData.getPickUpPlace().getId().isEmpty())
                && (!carHireSearchFormData.getPickUpPlace().getName().isEmpty());

        // This is always worked out, but it only affects the result when the search is not single
        // location. A single-location form may leave the drop-off place null.
        boolean multipleLocationCondition = (carHireSearchFormData.getDropOffPlace() != null)
                && (!carHireSearchFormData.getDropOffPlace().getId().isEmpty())
                && (!carHireSearchFormData.getDropOffPlace().getName().isEmpty());

        if (!carHireSearchFormData.isSingleLocation()) {
            commonCondition = commonCondition && multipleLocationCondition;
        }

        return commonCondition;
    }

    /**
     * Generates a {@link CarHireSearchConfig} instance from the provided {@link CarHireSearchFormData}
     * @param carHireSearchFormData the {@link CarHireSearchFormData} for which to generate the
     *                              {@link CarHireSearchConfig} instance
     * @return the {@link CarHireSearchConfig} instance generated
     */
    public static CarHireSearchConfig getCarHireSearchConfigFromSearchForm(CarHireSearchFormData carHireSearchFormData) {
        // This expects the pick-up place to be set, and the drop-off place to be set as well
        // unless the search is single location. Call isCarHireSearchFormFilledOut first. The age
        // flag is sent as a number: true gives 30 and false gives 18.
        return new CarHireSearchConfig(carHireSearchFormData.getPickUpPlace().getId(),
                carHireSearchFormData.isSingleLocation()
                        ? carHireSearchFormData.getPickUpPlace().getId()
                        : carHireSearchFormData.getDropOffPlace().getId(),
                AttachmentDateUtil.convertToUTC(carHireSearchFormData.getPickUpDate()),
                AttachmentDateUtil.convertToUTC(carHireSearchFormData.getDropOffDate()),
                carHireSearchFormData.isDriverAgeOverTwentyFive() ? 30 : 18);
    }

    /**
     * Checks if the two queries with the same basic search config are equal or not
     *
     * @param basic The original {@link CarHireSearchFormData}
     * @param another The other {@link CarHireSearchFormData}
     * @return True in case the queries are different, false otherwise
     */
    public static boolean isDifferentOnes(CarHireSearchFormData basic, CarHireSearchFormData another) {

        // Places and dates are compared with !=, so a value only counts as unchanged when both
        // forms hold the same object. A form made with the copy constructor shares these objects
        // and so starts out equal.
        boolean commonCondition = ((basic.getPickUpPlace() != another.getPickUpPlace())
                || (basic.getPickUpDate() != another.getPickUpDate())
                || (basic.getDropOffDate() != another.getDropOffDate())
                || (basic.isDriverAgeOverTwentyFive() != another.isDriverAgeOverTwentyFive()));

        return (basic.isSingleLocation() != another.isSingleLocation())
                || (commonCondition || (basic.getDropOffPlace() != another.getDropOffPlace()));
    }

    /**
     * Creates a new date object which is set to todays day (UTC), 10:00:00 and 0 milliseconds
     * @return the date with the second, minutes, milliseconds set to 0 and on hour 10
     */
    private static Date getTodayDate10OClock() {
        // Setting the time fields keeps the date of the current day in UTC, not in the device time
        // zone. At 23:30 UTC the result is 10:00 UTC of that same day, which has already passed.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        cal.set(Calendar.HOUR_OF_DAY, 10);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /**
     * Generates the default pick up date by adding one day to current date
     * @return Date object representing pick up default date
     */
    public static Date getDefaultPickUpDate() {

        // This gives tomorrow at 10:00 UTC.
        return AttachmentDateUtil.addDays(getTodayDate10OClock(), 1);
    }

    /**
     * Generates the default "drop off default" date by adding three days to current date
     * @return Date object representing drop off default date
     */
    public static Date getDefaultDropOffDate() {
        // This is 10:00 UTC three days from today, so the default hire lasts two days after the
        // default pick-up.
        return AttachmentDateUtil.addDays(getTodayDate10OClock(), 3);
    }
}
