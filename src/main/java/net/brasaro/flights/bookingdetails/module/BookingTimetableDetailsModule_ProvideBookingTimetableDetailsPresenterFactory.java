/*
 * Creates BookingTimetableDetailsPresenter objects by resolving twelve providers and passing their
 * values, in a fixed order, to the module's provideBookingTimetableDetailsPresenter. That method
 * adds the module's search config and carrier. The constructor only records the module and the
 * providers, checking each for null when assertions are enabled, so no dependency is built until
 * get() runs. Each get() resolves every provider again and calls the module once. The factory
 * keeps no presenter of its own, and a null result becomes a NullPointerException.
 */
package net.brasaro.flights.bookingdetails.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.flights.bookingdetails.analytics.core.ItineraryContextFiller;
import net.brasaro.flights.bookingdetails.converter.BookingTimetableWidgetConverter;
import net.brasaro.flights.bookingdetails.presenter.BookingTimetableDetailsPresenter;
import net.brasaro.go.core.presenter.base.Watchdog;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.configuration.PassengerConfigurationProvider;
import net.brasaro.platform.flights.configuration.TimetableSelectionConfigProvider;
import net.brasaro.platform.flights.converter.timetable.TimetableWidgetConverter;
import net.brasaro.platform.flights.datahandler.converter.WatchedFlightConverterFromItineraryToStored;
import net.brasaro.platform.flights.datahandler.polling.FlightsPollingDataHandler;
import net.brasaro.platform.flights.datahandler.watchedflights.WatchedFlightsDataHandler;
import net.brasaro.platform.flights.share.ShareContentProvider;
import net.brasaro.platform.flights.util.ItineraryUtil;

public final class BookingTimetableDetailsModule_ProvideBookingTimetableDetailsPresenterFactory implements Factory<BookingTimetableDetailsPresenter> {
    /**
     * Module holding the search config and the carrier. It is called on every get() and never
     * replaced.
     */
    private final BookingTimetableDetailsModule module;
    /**
     * One provider per presenter dependency follows, declared in the order of the module method's
     * parameters; get() resolves them in that same order.
     */
    private final Provider<FlightsPollingDataHandler> pollingDataHandlerProvider;
    private final Provider<PassengerConfigurationProvider> passengerConfigurationProvider;
    private final Provider<Watchdog> watchdogProvider;
    private final Provider<ItineraryUtil> itineraryUtilProvider;
    private final Provider<BookingTimetableWidgetConverter> bookingTimetableWidgetConverterProvider;
    private final Provider<WatchedFlightsDataHandler> watchedFlightsDataHandlerProvider;
    private final Provider<WatchedFlightConverterFromItineraryToStored> watchedFlightConverterFromItineraryToStoredProvider;
    private final Provider<ItineraryContextFiller> itineraryContextFillerProvider;
    /**
     * Named without a Provider suffix, like the two configuration providers, because the
     * dependency name already ends in Provider. It still holds a Provider of ShareContentProvider,
     * not the service itself.
     */
    private final Provider<ShareContentProvider> shareContentProvider;
    private final Provider<TimetableWidgetConverter> timetableWidgetConverterProvider;
    private final Provider<TimetableSelectionConfigProvider> timetableSelectionConfigProvider;
    private final Provider<LocalizationManager> localizationManagerProvider;

    /**
     * Takes the module first and then the twelve providers. This order must match create() and the
     * field assignments below.
     */
    public BookingTimetableDetailsModule_ProvideBookingTimetableDetailsPresenterFactory(BookingTimetableDetailsModule module, Provider<FlightsPollingDataHandler> pollingDataHandlerProvider, Provider<PassengerConfigurationProvider> passengerConfigurationProvider, Provider<Watchdog> watchdogProvider, Provider<ItineraryUtil> itineraryUtilProvider, Provider<BookingTimetableWidgetConverter> bookingTimetableWidgetConverterProvider, Provider<WatchedFlightsDataHandler> watchedFlightsDataHandlerProvider, Provider<WatchedFlightConverterFromItineraryToStored> watchedFlightConverterFromItineraryToStoredProvider, Provider<ItineraryContextFiller> itineraryContextFillerProvider, Provider<ShareContentProvider> shareContentProvider, Provider<TimetableWidgetConverter> timetableWidgetConverterProvider, Provider<TimetableSelectionConfigProvider> timetableSelectionConfigProvider, Provider<LocalizationManager> localizationManagerProvider) {
        // These asserts run only when the JVM has assertions enabled. Otherwise a null argument is
        // stored as is and shows up as a NullPointerException on the first get().
        assert module != null;
        this.module = module;
        assert pollingDataHandlerProvider != null;
        this.pollingDataHandlerProvider = pollingDataHandlerProvider;
        assert passengerConfigurationProvider != null;
        this.passengerConfigurationProvider = passengerConfigurationProvider;
        assert watchdogProvider != null;
        this.watchdogProvider = watchdogProvider;
        assert itineraryUtilProvider != null;
        this.itineraryUtilProvider = itineraryUtilProvider;
        assert bookingTimetableWidgetConverterProvider != null;
        this.bookingTimetableWidgetConverterProvider = bookingTimetableWidgetConverterProvider;
        assert watchedFlightsDataHandlerProvider != null;
        this.watchedFlightsDataHandlerProvider = watchedFlightsDataHandlerProvider;
        assert watchedFlightConverterFromItineraryToStoredProvider != null;
        this.watchedFlightConverterFromItineraryToStoredProvider = watchedFlightConverterFromItineraryToStoredProvider;
        assert itineraryContextFillerProvider != null;
        this.itineraryContextFillerProvider = itineraryContextFillerProvider;
        assert shareContentProvider != null;
        this.shareContentProvider = shareContentProvider;
        assert timetableWidgetConverterProvider != null;
        this.timetableWidgetConverterProvider = timetableWidgetConverterProvider;
        assert timetableSelectionConfigProvider != null;
        this.timetableSelectionConfigProvider = timetableSelectionConfigProvider;
        assert localizationManagerProvider != null;
        this.localizationManagerProvider = localizationManagerProvider;
    }

    @Override
    public BookingTimetableDetailsPresenter get() {
        // The providers are resolved left to right, following Java's argument evaluation order, so
        // pollingDataHandler comes first and localizationManager last. If any provider throws, the
        // later ones are not called and the module method never runs. The twelve values fill the
        // module method's parameters by position, and because their types all differ, a
        // misordering fails to compile.
        return Preconditions.checkNotNull(module.provideBookingTimetableDetailsPresenter(pollingDataHandlerProvider.get(), passengerConfigurationProvider.get(), watchdogProvider.get(), itineraryUtilProvider.get(), bookingTimetableWidgetConverterProvider.get(), watchedFlightsDataHandlerProvider.get(), watchedFlightConverterFromItineraryToStoredProvider.get(), itineraryContextFillerProvider.get(), shareContentProvider.get(), timetableWidgetConverterProvider.get(), timetableSelectionConfigProvider.get(), localizationManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point that takes the same module and providers as the constructor and returns
     * the object typed as Factory.
     */
    public static Factory<BookingTimetableDetailsPresenter> create(BookingTimetableDetailsModule module, Provider<FlightsPollingDataHandler> pollingDataHandlerProvider, Provider<PassengerConfigurationProvider> passengerConfigurationProvider, Provider<Watchdog> watchdogProvider, Provider<ItineraryUtil> itineraryUtilProvider, Provider<BookingTimetableWidgetConverter> bookingTimetableWidgetConverterProvider, Provider<WatchedFlightsDataHandler> watchedFlightsDataHandlerProvider, Provider<WatchedFlightConverterFromItineraryToStored> watchedFlightConverterFromItineraryToStoredProvider, Provider<ItineraryContextFiller> itineraryContextFillerProvider, Provider<ShareContentProvider> shareContentProvider, Provider<TimetableWidgetConverter> timetableWidgetConverterProvider, Provider<TimetableSelectionConfigProvider> timetableSelectionConfigProvider, Provider<LocalizationManager> localizationManagerProvider) {
        return new BookingTimetableDetailsModule_ProvideBookingTimetableDetailsPresenterFactory(module, pollingDataHandlerProvider, passengerConfigurationProvider, watchdogProvider, itineraryUtilProvider, bookingTimetableWidgetConverterProvider, watchedFlightsDataHandlerProvider, watchedFlightConverterFromItineraryToStoredProvider, itineraryContextFillerProvider, shareContentProvider, timetableWidgetConverterProvider, timetableSelectionConfigProvider, localizationManagerProvider);
    }
}
