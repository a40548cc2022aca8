/*
 * Builds BookingDetailsPresenterImpl instances for Dagger. It holds one javax.inject Provider per
 * constructor argument plus a MembersInjector. Each call to get() asks every provider for a value,
 * constructs a fresh presenter with those values in a fixed order, then runs field injection on
 * it. The static create method wires the providers into a factory. The factory keeps no state
 * beyond those final references, so whether repeated presenters share dependencies depends on how
 * each provider is scoped, not on this class.
 */
package net.brasaro.flights.bookingdetails.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.brasaro.flights.bookingdetails.analytics.core.ItineraryContextFiller;
import net.brasaro.flights.bookingdetails.configuration.BookingDetailsConfigurationProvider;
import net.brasaro.flights.bookingdetails.utils.PricingOptionUtil;
import net.brasaro.go.core.presenter.base.Watchdog;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.analytics.helper.AppsFlyerHelper;
import net.brasaro.platform.flights.analytics.helper.PushCampaignAnalyticsHandler;
import net.brasaro.platform.flights.configuration.PassengerConfigurationProvider;
import net.brasaro.platform.flights.datahandler.converter.WatchedFlightConverterFromBookingToStored;
import net.brasaro.platform.flights.datahandler.polling.FlightsPollingDataHandler;
import net.brasaro.platform.flights.datahandler.watchedflights.WatchedFlightsDataHandler;
import net.brasaro.platform.flights.datahandler.watchedflights.matcher.WatchedFlightMatcher;
import net.brasaro.platform.flights.parameter.BookingDetailsParameters;
import net.brasaro.platform.flights.share.ShareContentProvider;

/**
 * Implements Dagger's Factory so a component can obtain a presenter without knowing its
 * constructor; every get() call runs the constructor, so each result is a distinct object.
 */
public final class BookingDetailsPresenterImpl_Factory implements Factory<BookingDetailsPresenterImpl> {
  /**
   * Applied only after construction in get(), so any injected fields on the presenter are still
   * unset while its constructor runs.
   */
  private final MembersInjector<BookingDetailsPresenterImpl> bookingDetailsPresenterImplMembersInjector;

  /**
   * The providers below map one to one, in order, onto the presenter's constructor parameters.
   * Adding a parameter means adding a field, a constructor argument, an assertion, and an entry in
   * both get() and create().
   */
  private final Provider<BookingDetailsParameters> parametersProvider;

  private final Provider<FlightsPollingDataHandler> flightsPollingDataHandlerProvider;

  private final Provider<LocalizationManager> localizationManagerProvider;

  private final Provider<ShareContentProvider> shareContentProvider;

  private final Provider<PassengerConfigurationProvider> passengerConfigurationProvider;

  private final Provider<WatchedFlightsDataHandler> pWatchedFlightsDataHandlerProvider;

  private final Provider<WatchedFlightConverterFromBookingToStored> pWatchedFlightsConverterProvider;

  /**
   * Typed only as SharedPreferences, so which preference file the presenter receives is decided by
   * the binding behind this provider, not here.
   */
  private final Provider<SharedPreferences> pWatchedSharedPrefsProvider;

  /**
   * Likewise, the binding behind this provider decides which Context the presenter is given.
   */
  private final Provider<Context> pContextProvider;

  private final Provider<WatchedFlightMatcher> watchedFlightMatcherProvider;

  private final Provider<PushCampaignAnalyticsHandler> pushCampaignAnalyticsHandlerProvider;

  private final Provider<AppsFlyerHelper> appsFlyerHelperProvider;

  private final Provider<Watchdog> watchdogProvider;

  private final Provider<PricingOptionUtil> pricingOptionUtilProvider;

  private final Provider<BookingDetailsConfigurationProvider> configurationProvider;

  private final Provider<ItineraryContextFiller> itineraryContextFillerProvider;

  /**
   * Stores the injector and providers without calling any of them, so creating the factory never
   * builds a dependency; values are pulled only in get().
   */
  public BookingDetailsPresenterImpl_Factory(
      MembersInjector<BookingDetailsPresenterImpl> bookingDetailsPresenterImplMembersInjector,
      Provider<BookingDetailsParameters> parametersProvider,
      Provider<FlightsPollingDataHandler> flightsPollingDataHandlerProvider,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<ShareContentProvider> shareContentProvider,
      Provider<PassengerConfigurationProvider> passengerConfigurationProvider,
      Provider<WatchedFlightsDataHandler> pWatchedFlightsDataHandlerProvider,
      Provider<WatchedFlightConverterFromBookingToStored> pWatchedFlightsConverterProvider,
      Provider<SharedPreferences> pWatchedSharedPrefsProvider,
      Provider<Context> pContextProvider,
      Provider<WatchedFlightMatcher> watchedFlightMatcherProvider,
      Provider<PushCampaignAnalyticsHandler> pushCampaignAnalyticsHandlerProvider,
      Provider<AppsFlyerHelper> appsFlyerHelperProvider,
      Provider<Watchdog> watchdogProvider,
      Provider<PricingOptionUtil> pricingOptionUtilProvider,
      Provider<BookingDetailsConfigurationProvider> configurationProvider,
      Provider<ItineraryContextFiller> itineraryContextFillerProvider) {
    // Java assert statements run only when the JVM has assertions enabled. Without that, a null
    // argument is stored as is and fails later with a NullPointerException inside get().
    assert bookingDetailsPresenterImplMembersInjector != null;
    this.bookingDetailsPresenterImplMembersInjector = bookingDetailsPresenterImplMembersInjector;
    assert parametersProvider != null;
    this.parametersProvider = parametersProvider;
    assert flightsPollingDataHandlerProvider != null;
    this.flightsPollingDataHandlerProvider = flightsPollingDataHandlerProvider;
    assert localizationManagerProvider != null;
    this.localizationManagerProvider = localizationManagerProvider;
    assert shareContentProvider != null;
    this.shareContentProvider = shareContentProvider;
    assert passengerConfigurationProvider != null;
    this.passengerConfigurationProvider = passengerConfigurationProvider;
    assert pWatchedFlightsDataHandlerProvider != null;
    this.pWatchedFlightsDataHandlerProvider = pWatchedFlightsDataHandlerProvider;
    assert pWatchedFlightsConverterProvider != null;
    this.pWatchedFlightsConverterProvider = pWatchedFlightsConverterProvider;
    assert pWatchedSharedPrefsProvider != null;
    this.pWatchedSharedPrefsProvider = pWatchedSharedPrefsProvider;
    assert pContextProvider != null;
    this.pContextProvider = pContextProvider;
    assert watchedFlightMatcherProvider != null;
    this.watchedFlightMatcherProvider = watchedFlightMatcherProvider;
    assert pushCampaignAnalyticsHandlerProvider != null;
    this.pushCampaignAnalyticsHandlerProvider = pushCampaignAnalyticsHandlerProvider;
    assert appsFlyerHelperProvider != null;
    this.appsFlyerHelperProvider = appsFlyerHelperProvider;
    assert watchdogProvider != null;
    this.watchdogProvider = watchdogProvider;
    assert pricingOptionUtilProvider != null;
    this.pricingOptionUtilProvider = pricingOptionUtilProvider;
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
    assert itineraryContextFillerProvider != null;
    this.itineraryContextFillerProvider = itineraryContextFillerProvider;
  }

  /**
   * Produces a new presenter on every call. For example, two calls give two distinct presenters,
   * and each presenter also gets its own dependencies unless a provider is scoped to return one
   * shared object.
   */
  @Override
  public BookingDetailsPresenterImpl get() {
    // Each provider's get() is called once, in argument order, before the constructor runs.
    // MembersInjectors.injectMembers then applies the members injector to the new presenter and
    // returns that same instance.
    return MembersInjectors.injectMembers(
        bookingDetailsPresenterImplMembersInjector,
        new BookingDetailsPresenterImpl(
            parametersProvider.get(),
            flightsPollingDataHandlerProvider.get(),
            localizationManagerProvider.get(),
            shareContentProvider.get(),
            passengerConfigurationProvider.get(),
            pWatchedFlightsDataHandlerProvider.get(),
            pWatchedFlightsConverterProvider.get(),
            pWatchedSharedPrefsProvider.get(),
            pContextProvider.get(),
            watchedFlightMatcherProvider.get(),
            pushCampaignAnalyticsHandlerProvider.get(),
            appsFlyerHelperProvider.get(),
            watchdogProvider.get(),
            pricingOptionUtilProvider.get(),
            configurationProvider.get(),
            itineraryContextFillerProvider.get()));
  }

  /**
   * Forwards straight to the constructor and adds no checks of its own, so the same assertion
   * rules apply; the result is typed as the Factory interface.
   */
  public static Factory<BookingDetailsPresenterImpl> create(
      MembersInjector<BookingDetailsPresenterImpl> bookingDetailsPresenterImplMembersInjector,
      Provider<BookingDetailsParameters> parametersProvider,
      Provider<FlightsPollingDataHandler> flightsPollingDataHandlerProvider,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<ShareContentProvider> shareContentProvider,
      Provider<PassengerConfigurationProvider> passengerConfigurationProvider,
      Provider<WatchedFlightsDataHandler> pWatchedFlightsDataHandlerProvider,
      Provider<WatchedFlightConverterFromBookingToStored> pWatchedFlightsConverterProvider,
      Provider<SharedPreferences> pWatchedSharedPrefsProvider,
      Provider<Context> pContextProvider,
      Provider<WatchedFlightMatcher> watchedFlightMatcherProvider,
      Provider<PushCampaignAnalyticsHandler> pushCampaignAnalyticsHandlerProvider,
      Provider<AppsFlyerHelper> appsFlyerHelperProvider,
      Provider<Watchdog> watchdogProvider,
      Provider<PricingOptionUtil> pricingOptionUtilProvider,
      Provider<BookingDetailsConfigurationProvider> configurationProvider,
      Provider<ItineraryContextFiller> itineraryContextFillerProvider) {
    return new BookingDetailsPresenterImpl_Factory(
        bookingDetailsPresenterImplMembersInjector,
        parametersProvider,
        flightsPollingDataHandlerProvider,
        localizationManagerProvider,
        shareContentProvider,
        passengerConfigurationProvider,
        pWatchedFlightsDataHandlerProvider,
        pWatchedFlightsConverterProvider,
        pWatchedSharedPrefsProvider,
        pContextProvider,
        watchedFlightMatcherProvider,
        pushCampaignAnalyticsHandlerProvider,
        appsFlyerHelperProvider,
        watchdogProvider,
        pricingOptionUtilProvider,
        configurationProvider,
        itineraryContextFillerProvider);
  }
}
