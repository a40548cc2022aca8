/*
 * Supplies the flights SearchConfig for the day view by filling in the hooks of the generic
 * day-view search-config handler. Those hooks cover reading and writing the cached config,
 * building one from shared basic data, creating the default, and comparing and merging cached and
 * basic configs. The cache holds JSON of the stored form, and the two injected converters
 * translate it on the way in and out. Basic data comes from FlightsDayViewInitDataHandler, with
 * past dates replaced by defaults. Saving a config also pushes its destination and dates back to
 * the shared basic data.
 */
package net.brasaro.platform.flights.datahandler.dayviewinit;

import com.google.common.base.Optional;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import net.brasaro.analyticscore.enums.ErrorSeverity;
import net.brasaro.go.core.util.JsonUtil;
import net.brasaro.go.core.util.TimeUtils;
import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.platform.analytics.ErrorEvent;
import net.brasaro.platform.analytics.core.ErrorTypes;
import net.brasaro.platform.datahandler.dayviewinit.BasicSearchConfig;
import net.brasaro.platform.datahandler.dayviewinit.DayViewInitialSearchConfigHandler;
import net.brasaro.platform.flights.configuration.PassengerConfigurationProvider;
import net.brasaro.platform.flights.datahandler.converter.SearchConfigConverterFromSdkToStored;
import net.brasaro.platform.flights.datahandler.converter.SearchConfigConverterFromStoredToSdk;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.flights.pojo.stored.SearchConfigStorage;

/**
 * DayView search config handler for flights
 */
public class FlightsDayViewInitialSearchConfigHandler extends DayViewInitialSearchConfigHandler<SearchConfig> {

    private PassengerConfigurationProvider mPassengerConfigurationProvider;
    private FlightsDayViewInitDataHandler mFlightsDayViewInitDataHandler;

    /**
     * These converters are used as a pair, so what saveSearchConfig writes in stored form can be
     * read back by loadFromCache.
     */
    private SearchConfigConverterFromSdkToStored mSearchConfigConverterFromSdkToStored;
    private SearchConfigConverterFromStoredToSdk mSearchConfigConverterFromStoredToSdk;

    public FlightsDayViewInitialSearchConfigHandler(Storage<String> pStorage,
                                                    PassengerConfigurationProvider passengerConfigurationProvider,
                                                    FlightsDayViewInitDataHandler flightsDayViewInitDataHandler,
                                                    SearchConfigConverterFromSdkToStored searchConfigConverterFromSdkToStored,
                                                    SearchConfigConverterFromStoredToSdk searchConfigConverterFromStoredToSdk
    ) {
        super(pStorage);
        mPassengerConfigurationProvider = passengerConfigurationProvider;
        mFlightsDayViewInitDataHandler = flightsDayViewInitDataHandler;
        mSearchConfigConverterFromSdkToStored = searchConfigConverterFromSdkToStored;
        mSearchConfigConverterFromStoredToSdk = searchConfigConverterFromStoredToSdk;

    }

    @Override
    public void saveSearchConfig(SearchConfig searchConfig) throws Exception {
        // The stored form is serialized, not the SDK object, so loadFromCache must read the JSON
        // back as SearchConfigStorage before converting it.
        SearchConfigStorage searchConfigStorage = mSearchConfigConverterFromSdkToStored.apply(searchConfig);
        String json = JsonUtil.defaultMapper().writer().withDefaultPrettyPrinter().writeValueAsString(searchConfigStorage);
        mStorage.save(json);

        //also save to Attachment ID and name
        saveBasicDataFromSearchConfig(searchConfig);
    }

    @Override
    protected void saveBasicDataFromSearchConfig(SearchConfig config) {
        // The destination, not the origin, is passed on as the place id and name. getTime is
        // called on both dates, so both must be non-null, and the dates are copied into new Date
        // objects.
        mFlightsDayViewInitDataHandler.translateIdAndSaveFromFlights(config.getDestinationPlace().getId(), config.getDestinationPlace().getName(),
                new Date(config.getOutBoundDate().getTime()), new Date(config.getInBoundDate().getTime()));
    }


    @Override
    protected Class<SearchConfig> handledClass() {
        return SearchConfig.class;
    }

    @Override
    protected SearchConfig createDefaultConfig() {
        return SearchConfig.newInstanceForPlacelessDayView();
    }


    @Override
    protected boolean isCachedValuesDifferenceCheck(SearchConfig fromCache, SearchConfig fromBasicData) {
        // True only when all four place ids are non-null, the two destinations match, and the
        // cached origin differs from the basic destination. For example, a cached trip A to B and
        // a basic trip X to B give true, because B equals B and A differs from B. A cached trip B
        // to B gives false.
        return fromBasicData.getOriginPlace().getId() != null
                && fromBasicData.getDestinationPlace().getId() != null
                && fromCache.getOriginPlace().getId() != null
                && fromCache.getDestinationPlace().getId() != null
                && fromCache.getDestinationPlace().getId().equals(fromBasicData.getDestinationPlace().getId())
                && !fromCache.getOriginPlace().getId().equals(fromBasicData.getDestinationPlace().getId());
    }

    @Override
    protected SearchConfig mergeDifferentConfigs(SearchConfig fromCache, SearchConfig fromBasicData) {
        // Starts from the basic config and takes the origin and cabin class from the cache. The
        // passenger counts come from the current passenger configuration rather than from either
        // config.
        SearchConfig configToReturn =
                fromBasicData.changeOriginPlace(fromCache.getOriginPlace())
                        .changeChildren(mPassengerConfigurationProvider.getChildrenNumber())
                        .changeAdults(mPassengerConfigurationProvider.getAdultsNumber())
                        .changeInfants(mPassengerConfigurationProvider.getInfantsNumber())
                        .changeCabinClass(fromCache.getCabinClass());

        return configToReturn;
    }


    @Override
    protected SearchConfig loadFromCache() {
        SearchConfig storedData = null;
        // Only IOException is caught. Jackson's parse and mapping errors extend it, so corrupt
        // JSON is logged at low severity and the method returns null as if nothing had been
        // cached.
        try {
            String loadedJson = mStorage.load();
            // A null from storage means nothing was saved, and the result stays null.
            if (loadedJson != null) {
                SearchConfigStorage storedDataStorage = JsonUtil.defaultMapper().readValue(loadedJson, SearchConfigStorage.class);
                storedData = mSearchConfigConverterFromStoredToSdk.apply(storedDataStorage);
            }
        } catch (IOException e) {
            ErrorEvent.create(e, ErrorTypes.FlightsVerticalError, getClass()).withSeverity(ErrorSeverity.Low).log();
        }

        return storedData;
    }

    @Override
    protected SearchConfig loadFromBasicData() {
        SearchConfig configFromBaseData = null;
        Optional<FlightsBasicSearchConfig> basicSearchConfig = mFlightsDayViewInitDataHandler.getBasicSearchConfig();
        // When basic data is absent the result is null; otherwise its dates are validated before
        // the SearchConfig is built.
        if (basicSearchConfig.isPresent()) {
            configFromBaseData = SearchConfig.createSearchConfigFromFlightsBasicSearchConfig(validateDates(basicSearchConfig.get()));
        }
        return configFromBaseData;
    }

    /**
     * Check that given dates are valid - and use default dates if necessary
     */
    private FlightsBasicSearchConfig validateDates(FlightsBasicSearchConfig flightsBasicSearchConfig) {
        BasicSearchConfig basicSearchConfig = flightsBasicSearchConfig.getConfig();

        // Today is taken from the local calendar after TimeUtils trims it to the day, and each
        // date is compared against that point.
        Calendar todayLocal = Calendar.getInstance();
        TimeUtils.trimCalendarToDay(todayLocal);
        Date todayLocalDate = todayLocal.getTime();

        Date fromDate = basicSearchConfig.getFromDate();
        Date toDate = basicSearchConfig.getToDate();
        //use default dates
        boolean changed = false;
        // Each date is replaced on its own. A past from date becomes the default init date, and a
        // past to date becomes that default plus the default offset. For example, with the from
        // date yesterday and the to date next week, only the from date changes.
        if (fromDate.before(todayLocalDate)) {
            fromDate = SearchConfig.getDefaultInitDate();
            changed = true;
        }
        if (toDate.before(todayLocalDate)) {
            toDate = SearchConfig.addDefaultOffset(SearchConfig.getDefaultInitDate());
            changed = true;
        }
        // When nothing changed, the same object is returned. Otherwise a new BasicSearchConfig
        // copies the ids and the name with the adjusted dates and keeps the original Place.
        return changed ? new FlightsBasicSearchConfig(
                new BasicSearchConfig(basicSearchConfig.getAttachmentPlaceId(), basicSearchConfig.getFlightsPlaceId(), basicSearchConfig.getPlaceName(), fromDate, toDate),
                flightsBasicSearchConfig.getPlace()) : flightsBasicSearchConfig;
    }
}
