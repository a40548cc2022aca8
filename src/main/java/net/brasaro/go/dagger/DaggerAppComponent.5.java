package net.brasaro.go.dagger;
import android.content.Context;

import com.facebook.appevents.AppEventsLogger;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.analytics.Tracker;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.brasaro.sdk.flightssdk.clients.GeoClient;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.go.core.activity.base.ActivityStartStopCallback;
import net.brasaro.go.core.activity.base.GoActivityBase;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsHelper;
import net.brasaro.go.core.application.SchedulerProvider;
import net.brasaro.go.core.application.SharedPreferencesProvider;
import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.experimentation.ExperimentManager;
import net.brasaro.go.core.experimentation.ExperimentManagerHolder;
import net.brasaro.go.core.fragment.base.GoFragmentBase;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.go.core.location.LocationProvider;
import net.brasaro.go.core.location.UiLocationProvider;
import net.brasaro.go.core.presenter.base.Watchdog;
import net.brasaro.go.core.share.SocialUrlProvider;
import net.brasaro.go.core.util.ColorInterpolator;
import net.brasaro.go.core.util.feedback.FeedbackManager;
import net.brasaro.go.core.view.FloatingView;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.localization.provider.LocalizationDataProvider;
import net.brasaro.platform.apprating.AppRater;
import net.brasaro.platform.configuration.PlatformConfigurationProvider;
import net.brasaro.platform.converter.SdkPrimitiveModelConverter;
import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.datahandler.dayviewinit.DayViewInitDataHandler;
import net.brasaro.platform.datahandler.recentsearches.RecentSearchesDataHandler;
import net.brasaro.platform.flights.analytics.helper.PushCampaignAnalyticsHandler;
import net.brasaro.platform.flights.builder.AppInviteHelper;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;
import net.brasaro.platform.flights.configuration.PassengerConfigurationProvider;
import net.brasaro.platform.flights.configuration.WatchedFlightsConfiguration;
import net.brasaro.platform.flights.datahandler.converter.DetailedFlightLegConverterFromStoredToSdk;
import net.brasaro.platform.flights.datahandler.converter.SearchConfigConverterFromSdkToStored;
import net.brasaro.platform.flights.datahandler.converter.SearchConfigConverterFromStoredToSdk;
import net.brasaro.platform.flights.datahandler.converter.WatchedFlightConverterFromBookingToStored;
import net.brasaro.platform.flights.datahandler.converter.WatchedFlightConverterFromItineraryToStored;
import net.brasaro.platform.flights.datahandler.converter.WatchedFlightConverterFromStoredToBooking;
import net.brasaro.platform.flights.datahandler.dayviewinit.FlightsDayViewInitDataHandler;
import net.brasaro.platform.flights.datahandler.geo.GeoLookupDataHandler;
import net.brasaro.platform.flights.datahandler.localestimatedprice.LocalEstimatedPriceCache;
import net.brasaro.platform.flights.datahandler.localization.PlaceNameManager;
import net.brasaro.platform.flights.datahandler.migratedwatched.MigratedWatchedSearchConfigDataHandler;
import net.brasaro.platform.flights.datahandler.polling.FlightsPollingDataHandler;
import net.brasaro.platform.flights.datahandler.pricealerts.PriceAlertsDataHandler;
import net.brasaro.platform.flights.datahandler.recentplaces.RecentPlacesDataHandler;
import net.brasaro.platform.flights.datahandler.watchedflights.WatchedFlightsDataHandler;
import net.brasaro.platform.flights.datahandler.watchedflights.matcher.WatchedFlightMatcher;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;
import net.brasaro.platform.flights.navigation.FlightsNavigationHelper;
import net.brasaro.platform.flights.share.ShareContentProvider;
import net.brasaro.platform.flights.util.ImageLoadingUtil;
import net.brasaro.platform.flights.util.ItineraryFormatter;
import net.brasaro.platform.flights.util.ItineraryUtil;
import net.brasaro.platform.flights.util.PlaceUtil;
import net.brasaro.platform.flights.util.pricetracking.PriceTracker;
import net.brasaro.platform.identity.TravellerIdentityHandler;
import net.brasaro.platform.navdrawer.NavDrawerFragmentProvider;
import net.brasaro.platform.navigation.NavigationHelper;
import net.brasaro.platform.util.feedback.ParseFeedbackHandler;
import net.brasaro.remoteconfig.RemoteConfigurationManager;
import net.brasaro.travellerid.core.TravellerIdentity;

/**
 * Exposes the application-wide objects through the AppComponent interface. Every accessor only
 * calls get() on one stored provider or injector, so any construction, caching or scoping happens
 * in those providers. Whether a getter returns the same instance on every call is decided by its
 * provider, not here.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Every field here starts null. Each accessor dereferences its field without a check, so calling
   * one before its field is assigned throws NullPointerException.
   */
  private MembersInjector<GoActivityBase> goActivityBaseMembersInjector;

  private MembersInjector<GoFragmentBase> goFragmentBaseMembersInjector;

  /**
   * Field names do not always match the accessor that reads them or the type they hold. When
   * renaming or rewiring, follow the declared type, not the name.
   */
  private Provider<AnalyticsDispatcher> provideAnalyticsDispatcherProvider;

  private Provider<AppEventsLogger> provideAppEventsLoggerProvider;

  private Provider<AppRater> provideAppRaterProvider;

  private Provider<Context> provideApplicationContextProvider;

  private Provider<ConfigurationManager> provideConfigurationContainerProvider;

  private Provider<SocialUrlProvider> provideCoreShareProvider;

  private Provider<RemoteConfigurationManager> provideRemoteConfigurationManagerProvider;

  /**
   * This provider supplies PlatformConfigurationProvider and is the one
   * getPlatformConfigurationProvider() reads. Keep it separate from any provider of
   * FlightsPlatformConfigurationProvider.
   */
  private Provider<PlatformConfigurationProvider> providePlatformConfigurationProvider3;

  private Provider<TravellerIdentity> provideTravellerIdentityProvider;

  private Provider<TravellerIdentityHandler> getTravellerIdentityHelperProvider;

  private Provider<NavigationHelper> provideNavigationHelperProvider;

  private Provider<NavigationAnalyticsManager> provideNavigationAnalyticsManagerProvider;

  private Provider<NavDrawerFragmentProvider> providerNavDrawerFragmentProvider;

  private Provider<ActivityStartStopCallback> provideActivityStartStopCallbackProvider;

  /**
   * Holds the RecentSearchesDataHandler that provideRecentsHandler() returns, despite its generic
   * name.
   */
  private Provider<RecentSearchesDataHandler> provideDataHandlerProvider;

  private Provider<GoPlacesDatabase> goPlacesDatabaseProvider;

  private Provider<Watchdog> provideWatchdogProvider;

  private Provider<FloatingView> provideFloatingViewProvider;

  private Provider<ShareContentProvider> provideShareProvider;

  private Provider<SdkPrimitiveModelConverter> provideSdkPrimitiveModelConverterProvider;

  private Provider<GeoLookupDataHandler> provideGeoLookupDataHandlerProvider;

  private Provider<GeoClient> provideGeoClientProvider;

  private Provider<MigratedWatchedSearchConfigDataHandler> provideMigratedWatchedSearchConfigDataHandlerProvider;

  private Provider<WatchedFlightsDataHandler> provideWatchedFlightsDataHandlerProvider;

  private Provider<PriceAlertsDataHandler> providePriceAlertsDataHandlerProvider;

  private Provider<WatchedFlightMatcher> provideWatchedFlightMatcherProvider;

  private Provider<FlightsNavigationHelper> provideFlightsNavigationHelperProvider;

  private Provider<WatchedFlightConverterFromStoredToBooking> provideWatchedFlightConverterFromStoredToBookingProvider;

  private Provider<WatchedFlightConverterFromBookingToStored> provideWatchedFlightConverterFromBookingToStoredProvider;

  private Provider<WatchedFlightConverterFromItineraryToStored> provideWatchedFlightConverterFromItineraryToStoredProvider;

  private Provider<SearchConfigConverterFromStoredToSdk> provideSearchConfigConverterFromStoredToSdkProvider;

  private Provider<SearchConfigConverterFromSdkToStored> provideSearchConfigConverterFromSdkToStoredProvider;

  private Provider<DetailedFlightLegConverterFromStoredToSdk> provideDetailedFlightLegConverterFromStoredToSdkProvider;

  private Provider<FlightsPollingDataHandler> providePollingDataHandlerProvider;

  private Provider<PlaceUtil> providePlaceUtilProvider;

  private Provider<ItineraryFormatter> provideItineraryFormatterProvider;

  private Provider<ImageLoadingUtil> provideImageLoadingUtilProvider;

  private Provider<ItineraryUtil> provideItineraryUtilProvider;

  /**
   * Supplies the RecentPlacesDataHandler returned by getRecentPlacesDataHandler().
   */
  private Provider<RecentPlacesDataHandler> provideDestinationRecentAutoSuggestDataHandlerProvider;

  private Provider<InstrumentationEventBus> instrumentationEventBusProvider;

  private Provider<FeedbackManager> provideFeedbackManagerProvider;

  /**
   * ExperimentManagerHolder and ExperimentManager come from two separate providers. Changing one
   * does not change what the other returns.
   */
  private Provider<ExperimentManagerHolder> provideExperimentManagerHolderProvider;

  private Provider<LocationProvider> provideLocationProvider;

  private Provider<FacebookAnalyticsHelper> provideFacebookEventLoggerProvider;

  /**
   * Read by getMixpanelAPI(). Callers receive whatever MixpanelAPI this particular provider
   * builds.
   */
  private Provider<MixpanelAPI> provideMixPanelApiWithoutPushProvider;

  private Provider<LocalizationManager> provideLocalizationManagerProvider;

  private Provider<ColorInterpolator> colorInterpolatorProvider;

  private Provider<LocalizationDataProvider> provideLocalizationDataProvider;

  private Provider<ObjectMapper> provideObjectMapperProvider;

  private Provider<Tracker> provideTrackerProvider;

  private Provider<ParseFeedbackHandler> parseFeedbackHandlerProvider;

  private Provider<UiLocationProvider> provideUiLocationProvider;

  private Provider<SchedulerProvider> provideSchedulerProvider;

  private Provider<SharedPreferencesProvider> provideSharePreferencesProvider;

  private Provider<DayViewInitDataHandler> provideDayViewInitDataHandlerProvider;

  private Provider<ExperimentManager> provideExperimentManagerProvider;

  /**
   * Injection is keyed to the declared type GoFragmentBase. A subclass passed in receives only the
   * members this injector knows for GoFragmentBase, not fields declared only on the subclass. A
   * null target reaches the injector unchecked.
   */
  @Override
  public void inject(GoFragmentBase target) {
    goFragmentBaseMembersInjector.injectMembers(target);
  }

  /**
   * Same rule as the fragment overload: only the members known for GoActivityBase are filled,
   * whatever the runtime subclass of target.
   */
  @Override
  public void inject(GoActivityBase target) {
    goActivityBaseMembersInjector.injectMembers(target);
  }

  @Override
  public NewNavigationExperimentationHandler getNewNavigationExperimentationHandler() {
    return newNavigationExperimentationHandlerProvider.get();
  }

  @Override
  public InstrumentationEventBus getInstrumentationEventBus() {
    return instrumentationEventBusProvider.get();
  }

  @Override
  public FeedbackManager provideFeedbackManager() {
    return provideFeedbackManagerProvider.get();
  }

  /**
   * Returns the ExperimentManager from its own provider, not the one held by the
   * ExperimentManagerHolder accessor. The two are linked only if their providers make them so.
   */
  @Override
  public ExperimentManager getExperimentManager() {
    return provideExperimentManagerProvider.get();
  }

  @Override
  public ExperimentManagerHolder getExperimentManagerHolder() {
    return provideExperimentManagerHolderProvider.get();
  }

  /**
   * Returns a ConfigurationManager, although the backing field is named for a configuration
   * container.
   */
  @Override
  public ConfigurationManager getConfigurationManager() {
    return provideConfigurationContainerProvider.get();
  }

  @Override
  public LocalizationManager provideLocalizationManager() {
    return provideLocalizationManagerProvider.get();
  }

  @Override
  public LocalizationDataProvider getLocalizationDataProvider() {
    return provideLocalizationDataProvider.get();
  }

  @Override
  public SocialUrlProvider provideCoreShareProvider() {
    return provideCoreShareProvider.get();
  }

  /**
   * Returns the ActivityStartStopCallback from its provider. Whether callers share one callback
   * depends on that provider's scope.
   */
  @Override
  public ActivityStartStopCallback provideActivityStartStopCallback() {
    return provideActivityStartStopCallbackProvider.get();
  }

  @Override
  public Tracker getTracker() {
    return provideTrackerProvider.get();
  }

  @Override
  public MixpanelAPI getMixpanelAPI() {
    return provideMixPanelApiWithoutPushProvider.get();
  }

  /**
   * The returned Context comes from the provider named for the application context. Only that
   * provider decides which Context it is, so keep it from holding an activity-bound one.
   */
  @Override
  public Context getContext() {
    return provideApplicationContextProvider.get();
  }

  @Override
  public FacebookAnalyticsHelper getFacebookAnalytics() {
    return provideFacebookEventLoggerProvider.get();
  }

  @Override
  public SchedulerProvider getSchedulerProvider() {
    return provideSchedulerProvider.get();
  }

  @Override
  public NavigationAnalyticsManager getNavigationAnalyticsManager() {
    return provideNavigationAnalyticsManagerProvider.get();
  }

  @Override
  public SharedPreferencesProvider getSharedPreferencesProvider() {
    return provideSharePreferencesProvider.get();
  }

  @Override
  public ObjectMapper getObjectMapper() {
    return provideObjectMapperProvider.get();
  }

  @Override
  public ColorInterpolator getColorInterpolator() {
    return colorInterpolatorProvider.get();
  }

  @Override
  public AnalyticsDispatcher getAnalyticsDispatcher() {
    return provideAnalyticsDispatcherProvider.get();
  }

  @Override
  public AppEventsLogger getAppEventsLogger() {
    return provideAppEventsLoggerProvider.get();
  }

  @Override
  public Watchdog getWatchdog() {
    return provideWatchdogProvider.get();
  }

  @Override
  public FloatingView getFloatingView() {
    return provideFloatingViewProvider.get();
  }

  /**
   * The method name says "Recents", but the type returned is RecentSearchesDataHandler from
   * provideDataHandlerProvider.
   */
  @Override
  public RecentSearchesDataHandler provideRecentsHandler() {
    return provideDataHandlerProvider.get();
  }

  @Override
  public SdkPrimitiveModelConverter providePrimitiveConverter() {
    return provideSdkPrimitiveModelConverterProvider.get();
  }

  /**
   * Reads providerNavDrawerFragmentProvider; note the "provider" prefix, unlike the other fields.
   */
  @Override
  public NavDrawerFragmentProvider getNavDrawerFragmentProvider() {
    return providerNavDrawerFragmentProvider.get();
  }

  @Override
  public AppRater getAppRater() {
    return provideAppRaterProvider.get();
  }

  @Override
  public NavigationHelper getNavigationHelper() {
    return provideNavigationHelperProvider.get();
  }

  @Override
  public ParseFeedbackHandler getParseFeedbackHandler() {
    return parseFeedbackHandlerProvider.get();
  }

  /**
   * Returns the TravellerIdentityHandler type, even though the method and field say "Helper".
   * getTravellerIdentity() below returns a separate TravellerIdentity from its own provider.
   */
  @Override
  public TravellerIdentityHandler getTravellerIdentityHelper() {
    return getTravellerIdentityHelperProvider.get();
  }

  @Override
  public TravellerIdentity getTravellerIdentity() {
    return provideTravellerIdentityProvider.get();
  }

  /**
   * Backed by providePlatformConfigurationProvider3. The type is the general
   * PlatformConfigurationProvider, not the flights-specific one.
   */
  @Override
  public PlatformConfigurationProvider getPlatformConfigurationProvider() {
    return providePlatformConfigurationProvider3.get();
  }

  @Override
  public RemoteConfigurationManager getRemoteConfigurationManager() {
    return provideRemoteConfigurationManagerProvider.get();
  }

  @Override
  public DayViewInitDataHandler getDayViewInitDataHandler() {
    return provideDayViewInitDataHandlerProvider.get();
  }

  @Override
  public UiLocationProvider getUiLocationProvider() {
    return provideUiLocationProvider.get();
  }

  /**
   * Method name is "providedWatchedHandler"; it returns the WatchedFlightsDataHandler provider's
   * value.
   */
  @Override
  public WatchedFlightsDataHandler providedWatchedHandler() {
    return provideWatchedFlightsDataHandlerProvider.get();
  }

  @Override
  public PriceAlertsDataHandler providePricesHandler() {
    return providePriceAlertsDataHandlerProvider.get();
  }

  @Override
  public GeoLookupDataHandler provideGeosHandler() {
    return provideGeoLookupDataHandlerProvider.get();
  }

  @Override
  public GeoClient getGeoClient() {
    return provideGeoClientProvider.get();
  }

  /**
   * Returns the GoPlacesDatabase from goPlacesDatabaseProvider. If that provider is unscoped, each
   * call may open or build a separate database object.
   */
  @Override
  public GoPlacesDatabase provideGoDatabase() {
    return goPlacesDatabaseProvider.get();
  }

  @Override
  public MigratedWatchedSearchConfigDataHandler provideMigratedHandler() {
    return provideMigratedWatchedSearchConfigDataHandlerProvider.get();
  }

  @Override
  public ImageLoadingUtil provideImageLoading() {
    return provideImageLoadingUtilProvider.get();
  }

  @Override
  public ItineraryUtil getItineraryUtil() {
    return provideItineraryUtilProvider.get();
  }

  @Override
  public ItineraryFormatter getItineraryFormatter() {
    return provideItineraryFormatterProvider.get();
  }

  @Override
  public WatchedFlightConverterFromStoredToBooking getWatchedFlightConverterFromStoredToBooking() {
    return provideWatchedFlightConverterFromStoredToBookingProvider.get();
  }

  @Override
  public WatchedFlightConverterFromBookingToStored getWatchedFlightConverterFromBookingToStored() {
    return provideWatchedFlightConverterFromBookingToStoredProvider.get();
  }

  @Override
  public WatchedFlightConverterFromItineraryToStored getWatchedFlightConverterFromItineraryToStored() {
    return provideWatchedFlightConverterFromItineraryToStoredProvider.get();
  }

  @Override
  public SearchConfigConverterFromStoredToSdk getSearchConfigConverterFromStoredToSdk() {
    return provideSearchConfigConverterFromStoredToSdkProvider.get();
  }

  @Override
  public SearchConfigConverterFromSdkToStored getSearchConfigConverterFromSdkToStored() {
    return provideSearchConfigConverterFromSdkToStoredProvider.get();
  }

  @Override
  public DetailedFlightLegConverterFromStoredToSdk getDetailedFlightLegConverterFromStoredToSdk() {
    return provideDetailedFlightLegConverterFromStoredToSdkProvider.get();
  }

  @Override
  public FlightsPollingDataHandler getPollingDataHandler() {
    return providePollingDataHandlerProvider.get();
  }

  @Override
  public FlightsNavigationHelper getFlightsNavigationHelper() {
    return provideFlightsNavigationHelperProvider.get();
  }

  @Override
  public RecentPlacesDataHandler getRecentPlacesDataHandler() {
    return provideDestinationRecentAutoSuggestDataHandlerProvider.get();
  }

  @Override
  public LocationProvider getLocationProvider() {
    return provideLocationProvider.get();
  }

  @Override
  public PlaceUtil getPlaceUtil() {
    return providePlaceUtilProvider.get();
  }

  @Override
  public ShareContentProvider getShareContentProvider() {
    return provideShareProvider.get();
  }

  @Override
  public WatchedFlightMatcher getWatchedFlightMatcher() {
    return provideWatchedFlightMatcherProvider.get();
  }

  @Override
  public PassengerConfigurationProvider providePassengerConfigurationProvider() {
    return provideInitialConfigurationProvider.get();
  }

  @Override
  public PriceTracker getPriceTracker() {
    return providePriceTrackerProvider.get();
  }

  @Override
  public PushCampaignAnalyticsHandler getKahunaAnalyticsHelper() {
    return providePushCampaignAnalyticsHandlerProvider.get();
  }

  @Override
  public PlaceNameManager getPlaceNameManager() {
    return providePlaceNameManagerProvider.get();
  }

  @Override
  public WatchedFlightsConfiguration getWatchedFlightsConfiguration() {
    return provideWatchedFlightsConfigurationProvider.get();
  }

  @Override
  public FlightsPlatformConfigurationProvider getFlightsPlatformConfigurationProvider() {
    return providePlatformConfigurationProvider2.get();
  }

  @Override
  public AppInviteHelper getAppInviteHelper() {
    return provideAppInviteHelperProvider.get();
  }

  @Override
  public FlightsDayViewInitDataHandler getFlightsDayviewInitDataHandler() {
    return provideFlightsDayviewInitDataHandlerProvider.get();
  }

  @Override
  public LocalEstimatedPriceCache getLocalEstimatedPriceCache() {
    return provideLocalEstimatedPriceCacheProvider.get();
  }
}
