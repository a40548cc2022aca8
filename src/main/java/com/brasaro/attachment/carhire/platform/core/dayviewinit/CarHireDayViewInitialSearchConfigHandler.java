package com.brasaro.attachment.carhire.platform.core.dayviewinit;

import com.google.common.base.Optional;
import com.brasaro.attachment.carhire.platform.core.util.CarHireSearchFormUtil;
import com.brasaro.attachment.carhire.platform.core.viewmodel.CarHireLocation;
import com.brasaro.attachment.carhire.platform.core.viewmodel.CarHireSearchFormData;

import java.util.Calendar;
import java.util.Date;

import net.brasaro.go.core.util.TimeUtils;
import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.platform.datahandler.dayviewinit.BasicSearchConfig;
import net.brasaro.platform.datahandler.dayviewinit.DayViewInitDataHandler;
import net.brasaro.platform.datahandler.dayviewinit.DayViewInitialSearchConfigHandler;

/**
 * Implementation of data handler for car hire
 */
public class CarHireDayViewInitialSearchConfigHandler extends DayViewInitialSearchConfigHandler<CarHireSearchFormData> {

    private DayViewInitDataHandler mDayViewInitDataHandler;

    public CarHireDayViewInitialSearchConfigHandler(Storage<String> storage, DayViewInitDataHandler dayViewInitDataHandler) {
        super(storage);
        mDayViewInitDataHandler = dayViewInitDataHandler;
    }

    /**
     * For a single-location hire the pick-up place is saved; otherwise the drop-off place is
     * saved. Both dates are always stored with it.
     */
    @Override
    protected void saveBasicDataFromSearchConfig(CarHireSearchFormData searchFormData) {
        // Save day view data
        CarHireLocation location;
        if (searchFormData.isSingleLocation()) {
            location = searchFormData.getPickUpPlace();
        } else {
            location = searchFormData.getDropOffPlace();
        }
        mDayViewInitDataHandler.translateIdAndSaveFromAttachment(location.getId(), location.getName(), searchFormData.getPickUpDate(), searchFormData.getDropOffDate());
    }

    @Override
    protected Class<CarHireSearchFormData> handledClass() {
        return CarHireSearchFormData.class;
    }

    @Override
    protected CarHireSearchFormData createDefaultConfig() {
        return new CarHireSearchFormData(CarHireSearchFormUtil.getDefaultPickUpDate(), CarHireSearchFormUtil.getDefaultDropOffDate());
    }

    /**
     * Returns true only when both configs have the same pick-up place id.
     */
    @Override
    protected boolean isCachedValuesDifferenceCheck(CarHireSearchFormData cacheConfig, CarHireSearchFormData basicDataConfig) {
        return cacheConfig.getPickUpPlace().getId().equals(basicDataConfig.getPickUpPlace().getId());
    }

    /**
     * Only the driver-age flag is carried over from the cached config. basicDataConfig itself is
     * changed and returned, not a copy.
     */
    @Override
    protected CarHireSearchFormData mergeDifferentConfigs(CarHireSearchFormData cacheConfig, CarHireSearchFormData basicDataConfig) {
        basicDataConfig.setDriverAgeOverTwentyFive(cacheConfig.isDriverAgeOverTwentyFive());
        return basicDataConfig;
    }

    /**
     * Returns null when no basic search config is stored.
     */
    @Override
    protected CarHireSearchFormData loadFromBasicData() {
        CarHireSearchFormData searchFormData = null;
        final Optional<BasicSearchConfig> basicSearchConfigOptional = mDayViewInitDataHandler.getBasicSearchConfig();
        if (basicSearchConfigOptional.isPresent()) {
            searchFormData = CarHireSearchFormData.createCarHireSearchFormDataFromBasicSearchConfig(validateDates(basicSearchConfigOptional.get()));
        }
        return searchFormData;
    }


    /**
     * Each date is checked against the start of today and replaced if it is in the past. When the
     * pick-up is replaced, a drop-off that would fall before the new pick-up is replaced too; a
     * later drop-off is kept. When neither date is past, the same instance is returned. Otherwise a new
     * config is built that keeps the place ids and name.
     */
    private BasicSearchConfig validateDates(BasicSearchConfig basicSearchConfig) {
        //Before using the dates we need to check them in comparison to the today's date
        // if they are dates set in the past, we will overwrite them with the default ones
        Calendar today = Calendar.getInstance();
        // Trimming to the start of the day means a date earlier today still counts as today and is
        // kept.
        TimeUtils.trimCalendarToDay(today);
        Date todayDateLocal = today.getTime();

        Date pickUpDate = basicSearchConfig.getFromDate();
        Date dropOffDate = basicSearchConfig.getToDate();

        //Check if we should overrule the dates and use some default values instead.
        boolean shouldReturnNewBasicSettings = false;

        if (pickUpDate.before(todayDateLocal)) {
            pickUpDate = CarHireSearchFormUtil.getDefaultPickUpDate();
            if (dropOffDate.before(pickUpDate)) {
                dropOffDate = CarHireSearchFormUtil.getDefaultDropOffDate();
            }
            shouldReturnNewBasicSettings = true;
        }
        if (dropOffDate.before(todayDateLocal)) {
            dropOffDate = CarHireSearchFormUtil.getDefaultDropOffDate();
            shouldReturnNewBasicSettings = true;
        }

        if (shouldReturnNewBasicSettings) {
            return new BasicSearchConfig(basicSearchConfig.getAttachmentPlaceId(), basicSearchConfig.getFlightsPlaceId(),
                    basicSearchConfig.getPlaceName(), pickUpDate, dropOffDate);
        } else {
            return basicSearchConfig;
        }
    }
}
