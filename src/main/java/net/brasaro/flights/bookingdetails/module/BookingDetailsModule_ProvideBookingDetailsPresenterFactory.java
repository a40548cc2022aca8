/*
 * Supplies a BookingDetailsPresenter through Dagger's Factory interface by keeping the module and
 * sixteen providers, one per presenter dependency. The constructor, or the static create method
 * that calls it, checks each argument with assert and stores it. get() then asks every provider
 * for a value and hands all sixteen values to provideBookingDetailsPresenter. Nothing is cached,
 * so each get() call builds a new BookingDetailsPresenterImpl from freshly requested dependencies;
 * any sharing between presenters comes only from what the providers themselves return.
 */
package net.brasaro.flights.bookingdetails.module;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.flights.bookingdetails.analytics.core.ItineraryContextFiller;
import net.brasaro.flights.bookingdetails.configuration.BookingDetailsConfigurationProvider;
import net.brasaro.flights.bookingdetails.presenter.BookingDetailsPresenter;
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

public final class BookingDetailsModule_ProvideBookingDetailsPresenterFactory implements Factory<BookingDetailsPresenter> {
/**
 * Module whose provideBookingDetailsPresenter builds the presenter; that method takes parameters
 * as an argument instead of reading the module's own parameters field, so the value here comes
 * from parametersProvider.
 */
private final BookingDetailsModule module;
/**
 * The providers below follow the order of the module method's parameters, and get() passes their
 * values in that order.
 */
private final Provider<BookingDetailsParameters> parametersProvider;
private final Provider<FlightsPollingDataHandler> flightsPollingDataHandlerProvider;
private final Provider<LocalizationManager> localizationManagerProvider;
/**
 * Despite its name, this holds a Provider of ShareContentProvider, not the content provider
 * itself, and get() calls get() on it like the other fields.
 */
private final Provider<ShareContentProvider> shareContentProvider;
/**
 * Also a Provider wrapper despite the name, unwrapped in get() like the others.
 */
private final Provider<PassengerConfigurationProvider> passengerConfigurationProvider;
private final Provider<WatchedFlightsDataHandler> pWatchedFlightsDataHandlerProvider;
private final Provider<WatchedFlightConverterFromBookingToStored> pWatchedFlightsConverterProvider;
/**
 * BookingDetailsModule's provideFeedbackSharedPreferences returns this type, opening the "Watched"
 * file.
 */
private final Provider<SharedPreferences> watchedSharedPrefsProvider;
private final Provider<Context> pContextProvider;
private final Provider<WatchedFlightMatcher> watchedFlightMatcherProvider;
private final Provider<PushCampaignAnalyticsHandler> pushCampaignAnalyticsHandlerProvider;
private final Provider<AppsFlyerHelper> appsFlyerHelperProvider;
private final Provider<Watchdog> watchdogProvider;
private final Provider<PricingOptionUtil> pricingOptionUtilProvider;
/**
 * Holds a Provider of the configuration provider, not the configuration provider itself.
 */
private final Provider<BookingDetailsConfigurationProvider> configurationProvider;
/**
 * BookingDetailsModule's provideItineraryContextFiller produces this type from a
 * PricingOptionUtil.
 */
private final Provider<ItineraryContextFiller> itineraryContextFillerProvider;

public BookingDetailsModule_ProvideBookingDetailsPresenterFactory(BookingDetailsModule module, 
          Provider<BookingDetailsParameters> parametersProvider, 
          Provider<FlightsPollingDataHandler> flightsPollingDataHandlerProvider, 
          Provider<LocalizationManager> localizationManagerProvider, 
          Provider<ShareContentProvider> shareContentProvider, 
          Provider<PassengerConfigurationProvider> passengerConfigurationProvider, 
          Provider<WatchedFlightsDataHandler> pWatchedFlightsDataHandlerProvider, 
          Provider<WatchedFlightConverterFromBookingToStored> pWatchedFlightsConverterProvider, 
          Provider<SharedPreferences> watchedSharedPrefsProvider, 
          Provider<Context> pContextProvider, 
          Provider<WatchedFlightMatcher> watchedFlightMatcherProvider, 
          Provider<PushCampaignAnalyticsHandler> pushCampaignAnalyticsHandlerProvider, 
          Provider<AppsFlyerHelper> appsFlyerHelperProvider, 
          Provider<Watchdog> watchdogProvider, 
          Provider<PricingOptionUtil> pricingOptionUtilProvider, 
          Provider<BookingDetailsConfigurationProvider> configurationProvider, 
          Provider<ItineraryContextFiller> itineraryContextFillerProvider) {  
// Each assert runs only when Java assertions are enabled; with them off, a null provider is stored
// and surfaces as a NullPointerException on the first get().
assert module != null;
this.module = module;  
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
assert watchedSharedPrefsProvider != null;
this.watchedSharedPrefsProvider = watchedSharedPrefsProvider;  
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

@Override
public BookingDetailsPresenter get() {  
    // The sixteen provider calls are evaluated left to right, from parametersProvider to
    // itineraryContextFillerProvider, before the module runs; if one throws, later providers are
    // not asked and no presenter is built. The module returns a new BookingDetailsPresenterImpl,
    // so the null check passes for it; a null result would throw NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        module.provideBookingDetailsPresenter(parametersProvider.get(), flightsPollingDataHandlerProvider.get(), localizationManagerProvider.get(), shareContentProvider.get(), passengerConfigurationProvider.get(), pWatchedFlightsDataHandlerProvider.get(), pWatchedFlightsConverterProvider.get(), watchedSharedPrefsProvider.get(), pContextProvider.get(), watchedFlightMatcherProvider.get(), pushCampaignAnalyticsHandlerProvider.get(), appsFlyerHelperProvider.get(), watchdogProvider.get(), pricingOptionUtilProvider.get(), configurationProvider.get(), itineraryContextFillerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
}

  /**
   * Static route to the constructor, taking the same seventeen arguments in the same order and
   * returning the factory as the Factory interface.
   */
  public static Factory<BookingDetailsPresenter> create(BookingDetailsModule module, 
  Provider<BookingDetailsParameters> parametersProvider, 
  Provider<FlightsPollingDataHandler> flightsPollingDataHandlerProvider, 
  Provider<LocalizationManager> localizationManagerProvider, 
  Provider<ShareContentProvider> shareContentProvider, 
  Provider<PassengerConfigurationProvider> passengerConfigurationProvider, 
  Provider<WatchedFlightsDataHandler> pWatchedFlightsDataHandlerProvider, 
  Provider<WatchedFlightConverterFromBookingToStored> pWatchedFlightsConverterProvider, 
  Provider<SharedPreferences> watchedSharedPrefsProvider, 
  Provider<Context> pContextProvider, 
  Provider<WatchedFlightMatcher> watchedFlightMatcherProvider, 
  Provider<PushCampaignAnalyticsHandler> pushCampaignAnalyticsHandlerProvider, 
  Provider<AppsFlyerHelper> appsFlyerHelperProvider, 
  Provider<Watchdog> watchdogProvider, 
  Provider<PricingOptionUtil> pricingOptionUtilProvider, 
  Provider<BookingDetailsConfigurationProvider> configurationProvider, 
  Provider<ItineraryContextFiller> itineraryContextFillerProvider) {    
  return new BookingDetailsModule_ProvideBookingDetailsPresenterFactory(module, parametersProvider, flightsPollingDataHandlerProvider, localizationManagerProvider, shareContentProvider, passengerConfigurationProvider, pWatchedFlightsDataHandlerProvider, pWatchedFlightsConverterProvider, watchedSharedPrefsProvider, pContextProvider, watchedFlightMatcherProvider, pushCampaignAnalyticsHandlerProvider, appsFlyerHelperProvider, watchdogProvider, pricingOptionUtilProvider, configurationProvider, itineraryContextFillerProvider);
  }
}
