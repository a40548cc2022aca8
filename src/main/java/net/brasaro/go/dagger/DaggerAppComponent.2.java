package net.brasaro.go.dagger;
import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.appevents.AppEventsLogger;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.brasaro.sdk.flightssdk.FlightsClient;
import com.brasaro.sdk.flightssdk.FlightsServiceConfig;
import com.brasaro.sdk.flightssdk.clients.GeoClient;
import com.brasaro.sdk.flightssdk.internal.factory.FlightsFactory;
import com.brasaro.sdk.flightssdk.internal.util.IdTranslator;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.experimentation.LocalStorage;
import net.brasaro.feedback.FeedbackController;
import net.brasaro.go.application.GoConfiguration;
import net.brasaro.go.application.configurator.KahunaConfigurator;
import net.brasaro.go.collaboration.configuration.CollabConfigurationProvider;
import net.brasaro.go.collaboration.module.CollabModule_ProvideCollabConfigurationProviderFactory;
import net.brasaro.go.core.activity.base.ActivityStartStopCallback;
import net.brasaro.go.core.activity.base.GoActivityBase;
import net.brasaro.go.core.activity.base.GoActivityBase_MembersInjector;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsHelper;
import net.brasaro.go.core.configuration.AnalyticsConfiguration;
import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.experimentation.ExperimentAnalyticsInfo;
import net.brasaro.go.core.experimentation.ExperimentManager;
import net.brasaro.go.core.experimentation.ExperimentManagerHolder;
import net.brasaro.go.core.experimentation.ExperimentPostJoinProvider;
import net.brasaro.go.core.experimentation.ExperimentPostJoinProvider_Factory;
import net.brasaro.go.core.fragment.base.GoFragmentBase;
import net.brasaro.go.core.fragment.base.GoFragmentBase_MembersInjector;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus_Factory;
import net.brasaro.go.core.location.LocationProvider;
import net.brasaro.go.core.module.app.ConfigurationManagerHolder;
import net.brasaro.go.core.module.app.CoreModule_ProvideConfigurationContainerFactory;
import net.brasaro.go.core.module.app.CoreModule_ProvideConfigurationManagerHolderFactory;
import net.brasaro.go.core.module.app.CoreModule_ProvideExperimentAnalyticsInfoFactory;
import net.brasaro.go.core.module.app.CoreModule_ProvideExperimentManagerHolderFactory;
import net.brasaro.go.core.module.app.CoreModule_ProvideLocalizationDataProviderFactory;
import net.brasaro.go.core.module.app.CoreModule_ProvideLocalizationManagerFactory;
import net.brasaro.go.core.module.app.CoreModule_ProvideMixPanelApiWithoutPushFactory;
import net.brasaro.go.core.module.app.CoreModule_ProvideNavigationAnalyticsManagerFactory;
import net.brasaro.go.core.module.app.CoreModule_ProvideObjectMapperFactory;
import net.brasaro.go.core.module.app.CoreModule_ProvideSchedulerProviderFactory;
import net.brasaro.go.core.module.app.CoreModule_ProvideSharePreferencesProviderFactory;
import net.brasaro.go.core.module.app.CoreModule_ProvideTrackerFactory;
import net.brasaro.go.core.module.app.CoreModule_ProvideWatchdogFactory;
import net.brasaro.go.core.share.SocialUrlProvider;
import net.brasaro.go.core.util.ColorInterpolator;
import net.brasaro.go.core.util.ColorInterpolator_Factory;
import net.brasaro.go.core.util.feedback.FeedbackManager;
import net.brasaro.go.core.view.FloatingView;
import net.brasaro.go.datahandler.deviceid.DeviceIdGenerator;
import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.go.experimentation.ExperimentationPropertiesProvider;
import net.brasaro.go.module.app.AnalyticsModule_ProvideAnalyticsDispatcherFactory;
import net.brasaro.go.module.app.AnalyticsModule_ProvideAppEventsLoggerFactory;
import net.brasaro.go.module.app.AnalyticsModule_ProvideFacebookEventLoggerFactory;
import net.brasaro.go.module.app.ExperimentationModule_ProvideExperimentManagerFactory;
import net.brasaro.go.module.app.ExperimentationModule_ProvideExperimentationPropertiesProviderFactory;
import net.brasaro.go.module.app.ExperimentationModule_ProvideLocalStorageFactory;
import net.brasaro.go.module.app.ExperimentationModule_ProviderConnectionCheckerFactory;
import net.brasaro.go.module.app.FeatureConfiguratorModule_ProvideRemoteConfigurationManagerFactory;
import net.brasaro.go.module.app.GoApplicationModule_ProvideAnalyticsConfigurationFactory;
import net.brasaro.go.module.app.GoApplicationModule_ProvideFlightsConfigFactory;
import net.brasaro.go.module.app.GoApplicationModule_ProvideFloatingViewFactory;
import net.brasaro.go.module.app.GoApplicationModule_ProvideNavigationHelperFactory;
import net.brasaro.go.module.app.GoApplicationModule_ProvidePlatformConfigurationProviderFactory;
import net.brasaro.go.module.app.GoApplicationModule_ProviderNavDrawerFragmentProviderFactory;
import net.brasaro.go.module.app.GoRootModule_ProvideApplicationContextFactory;
import net.brasaro.go.module.app.GoRootModule_ProvideGoConfigurationFactory;
import net.brasaro.go.module.app.KahunaModule_ProvideActivityStartStopCallbackFactory;
import net.brasaro.go.module.app.KahunaModule_ProvideKahunaConfiguratorFactory;
import net.brasaro.go.module.app.SdkFactoryModule_ProvideFactoryFactory;
import net.brasaro.go.module.app.TravellerIdentityModule_ProvideAppRecentSearchesFactory;
import net.brasaro.go.module.app.TravellerIdentityModule_ProvideDeviceIdGeneratorFactory;
import net.brasaro.go.module.app.TravellerIdentityModule_ProvidePushProviderConfigurationFactory;
import net.brasaro.go.module.app.TravellerIdentityModule_ProvidePushProvidersFactory;
import net.brasaro.go.module.app.TravellerIdentityModule_ProvideTidAnalyticsFactory;
import net.brasaro.go.module.app.TravellerIdentityModule_ProvideTidConfiguratorFactory;
import net.brasaro.go.module.app.TravellerIdentityModule_ProvideTidHostsFactory;
import net.brasaro.go.module.app.TravellerIdentityModule_ProvideTidUserPropertiesFactory;
import net.brasaro.go.module.app.TravellerIdentityModule_ProvideTravellerIdentityFactory;
import net.brasaro.go.navigation.NavigationHelperImpl;
import net.brasaro.go.navigation.NavigationHelperImpl_Factory;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.localization.provider.LocalizationDataProvider;
import net.brasaro.platform.apprating.AppRater;
import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.datahandler.dayviewinit.DayViewInitDataHandler;
import net.brasaro.platform.datahandler.recentsearches.RecentSearchModelConverter;
import net.brasaro.platform.datahandler.recentsearches.RecentSearchesDataHandler;
import net.brasaro.platform.flights.configuration.MigrationConfiguration;
import net.brasaro.platform.flights.datahandler.converter.CarrierConverterFromSdkToStored;
import net.brasaro.platform.flights.datahandler.converter.CarrierConverterFromStoredToSdk;
import net.brasaro.platform.flights.datahandler.converter.DetailedFlightLegConverterFromSdkToStored;
import net.brasaro.platform.flights.datahandler.converter.DetailedFlightLegConverterFromStoredToSdk;
import net.brasaro.platform.flights.datahandler.geo.GeoLookupDataHandler;
import net.brasaro.platform.flights.datahandler.migratedwatched.MigratedWatchedSearchConfigDataHandler;
import net.brasaro.platform.flights.datahandler.polling.LegIdCorrector;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_NewNavigationExperimentationHandlerProviderFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideCarrierConverterFromSdkToStoredFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideCarrierConverterFromStoredToSdkFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideCoreShareProviderFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideDetailedFlightLegConverterFromSdkToStoredFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideDetailedFlightLegConverterFromStoredToSdkFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideFlightsClientFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideGeoClientFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideGeoLookupDataHandlerFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideIdTranslatorFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideImageLoadingUtilFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideItineraryFormatterFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideItineraryUtilFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideLegIdCorrectorFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideMigratedWatchedSearchConfigDataHandlerFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideMigrationConfigurationFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvidePlaceConverterFromSdkToStoredFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvidePlaceConverterFromStoredToSdkFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvidePlatformConfigurationProviderFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvidePriceAlertConverterFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvidePriceAlertsConfigurationFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvidePriceAlertsDataHandlerFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideSearchConfigConverterFromSdkToStoredFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideSearchConfigConverterFromStoredToSdkFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideStorageFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideStringStorageFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideTidPriceAlertsFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideTimeZoneTranslatorFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideWatchedDateValidatorFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideWatchedFlightConverterFromBookingToStoredFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideWatchedFlightConverterFromItineraryToStoredFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideWatchedFlightConverterFromStoredToBookingFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideWatchedFlightMatcherFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideWatchedFlightsConfigurationFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideWatchedFlightsDataHandlerFactory;
import net.brasaro.platform.flights.util.ImageLoadingUtil;
import net.brasaro.platform.flights.util.ItineraryFormatter;
import net.brasaro.platform.flights.util.ItineraryUtil;
import net.brasaro.platform.identity.TravellerIdentityHandler;
import net.brasaro.platform.module.app.PlatformModule_GetTravellerIdentityHelperFactory;
import net.brasaro.platform.module.app.PlatformModule_GoPlacesDatabaseFactory;
import net.brasaro.platform.module.app.PlatformModule_ProvideAppRaterFactory;
import net.brasaro.platform.module.app.PlatformModule_ProvideConverterFactory;
import net.brasaro.platform.module.app.PlatformModule_ProvideDataHandlerFactory;
import net.brasaro.platform.module.app.PlatformModule_ProvideDayViewInitDataHandlerFactory;
import net.brasaro.platform.module.app.PlatformModule_ProvideDayViewInitSharedPreferencesFactory;
import net.brasaro.platform.module.app.PlatformModule_ProvideDayViewInitStringStorageFactory;
import net.brasaro.platform.module.app.PlatformModule_ProvideFeedbackControllerFactory;
import net.brasaro.platform.module.app.PlatformModule_ProvideFeedbackManagerFactory;
import net.brasaro.platform.module.app.PlatformModule_ProvideFeedbackSharedPreferencesFactory;
import net.brasaro.platform.module.app.PlatformModule_ProvideLocationProviderFactory;
import net.brasaro.platform.module.app.PlatformModule_ProvidePlatformConfigurationProviderFactory;
import net.brasaro.platform.module.app.PlatformModule_ProvideRecentSearchedConfigurationFactory;
import net.brasaro.platform.module.app.PlatformModule_ProvideSdkPrimitiveModelConverterFactory;
import net.brasaro.platform.module.app.PlatformModule_ProvideUiLocationProviderFactory;
import net.brasaro.platform.util.feedback.ParseFeedbackHandler;
import net.brasaro.platform.util.feedback.ParseFeedbackHandler_Factory;
import net.brasaro.travellerid.core.AppRecentSearches;

/**
 * Root object graph of the app. It holds one Provider per binding, and most are wrapped in
 * DoubleCheck, so each of those bindings resolves to a single shared instance for as long as this
 * component lives. Every field is assigned once in initialize and is not reassigned afterwards.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Fills the injected fields of GoActivityBase instances. Activities are constructed by the
   * Android framework rather than by this graph, so they receive dependencies through this
   * injector instead of a constructor.
   */
  private MembersInjector<GoActivityBase> goActivityBaseMembersInjector;

  /**
   * Fragment counterpart of the activity injector, for the same reason: fragments are not
   * constructed by this graph.
   */
  private MembersInjector<GoFragmentBase> goFragmentBaseMembersInjector;

  /**
   * The application context is the root input of most of the graph. Nearly every platform, storage
   * and SDK factory below takes it.
   */
  private Provider<Context> provideApplicationContextProvider;

  private Provider<LocalizationDataProvider> provideLocalizationDataProvider;

  private Provider<LocalizationManager> provideLocalizationManagerProvider;

  private Provider<InstrumentationEventBus> instrumentationEventBusProvider;

  private Provider<NavigationAnalyticsManager> provideNavigationAnalyticsManagerProvider;

  private Provider<FeedbackController> provideFeedbackControllerProvider;

  private Provider<AppRecentSearches> provideAppRecentSearchesProvider;

  private Provider<GoConfiguration> provideGoConfigurationProvider;

  private Provider<DeviceIdGenerator> provideDeviceIdGeneratorProvider;

  private Provider<TravellerIdentityHandler> getTravellerIdentityHelperProvider;

  private Provider<FeedbackManager> provideFeedbackManagerProvider;

  private Provider<ConfigurationManagerHolder> provideConfigurationManagerHolderProvider;

  private Provider<ConfigurationManager> provideConfigurationContainerProvider;

  private Provider<ExperimentManagerHolder> provideExperimentManagerHolderProvider;

  private Provider<KahunaConfigurator> provideKahunaConfiguratorProvider;

  private Provider<ActivityStartStopCallback> provideActivityStartStopCallbackProvider;

  private Provider<AppEventsLogger> provideAppEventsLoggerProvider;

  private Provider<FacebookAnalyticsHelper> provideFacebookEventLoggerProvider;

  private Provider<CollabConfigurationProvider> provideCollabConfigurationProvider;

  private Provider<FloatingView> provideFloatingViewProvider;

  private Provider<LocationProvider> provideLocationProvider;

  /**
   * Not wrapped in DoubleCheck (see initialize), so each get() asks the module again and consumers
   * may receive different instances.
   */
  private Provider<LocalStorage> provideLocalStorageProvider;

  /**
   * Unmemoized like LocalStorage: every get() rebuilds it from the context and localization
   * manager.
   */
  private Provider<ExperimentationPropertiesProvider> provideExperimentationPropertiesProvider;

  private Provider<ExperimentAnalyticsInfo> provideExperimentAnalyticsInfoProvider;

  private Provider<ExperimentPostJoinProvider> experimentPostJoinProvider;

  private Provider<ExperimentManager> provideExperimentManagerProvider;

  private Provider<NewNavigationExperimentationHandler> newNavigationExperimentationHandlerProvider;

  private Provider<SocialUrlProvider> provideCoreShareProvider;

  private Provider<AnalyticsConfiguration> provideAnalyticsConfigurationProvider;

  private Provider<MixpanelAPI> provideMixPanelApiWithoutPushProvider;

  private Provider<ColorInterpolator> colorInterpolatorProvider;

  private Provider<AnalyticsDispatcher> provideAnalyticsDispatcherProvider;

  private Provider<GoPlacesDatabase> goPlacesDatabaseProvider;

  private Provider<FlightsServiceConfig> provideFlightsConfigProvider;

  private Provider<IdTranslator> provideIdTranslatorProvider;

  private Provider<FlightsFactory> provideFactoryProvider;

  private Provider<FlightsClient> provideFlightsClientProvider;

  private Provider<RecentSearchModelConverter> provideConverterProvider;

  private Provider<RecentSearchesDataHandler> provideDataHandlerProvider;

  /**
   * Two bindings share the SharedPreferences type (this one and the day-view one at 261). They
   * come from different module methods, so which store a consumer sees depends on the factory it
   * is wired to, not on the type.
   */
  private Provider<SharedPreferences> provideFeedbackSharedPreferencesProvider;

  private Provider<AppRater> provideAppRaterProvider;

  private Provider<NavigationHelperImpl> navigationHelperImplProvider;

  private Provider<ParseFeedbackHandler> parseFeedbackHandlerProvider;

  private Provider<SharedPreferences> provideDayViewInitSharedPreferencesProvider;

  /**
   * String storage backed by the day-view SharedPreferences at 261, not by the general preferences
   * provider used for watched flights and migration.
   */
  private Provider<Storage<String>> provideDayViewInitStringStorageProvider;

  private Provider<DayViewInitDataHandler> provideDayViewInitDataHandlerProvider;

  private Provider<GeoClient> provideGeoClientProvider;

  private Provider<GeoLookupDataHandler> provideGeoLookupDataHandlerProvider;

  private Provider<MigrationConfiguration> provideMigrationConfigurationProvider;

  private Provider<MigratedWatchedSearchConfigDataHandler> provideMigratedWatchedSearchConfigDataHandlerProvider;

  private Provider<ImageLoadingUtil> provideImageLoadingUtilProvider;

  private Provider<ItineraryUtil> provideItineraryUtilProvider;

  private Provider<ItineraryFormatter> provideItineraryFormatterProvider;

  private Provider<CarrierConverterFromStoredToSdk> provideCarrierConverterFromStoredToSdkProvider;

  private Provider<DetailedFlightLegConverterFromStoredToSdk> provideDetailedFlightLegConverterFromStoredToSdkProvider;

  private Provider<CarrierConverterFromSdkToStored> provideCarrierConverterFromSdkToStoredProvider;

  private Provider<DetailedFlightLegConverterFromSdkToStored> provideDetailedFlightLegConverterFromSdkToStoredProvider;

  private Provider<LegIdCorrector> provideLegIdCorrectorProvider;

  /**
   * Ordering rule: each factory's create() captures the provider fields as they stand at that
   * moment. A provider must therefore be assigned before any line that passes it on. Moving a line
   * above one of its dependencies would hand that factory a null provider, and it would fail on
   * first get(). DoubleCheck defers construction, so no binding is actually built here; objects
   * are created on their first get().
   */
  private void initialize(final Builder builder) {
    // Assigned first because almost every later factory depends on the application context.
    this.provideApplicationContextProvider = DoubleCheck.provider(GoRootModule_ProvideApplicationContextFactory.create(builder.goRootModule));
    this.provideLocalizationDataProvider = DoubleCheck.provider(CoreModule_ProvideLocalizationDataProviderFactory.create(builder.coreModule, provideApplicationContextProvider));
    this.provideLocalizationManagerProvider = DoubleCheck.provider(CoreModule_ProvideLocalizationManagerFactory.create(builder.coreModule, provideLocalizationDataProvider));
    // Built through its own constructor factory, with no module and no dependencies.
    this.instrumentationEventBusProvider = DoubleCheck.provider(InstrumentationEventBus_Factory.create());
    this.provideNavigationAnalyticsManagerProvider = DoubleCheck.provider(CoreModule_ProvideNavigationAnalyticsManagerFactory.create(builder.coreModule));
    // Fragment injector. It is created only after the localization manager, instrumentation bus
    // and navigation analytics providers it reads are in place.
    this.goFragmentBaseMembersInjector =
    GoFragmentBase_MembersInjector.create(provideLocalizationManagerProvider, instrumentationEventBusProvider, provideNavigationAnalyticsManagerProvider);
    // Needed by the feedback manager at 312, so it must precede it.
    this.provideFeedbackControllerProvider = DoubleCheck.provider(PlatformModule_ProvideFeedbackControllerFactory.create(builder.platformModule, provideApplicationContextProvider));
    this.provideTidUserPropertiesProvider = DoubleCheck.provider(TravellerIdentityModule_ProvideTidUserPropertiesFactory.create(builder.travellerIdentityModule, provideLocalizationManagerProvider));
    this.provideTidAnalyticsProvider = DoubleCheck.provider(TravellerIdentityModule_ProvideTidAnalyticsFactory.create(builder.travellerIdentityModule));
    this.provideAppRecentSearchesProvider = DoubleCheck.provider(TravellerIdentityModule_ProvideAppRecentSearchesFactory.create(builder.travellerIdentityModule));
    // Root configuration. TID hosts, push configuration, Kahuna, analytics configuration,
    // experiments and the flights config all read it, so it must come before all of them.
    this.provideGoConfigurationProvider = DoubleCheck.provider(GoRootModule_ProvideGoConfigurationFactory.create(builder.goRootModule));
    this.provideTidHostsProvider = DoubleCheck.provider(TravellerIdentityModule_ProvideTidHostsFactory.create(builder.travellerIdentityModule, provideGoConfigurationProvider));
    // Start of the traveller identity chain: push configuration, then device id generator, then
    // push providers, then TID configurator, then traveller identity, then identity helper. Each
    // step consumes the previous one, so this order is fixed.
    this.providePushProviderConfigurationProvider = DoubleCheck.provider(TravellerIdentityModule_ProvidePushProviderConfigurationFactory.create(builder.travellerIdentityModule, provideGoConfigurationProvider, provideApplicationContextProvider));
    this.provideSharePreferencesProvider = DoubleCheck.provider(CoreModule_ProvideSharePreferencesProviderFactory.create(builder.coreModule));
    // The device id generator needs the push configuration and the general shared-preferences
    // provider, so both are assigned just above.
    this.provideDeviceIdGeneratorProvider = DoubleCheck.provider(TravellerIdentityModule_ProvideDeviceIdGeneratorFactory.create(builder.travellerIdentityModule, provideApplicationContextProvider, providePushProviderConfigurationProvider, provideSharePreferencesProvider));
    this.providePushProvidersProvider = DoubleCheck.provider(TravellerIdentityModule_ProvidePushProvidersFactory.create(builder.travellerIdentityModule, providePushProviderConfigurationProvider, provideDeviceIdGeneratorProvider, provideApplicationContextProvider));
    // The TID configurator gathers six earlier providers: user properties, analytics, recent
    // searches, hosts, push providers and the context.
    this.provideTidConfiguratorProvider = DoubleCheck.provider(TravellerIdentityModule_ProvideTidConfiguratorFactory.create(builder.travellerIdentityModule, provideApplicationContextProvider, provideTidUserPropertiesProvider, provideTidAnalyticsProvider, provideAppRecentSearchesProvider, provideTidHostsProvider, providePushProvidersProvider));
    this.provideTravellerIdentityProvider = DoubleCheck.provider(TravellerIdentityModule_ProvideTravellerIdentityFactory.create(builder.travellerIdentityModule, provideTidConfiguratorProvider));
    // The identity helper is consumed by the feedback manager, Kahuna, the flights config, recent
    // searches and price alerts.
    this.getTravellerIdentityHelperProvider = DoubleCheck.provider(PlatformModule_GetTravellerIdentityHelperFactory.create(builder.platformModule, provideTravellerIdentityProvider));
    this.provideFeedbackManagerProvider = DoubleCheck.provider(PlatformModule_ProvideFeedbackManagerFactory.create(builder.platformModule, provideApplicationContextProvider, provideLocalizationManagerProvider, provideFeedbackControllerProvider, getTravellerIdentityHelperProvider));
    this.provideConfigurationManagerHolderProvider = DoubleCheck.provider(CoreModule_ProvideConfigurationManagerHolderFactory.create(builder.coreModule));
    // The configuration container is reached through the holder created on the line above, so the
    // holder must exist first.
    this.provideConfigurationContainerProvider = DoubleCheck.provider(CoreModule_ProvideConfigurationContainerFactory.create(builder.coreModule, provideConfigurationManagerHolderProvider));
    this.provideRemoteConfigurationManagerProvider = DoubleCheck.provider(FeatureConfiguratorModule_ProvideRemoteConfigurationManagerFactory.create(builder.featureConfiguratorModule));
    // Consumers in this graph take the experiment manager holder rather than the manager. That
    // matters because the experiment manager at 333 itself depends on the platform configuration
    // at 317, so a direct dependency the other way would form a cycle.
    this.provideExperimentManagerHolderProvider = DoubleCheck.provider(CoreModule_ProvideExperimentManagerHolderFactory.create(builder.coreModule));
    // First of three platform configuration providers, each built from the same five inputs: this
    // one from GoApplicationModule, the one at 334 from FlightsPlatformModule, and the one at 361
    // from PlatformModule. Each is memoized separately, so they never share an instance. Which one
    // a consumer gets depends on which field it is wired to.
    this.providePlatformConfigurationProvider = DoubleCheck.provider(GoApplicationModule_ProvidePlatformConfigurationProviderFactory.create(builder.goApplicationModule, provideConfigurationContainerProvider, provideRemoteConfigurationManagerProvider, provideExperimentManagerHolderProvider, provideLocalizationManagerProvider, provideApplicationContextProvider));
    // Kahuna configurator. It must precede the activity start/stop callback at 319, which wraps
    // it.
    this.provideKahunaConfiguratorProvider = DoubleCheck.provider(KahunaModule_ProvideKahunaConfiguratorFactory.create(builder.kahunaModule, provideGoConfigurationProvider, provideApplicationContextProvider, getTravellerIdentityHelperProvider, provideLocalizationManagerProvider, providePlatformConfigurationProvider));
    this.provideActivityStartStopCallbackProvider = DoubleCheck.provider(KahunaModule_ProvideActivityStartStopCallbackFactory.create(builder.kahunaModule, provideKahunaConfiguratorProvider));
    this.provideAppEventsLoggerProvider = DoubleCheck.provider(AnalyticsModule_ProvideAppEventsLoggerFactory.create(builder.analyticsModule, provideApplicationContextProvider));
    // The Facebook helper wraps the AppEventsLogger from 320 together with the configuration
    // container.
    this.provideFacebookEventLoggerProvider = DoubleCheck.provider(AnalyticsModule_ProvideFacebookEventLoggerFactory.create(builder.analyticsModule, provideConfigurationContainerProvider, provideAppEventsLoggerProvider));
    // Takes the same five inputs as the platform configuration providers. The floating view at 323
    // is built from it.
    this.provideCollabConfigurationProvider = DoubleCheck.provider(CollabModule_ProvideCollabConfigurationProviderFactory.create(builder.collabModule, provideConfigurationContainerProvider, provideRemoteConfigurationManagerProvider, provideExperimentManagerHolderProvider, provideLocalizationManagerProvider, provideApplicationContextProvider));
    this.provideFloatingViewProvider = DoubleCheck.provider(GoApplicationModule_ProvideFloatingViewFactory.create(builder.goApplicationModule, provideCollabConfigurationProvider));
    this.provideLocationProvider = DoubleCheck.provider(PlatformModule_ProvideLocationProviderFactory.create(builder.platformModule, provideApplicationContextProvider));
    // The UI location provider wraps the plain location provider at 324.
    this.provideUiLocationProvider = DoubleCheck.provider(PlatformModule_ProvideUiLocationProviderFactory.create(builder.platformModule, provideLocationProvider));
    // Activity injector. All eight providers it reads are assigned above, including the floating
    // view and the UI location provider.
    this.goActivityBaseMembersInjector =
    GoActivityBase_MembersInjector.create(provideLocalizationManagerProvider, provideFeedbackManagerProvider, provideActivityStartStopCallbackProvider, provideFacebookEventLoggerProvider, provideNavigationAnalyticsManagerProvider, provideFloatingViewProvider, provideConfigurationContainerProvider, provideUiLocationProvider);
    this.provideLocalStorageProvider = ExperimentationModule_ProvideLocalStorageFactory.create(builder.experimentationModule, provideApplicationContextProvider);
    this.provideExperimentationPropertiesProvider = ExperimentationModule_ProvideExperimentationPropertiesProviderFactory.create(builder.experimentationModule, provideApplicationContextProvider, provideLocalizationManagerProvider);
    this.provideExperimentAnalyticsInfoProvider = DoubleCheck.provider(CoreModule_ProvideExperimentAnalyticsInfoFactory.create(builder.coreModule));
    this.providerConnectionCheckerProvider = ExperimentationModule_ProviderConnectionCheckerFactory.create(builder.experimentationModule, provideApplicationContextProvider);
    // A single memoized instance shared by the experiment manager at 333 and the new-navigation
    // handler at 335. Both therefore see the same post-join provider.
    this.experimentPostJoinProvider = DoubleCheck.provider(ExperimentPostJoinProvider_Factory.create());
    // The experiment manager gathers the platform configuration, root config, local storage,
    // properties, analytics info, connection checker, post-join provider and holder. Three of
    // those are unmemoized, so the manager captures whatever instances the first get() produced.
    this.provideExperimentManagerProvider = DoubleCheck.provider(ExperimentationModule_ProvideExperimentManagerFactory.create(builder.experimentationModule, providePlatformConfigurationProvider, provideGoConfigurationProvider, provideLocalStorageProvider, provideExperimentationPropertiesProvider, provideExperimentAnalyticsInfoProvider, providerConnectionCheckerProvider, experimentPostJoinProvider, provideExperimentManagerHolderProvider));
    // Second platform configuration provider (FlightsPlatformModule). The flights config, SDK
    // factory, itinerary formatter and new-navigation handler use this one, not the one at 317.
    this.providePlatformConfigurationProvider2 = DoubleCheck.provider(FlightsPlatformModule_ProvidePlatformConfigurationProviderFactory.create(builder.flightsPlatformModule, provideConfigurationContainerProvider, provideRemoteConfigurationManagerProvider, provideExperimentManagerHolderProvider, provideLocalizationManagerProvider, provideApplicationContextProvider));
    this.newNavigationExperimentationHandlerProvider = DoubleCheck.provider(FlightsPlatformModule_NewNavigationExperimentationHandlerProviderFactory.create(builder.flightsPlatformModule, provideApplicationContextProvider, providePlatformConfigurationProvider2, experimentPostJoinProvider));
    this.provideCoreShareProvider = DoubleCheck.provider(FlightsPlatformModule_ProvideCoreShareProviderFactory.create(builder.flightsPlatformModule, provideLocalizationManagerProvider, provideApplicationContextProvider, newNavigationExperimentationHandlerProvider));
    this.provideAnalyticsConfigurationProvider = DoubleCheck.provider(GoApplicationModule_ProvideAnalyticsConfigurationFactory.create(builder.goApplicationModule, provideGoConfigurationProvider));
    // The tracker and Mixpanel (339) are both built from the analytics configuration, which is
    // derived from GoConfiguration at 337.
    this.provideTrackerProvider = DoubleCheck.provider(CoreModule_ProvideTrackerFactory.create(builder.coreModule, provideApplicationContextProvider, provideAnalyticsConfigurationProvider));
    this.provideMixPanelApiWithoutPushProvider = DoubleCheck.provider(CoreModule_ProvideMixPanelApiWithoutPushFactory.create(builder.coreModule, provideApplicationContextProvider, provideAnalyticsConfigurationProvider));
    this.provideSchedulerProvider = DoubleCheck.provider(CoreModule_ProvideSchedulerProviderFactory.create(builder.coreModule));
    this.provideObjectMapperProvider = DoubleCheck.provider(CoreModule_ProvideObjectMapperFactory.create(builder.coreModule));
    this.colorInterpolatorProvider = DoubleCheck.provider(ColorInterpolator_Factory.create());
    this.provideAnalyticsDispatcherProvider = DoubleCheck.provider(AnalyticsModule_ProvideAnalyticsDispatcherFactory.create(builder.analyticsModule));
    this.provideWatchdogProvider = CoreModule_ProvideWatchdogFactory.create(builder.coreModule);
    // The places database is built with the scheduler provider. It feeds the id translator,
    // recent-search converter and handler, day-view handler, price alert converter and geo lookup,
    // so it must precede all of them.
    this.goPlacesDatabaseProvider = DoubleCheck.provider(PlatformModule_GoPlacesDatabaseFactory.create(builder.platformModule, provideApplicationContextProvider, provideSchedulerProvider));
    this.provideSdkPrimitiveModelConverterProvider = DoubleCheck.provider(PlatformModule_ProvideSdkPrimitiveModelConverterFactory.create(builder.platformModule));
    // The flights config combines the root config, context, Mixpanel, identity helper and the
    // FlightsPlatformModule platform configuration. It must follow each of them.
    this.provideFlightsConfigProvider = DoubleCheck.provider(GoApplicationModule_ProvideFlightsConfigFactory.create(builder.goApplicationModule, provideGoConfigurationProvider, provideApplicationContextProvider, provideMixPanelApiWithoutPushProvider, getTravellerIdentityHelperProvider, providePlatformConfigurationProvider2));
    this.provideTimeZoneTranslatorProvider = DoubleCheck.provider(FlightsPlatformModule_ProvideTimeZoneTranslatorFactory.create(builder.flightsPlatformModule, provideApplicationContextProvider, provideObjectMapperProvider));
    this.provideIdTranslatorProvider = DoubleCheck.provider(FlightsPlatformModule_ProvideIdTranslatorFactory.create(builder.flightsPlatformModule, goPlacesDatabaseProvider));
    // The SDK factory needs the time-zone translator (348), the id translator (349) and platform
    // configuration 2 before the flights client at 351 can use it.
    this.provideFactoryProvider = DoubleCheck.provider(SdkFactoryModule_ProvideFactoryFactory.create(builder.sdkFactoryModule, provideTimeZoneTranslatorProvider, provideIdTranslatorProvider, providePlatformConfigurationProvider2));
    // The flights client takes the localization data provider, not the localization manager.
    this.provideFlightsClientProvider = DoubleCheck.provider(FlightsPlatformModule_ProvideFlightsClientFactory.create(builder.flightsPlatformModule, provideFlightsConfigProvider, provideFactoryProvider, provideLocalizationDataProvider));
    // The recent-search converter needs the flights client, so the client is assigned first.
    this.provideConverterProvider = DoubleCheck.provider(PlatformModule_ProvideConverterFactory.create(builder.platformModule, goPlacesDatabaseProvider, provideSdkPrimitiveModelConverterProvider, provideFlightsClientProvider));
    this.provideRecentSearchedConfigurationProvider = DoubleCheck.provider(PlatformModule_ProvideRecentSearchedConfigurationFactory.create(builder.platformModule));
    // The recent-searches handler combines the converter, identity helper, recent-search
    // configuration and places database.
    this.provideDataHandlerProvider = DoubleCheck.provider(PlatformModule_ProvideDataHandlerFactory.create(builder.platformModule, provideConverterProvider, getTravellerIdentityHelperProvider, provideRecentSearchedConfigurationProvider, goPlacesDatabaseProvider));
    this.providerNavDrawerFragmentProvider = DoubleCheck.provider(GoApplicationModule_ProviderNavDrawerFragmentProviderFactory.create(builder.goApplicationModule));
    this.provideFeedbackSharedPreferencesProvider = DoubleCheck.provider(PlatformModule_ProvideFeedbackSharedPreferencesFactory.create(builder.platformModule, provideApplicationContextProvider));
    // The app rater reads the feedback-specific SharedPreferences from 356, not the general
    // preferences provider.
    this.provideAppRaterProvider = DoubleCheck.provider(PlatformModule_ProvideAppRaterFactory.create(builder.platformModule, provideFeedbackSharedPreferencesProvider, provideLocalizationManagerProvider));
    this.navigationHelperImplProvider = DoubleCheck.provider(NavigationHelperImpl_Factory.create());
    // The navigation helper binding is produced by the module from the NavigationHelperImpl
    // provider, which is built by its own constructor factory on the line above.
    this.provideNavigationHelperProvider = DoubleCheck.provider(GoApplicationModule_ProvideNavigationHelperFactory.create(builder.goApplicationModule, navigationHelperImplProvider));
    this.parseFeedbackHandlerProvider = DoubleCheck.provider(ParseFeedbackHandler_Factory.create(provideLocalizationManagerProvider, provideApplicationContextProvider));
    // Third platform configuration provider (PlatformModule), again separate from those at 317 and
    // 334.
    this.providePlatformConfigurationProvider3 = DoubleCheck.provider(PlatformModule_ProvidePlatformConfigurationProviderFactory.create(builder.platformModule, provideConfigurationContainerProvider, provideRemoteConfigurationManagerProvider, provideExperimentManagerHolderProvider, provideLocalizationManagerProvider, provideApplicationContextProvider));
    this.provideDayViewInitSharedPreferencesProvider = DoubleCheck.provider(PlatformModule_ProvideDayViewInitSharedPreferencesFactory.create(builder.platformModule, provideApplicationContextProvider));
    this.provideDayViewInitStringStorageProvider = DoubleCheck.provider(PlatformModule_ProvideDayViewInitStringStorageFactory.create(builder.platformModule, provideDayViewInitSharedPreferencesProvider));
    // Day-view handler built on its own string storage (363), which sits on its own
    // SharedPreferences (362).
    this.provideDayViewInitDataHandlerProvider = DoubleCheck.provider(PlatformModule_ProvideDayViewInitDataHandlerFactory.create(builder.platformModule, provideDayViewInitStringStorageProvider, provideObjectMapperProvider, goPlacesDatabaseProvider));
    this.provideWatchedFlightsConfigurationProvider = DoubleCheck.provider(FlightsPlatformModule_ProvideWatchedFlightsConfigurationFactory.create(builder.flightsPlatformModule));
    // Watched flights string storage uses the general preferences provider from 306 together with
    // the watched-flights configuration.
    this.provideStringStorageProvider = DoubleCheck.provider(FlightsPlatformModule_ProvideStringStorageFactory.create(builder.flightsPlatformModule, provideApplicationContextProvider, provideSharePreferencesProvider, provideWatchedFlightsConfigurationProvider));
    this.provideWatchedFlightMatcherProvider = DoubleCheck.provider(FlightsPlatformModule_ProvideWatchedFlightMatcherFactory.create(builder.flightsPlatformModule));
    this.provideSearchConfigConverterFromSdkToStoredProvider = DoubleCheck.provider(FlightsPlatformModule_ProvideSearchConfigConverterFromSdkToStoredFactory.create(builder.flightsPlatformModule));
    this.provideWatchedDateValidatorProvider = DoubleCheck.provider(FlightsPlatformModule_ProvideWatchedDateValidatorFactory.create(builder.flightsPlatformModule));
    // The watched flights data handler needs storage, matcher, the SDK-to-stored search config
    // converter, the object mapper and the date validator. All five are assigned just above.
    this.provideWatchedFlightsDataHandlerProvider = DoubleCheck.provider(FlightsPlatformModule_ProvideWatchedFlightsDataHandlerFactory.create(builder.flightsPlatformModule, provideStringStorageProvider, provideWatchedFlightMatcherProvider, provideSearchConfigConverterFromSdkToStoredProvider, provideObjectMapperProvider, provideWatchedDateValidatorProvider));
    this.providePriceAlertsConfigurationProvider = DoubleCheck.provider(FlightsPlatformModule_ProvidePriceAlertsConfigurationFactory.create(builder.flightsPlatformModule));
    // TID price alerts read traveller identity directly, not the identity helper.
    this.provideTidPriceAlertsProvider = DoubleCheck.provider(FlightsPlatformModule_ProvideTidPriceAlertsFactory.create(builder.flightsPlatformModule, provideTravellerIdentityProvider));
    this.providePriceAlertConverterProvider = DoubleCheck.provider(FlightsPlatformModule_ProvidePriceAlertConverterFactory.create(builder.flightsPlatformModule, goPlacesDatabaseProvider, provideSdkPrimitiveModelConverterProvider, provideLocalizationManagerProvider, providePriceAlertsConfigurationProvider));
    // The price alerts handler combines the configuration, TID price alerts, identity helper,
    // converter and context, all assigned on the preceding lines.
    this.providePriceAlertsDataHandlerProvider = DoubleCheck.provider(FlightsPlatformModule_ProvidePriceAlertsDataHandlerFactory.create(builder.flightsPlatformModule, providePriceAlertsConfigurationProvider, provideTidPriceAlertsProvider, getTravellerIdentityHelperProvider, providePriceAlertConverterProvider, provideApplicationContextProvider));
    // The geo client is obtained from the flights client. Geo lookup (376) then pairs it with the
    // local places database.
    this.provideGeoClientProvider = DoubleCheck.provider(FlightsPlatformModule_ProvideGeoClientFactory.create(builder.flightsPlatformModule, provideFlightsClientProvider));
    this.provideGeoLookupDataHandlerProvider = DoubleCheck.provider(FlightsPlatformModule_ProvideGeoLookupDataHandlerFactory.create(builder.flightsPlatformModule, goPlacesDatabaseProvider, provideGeoClientProvider));
    this.provideMigrationConfigurationProvider = DoubleCheck.provider(FlightsPlatformModule_ProvideMigrationConfigurationFactory.create(builder.flightsPlatformModule));
    // Migration storage also sits on the general preferences provider from 306, configured by the
    // migration configuration at 377.
    this.provideStorageProvider = DoubleCheck.provider(FlightsPlatformModule_ProvideStorageFactory.create(builder.flightsPlatformModule, provideApplicationContextProvider, provideSharePreferencesProvider, provideMigrationConfigurationProvider));
    this.provideMigratedWatchedSearchConfigDataHandlerProvider = DoubleCheck.provider(FlightsPlatformModule_ProvideMigratedWatchedSearchConfigDataHandlerFactory.create(builder.flightsPlatformModule, provideStorageProvider, provideObjectMapperProvider));
    this.provideImageLoadingUtilProvider = DoubleCheck.provider(FlightsPlatformModule_ProvideImageLoadingUtilFactory.create(builder.flightsPlatformModule, provideApplicationContextProvider));
    this.provideItineraryUtilProvider = DoubleCheck.provider(FlightsPlatformModule_ProvideItineraryUtilFactory.create(builder.flightsPlatformModule));
    this.provideItineraryFormatterProvider = DoubleCheck.provider(FlightsPlatformModule_ProvideItineraryFormatterFactory.create(builder.flightsPlatformModule, provideLocalizationManagerProvider, providePlatformConfigurationProvider2));
    // Stored-to-SDK converters. The carrier and place converters must exist before the leg
    // converter at 386, and that leg converter must exist before the booking converter at 387.
    this.provideSearchConfigConverterFromStoredToSdkProvider = DoubleCheck.provider(FlightsPlatformModule_ProvideSearchConfigConverterFromStoredToSdkFactory.create(builder.flightsPlatformModule));
    this.provideCarrierConverterFromStoredToSdkProvider = DoubleCheck.provider(FlightsPlatformModule_ProvideCarrierConverterFromStoredToSdkFactory.create(builder.flightsPlatformModule));
    this.providePlaceConverterFromStoredToSdkProvider = DoubleCheck.provider(FlightsPlatformModule_ProvidePlaceConverterFromStoredToSdkFactory.create(builder.flightsPlatformModule));
    this.provideDetailedFlightLegConverterFromStoredToSdkProvider = DoubleCheck.provider(FlightsPlatformModule_ProvideDetailedFlightLegConverterFromStoredToSdkFactory.create(builder.flightsPlatformModule, provideCarrierConverterFromStoredToSdkProvider, providePlaceConverterFromStoredToSdkProvider));
    this.provideWatchedFlightConverterFromStoredToBookingProvider = DoubleCheck.provider(FlightsPlatformModule_ProvideWatchedFlightConverterFromStoredToBookingFactory.create(builder.flightsPlatformModule, provideSearchConfigConverterFromStoredToSdkProvider, provideDetailedFlightLegConverterFromStoredToSdkProvider));
    // Mirror chain for SDK-to-stored. Carrier and place feed the leg converter at 390, which feeds
    // both watched-flight converters at 391 and 392.
    this.provideCarrierConverterFromSdkToStoredProvider = DoubleCheck.provider(FlightsPlatformModule_ProvideCarrierConverterFromSdkToStoredFactory.create(builder.flightsPlatformModule));
    this.providePlaceConverterFromSdkToStoredProvider = DoubleCheck.provider(FlightsPlatformModule_ProvidePlaceConverterFromSdkToStoredFactory.create(builder.flightsPlatformModule));
    this.provideDetailedFlightLegConverterFromSdkToStoredProvider = DoubleCheck.provider(FlightsPlatformModule_ProvideDetailedFlightLegConverterFromSdkToStoredFactory.create(builder.flightsPlatformModule, provideCarrierConverterFromSdkToStoredProvider, providePlaceConverterFromSdkToStoredProvider));
    this.provideWatchedFlightConverterFromBookingToStoredProvider = DoubleCheck.provider(FlightsPlatformModule_ProvideWatchedFlightConverterFromBookingToStoredFactory.create(builder.flightsPlatformModule, provideSearchConfigConverterFromSdkToStoredProvider, provideDetailedFlightLegConverterFromSdkToStoredProvider, provideLocalizationManagerProvider));
    // The itinerary-to-stored converter differs from the booking one only by also taking
    // ItineraryUtil from 381.
    this.provideWatchedFlightConverterFromItineraryToStoredProvider = DoubleCheck.provider(FlightsPlatformModule_ProvideWatchedFlightConverterFromItineraryToStoredFactory.create(builder.flightsPlatformModule, provideSearchConfigConverterFromSdkToStoredProvider, provideDetailedFlightLegConverterFromSdkToStoredProvider, provideLocalizationManagerProvider, provideItineraryUtilProvider));
    // No dependencies, so its position among the other lines does not matter.
    this.provideLegIdCorrectorProvider = DoubleCheck.provider(FlightsPlatformModule_ProvideLegIdCorrectorFactory.create(builder.flightsPlatformModule));
  }
}
