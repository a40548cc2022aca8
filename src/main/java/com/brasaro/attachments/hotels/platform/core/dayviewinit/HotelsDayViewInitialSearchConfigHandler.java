/*
 * Builds the hotels search configuration for the day view and plugs its hooks into
 * DayViewInitialSearchConfigHandler, which caches through the given Storage. It turns the shared
 * BasicSearchConfig from DayViewInitDataHandler into an AccommodationConfig and pushes stale dates
 * to defaults. On save it writes the query and dates back to that handler.
 * isCachedValuesDifferenceCheck compares query ids, and mergeDifferentConfigs carries cached room
 * and guest counts onto the new config.
 */
package com.brasaro.attachments.hotels.platform.core.dayviewinit;

import com.google.common.base.Optional;
import com.brasaro.sdk.hotelssdk.config.AccommodationConfig;
import com.brasaro.sdk.hotelssdk.config.sortandfilter.SortAndFilterBuilder;
import com.brasaro.sdk.hotelssdk.config.sortandfilter.SortConfig;

import java.util.Calendar;
import java.util.Date;

import net.brasaro.go.core.util.TimeUtils;
import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.platform.datahandler.dayviewinit.BasicSearchConfig;
import net.brasaro.platform.datahandler.dayviewinit.DayViewInitDataHandler;
import net.brasaro.platform.datahandler.dayviewinit.DayViewInitialSearchConfigHandler;

public class HotelsDayViewInitialSearchConfigHandler extends DayViewInitialSearchConfigHandler<AccommodationConfig> {

    private DayViewInitDataHandler mDayViewInitDataHandler;

    public HotelsDayViewInitialSearchConfigHandler(Storage<String> storage, DayViewInitDataHandler dayViewInitDataHandler) {
        super(storage);
        mDayViewInitDataHandler = dayViewInitDataHandler;
    }

    @Override
    protected void saveBasicDataFromSearchConfig(AccommodationConfig accommodationConfig) {

        // Forwards only the query id, query text and check-in and check-out dates. Room and guest
        // counts are not passed to the shared handler.
        mDayViewInitDataHandler.translateIdAndSaveFromAttachment(accommodationConfig.getQueryId(), accommodationConfig.getQuery(),
                accommodationConfig.getCheckIn(), accommodationConfig.getCheckOut());
    }

    @Override
    protected Class<AccommodationConfig> handledClass() {
        return AccommodationConfig.class;
    }

    @Override
    protected AccommodationConfig createDefaultConfig() {
        return AccommodationConfig.createDefaultAccommodationConfig();
    }

    @Override
    protected boolean isCachedValuesDifferenceCheck(AccommodationConfig cachedConfig, AccommodationConfig configFromBasicData) {
        // Returns true when both configs carry the same query id. The cached config's id must be
        // non-null, because equals is called on it.
        return cachedConfig.getQueryId().equals(configFromBasicData.getQueryId());
    }

    @Override
    protected AccommodationConfig mergeDifferentConfigs(AccommodationConfig cachedConfig, AccommodationConfig configFromBaseData) {
        // Keep the cached room and guest counts
        configFromBaseData.setRoomsNumber(cachedConfig.getRoomsNumber());
        // Changes and returns configFromBaseData itself, not a copy.
        configFromBaseData.setGuestsNumber(cachedConfig.getGuestsNumber());
        return configFromBaseData;
    }

    @Override
    protected AccommodationConfig loadFromBasicData() {
        Optional<BasicSearchConfig> optionalBasicAccommodationConfig = mDayViewInitDataHandler.getBasicSearchConfig();
        AccommodationConfig configFromBaseData = null;

        // The Optional may itself be null. Both a null Optional and an absent value make this
        // method return null.
        if (optionalBasicAccommodationConfig != null && optionalBasicAccommodationConfig.isPresent()) {
            configFromBaseData = createAccommodationConfigFromBasicSearchConfig(optionalBasicAccommodationConfig.get());
        }

        return configFromBaseData;
    }

    public AccommodationConfig createAccommodationConfigFromBasicSearchConfig(BasicSearchConfig basicAccommodationConfig) {

        // The from date is fixed first, because the to date is checked against the corrected value
        // rather than the original one.
        Date validFromDate = validateFromDate(basicAccommodationConfig.getFromDate());
        return new AccommodationConfig(
                basicAccommodationConfig.getAttachmentPlaceId(),
                basicAccommodationConfig.getPlaceName(),
                validFromDate,
                validateToDate(basicAccommodationConfig.getToDate(), validFromDate),
                2,
                1,
                new SortAndFilterBuilder(SortConfig.RATING_DESC).build(),
                0, 30);
    }

    private Date validateFromDate(Date originalFromDate) {
        Calendar todayLocal = Calendar.getInstance();
        TimeUtils.trimCalendarToDay(todayLocal);
        Date todayLocalDate = todayLocal.getTime();
        // Today is trimmed to its start, so a from date anywhere within today is kept. A date
        // yesterday or earlier is replaced with the default arrival date.
        return originalFromDate.before(todayLocalDate) ? AccommodationConfig.getDefaultArrivalDate() : originalFromDate;
    }

    private Date validateToDate(Date originalToDate, Date validFromDate) {
        final int nights = TimeUtils.getDaysBetween(originalToDate, validFromDate);
        // The original to date is kept only when it is not before validFromDate and getDaysBetween
        // gives a non-zero count. For example, if a stale from date becomes the default arrival
        // date and the old to date now falls before it, the default leave date is used.
        return (nights == 0 || originalToDate.before(validFromDate)) ? AccommodationConfig.getDefaultLeaveDate() : originalToDate;
    }

}
