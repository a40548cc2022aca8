/*
 * Declares how the booking timetable details graph is built. The presenter and its converters are
 * each created by a @Provides method marked @FragmentScope, so each is built at most once within
 * one fragment-scoped component. ItineraryUtil feeds TimetableWidgetConverter and the converter
 * helper. The helper, ItineraryMerger, WatchedFlightMatcher and TextSizeMeasurer form
 * BookingTimetableWidgetConverter, and that converter joins the other services in the presenter.
 * The search config and the carrier are the module's only state; they are fixed at construction
 * and passed to the presenter.
 */
package net.brasaro.flights.bookingdetails.module;

import android.content.Context;

import com.brasaro.sdk.flightssdk.model.DetailedCarrier;

import dagger.Module;
import dagger.Provides;

import net.brasaro.flights.bookingdetails.analytics.core.ItineraryContextFiller;
import net.brasaro.flights.bookingdetails.converter.BookingTimetableWidgetConverter;
import net.brasaro.flights.bookingdetails.converter.BookingTimetableWidgetConverterHelper;
import net.brasaro.flights.bookingdetails.converter.ItineraryMerger;
import net.brasaro.flights.bookingdetails.listcell.presenter.BookingTimetableFlightCell;
import net.brasaro.flights.bookingdetails.presenter.BookingTimetableDetailsPresenter;
import net.brasaro.flights.bookingdetails.presenter.BookingTimetableDetailsPresenterImpl;
import net.brasaro.flights.bookingdetails.utils.BookingPluralUtil;
import net.brasaro.flights.bookingdetails.utils.PricingOptionUtil;
import net.brasaro.flights.bookingdetails.utils.TextSizeMeasurer;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.core.presenter.base.Watchdog;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.configuration.PassengerConfigurationProvider;
import net.brasaro.platform.flights.configuration.TimetableSelectionConfigProvider;
import net.brasaro.platform.flights.converter.timetable.TimetableWidgetConverter;
import net.brasaro.platform.flights.datahandler.converter.WatchedFlightConverterFromItineraryToStored;
import net.brasaro.platform.flights.datahandler.polling.FlightsPollingDataHandler;
import net.brasaro.platform.flights.datahandler.watchedflights.WatchedFlightsDataHandler;
import net.brasaro.platform.flights.datahandler.watchedflights.matcher.WatchedFlightMatcher;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.flights.share.ShareContentProvider;
import net.brasaro.platform.flights.util.ItineraryUtil;

/**
 * The module has no no-argument constructor, so it must be created by hand with its two values
 * before the component is built.
 */
@Module
public class BookingTimetableDetailsModule {
    /**
     * Search parameters that are only forwarded to the presenter; no other provider here reads
     * them.
     */
    private SearchConfig mSearchConfig;
    /**
     * Carrier passed to the presenter together with the search config; no other provider uses it.
     */
    private DetailedCarrier mDetailedCarrier;

    /**
     * No null checks are made, so a null search config or carrier reaches the presenter unchanged.
     */
    public BookingTimetableDetailsModule(SearchConfig searchConfig, DetailedCarrier detailedCarrier) {
        mSearchConfig = searchConfig;
        mDetailedCarrier = detailedCarrier;
    }

    /**
     * Builds the presenter from the two constructor values followed by the twelve injected
     * services, in the order BookingTimetableDetailsPresenterImpl's constructor takes them. The
     * argument order must stay in step with that constructor if either side changes.
     */
    @Provides
    @FragmentScope
    BookingTimetableDetailsPresenter provideBookingTimetableDetailsPresenter(FlightsPollingDataHandler pollingDataHandler,
                                                                             PassengerConfigurationProvider passengerConfigurationProvider,
                                                                             Watchdog watchdog,
                                                                             ItineraryUtil itineraryUtil,
                                                                             BookingTimetableWidgetConverter bookingTimetableWidgetConverter,
                                                                             WatchedFlightsDataHandler watchedFlightsDataHandler,
                                                                             WatchedFlightConverterFromItineraryToStored watchedFlightConverterFromItineraryToStored,
                                                                             ItineraryContextFiller itineraryContextFiller,
                                                                             ShareContentProvider shareContentProvider,
                                                                             TimetableWidgetConverter timetableWidgetConverter,
                                                                             TimetableSelectionConfigProvider timetableSelectionConfigProvider,
                                                                             LocalizationManager localizationManager) {
        return new BookingTimetableDetailsPresenterImpl(
                mSearchConfig,
                mDetailedCarrier,
                pollingDataHandler,
                passengerConfigurationProvider,
                watchdog,
                itineraryUtil,
                bookingTimetableWidgetConverter,
                watchedFlightsDataHandler,
                watchedFlightConverterFromItineraryToStored,
                itineraryContextFiller,
                shareContentProvider,
                timetableWidgetConverter,
                timetableSelectionConfigProvider,
                localizationManager);
    }

    /**
     * Wraps the injected ItineraryUtil in a new TimetableWidgetConverter, which the presenter
     * receives alongside the booking-specific converter.
     */
    @Provides
    @FragmentScope
    TimetableWidgetConverter provideTimetableWidgetConverter(ItineraryUtil itineraryUtil){
        return new TimetableWidgetConverter(itineraryUtil);
    }

    /**
     * Combines the helper, merger and text measurer provided in this module with the injected
     * WatchedFlightMatcher. Building this converter therefore pulls in those fragment-scoped
     * objects first.
     */
    @Provides
    @FragmentScope
    BookingTimetableWidgetConverter provideBookingTimetableWidgetConverter(BookingTimetableWidgetConverterHelper bookingTimetableWidgetConverterHelper,
                                                                           ItineraryMerger itineraryMerger,
                                                                           WatchedFlightMatcher watchedFlightMatcher,
                                                                           TextSizeMeasurer textSizeMeasurer){
        return new BookingTimetableWidgetConverter(bookingTimetableWidgetConverterHelper,
                itineraryMerger,
                watchedFlightMatcher,
                textSizeMeasurer);
    }

    /**
     * Pairs the injected Context with a newly created BookingTimetableFlightCell for the measurer
     * to work against.
     */
    @Provides
    @FragmentScope
    TextSizeMeasurer provideTextSizeMeasurer(Context context, LocalizationManager localizationManager) {
        // The cell is created here rather than injected, so no other object in the graph shares
        // the measurer's instance.
        BookingTimetableFlightCell bookingTimetableFlightCell = new BookingTimetableFlightCell();
        return new TextSizeMeasurer(bookingTimetableFlightCell, context);
    }

    /**
     * Gives the helper the injected ItineraryUtil. This helper is the first argument of the
     * booking timetable converter above.
     */
    @Provides
    @FragmentScope
    BookingTimetableWidgetConverterHelper provideBookingTimetableWidgetConverterHelper(ItineraryUtil itineraryUtil) {
        return new BookingTimetableWidgetConverterHelper(itineraryUtil);
    }

    /**
     * Takes no dependencies, but because it is fragment-scoped it is still built once per
     * component, not once per injection.
     */
    @Provides
    @FragmentScope
    ItineraryMerger provideItineraryMerger() {
        return new ItineraryMerger();
    }

    /**
     * Wraps the injected PricingOptionUtil; the presenter receives the resulting filler.
     */
    @Provides
    @FragmentScope
    ItineraryContextFiller provideItineraryContextFiller(PricingOptionUtil pricingOptionUtil) {
        return new ItineraryContextFiller(pricingOptionUtil);
    }

    /**
     * Builds the plural helper around the injected LocalizationManager. No other provider in this
     * module takes it as an argument.
     */
    @Provides
    @FragmentScope
    BookingPluralUtil provideBookingPluralUtil(LocalizationManager localizationManager) {
        return new BookingPluralUtil(localizationManager);
    }
}
