/*
 * Builds the day view's DayViewPresenter for Dagger by holding one javax.inject Provider per
 * dependency and passing the values they return to DayViewFragmentModule.provideDayViewPresenter.
 * The constructor or the static create method only stores the module and 27 providers, so no
 * dependency is resolved at that point. Only get() pulls a value from each provider, in the module
 * method's parameter order, calls the module and rejects a null result. The class holds no other
 * state and caches nothing, so every get() call repeats the whole lookup and module call.
 */
package net.brasaro.flights.dayview.module;

import android.content.Context;

import com.brasaro.sdk.flightssdk.FlightsServiceConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.flights.dayview.configuration.DayViewConfigurationProvider;
import net.brasaro.flights.dayview.model.sortfilter.SortFilterMediator;
import net.brasaro.flights.dayview.presenter.DayViewPresenter;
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

/**
 * A Dagger Factory is also a Provider, so this object can be handed to anything expecting a
 * Provider<DayViewPresenter>, which then calls get() once for each presenter it needs.
 */
public final class DayViewFragmentModule_ProvideDayViewPresenterFactory implements Factory<DayViewPresenter> {
    /**
     * Module whose provideDayViewPresenter method does the actual construction; any state it keeps
     * is shared by every get() call on this factory.
     */
    private final DayViewFragmentModule module;
    /**
     * Each Provider field is only stored by the constructor and read inside get(); none is called
     * earlier, so creating the factory builds none of the presenter's dependencies.
     */
    private final Provider<FlightsPollingDataHandler> pollingDataHandlerProvider;
    private final Provider<SearchConfig> paramsProvider;
    private final Provider<LocalizationManager> localizationManagerProvider;
    private final Provider<SortFilterMediator> sortFilterMediatorProvider;
    private final Provider<RecentSearchesDataHandler> recentSearchesDataHandlerProvider;
    private final Provider<FlightsServiceConfig> configProvider;
    private final Provider<PassengerConfigurationProvider> passengerConfigurationProvider;
    private final Provider<ShareContentProvider> shareProvider;
    private final Provider<PriceAlertsDataHandler> priceAlertsDataHandlerProvider;
    private final Provider<WatchedFlightsDataHandler> watchedFlightsDataHandlerProvider;
    private final Provider<TravellerIdentityHandler> travellerIdentityProvider;
    private final Provider<Context> contextProvider;
    private final Provider<DayViewPriceAlertOnboardingUtil> dayViewLoadedCntrStorageProvider;
    private final Provider<WatchedFlightMatcher> watchedFlightMatcherProvider;
    private final Provider<PushCampaignAnalyticsHandler> pushCampaignAnalyticsHandlerProvider;
    private final Provider<NewNavigationExperimentationHandler> newNavigationExperimentationHandlerProvider;
    private final Provider<ItineraryUtil> itineraryUtilProvider;
    private final Provider<PriceTracker> priceTrackerProvider;
    private final Provider<AppsFlyerHelper> appsFlyerHelperProvider;
    /**
     * One of two fields typed Provider<Storage<Boolean>>, passed as the twentieth module argument,
     * just before the watchdog; the compiler cannot tell it apart from
     * timetableShownStorageProvider, so swapping the two in the constructor, create or get() would
     * still build but hand the presenter the wrong boolean storage.
     */
    private final Provider<Storage<Boolean>> shareHappenedStorageProvider;
    private final Provider<Watchdog> watchdogProvider;
    private final Provider<DayViewConfigurationProvider> dayViewConfigurationProvider;
    /**
     * Second Storage<Boolean> provider, passed as the twenty-third argument; only its position
     * tells it apart from shareHappenedStorageProvider when it reaches the module's matching
     * parameter.
     */
    private final Provider<Storage<Boolean>> timetableShownStorageProvider;
    private final Provider<TimetableWidgetAnalyticsHelper> timetableWidgetAnalyticsHelperProvider;
    private final Provider<TimetableWidgetConverter> timetableWidgetConverterProvider;
    private final Provider<TimetableSelectionConfigProvider> timetableSelectionConfigProvider;
    /**
     * Last provider and last module argument; a dependency added after it must be appended to the
     * constructor, create and get() in the same position.
     */
    private final Provider<FlightsPlatformConfigurationProvider> flightsPlatformConfigurationProvider;

    /**
     * Takes the module first and then the providers in the exact order the module method declares
     * its parameters; the same sequence appears in create and get(), so adding, removing or
     * reordering a dependency means editing all three together.
     */
    public DayViewFragmentModule_ProvideDayViewPresenterFactory(DayViewFragmentModule module, Provider<FlightsPollingDataHandler> pollingDataHandlerProvider, Provider<SearchConfig> paramsProvider, Provider<LocalizationManager> localizationManagerProvider, Provider<SortFilterMediator> sortFilterMediatorProvider, Provider<RecentSearchesDataHandler> recentSearchesDataHandlerProvider, Provider<FlightsServiceConfig> configProvider, Provider<PassengerConfigurationProvider> passengerConfigurationProvider, Provider<ShareContentProvider> shareProvider, Provider<PriceAlertsDataHandler> priceAlertsDataHandlerProvider, Provider<WatchedFlightsDataHandler> watchedFlightsDataHandlerProvider, Provider<TravellerIdentityHandler> travellerIdentityProvider, Provider<Context> contextProvider, Provider<DayViewPriceAlertOnboardingUtil> dayViewLoadedCntrStorageProvider, Provider<WatchedFlightMatcher> watchedFlightMatcherProvider, Provider<PushCampaignAnalyticsHandler> pushCampaignAnalyticsHandlerProvider, Provider<NewNavigationExperimentationHandler> newNavigationExperimentationHandlerProvider, Provider<ItineraryUtil> itineraryUtilProvider, Provider<PriceTracker> priceTrackerProvider, Provider<AppsFlyerHelper> appsFlyerHelperProvider, Provider<Storage<Boolean>> shareHappenedStorageProvider, Provider<Watchdog> watchdogProvider, Provider<DayViewConfigurationProvider> dayViewConfigurationProvider, Provider<Storage<Boolean>> timetableShownStorageProvider, Provider<TimetableWidgetAnalyticsHelper> timetableWidgetAnalyticsHelperProvider, Provider<TimetableWidgetConverter> timetableWidgetConverterProvider, Provider<TimetableSelectionConfigProvider> timetableSelectionConfigProvider, Provider<FlightsPlatformConfigurationProvider> flightsPlatformConfigurationProvider) {
        // Assert statements run only when the JVM has assertions enabled; otherwise a null
        // argument is stored without complaint and fails later as a NullPointerException when
        // get() dereferences it.
        assert module != null;
        this.module = module;
        assert pollingDataHandlerProvider != null;
        this.pollingDataHandlerProvider = pollingDataHandlerProvider;
        assert paramsProvider != null;
        this.paramsProvider = paramsProvider;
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
        assert shareProvider != null;
        this.shareProvider = shareProvider;
        assert priceAlertsDataHandlerProvider != null;
        this.priceAlertsDataHandlerProvider = priceAlertsDataHandlerProvider;
        assert watchedFlightsDataHandlerProvider != null;
        this.watchedFlightsDataHandlerProvider = watchedFlightsDataHandlerProvider;
        assert travellerIdentityProvider != null;
        this.travellerIdentityProvider = travellerIdentityProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert dayViewLoadedCntrStorageProvider != null;
        this.dayViewLoadedCntrStorageProvider = dayViewLoadedCntrStorageProvider;
        assert watchedFlightMatcherProvider != null;
        this.watchedFlightMatcherProvider = watchedFlightMatcherProvider;
        assert pushCampaignAnalyticsHandlerProvider != null;
        this.pushCampaignAnalyticsHandlerProvider = pushCampaignAnalyticsHandlerProvider;
        assert newNavigationExperimentationHandlerProvider != null;
        this.newNavigationExperimentationHandlerProvider = newNavigationExperimentationHandlerProvider;
        assert itineraryUtilProvider != null;
        this.itineraryUtilProvider = itineraryUtilProvider;
        assert priceTrackerProvider != null;
        this.priceTrackerProvider = priceTrackerProvider;
        assert appsFlyerHelperProvider != null;
        this.appsFlyerHelperProvider = appsFlyerHelperProvider;
        assert shareHappenedStorageProvider != null;
        this.shareHappenedStorageProvider = shareHappenedStorageProvider;
        assert watchdogProvider != null;
        this.watchdogProvider = watchdogProvider;
        assert dayViewConfigurationProvider != null;
        this.dayViewConfigurationProvider = dayViewConfigurationProvider;
        assert timetableShownStorageProvider != null;
        this.timetableShownStorageProvider = timetableShownStorageProvider;
        assert timetableWidgetAnalyticsHelperProvider != null;
        this.timetableWidgetAnalyticsHelperProvider = timetableWidgetAnalyticsHelperProvider;
        assert timetableWidgetConverterProvider != null;
        this.timetableWidgetConverterProvider = timetableWidgetConverterProvider;
        assert timetableSelectionConfigProvider != null;
        this.timetableSelectionConfigProvider = timetableSelectionConfigProvider;
        assert flightsPlatformConfigurationProvider != null;
        this.flightsPlatformConfigurationProvider = flightsPlatformConfigurationProvider;
    }

    /**
     * Resolves a value from every provider on each call; Java evaluates the arguments left to
     * right, so the providers are queried in the listed order, from the polling data handler to
     * the platform configuration, and any side effects they have happen in that order.
     */
    @Override
    public DayViewPresenter get() {
        // Preconditions.checkNotNull throws a NullPointerException carrying the message below when
        // the module returns null, so callers never receive a null presenter; a provider that
        // itself returns null is not checked here and its null goes straight into the module call.
        return Preconditions.checkNotNull(
                module.provideDayViewPresenter(pollingDataHandlerProvider.get(), paramsProvider.get(), localizationManagerProvider.get(), sortFilterMediatorProvider.get(), recentSearchesDataHandlerProvider.get(), configProvider.get(), passengerConfigurationProvider.get(), shareProvider.get(), priceAlertsDataHandlerProvider.get(), watchedFlightsDataHandlerProvider.get(), travellerIdentityProvider.get(), contextProvider.get(), dayViewLoadedCntrStorageProvider.get(), watchedFlightMatcherProvider.get(), pushCampaignAnalyticsHandlerProvider.get(), newNavigationExperimentationHandlerProvider.get(), itineraryUtilProvider.get(), priceTrackerProvider.get(), appsFlyerHelperProvider.get(), shareHappenedStorageProvider.get(), watchdogProvider.get(), dayViewConfigurationProvider.get(), timetableShownStorageProvider.get(), timetableWidgetAnalyticsHelperProvider.get(), timetableWidgetConverterProvider.get(), timetableSelectionConfigProvider.get(), flightsPlatformConfigurationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    /**
     * Static entry point equivalent to the constructor, returning the object typed only as
     * Factory<DayViewPresenter>.
     */
    public static Factory<DayViewPresenter> create(DayViewFragmentModule module, Provider<FlightsPollingDataHandler> pollingDataHandlerProvider, Provider<SearchConfig> paramsProvider, Provider<LocalizationManager> localizationManagerProvider, Provider<SortFilterMediator> sortFilterMediatorProvider, Provider<RecentSearchesDataHandler> recentSearchesDataHandlerProvider, Provider<FlightsServiceConfig> configProvider, Provider<PassengerConfigurationProvider> passengerConfigurationProvider, Provider<ShareContentProvider> shareProvider, Provider<PriceAlertsDataHandler> priceAlertsDataHandlerProvider, Provider<WatchedFlightsDataHandler> watchedFlightsDataHandlerProvider, Provider<TravellerIdentityHandler> travellerIdentityProvider, Provider<Context> contextProvider, Provider<DayViewPriceAlertOnboardingUtil> dayViewLoadedCntrStorageProvider, Provider<WatchedFlightMatcher> watchedFlightMatcherProvider, Provider<PushCampaignAnalyticsHandler> pushCampaignAnalyticsHandlerProvider, Provider<NewNavigationExperimentationHandler> newNavigationExperimentationHandlerProvider, Provider<ItineraryUtil> itineraryUtilProvider, Provider<PriceTracker> priceTrackerProvider, Provider<AppsFlyerHelper> appsFlyerHelperProvider, Provider<Storage<Boolean>> shareHappenedStorageProvider, Provider<Watchdog> watchdogProvider, Provider<DayViewConfigurationProvider> dayViewConfigurationProvider, Provider<Storage<Boolean>> timetableShownStorageProvider, Provider<TimetableWidgetAnalyticsHelper> timetableWidgetAnalyticsHelperProvider, Provider<TimetableWidgetConverter> timetableWidgetConverterProvider, Provider<TimetableSelectionConfigProvider> timetableSelectionConfigProvider, Provider<FlightsPlatformConfigurationProvider> flightsPlatformConfigurationProvider) {
        // Forwards every argument unchanged and in the same order; the constructor's asserts are
        // the only checks applied.
        return new DayViewFragmentModule_ProvideDayViewPresenterFactory(module, pollingDataHandlerProvider, paramsProvider, localizationManagerProvider, sortFilterMediatorProvider, recentSearchesDataHandlerProvider, configProvider, passengerConfigurationProvider, shareProvider, priceAlertsDataHandlerProvider, watchedFlightsDataHandlerProvider, travellerIdentityProvider, contextProvider, dayViewLoadedCntrStorageProvider, watchedFlightMatcherProvider, pushCampaignAnalyticsHandlerProvider, newNavigationExperimentationHandlerProvider, itineraryUtilProvider, priceTrackerProvider, appsFlyerHelperProvider, shareHappenedStorageProvider, watchdogProvider, dayViewConfigurationProvider, timetableShownStorageProvider, timetableWidgetAnalyticsHelperProvider, timetableWidgetConverterProvider, timetableSelectionConfigProvider, flightsPlatformConfigurationProvider);
    }
}
