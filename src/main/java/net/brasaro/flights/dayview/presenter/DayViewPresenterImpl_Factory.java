/*
 * Builds DayViewPresenterImpl objects for Dagger. The factory gets one MembersInjector and
 * twenty-eight Providers once, through create or the constructor, and keeps them in final fields.
 * Each get call pulls a value from every provider, passes them by position to the
 * DayViewPresenterImpl constructor, runs the members injector on the new object and returns it.
 * Nothing changes after construction, so get can be called any number of times and each call
 * yields a separate presenter. One Storage<Boolean> provider feeds two of the twenty-nine
 * constructor arguments.
 */
package net.brasaro.flights.dayview.presenter;

import android.content.Context;

import com.brasaro.sdk.flightssdk.FlightsServiceConfig;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.brasaro.flights.dayview.ads.InlineAdChecker;
import net.brasaro.flights.dayview.configuration.DayViewConfigurationProvider;
import net.brasaro.flights.dayview.model.sortfilter.SortFilterMediator;
import net.brasaro.go.core.presenter.base.Watchdog;
import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.analytics.helper.AppsFlyerHelper;
import net.brasaro.platform.datahandler.recentsearches.RecentSearchesDataHandler;
import net.brasaro.platform.flights.analytics.helper.PushCampaignAnalyticsHandler;
import net.brasaro.platform.flights.analytics.helper.TimetableWidgetAnalyticsHelper;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;
import net.brasaro.platform.flights.configuration.PassengerConfigurationProvider;
import net.brasaro.platform.flights.configuration.TimetableSelectionConfigProvider;
import net.brasaro.platform.flights.converter.timetable.TimetableWidgetConverter;
import net.brasaro.platform.flights.datahandler.polling.FlightsPollingDataHandler;
import net.brasaro.platform.flights.datahandler.pricealerts.PriceAlertsDataHandler;
import net.brasaro.platform.flights.datahandler.watchedflights.WatchedFlightsDataHandler;
import net.brasaro.platform.flights.datahandler.watchedflights.matcher.WatchedFlightMatcher;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.flights.share.ShareContentProvider;
import net.brasaro.platform.flights.util.ItineraryUtil;
import net.brasaro.platform.flights.util.onboarding.DayViewPriceAlertOnboardingUtil;
import net.brasaro.platform.flights.util.pricetracking.PriceTracker;
import net.brasaro.platform.identity.TravellerIdentityHandler;

public final class DayViewPresenterImpl_Factory implements Factory<DayViewPresenterImpl> {
  /**
   * Used in get after the constructor has run, to fill the members of DayViewPresenterImpl that
   * are injected outside the constructor. Leaving out that step would leave those members unset on
   * the returned presenter.
   */
  private final MembersInjector<DayViewPresenterImpl> dayViewPresenterImplMembersInjector;

  private final Provider<FlightsPollingDataHandler> flightsPollingDataHandlerProvider;

  /**
   * Supplies the SearchConfig passed second to the constructor. It is queried afresh on every get,
   * so each presenter receives whatever the provider returns at the moment it is built.
   */
  private final Provider<SearchConfig> pParamsProvider;

  private final Provider<LocalizationManager> localizationManagerProvider;

  private final Provider<SortFilterMediator> sortFilterMediatorProvider;

  private final Provider<RecentSearchesDataHandler> recentSearchesDataHandlerProvider;

  private final Provider<FlightsServiceConfig> configProvider;

  private final Provider<PassengerConfigurationProvider> passengerConfigurationProvider;

  private final Provider<ShareContentProvider> pShareContentProvider;

  private final Provider<PriceAlertsDataHandler> pPriceAlertsDataHandlerProvider;

  private final Provider<WatchedFlightsDataHandler> pWatchedFlightsDataHandlerProvider;

  private final Provider<TravellerIdentityHandler> pTravellerIdentityProvider;

  /**
   * Only the provider is kept, not a Context. The Context is fetched inside get, at the time a
   * presenter is created.
   */
  private final Provider<Context> pContextProvider;

  private final Provider<DayViewPriceAlertOnboardingUtil> dayViewPriceAlertOnboardingUtilProvider;

  private final Provider<WatchedFlightMatcher> watchedFlightMatcherProvider;

  private final Provider<PushCampaignAnalyticsHandler> pushCampaignAnalyticsHandlerProvider;

  /**
   * Supplies a boxed Boolean, passed sixteenth to the constructor. The factory checks only that
   * the provider itself is not null, never the value the provider returns.
   */
  private final Provider<Boolean> openPriceAlertProvider;

  private final Provider<NewNavigationExperimentationHandler> newNavigationExperimentationHandlerProvider;

  private final Provider<ItineraryUtil> itineraryUtilProvider;

  private final Provider<PriceTracker> priceTrackerProvider;

  private final Provider<AppsFlyerHelper> appsFlyerHelperProvider;

  private final Provider<InlineAdChecker> inlineAdCheckerProvider;

  /**
   * The only provider that feeds two constructor parameters, the 22nd and 26th arguments in get.
   * Its get is called separately for each. The two parameters receive the same Storage object only
   * if the provider hands back the same instance on repeated calls, which depends on how the
   * provider is scoped.
   */
  private final Provider<Storage<Boolean>> shareHappenedStorageAndTimetableShownStorageProvider;

  /**
   * Supplies the Watchdog passed 23rd to the constructor, right after the first of the two
   * Storage<Boolean> arguments.
   */
  private final Provider<Watchdog> watchdogProvider;

  private final Provider<TimetableWidgetConverter> timetableWidgetConverterProvider;

  private final Provider<DayViewConfigurationProvider> dayViewConfigurationProvider;

  private final Provider<TimetableWidgetAnalyticsHelper> timetableWidgetAnalyticsHelperProvider;

  private final Provider<TimetableSelectionConfigProvider> timetableSelectionConfigProvider;

  /**
   * Last field and last constructor argument. It supplies the FlightsPlatformConfigurationProvider
   * passed 29th in get.
   */
  private final Provider<FlightsPlatformConfigurationProvider> flightsPlatformConfigurationProvider;

  /**
   * Stores each dependency unchanged and calls none of them, so building the factory creates no
   * presenter dependencies yet. Parameter order must stay in step with create, which forwards its
   * arguments to this constructor by position.
   */
  public DayViewPresenterImpl_Factory(
      MembersInjector<DayViewPresenterImpl> dayViewPresenterImplMembersInjector,
      Provider<FlightsPollingDataHandler> flightsPollingDataHandlerProvider,
      Provider<SearchConfig> pParamsProvider,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<SortFilterMediator> sortFilterMediatorProvider,
      Provider<RecentSearchesDataHandler> recentSearchesDataHandlerProvider,
      Provider<FlightsServiceConfig> configProvider,
      Provider<PassengerConfigurationProvider> passengerConfigurationProvider,
      Provider<ShareContentProvider> pShareContentProvider,
      Provider<PriceAlertsDataHandler> pPriceAlertsDataHandlerProvider,
      Provider<WatchedFlightsDataHandler> pWatchedFlightsDataHandlerProvider,
      Provider<TravellerIdentityHandler> pTravellerIdentityProvider,
      Provider<Context> pContextProvider,
      Provider<DayViewPriceAlertOnboardingUtil> dayViewPriceAlertOnboardingUtilProvider,
      Provider<WatchedFlightMatcher> watchedFlightMatcherProvider,
      Provider<PushCampaignAnalyticsHandler> pushCampaignAnalyticsHandlerProvider,
      Provider<Boolean> openPriceAlertProvider,
      Provider<NewNavigationExperimentationHandler> newNavigationExperimentationHandlerProvider,
      Provider<ItineraryUtil> itineraryUtilProvider,
      Provider<PriceTracker> priceTrackerProvider,
      Provider<AppsFlyerHelper> appsFlyerHelperProvider,
      Provider<InlineAdChecker> inlineAdCheckerProvider,
      Provider<Storage<Boolean>> shareHappenedStorageAndTimetableShownStorageProvider,
      Provider<Watchdog> watchdogProvider,
      Provider<TimetableWidgetConverter> timetableWidgetConverterProvider,
      Provider<DayViewConfigurationProvider> dayViewConfigurationProvider,
      Provider<TimetableWidgetAnalyticsHelper> timetableWidgetAnalyticsHelperProvider,
      Provider<TimetableSelectionConfigProvider> timetableSelectionConfigProvider,
      Provider<FlightsPlatformConfigurationProvider> flightsPlatformConfigurationProvider) {  
    // Java assert statements run only when assertions are enabled at runtime. With them off, a
    // null provider is stored without complaint, and the NullPointerException surfaces only later,
    // when get dereferences that field.
    assert dayViewPresenterImplMembersInjector != null;
    this.dayViewPresenterImplMembersInjector = dayViewPresenterImplMembersInjector;
    assert flightsPollingDataHandlerProvider != null;
    this.flightsPollingDataHandlerProvider = flightsPollingDataHandlerProvider; 
    assert pParamsProvider != null;
    this.pParamsProvider = pParamsProvider; 
    assert localizationManagerProvider != null;
    this.localizationManagerProvider = localizationManagerProvider; 
    assert sortFilterMediatorProvider != null;
    this.sortFilterMediatorProvider = sortFilterMediatorProvider; 
    assert recentSearchesDataHandlerProvider != null;
    this.recentSearchesDataHandlerProvider = recentSearchesDataHandlerProvider; 
    assert configProvider != null;
    this.configProvider = configProvider; 
    assert passengerConfigurationProvider != null;
    this.passengerConfigurationProvider = passengerConfigurationProvider; 
    assert pShareContentProvider != null;
    this.pShareContentProvider = pShareContentProvider; 
    assert pPriceAlertsDataHandlerProvider != null;
    this.pPriceAlertsDataHandlerProvider = pPriceAlertsDataHandlerProvider; 
    assert pWatchedFlightsDataHandlerProvider != null;
    this.pWatchedFlightsDataHandlerProvider = pWatchedFlightsDataHandlerProvider; 
    assert pTravellerIdentityProvider != null;
    this.pTravellerIdentityProvider = pTravellerIdentityProvider; 
    assert pContextProvider != null;
    this.pContextProvider = pContextProvider; 
    assert dayViewPriceAlertOnboardingUtilProvider != null;
    this.dayViewPriceAlertOnboardingUtilProvider = dayViewPriceAlertOnboardingUtilProvider; 
    assert watchedFlightMatcherProvider != null;
    this.watchedFlightMatcherProvider = watchedFlightMatcherProvider; 
    assert pushCampaignAnalyticsHandlerProvider != null;
    this.pushCampaignAnalyticsHandlerProvider = pushCampaignAnalyticsHandlerProvider; 
    assert openPriceAlertProvider != null;
    this.openPriceAlertProvider = openPriceAlertProvider; 
    assert newNavigationExperimentationHandlerProvider != null;
    this.newNavigationExperimentationHandlerProvider = newNavigationExperimentationHandlerProvider; 
    assert itineraryUtilProvider != null;
    this.itineraryUtilProvider = itineraryUtilProvider; 
    assert priceTrackerProvider != null;
    this.priceTrackerProvider = priceTrackerProvider; 
    assert appsFlyerHelperProvider != null;
    this.appsFlyerHelperProvider = appsFlyerHelperProvider; 
    assert inlineAdCheckerProvider != null;
    this.inlineAdCheckerProvider = inlineAdCheckerProvider; 
    assert shareHappenedStorageAndTimetableShownStorageProvider != null;
    this.shareHappenedStorageAndTimetableShownStorageProvider = shareHappenedStorageAndTimetableShownStorageProvider; 
    assert watchdogProvider != null;
    this.watchdogProvider = watchdogProvider; 
    assert timetableWidgetConverterProvider != null;
    this.timetableWidgetConverterProvider = timetableWidgetConverterProvider; 
    assert dayViewConfigurationProvider != null;
    this.dayViewConfigurationProvider = dayViewConfigurationProvider; 
    assert timetableWidgetAnalyticsHelperProvider != null;
    this.timetableWidgetAnalyticsHelperProvider = timetableWidgetAnalyticsHelperProvider; 
    assert timetableSelectionConfigProvider != null;
    this.timetableSelectionConfigProvider = timetableSelectionConfigProvider; 
    assert flightsPlatformConfigurationProvider != null;
    this.flightsPlatformConfigurationProvider = flightsPlatformConfigurationProvider; 
  }

  /**
   * Java evaluates the constructor arguments left to right, so the providers are queried in the
   * order listed. If any provider throws, the call ends before the presenter is constructed, and
   * providers further down the list are not queried.
   */
  @Override 
  public DayViewPresenterImpl get() {  
    // injectMembers applies the injector to the freshly built object and returns that same object.
    // Field and method injection therefore happen only after the constructor finishes, so the
    // constructor body cannot rely on injected members. Note that
    // shareHappenedStorageAndTimetableShownStorageProvider.get() appears twice among the
    // arguments. Counting from flightsPollingDataHandlerProvider as 1, it sits at positions 22 and
    // 26.
    return MembersInjectors.injectMembers(
        dayViewPresenterImplMembersInjector, 
        new DayViewPresenterImpl(
            flightsPollingDataHandlerProvider.get(),
            pParamsProvider.get(),
            localizationManagerProvider.get(),
            sortFilterMediatorProvider.get(),
            recentSearchesDataHandlerProvider.get(),
            configProvider.get(),
            passengerConfigurationProvider.get(),
            pShareContentProvider.get(),
            pPriceAlertsDataHandlerProvider.get(),
            pWatchedFlightsDataHandlerProvider.get(),
            pTravellerIdentityProvider.get(),
            pContextProvider.get(),
            dayViewPriceAlertOnboardingUtilProvider.get(),
            watchedFlightMatcherProvider.get(),
            pushCampaignAnalyticsHandlerProvider.get(),
            openPriceAlertProvider.get(),
            newNavigationExperimentationHandlerProvider.get(),
            itineraryUtilProvider.get(),
            priceTrackerProvider.get(),
            appsFlyerHelperProvider.get(),
            inlineAdCheckerProvider.get(),
            shareHappenedStorageAndTimetableShownStorageProvider.get(),
            watchdogProvider.get(),
            timetableWidgetConverterProvider.get(),
            dayViewConfigurationProvider.get(),
            shareHappenedStorageAndTimetableShownStorageProvider.get(),
            timetableWidgetAnalyticsHelperProvider.get(),
            timetableSelectionConfigProvider.get(),
            flightsPlatformConfigurationProvider.get()));
  }

  /**
   * Static entry point with the same parameters, in the same order, as the constructor. It returns
   * the object typed as Factory<DayViewPresenterImpl>, so callers depend only on that interface
   * and its get method.
   */
  public static Factory<DayViewPresenterImpl> create(
      MembersInjector<DayViewPresenterImpl> dayViewPresenterImplMembersInjector,
      Provider<FlightsPollingDataHandler> flightsPollingDataHandlerProvider,
      Provider<SearchConfig> pParamsProvider,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<SortFilterMediator> sortFilterMediatorProvider,
      Provider<RecentSearchesDataHandler> recentSearchesDataHandlerProvider,
      Provider<FlightsServiceConfig> configProvider,
      Provider<PassengerConfigurationProvider> passengerConfigurationProvider,
      Provider<ShareContentProvider> pShareContentProvider,
      Provider<PriceAlertsDataHandler> pPriceAlertsDataHandlerProvider,
      Provider<WatchedFlightsDataHandler> pWatchedFlightsDataHandlerProvider,
      Provider<TravellerIdentityHandler> pTravellerIdentityProvider,
      Provider<Context> pContextProvider,
      Provider<DayViewPriceAlertOnboardingUtil> dayViewPriceAlertOnboardingUtilProvider,
      Provider<WatchedFlightMatcher> watchedFlightMatcherProvider,
      Provider<PushCampaignAnalyticsHandler> pushCampaignAnalyticsHandlerProvider,
      Provider<Boolean> openPriceAlertProvider,
      Provider<NewNavigationExperimentationHandler> newNavigationExperimentationHandlerProvider,
      Provider<ItineraryUtil> itineraryUtilProvider,
      Provider<PriceTracker> priceTrackerProvider,
      Provider<AppsFlyerHelper> appsFlyerHelperProvider,
      Provider<InlineAdChecker> inlineAdCheckerProvider,
      Provider<Storage<Boolean>> shareHappenedStorageAndTimetableShownStorageProvider,
      Provider<Watchdog> watchdogProvider,
      Provider<TimetableWidgetConverter> timetableWidgetConverterProvider,
      Provider<DayViewConfigurationProvider> dayViewConfigurationProvider,
      Provider<TimetableWidgetAnalyticsHelper> timetableWidgetAnalyticsHelperProvider,
      Provider<TimetableSelectionConfigProvider> timetableSelectionConfigProvider,
      Provider<FlightsPlatformConfigurationProvider> flightsPlatformConfigurationProvider) {  
    // Every argument is forwarded one-to-one in declaration order. Null checks happen in the
    // constructor, so a null passed to create is caught there only when assertions are enabled.
    return new DayViewPresenterImpl_Factory(
        dayViewPresenterImplMembersInjector, 
        flightsPollingDataHandlerProvider, 
        pParamsProvider, 
        localizationManagerProvider, 
        sortFilterMediatorProvider, 
        recentSearchesDataHandlerProvider, 
        configProvider, 
        passengerConfigurationProvider, 
        pShareContentProvider, 
        pPriceAlertsDataHandlerProvider, 
        pWatchedFlightsDataHandlerProvider, 
        pTravellerIdentityProvider, 
        pContextProvider, 
        dayViewPriceAlertOnboardingUtilProvider, 
        watchedFlightMatcherProvider, 
        pushCampaignAnalyticsHandlerProvider, 
        openPriceAlertProvider, 
        newNavigationExperimentationHandlerProvider, 
        itineraryUtilProvider, 
        priceTrackerProvider, 
        appsFlyerHelperProvider, 
        inlineAdCheckerProvider, 
        shareHappenedStorageAndTimetableShownStorageProvider, 
        watchdogProvider, 
        timetableWidgetConverterProvider, 
        dayViewConfigurationProvider, 
        timetableWidgetAnalyticsHelperProvider, 
        timetableSelectionConfigProvider, 
        flightsPlatformConfigurationProvider);
  }
}
