/*
 * Declares how the day view's per-activity objects are built: two sort orderings from comparator
 * queues, a pain ordering, a converter that takes all three, the sort/filter mediator and
 * configurator, the initial configuration provider, the auto-suggest client and the app indexing
 * handler. Several methods consume what others produce. The converter needs the three orderings,
 * and the mediator needs the configurator, the initial configuration provider and the converter,
 * so the container must resolve them in that dependency order. Each method is marked
 * @ActivityScope. The two constructor values affect only the initial configuration provider.
 */
package net.brasaro.flights.dayview.module;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.google.common.collect.Ordering;
import com.brasaro.sdk.flightssdk.FlightsClient;
import com.brasaro.sdk.flightssdk.clients.AutoSuggestClient;

import net.brasaro.flights.dayview.model.sortfilter.ItineraryDurationComparator;
import net.brasaro.flights.dayview.model.sortfilter.ItineraryPriceComparator;
import net.brasaro.flights.dayview.model.sortfilter.SortFilterConfiguration;
import net.brasaro.flights.dayview.model.sortfilter.SortFilterConfigurationDeserializer;
import net.brasaro.flights.dayview.model.sortfilter.SortFilterConfigurationSerializer;
import net.brasaro.flights.dayview.model.sortfilter.SortFilterConfigurator;
import net.brasaro.flights.dayview.model.sortfilter.SortFilterInitialConfigurationProvider;
import net.brasaro.flights.dayview.model.sortfilter.SortFilterInitialConfigurationProviderImpl;
import net.brasaro.flights.dayview.model.sortfilter.SortFilterMediator;
import net.brasaro.flights.dayview.model.sortfilter.SortFilterMediatorImpl;
import net.brasaro.flights.dayview.pojo.DayViewItinerary;
import net.brasaro.flights.dayview.pojo.enums.SortType;
import net.brasaro.flights.dayview.util.rating.DayViewConverter;
import net.brasaro.flights.dayview.util.rating.ExchangeLoader;
import net.brasaro.flights.dayview.util.rating.ordering.ComparatorQueueFactory;
import net.brasaro.flights.dayview.util.rating.ordering.ComparatorQueueOrdering;
import net.brasaro.flights.dayview.util.rating.ordering.PainOrdering;
import net.brasaro.go.core.application.SharedPreferencesProvider;
import net.brasaro.go.core.dagger.ActivityScope;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.configuration.DayViewConfiguration;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;
import net.brasaro.platform.flights.configuration.PassengerConfigurationProvider;
import net.brasaro.platform.flights.util.AppIndexingClientHandler;
import net.brasaro.platform.flights.util.ItineraryUtil;

public class DayViewActivityModule {

    /**
     * Stays false unless set through the two-argument constructor; false means no direct-only call
     * is made on the initial configuration provider.
     */
    private boolean mIsDirectOnly;
    /**
     * Null when the no-argument constructor is used, in which case no initial airline ids are
     * applied.
     */
    private String[] mInitialAirlines;

    public DayViewActivityModule() {
    }

    public DayViewActivityModule(String[] initialAirlines, boolean isDirectOnly) {
        mInitialAirlines = initialAirlines;
        mIsDirectOnly = isDirectOnly;
    }

    @ActivityScope
    DayViewConverter provideDayViewConverter(LocalizationManager localizationManager,
                                             ItineraryUtil itineraryUtil,
                                             PassengerConfigurationProvider passengerConfigurationProvider,
                                             ExchangeLoader exchangeLoader,
                                             Ordering<DayViewItinerary> durationOrdering,
                                             Ordering<DayViewItinerary> priceOrdering,
                                             Ordering<DayViewItinerary> painOrdering) {
        // The three orderings share one type and are passed by position as duration, price and
        // pain; swapping them still compiles but changes which ordering the converter uses for
        // each.
        return new DayViewConverter(localizationManager, itineraryUtil, passengerConfigurationProvider, exchangeLoader, durationOrdering, priceOrdering, painOrdering);
    }

    @ActivityScope
    ComparatorQueueFactory provideComparatorQueueFactory() {
        return new ComparatorQueueFactory();
    }

    @ActivityScope
    Ordering<DayViewItinerary> provideDurationOrdering(ComparatorQueueFactory comparatorQueueFactory, ItineraryUtil itineraryUtil) {
        // Wraps the queue built for SortType.DURATION with a duration comparator as its primary
        // comparator; providePriceOrdering does the same for price, so the two differ only in sort
        // type and comparator.
        return new ComparatorQueueOrdering(
                comparatorQueueFactory.createComparatorQueue(SortType.DURATION, new ItineraryDurationComparator(itineraryUtil), itineraryUtil));
    }

    @ActivityScope
    Ordering<DayViewItinerary> providePriceOrdering(ComparatorQueueFactory comparatorQueueFactory, ItineraryUtil itineraryUtil) {
        return new ComparatorQueueOrdering(
                comparatorQueueFactory.createComparatorQueue(SortType.PRICE, new ItineraryPriceComparator(itineraryUtil), itineraryUtil));
    }

    @ActivityScope
    Ordering<DayViewItinerary> providePainOrdering() {
        return new PainOrdering();
    }

    @ActivityScope
    SortFilterMediator provideSortFilterMediator(SortFilterConfigurator sortFilterConfigurator,
                                                 SortFilterInitialConfigurationProvider initialConfigurationProvider,
                                                 ItineraryUtil itineraryUtil,
                                                 DayViewConverter pDayViewConverter) {
        return new SortFilterMediatorImpl(sortFilterConfigurator, initialConfigurationProvider, itineraryUtil, pDayViewConverter);
    }

    @ActivityScope
    SortFilterConfigurator provideSortFilterConfigurator(ItineraryUtil itineraryUtil) {
        return new SortFilterConfigurator(itineraryUtil);
    }

    @ActivityScope
    SortFilterInitialConfigurationProvider provideInitialConfigurationProvider(Context context, SharedPreferencesProvider sharedPreferencesProvider, DayViewConfiguration configuration) {
        // The serializer and deserializer are registered on a fresh mapper before it is handed
        // over, so SortFilterConfiguration values written and read through this provider use those
        // custom converters instead of Jackson's default bean mapping.
        ObjectMapper mapper = new ObjectMapper();
        SimpleModule sortFilterConfigurationModule = new SimpleModule();
        sortFilterConfigurationModule.addSerializer(SortFilterConfiguration.class, new SortFilterConfigurationSerializer());
        sortFilterConfigurationModule.addDeserializer(SortFilterConfiguration.class, new SortFilterConfigurationDeserializer());
        mapper.registerModule(sortFilterConfigurationModule);
        SortFilterInitialConfigurationProviderImpl result = new SortFilterInitialConfigurationProviderImpl(context, sharedPreferencesProvider, configuration, mapper);
        // Overrides are applied after construction and only when given: for new
        // DayViewActivityModule(null, true) the airline ids are left alone and only
        // setIsDirectOnly(true) is called.
        if (mInitialAirlines != null) {
            result.setInitialAirlineIds(mInitialAirlines);
        }
        // A false flag makes no call at all rather than calling setIsDirectOnly(false).
        if (mIsDirectOnly) {
            result.setIsDirectOnly(true);
        }
        return result;
    }

    @ActivityScope
    public AutoSuggestClient provideAutoSuggestClient(FlightsClient pFlightsClient) {
        // Hands out the FlightsClient's own auto-suggest client instead of constructing a new one.
        return pFlightsClient.getAutoSuggestClient();
    }

    @ActivityScope
    AppIndexingClientHandler provideAppIndexingClientHandler(LocalizationManager pLocalizationManager, FlightsPlatformConfigurationProvider flightsPlatformConfigurationProvider) {
        return new AppIndexingClientHandler(pLocalizationManager, flightsPlatformConfigurationProvider);
    }

}
