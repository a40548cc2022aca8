package net.brasaro.go.dagger;
import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.appevents.AppEventsLogger;
import com.brasaro.attachment.carhire.platform.configuration.CarHirePlatformConfigurationProvider;
import com.brasaro.attachment.carhire.platform.di.CarHirePlatformModule_ProvideCarHirePlatformConfigurationProviderFactory;
import com.brasaro.attachments.autosuggest.UI.fragment.AutoSuggestFragment;
import com.brasaro.attachments.autosuggest.UI.fragment.AutoSuggestFragment_MembersInjector;
import com.brasaro.attachments.autosuggest.di.CommonAttachmentAutoSuggestModule_ProvideGeneralAutosuggestClientFactory;
import com.brasaro.attachments.hotels.details.UI.activity.HotelsDetailsActivity;
import com.brasaro.attachments.hotels.details.UI.activity.HotelsDetailsActivity_MembersInjector;
import com.brasaro.attachments.hotels.details.UI.fragment.HotelHotelDetailsDescriptionFragment;
import com.brasaro.attachments.hotels.details.UI.fragment.HotelHotelDetailsDescriptionFragment_MembersInjector;
import com.brasaro.attachments.hotels.details.UI.fragment.HotelHotelDetailsReviewFragment;
import com.brasaro.attachments.hotels.details.UI.fragment.HotelHotelDetailsReviewFragment_MembersInjector;
import com.brasaro.attachments.hotels.details.UI.fragment.HotelHotelDetailsRoomOptionsFragment;
import com.brasaro.attachments.hotels.details.UI.fragment.HotelHotelDetailsRoomOptionsFragment_MembersInjector;
import com.brasaro.attachments.hotels.details.UI.view.cell.RoomOptionsCell_MembersInjector;
import com.brasaro.attachments.hotels.details.core.analytics.DetailsPageAnalyticsHelper;
import com.brasaro.attachments.hotels.details.core.analytics.DetailsPageAnalyticsHelper_Factory;
import com.brasaro.attachments.hotels.details.core.analytics.DetailsPageAnalyticsHelper_MembersInjector;
import com.brasaro.attachments.hotels.details.core.util.UUIDHelper_MembersInjector;
import com.brasaro.attachments.hotels.platform.UI.activity.HotelBaseActivity;
import com.brasaro.attachments.hotels.platform.UI.activity.HotelBaseActivity_MembersInjector;
import com.brasaro.attachments.hotels.platform.UI.adapter.GuestAndRoomsAdapter;
import com.brasaro.attachments.hotels.platform.UI.adapter.GuestAndRoomsAdapter_MembersInjector;
import com.brasaro.attachments.hotels.platform.UI.fragment.HotelDialogFragmentBase;
import com.brasaro.attachments.hotels.platform.UI.fragment.HotelDialogFragmentBase_MembersInjector;
import com.brasaro.attachments.hotels.platform.UI.fragment.HotelsBaseFragment;
import com.brasaro.attachments.hotels.platform.UI.fragment.HotelsBaseFragment_MembersInjector;
import com.brasaro.attachments.hotels.platform.UI.fragment.HotelsBaseTimeOutFragment;
import com.brasaro.attachments.hotels.platform.UI.fragment.HotelsBaseTimeOutFragment_MembersInjector;
import com.brasaro.attachments.hotels.platform.UI.fragment.HotelsCalendarFragment;
import com.brasaro.attachments.hotels.platform.UI.fragment.HotelsCalendarFragment_MembersInjector;
import com.brasaro.attachments.hotels.platform.UI.text.BaseGeneratedText;
import com.brasaro.attachments.hotels.platform.UI.text.BaseGeneratedText_MembersInjector;
import com.brasaro.attachments.hotels.platform.di.HotelsModule_ProvideHotelsAccommodationsClientRxFactory;
import com.brasaro.attachments.hotels.platform.di.HotelsModule_ProvideHotelsClientFactory;
import com.brasaro.attachments.hotels.platform.di.HotelsModule_ProvideHotelsPlatformConfigurationProviderFactory;
import com.brasaro.attachments.hotels.platform.di.HotelsModule_ProvideHotelsPollingDataHandlerFactory;
import com.brasaro.attachments.hotels.platform.di.HotelsModule_ProvideHotelsPricesClientRxFactory;
import com.brasaro.attachments.hotels.results.UI.activity.HotelsDayViewActivity;
import com.brasaro.attachments.hotels.results.UI.activity.HotelsDayViewActivity_MembersInjector;
import com.brasaro.attachments.hotels.results.UI.fragment.HotelsDayViewCalendarFragment;
import com.brasaro.attachments.hotels.results.UI.fragment.HotelsDayViewCalendarFragment_MembersInjector;
import com.brasaro.attachments.hotels.results.UI.fragment.HotelsDayViewListFragment;
import com.brasaro.attachments.hotels.results.UI.fragment.HotelsDayViewListFragment_MembersInjector;
import com.brasaro.attachments.hotels.results.UI.fragment.HotelsSortFilterFragment;
import com.brasaro.attachments.hotels.results.UI.fragment.HotelsSortFilterFragment_MembersInjector;
import com.brasaro.attachments.hotels.results.UI.fragment.dialog.HotelsDayViewGuestAndRoomsPickerDialog;
import com.brasaro.attachments.hotels.results.UI.fragment.dialog.HotelsDayViewGuestAndRoomsPickerDialog_MembersInjector;
import com.brasaro.attachments.hotels.results.UI.view.cell.HotelResultCell;
import com.brasaro.attachments.hotels.results.UI.view.cell.HotelResultCell_MembersInjector;
import com.brasaro.attachments.hotels.results.di.HotelsDayViewModule_ProvideHotelsDayViewAnalyticsHelperFactory;
import com.brasaro.attachments.hotels.results.di.HotelsDayViewModule_ProvideHotelsDayViewConfigurationFactory;
import com.brasaro.sdk.carhiresdk.internal.factory.CarHireFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;
import net.brasaro.flights.bookingdetails.configuration.BookingDetailsConfigurationProvider;
import net.brasaro.flights.bookingdetails.module.BookingDetailsAppModule_ProvideBookingDetailsConfigurationProviderFactory;
import net.brasaro.flights.bookingdetails.module.BookingDetailsAppModule_ProvidePricingOptionUtilFactory;
import net.brasaro.flights.dayview.configuration.AdConfiguration;
import net.brasaro.flights.dayview.configuration.AdConfiguration_Factory;
import net.brasaro.flights.dayview.module.DayViewAppModule_ProvideDayViewConfigurationProviderFactory;
import net.brasaro.flights.dayview.module.DayViewAppModule_ProvideExchangeLoaderFactory;
import net.brasaro.flights.dayview.util.feedback.FirebaseFeedbackHandler;
import net.brasaro.flights.dayview.util.feedback.FirebaseFeedbackHandler_Factory;
import net.brasaro.flights.dayview.util.feedback.FirebaseFeedbackHandler_MembersInjector;
import net.brasaro.go.analytics.core.AppAnalyticsContextProvider;
import net.brasaro.go.application.AppsFlyerConfiguration;
import net.brasaro.go.application.appstart.ProcessStartHelper;
import net.brasaro.go.application.configurator.AppsFlyerConfigurator;
import net.brasaro.go.collaboration.configuration.CollabConfigurationProvider;
import net.brasaro.go.collaboration.module.CollabModule_ProvideAuthFactory;
import net.brasaro.go.collaboration.module.CollabModule_ProvideConverterFactory;
import net.brasaro.go.collaboration.module.CollabModule_ProvideDataFactory;
import net.brasaro.go.collaboration.module.CollabModule_ProvideFirebaseDatabaseFactory;
import net.brasaro.go.collaboration.module.CollabModule_ProvideMessageClientFactory;
import net.brasaro.go.collaboration.util.CollabAuthentication;
import net.brasaro.go.collaboration.util.CollabDataConverter;
import net.brasaro.go.core.activity.base.ActivityStartStopCallback;
import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.go.core.module.app.ConfigurationManagerHolder;
import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.go.module.HomeAppModule_ProvideInitStringStorageFactory;
import net.brasaro.go.module.HomeAppModule_ProvideKRCampaignOnePageOnboardingStringStorageFactory;
import net.brasaro.go.module.HomeAppModule_ProvideWhatsNewStringStorageFactory;
import net.brasaro.go.module.app.AnalyticsModule_ProvideAppAnalyticsContextProviderFactory;
import net.brasaro.go.module.app.AnalyticsModule_ProvideAppsFlyerConfigurationFactory;
import net.brasaro.go.module.app.AnalyticsModule_ProvideAppsFlyerConfiguratorFactory;
import net.brasaro.go.module.app.AnalyticsModule_ProvideAuthenticationServiceFactory;
import net.brasaro.go.module.app.AnalyticsModule_ProvideFlexibleStorageClientForPersonalizationFactory;
import net.brasaro.go.module.app.AnalyticsModule_ProvideKahunaFactory;
import net.brasaro.go.module.app.AnalyticsModule_ProvideOkHttpClientFactory;
import net.brasaro.go.module.app.AnalyticsModule_ProvidePersonalizedAnalyticsHandlerFactory;
import net.brasaro.go.module.app.AnalyticsModule_ProvidePushCampaignAnalyticsHandlerFactory;
import net.brasaro.go.module.app.AnalyticsModule_ProvideSortFilterRememberMyFiltersProviderFactory;
import net.brasaro.go.module.app.FeatureConfiguratorModule_ProvideTweakManagerFactory;
import net.brasaro.go.module.app.GoApplicationModule_GetProcessStartHelperFactory;
import net.brasaro.go.module.app.GoApplicationModule_ProvideCustomTabsHandlerFactory;
import net.brasaro.go.module.app.GoApplicationModule_ProvideFlightsNavigationHelperFactory;
import net.brasaro.go.module.app.GoApplicationModule_ProvidePriceBoundaryCalculatorFactory;
import net.brasaro.go.module.app.GoApplicationModule_ProvideProtocolsFactory;
import net.brasaro.go.module.app.GoApplicationModule_ProvideTweakHandlersFactory;
import net.brasaro.go.module.app.PlayServicesModule_ProvidePlayServicesUtilFactory;
import net.brasaro.go.module.app.SdkFactoryModule_ProvideCarHireFactoryFactory;
import net.brasaro.go.module.app.SdkFactoryModule_ProvideHotelsFactoryFactory;
import net.brasaro.go.module.app.TravellerIdentityModule_ProvideGlobalLogoutHandlerFactory;
import net.brasaro.go.module.app.unifiedsdk.HotelsUnifiedSdkModule_ProvideHotelsServiceConfigFactory;
import net.brasaro.go.navigation.NavigationHelperImpl;
import net.brasaro.go.placedetail.module.InspirationServiceModule_ProvideInspirationOkHttpClientFactory;
import net.brasaro.go.widget.module.WidgetModule_ProvideConfigSharedFactory;
import net.brasaro.go.widget.module.WidgetModule_ProvideDataSharedFactory;
import net.brasaro.go.widget.module.WidgetModule_ProvideWidgetDataHandlerFactory;
import net.brasaro.go.widget.module.WidgetModule_ProvideWidgetDataManagerFactory;
import net.brasaro.platform.analytics.helper.AppsFlyerHelper;
import net.brasaro.platform.analytics.helper.AppsFlyerHelper_Factory;
import net.brasaro.platform.configuration.SmartLockConfiguration;
import net.brasaro.platform.customtabs.CustomTabsHandler;
import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.datahandler.recentsearches.RecentSearchesDataHandler;
import net.brasaro.platform.flights.builder.AppInviteHelper;
import net.brasaro.platform.flights.configuration.DateSelectionStorageConfiguration;
import net.brasaro.platform.flights.configuration.DateSelectionStorageConfiguration_Factory;
import net.brasaro.platform.flights.configuration.DayViewConfiguration;
import net.brasaro.platform.flights.configuration.DayViewConfiguration_Factory;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideAppInviteHelperFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideDeeplinkDataProviderFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideDeeplinkUrlParserFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideDestinationRecentAutoSuggestDataHandlerFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideDestinationStringStorageFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideFlightsDayviewInitDataHandlerFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideInitialConfigurationProviderFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideLocalEstimatedPriceCacheFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideOriginStringStorageFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvidePlaceNameManagerFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvidePlaceUtilFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvidePollingDataHandlerFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvidePriceTrackerFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideRecentPlacesConfigurationFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideShareBooleanStorageFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideShareProviderFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideShareProviderImplFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideSharedPreferencesFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideStringStorageForReleaseConfigShufflerFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideTimetableSelectionConfigProviderFactory;
import net.brasaro.platform.flights.module.app.StorageModule_ProvideDateSelectionStorageFactory;
import net.brasaro.platform.identity.TravellerIdentityHandler;
import net.brasaro.platform.module.app.PlatformModule_GetSmartLockConfigurationFactory;
import net.brasaro.platform.module.app.PlatformModule_GetSmartLockFiredStorageFactory;
import net.brasaro.platform.module.app.PlatformModule_ProvideSmartLockHandlerFactory;
import net.brasaro.travellerid.flexiblestorage.AuthenticationService;

/**
 * Implements AppComponent by holding one Provider or MembersInjector per binding. Each field is
 * assigned once during initialization and read by later wiring steps. A field read before its
 * assignment is still null, and the factory that read it keeps that null. The order of assignments
 * in initialize2 is therefore part of the contract.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<AdConfiguration> adConfigurationProvider;

  private Provider<AppsFlyerHelper> appsFlyerHelperProvider;

  private MembersInjector<AutoSuggestFragment> autoSuggestFragmentMembersInjector;

  private MembersInjector<BaseGeneratedText> baseGeneratedTextMembersInjector;

  private Provider<DateSelectionStorageConfiguration> dateSelectionStorageConfigurationProvider;

  private Provider<DayViewConfiguration> dayViewConfigurationProvider;

  private MembersInjector<DetailsPageAnalyticsHelper> detailsPageAnalyticsHelperMembersInjector;

  private Provider<DetailsPageAnalyticsHelper> detailsPageAnalyticsHelperProvider;

  private MembersInjector<FirebaseFeedbackHandler> firebaseFeedbackHandlerMembersInjector;

  private Provider<FirebaseFeedbackHandler> firebaseFeedbackHandlerProvider;

  private Provider<ProcessStartHelper> getProcessStartHelperProvider;

  private Provider<SmartLockConfiguration> getSmartLockConfigurationProvider;

  /**
   * Read by the smart-lock handler binding through this provider. It is cached, so every handler
   * obtained from it shares one Storage<Boolean>.
   */
  private Provider<Storage<Boolean>> getSmartLockFiredStorageProvider;

  private Provider<TravellerIdentityHandler> getTravellerIdentityHelperProvider;

  private Provider<GoPlacesDatabase> goPlacesDatabaseProvider;

  private MembersInjector<GuestAndRoomsAdapter> guestAndRoomsAdapterMembersInjector;

  private MembersInjector<HotelBaseActivity> hotelBaseActivityMembersInjector;

  private MembersInjector<HotelDialogFragmentBase> hotelDialogFragmentBaseMembersInjector;

  private MembersInjector<HotelHotelDetailsDescriptionFragment>
      hotelHotelDetailsDescriptionFragmentMembersInjector;

  private MembersInjector<HotelHotelDetailsReviewFragment>
      hotelHotelDetailsReviewFragmentMembersInjector;

  private MembersInjector<HotelHotelDetailsRoomOptionsFragment>
      hotelHotelDetailsRoomOptionsFragmentMembersInjector;

  private MembersInjector<HotelResultCell> hotelResultCellMembersInjector;

  private MembersInjector<HotelsBaseFragment> hotelsBaseFragmentMembersInjector;

  private MembersInjector<HotelsBaseTimeOutFragment> hotelsBaseTimeOutFragmentMembersInjector;

  private MembersInjector<HotelsCalendarFragment> hotelsCalendarFragmentMembersInjector;

  private MembersInjector<HotelsDayViewActivity> hotelsDayViewActivityMembersInjector;

  private MembersInjector<HotelsDayViewCalendarFragment>
      hotelsDayViewCalendarFragmentMembersInjector;

  private MembersInjector<HotelsDayViewGuestAndRoomsPickerDialog>
      hotelsDayViewGuestAndRoomsPickerDialogMembersInjector;

  private MembersInjector<HotelsDayViewListFragment> hotelsDayViewListFragmentMembersInjector;

  private MembersInjector<HotelsDetailsActivity> hotelsDetailsActivityMembersInjector;

  private MembersInjector<HotelsSortFilterFragment> hotelsSortFilterFragmentMembersInjector;

  private Provider<InstrumentationEventBus> instrumentationEventBusProvider;

  private Provider<NavigationHelperImpl> navigationHelperImplProvider;

  private Provider<NewNavigationExperimentationHandler>
      newNavigationExperimentationHandlerProvider;

  private Provider<ActivityStartStopCallback> provideActivityStartStopCallbackProvider;

  private Provider<AppAnalyticsContextProvider> provideAppAnalyticsContextProvider;

  private Provider<AppEventsLogger> provideAppEventsLoggerProvider;

  private Provider<AppInviteHelper> provideAppInviteHelperProvider;

  /**
   * The application Context feeds most bindings below. It must be set before initialize2 runs,
   * because initialize2 only reads it.
   */
  private Provider<Context> provideApplicationContextProvider;

  private Provider<AppsFlyerConfiguration> provideAppsFlyerConfigurationProvider;

  private Provider<AppsFlyerConfigurator> provideAppsFlyerConfiguratorProvider;

  private Provider<CollabAuthentication> provideAuthProvider;

  private Provider<AuthenticationService> provideAuthenticationServiceProvider;

  private Provider<BookingDetailsConfigurationProvider>
      provideBookingDetailsConfigurationProvider;

  private Provider<CarHireFactory> provideCarHireFactoryProvider;

  private Provider<CarHirePlatformConfigurationProvider> provideCarHirePlatformConfigurationProvider;

  private Provider<CollabConfigurationProvider> provideCollabConfigurationProvider;

  private Provider<SharedPreferences> provideConfigSharedProvider;

  private Provider<ConfigurationManager> provideConfigurationContainerProvider;

  private Provider<ConfigurationManagerHolder> provideConfigurationManagerHolderProvider;

  /**
   * Both provideDataProvider and provideProtocolsProvider receive this one cached converter, so
   * they share a single CollabDataConverter.
   */
  private Provider<CollabDataConverter> provideConverterProvider2;

  private Provider<CustomTabsHandler> provideCustomTabsHandlerProvider;

  private Provider<RecentSearchesDataHandler> provideDataHandlerProvider;

  /**
   * Assigns its bindings in dependency order: each field here is set before any later line passes
   * it to a factory. Fields this method reads but never assigns, such as
   * provideFlightsClientProvider and provideLocalizationManagerProvider, must already be non-null
   * when it is called. DoubleCheck.provider makes a binding lazy and single-instance for this
   * component. The first get() builds the object under double-checked locking, and every later
   * get() returns that same object. Bindings not wrapped in DoubleCheck call their module method
   * again on every get().
   */
  private void initialize2(Builder builder) {
    // Assigned first because the polling data handler on the next statement captures this
    // provider.
    this.provideLocalEstimatedPriceCacheProvider =
        DoubleCheck.provider(
            FlightsPlatformModule_ProvideLocalEstimatedPriceCacheFactory.create(
                builder.flightsPlatformModule));
    // Captures six providers by reference. Only provideLocalEstimatedPriceCacheProvider is set in
    // this method, just above. The rest must already be non-null.
    this.providePollingDataHandlerProvider =
        DoubleCheck.provider(
            FlightsPlatformModule_ProvidePollingDataHandlerFactory.create(
                builder.flightsPlatformModule,
                provideFlightsClientProvider,
                provideLegIdCorrectorProvider,
                provideItineraryUtilProvider,
                provideApplicationContextProvider,
                provideLocalEstimatedPriceCacheProvider));
    // navigationHelperImplProvider is not assigned in this method, so it must be set before
    // initialize2 runs.
    this.provideFlightsNavigationHelperProvider =
        DoubleCheck.provider(
            GoApplicationModule_ProvideFlightsNavigationHelperFactory.create(
                builder.goApplicationModule, navigationHelperImplProvider));
    // Must precede the SharedPreferences binding and both string storages below, which all read
    // it.
    this.provideRecentPlacesConfigurationProvider =
        DoubleCheck.provider(
            FlightsPlatformModule_ProvideRecentPlacesConfigurationFactory.create(
                builder.flightsPlatformModule));
    // Cached so the destination and origin storages built from it share one SharedPreferences
    // instance.
    this.provideSharedPreferencesProvider =
        DoubleCheck.provider(
            FlightsPlatformModule_ProvideSharedPreferencesFactory.create(
                builder.flightsPlatformModule,
                provideApplicationContextProvider,
                provideSharePreferencesProvider,
                provideRecentPlacesConfigurationProvider));
    // Not wrapped in DoubleCheck, so each get() asks the module for a new storage. Only the
    // SharedPreferences and recent-places configuration it reads are shared.
    this.provideDestinationStringStorageProvider =
        FlightsPlatformModule_ProvideDestinationStringStorageFactory.create(
            builder.flightsPlatformModule,
            provideSharedPreferencesProvider,
            provideRecentPlacesConfigurationProvider);
    // Unscoped like the destination storage above. The recent-autosuggest handler below takes both
    // storages, so both must be assigned before it.
    this.provideOriginStringStorageProvider =
        FlightsPlatformModule_ProvideOriginStringStorageFactory.create(
            builder.flightsPlatformModule,
            provideSharedPreferencesProvider,
            provideRecentPlacesConfigurationProvider);
    // Depends on both string storages assigned just above. The deeplink data provider further down
    // captures this field, so this must stay above it.
    this.provideDestinationRecentAutoSuggestDataHandlerProvider =
        DoubleCheck.provider(
            FlightsPlatformModule_ProvideDestinationRecentAutoSuggestDataHandlerFactory.create(
                builder.flightsPlatformModule,
                provideDestinationStringStorageProvider,
                provideOriginStringStorageProvider,
                goPlacesDatabaseProvider,
                provideObjectMapperProvider,
                provideLocalizationManagerProvider));
    this.providePlaceUtilProvider =
        DoubleCheck.provider(
            FlightsPlatformModule_ProvidePlaceUtilFactory.create(builder.flightsPlatformModule));
    // Must be set before the ShareProviderImpl binding that captures it.
    this.provideShareBooleanStorageProvider =
        DoubleCheck.provider(
            FlightsPlatformModule_ProvideShareBooleanStorageFactory.create(
                builder.flightsPlatformModule,
                provideApplicationContextProvider,
                provideSharePreferencesProvider));
    // Order is boolean storage, then impl, then share provider. Each step captures the one before
    // it.
    this.provideShareProviderImplProvider =
        DoubleCheck.provider(
            FlightsPlatformModule_ProvideShareProviderImplFactory.create(
                builder.flightsPlatformModule,
                provideLocalizationManagerProvider,
                providePlatformConfigurationProvider2,
                provideShareBooleanStorageProvider));
    // Wraps the cached impl, so all consumers of this binding get one object built from one impl.
    this.provideShareProvider =
        DoubleCheck.provider(
            FlightsPlatformModule_ProvideShareProviderFactory.create(
                builder.flightsPlatformModule, provideShareProviderImplProvider));
    // The factory takes no arguments, so the instance has no injected dependencies. The single
    // cached copy is shared by the initial-configuration binding below and by the sort-filter
    // provider further down.
    this.dayViewConfigurationProvider = DoubleCheck.provider(DayViewConfiguration_Factory.create());
    // Reads dayViewConfigurationProvider, so it must stay below that assignment.
    this.provideInitialConfigurationProvider =
        DoubleCheck.provider(
            FlightsPlatformModule_ProvideInitialConfigurationProviderFactory.create(
                builder.flightsPlatformModule,
                provideApplicationContextProvider,
                provideSharePreferencesProvider,
                dayViewConfigurationProvider));
    this.providePriceTrackerProvider =
        DoubleCheck.provider(
            FlightsPlatformModule_ProvidePriceTrackerFactory.create(
                builder.flightsPlatformModule, provideMixPanelApiWithoutPushProvider));
    // Must be set before the push-campaign handler, which captures it.
    this.provideKahunaProvider =
        DoubleCheck.provider(AnalyticsModule_ProvideKahunaFactory.create(builder.analyticsModule));
    this.providePushCampaignAnalyticsHandlerProvider =
        DoubleCheck.provider(
            AnalyticsModule_ProvidePushCampaignAnalyticsHandlerFactory.create(
                builder.analyticsModule,
                providePlatformConfigurationProvider,
                provideKahunaProvider,
                provideAppEventsLoggerProvider));
    this.providePlaceNameManagerProvider =
        DoubleCheck.provider(
            FlightsPlatformModule_ProvidePlaceNameManagerFactory.create(
                builder.flightsPlatformModule,
                provideFlightsClientProvider,
                provideGeoLookupDataHandlerProvider));
    this.provideAppInviteHelperProvider =
        DoubleCheck.provider(
            FlightsPlatformModule_ProvideAppInviteHelperFactory.create(builder.flightsPlatformModule));
    this.provideFlightsDayviewInitDataHandlerProvider =
        DoubleCheck.provider(
            FlightsPlatformModule_ProvideFlightsDayviewInitDataHandlerFactory.create(
                builder.flightsPlatformModule,
                provideDayViewInitDataHandlerProvider,
                provideGeoLookupDataHandlerProvider));
    // Cached parser shared by the deeplink data provider, the protocols binding and the widget
    // data handler below. All three read this field, so it has to be assigned first.
    this.provideDeeplinkUrlParserProvider =
        DoubleCheck.provider(
            FlightsPlatformModule_ProvideDeeplinkUrlParserFactory.create(builder.flightsPlatformModule));
    // Needs provideDestinationRecentAutoSuggestDataHandlerProvider and
    // provideDeeplinkUrlParserProvider, both assigned earlier in this method.
    this.provideDeeplinkDataProvider =
        DoubleCheck.provider(
            FlightsPlatformModule_ProvideDeeplinkDataProviderFactory.create(
                builder.flightsPlatformModule,
                provideLocalizationManagerProvider,
                provideDestinationRecentAutoSuggestDataHandlerProvider,
                provideGeoLookupDataHandlerProvider,
                provideDeeplinkUrlParserProvider));
    this.provideTimetableSelectionConfigProvider =
        DoubleCheck.provider(
            FlightsPlatformModule_ProvideTimetableSelectionConfigProviderFactory.create(
                builder.flightsPlatformModule));
    // Unscoped: each get() builds the storage again from the module. It is captured by the
    // analytics-context binding further down, so it must be assigned before that.
    this.provideStringStorageForReleaseConfigShufflerProvider =
        FlightsPlatformModule_ProvideStringStorageForReleaseConfigShufflerFactory.create(
            builder.flightsPlatformModule,
            provideSharePreferencesProvider,
            provideApplicationContextProvider);
    this.adConfigurationProvider = DoubleCheck.provider(AdConfiguration_Factory.create());
    this.provideExchangeLoaderProvider =
        DoubleCheck.provider(
            DayViewAppModule_ProvideExchangeLoaderFactory.create(
                builder.dayViewAppModule,
                provideApplicationContextProvider,
                provideObjectMapperProvider));
    // Captured by the tweak-manager binding near the end. Moving it below that binding would leave
    // null in the tweak manager.
    this.provideDayViewConfigurationProvider =
        DoubleCheck.provider(
            DayViewAppModule_ProvideDayViewConfigurationProviderFactory.create(
                builder.dayViewAppModule,
                provideConfigurationContainerProvider,
                provideRemoteConfigurationManagerProvider,
                provideExperimentManagerHolderProvider,
                provideLocalizationManagerProvider,
                provideApplicationContextProvider));
    // Created before the factory on the next statement, which receives it and uses it to inject
    // fields into each FirebaseFeedbackHandler it constructs.
    this.firebaseFeedbackHandlerMembersInjector =
        FirebaseFeedbackHandler_MembersInjector.create(getTravellerIdentityHelperProvider);
    // Cached, so the members injector runs once, on the single instance built on first get().
    this.firebaseFeedbackHandlerProvider =
        DoubleCheck.provider(
            FirebaseFeedbackHandler_Factory.create(
                firebaseFeedbackHandlerMembersInjector,
                provideLocalizationManagerProvider,
                provideApplicationContextProvider));
    // Also captured by the tweak-manager binding, so it stays above it.
    this.provideBookingDetailsConfigurationProvider =
        DoubleCheck.provider(
            BookingDetailsAppModule_ProvideBookingDetailsConfigurationProviderFactory.create(
                builder.bookingDetailsAppModule,
                provideConfigurationContainerProvider,
                provideRemoteConfigurationManagerProvider,
                provideExperimentManagerHolderProvider,
                provideLocalizationManagerProvider,
                provideApplicationContextProvider));
    this.providePricingOptionUtilProvider =
        DoubleCheck.provider(
            BookingDetailsAppModule_ProvidePricingOptionUtilFactory.create(
                builder.bookingDetailsAppModule, provideLocalizationManagerProvider));
    // Chain order is configuration, then fired-flag storage, then handler. Each reads the one
    // before.
    this.getSmartLockConfigurationProvider =
        DoubleCheck.provider(
            PlatformModule_GetSmartLockConfigurationFactory.create(builder.platformModule));
    this.getSmartLockFiredStorageProvider =
        DoubleCheck.provider(
            PlatformModule_GetSmartLockFiredStorageFactory.create(
                builder.platformModule,
                provideSharePreferencesProvider,
                provideApplicationContextProvider,
                getSmartLockConfigurationProvider));
    // Not wrapped in DoubleCheck. Every get() calls the module again with the same three
    // providers, so only the fired storage and identity helper behind them are shared.
    this.provideSmartLockHandlerProvider =
        PlatformModule_ProvideSmartLockHandlerFactory.create(
            builder.platformModule,
            getTravellerIdentityHelperProvider,
            getSmartLockFiredStorageProvider,
            providePlatformConfigurationProvider3);
    // Must be assigned before the room-options fragment injector, which captures it.
    this.provideCustomTabsHandlerProvider =
        DoubleCheck.provider(
            GoApplicationModule_ProvideCustomTabsHandlerFactory.create(
                builder.goApplicationModule, providePlatformConfigurationProvider));
    this.hotelsCalendarFragmentMembersInjector =
        HotelsCalendarFragment_MembersInjector.create(
            provideLocalizationManagerProvider, provideNavigationAnalyticsManagerProvider);
    // Positional list of the base hotel-activity dependencies. HotelsDayViewActivity and
    // HotelsDetailsActivity injectors below start with these same nine providers in the same
    // order, so a change here has to be mirrored there.
    this.hotelBaseActivityMembersInjector =
        HotelBaseActivity_MembersInjector.create(
            provideLocalizationManagerProvider,
            provideFeedbackManagerProvider,
            provideActivityStartStopCallbackProvider,
            provideFacebookEventLoggerProvider,
            provideNavigationAnalyticsManagerProvider,
            provideFloatingViewProvider,
            provideConfigurationContainerProvider,
            provideUiLocationProvider,
            provideApplicationContextProvider);
    // The four providers here, in this order, also lead the day-view list, time-out and three
    // hotel-details fragment injectors below. Keep them in step.
    this.hotelsBaseFragmentMembersInjector =
        HotelsBaseFragment_MembersInjector.create(
            provideLocalizationManagerProvider,
            instrumentationEventBusProvider,
            provideNavigationAnalyticsManagerProvider,
            provideApplicationContextProvider);
    this.hotelDialogFragmentBaseMembersInjector =
        HotelDialogFragmentBase_MembersInjector.create(
            provideLocalizationManagerProvider, provideNavigationAnalyticsManagerProvider);
    this.guestAndRoomsAdapterMembersInjector =
        GuestAndRoomsAdapter_MembersInjector.create(provideLocalizationManagerProvider);
    this.baseGeneratedTextMembersInjector =
        BaseGeneratedText_MembersInjector.create(provideLocalizationManagerProvider);
    // Start of the hotels chain: platform configuration, then service config, factory, client, the
    // two Rx clients, then the polling handler. Every step reads fields set by earlier steps, so
    // the order cannot be shuffled.
    this.provideHotelsPlatformConfigurationProvider =
        DoubleCheck.provider(
            HotelsModule_ProvideHotelsPlatformConfigurationProviderFactory.create(
                builder.hotelsModule,
                provideConfigurationContainerProvider,
                provideRemoteConfigurationManagerProvider,
                provideExperimentManagerHolderProvider,
                provideLocalizationManagerProvider,
                provideApplicationContextProvider));
    // Captured by the hotels client and by the day-view list fragment injector further down.
    this.provideHotelsServiceConfigProvider =
        DoubleCheck.provider(
            HotelsUnifiedSdkModule_ProvideHotelsServiceConfigFactory.create(
                builder.hotelsUnifiedSdkModule,
                provideApplicationContextProvider,
                getTravellerIdentityHelperProvider,
                provideHotelsPlatformConfigurationProvider));
    this.provideHotelsFactoryProvider =
        DoubleCheck.provider(
            SdkFactoryModule_ProvideHotelsFactoryFactory.create(builder.sdkFactoryModule));
    // The accommodations and prices Rx clients both receive this cached provider, so they share
    // one hotels client.
    this.provideHotelsClientProvider =
        DoubleCheck.provider(
            HotelsModule_ProvideHotelsClientFactory.create(
                builder.hotelsModule,
                provideHotelsServiceConfigProvider,
                provideHotelsFactoryProvider,
                provideLocalizationManagerProvider,
                provideLocalizationDataProvider));
    this.provideHotelsAccommodationsClientRxProvider =
        DoubleCheck.provider(
            HotelsModule_ProvideHotelsAccommodationsClientRxFactory.create(
                builder.hotelsModule, provideHotelsClientProvider));
    this.provideHotelsPricesClientRxProvider =
        DoubleCheck.provider(
            HotelsModule_ProvideHotelsPricesClientRxFactory.create(
                builder.hotelsModule, provideHotelsClientProvider));
    // Needs both Rx clients above. Both hotel activity injectors below capture it, so it must come
    // first.
    this.provideHotelsPollingDataHandlerProvider =
        DoubleCheck.provider(
            HotelsModule_ProvideHotelsPollingDataHandlerFactory.create(
                builder.hotelsModule,
                provideHotelsAccommodationsClientRxProvider,
                provideHotelsPricesClientRxProvider));
    // Collab chain: database, converter, data, protocols, auth, then message client. Each reads
    // earlier fields in this list.
    this.provideFirebaseDatabaseProvider =
        DoubleCheck.provider(
            CollabModule_ProvideFirebaseDatabaseFactory.create(
                builder.collabModule,
                provideApplicationContextProvider,
                provideCollabConfigurationProvider));
    this.provideConverterProvider2 =
        DoubleCheck.provider(CollabModule_ProvideConverterFactory.create(builder.collabModule));
    this.provideDataProvider =
        DoubleCheck.provider(
            CollabModule_ProvideDataFactory.create(
                builder.collabModule, provideFirebaseDatabaseProvider, provideConverterProvider2));
    // Receives provideConverterProvider2, the same cached converter as provideDataProvider above.
    this.provideProtocolsProvider =
        DoubleCheck.provider(
            GoApplicationModule_ProvideProtocolsFactory.create(
                builder.goApplicationModule,
                provideCollabConfigurationProvider,
                provideDeeplinkUrlParserProvider,
                provideLocalizationManagerProvider,
                goPlacesDatabaseProvider,
                provideImageLoadingUtilProvider,
                provideConverterProvider2));
    // Shares the cached Firebase database with provideDataProvider.
    this.provideAuthProvider =
        DoubleCheck.provider(
            CollabModule_ProvideAuthFactory.create(
                builder.collabModule,
                provideApplicationContextProvider,
                provideCollabConfigurationProvider,
                provideFirebaseDatabaseProvider));
    // Captures data, protocols and auth, all assigned above. The tweak-handlers binding at the end
    // reads this field, so it has to stay above that.
    this.provideMessageClientProvider =
        DoubleCheck.provider(
            CollabModule_ProvideMessageClientFactory.create(
                builder.collabModule,
                provideDataProvider,
                provideProtocolsProvider,
                provideCollabConfigurationProvider,
                provideAuthProvider,
                provideSchedulerProvider,
                provideLocalizationManagerProvider));
    this.provideInspirationOkHttpClientProvider =
        DoubleCheck.provider(
            InspirationServiceModule_ProvideInspirationOkHttpClientFactory.create(
                builder.inspirationServiceModule,
                provideApplicationContextProvider,
                provideExperimentManagerProvider));
    this.appsFlyerHelperProvider =
        DoubleCheck.provider(AppsFlyerHelper_Factory.create(provideApplicationContextProvider));
    // No-arg factory. It is cached and must precede the date-selection storage that captures it.
    this.dateSelectionStorageConfigurationProvider =
        DoubleCheck.provider(DateSelectionStorageConfiguration_Factory.create());
    this.provideDateSelectionStorageProvider =
        DoubleCheck.provider(
            StorageModule_ProvideDateSelectionStorageFactory.create(
                builder.storageModule,
                provideApplicationContextProvider,
                provideSharePreferencesProvider,
                dateSelectionStorageConfigurationProvider));
    this.providePriceBoundaryCalculatorProvider =
        DoubleCheck.provider(
            GoApplicationModule_ProvidePriceBoundaryCalculatorFactory.create(
                builder.goApplicationModule));
    // Reuses the cached dayViewConfigurationProvider. The analytics-context binding below captures
    // this field.
    this.provideSortFilterRememberMyFiltersProvider =
        DoubleCheck.provider(
            AnalyticsModule_ProvideSortFilterRememberMyFiltersProviderFactory.create(
                builder.analyticsModule,
                provideApplicationContextProvider,
                provideSharePreferencesProvider,
                dayViewConfigurationProvider));
    this.providePlayServicesUtilProvider =
        DoubleCheck.provider(
            PlayServicesModule_ProvidePlayServicesUtilFactory.create(
                builder.playServicesModule, provideApplicationContextProvider));
    // The config and data SharedPreferences bindings are separate fields. The widget data manager
    // takes them in that order: config first, then data.
    this.provideConfigSharedProvider =
        DoubleCheck.provider(
            WidgetModule_ProvideConfigSharedFactory.create(
                builder.widgetModule, provideApplicationContextProvider));
    this.provideDataSharedProvider =
        DoubleCheck.provider(
            WidgetModule_ProvideDataSharedFactory.create(
                builder.widgetModule, provideApplicationContextProvider));
    this.provideWidgetDataManagerProvider =
        DoubleCheck.provider(
            WidgetModule_ProvideWidgetDataManagerFactory.create(
                builder.widgetModule, provideConfigSharedProvider, provideDataSharedProvider));
    this.provideWidgetDataHandlerProvider =
        DoubleCheck.provider(
            WidgetModule_ProvideWidgetDataHandlerFactory.create(
                builder.widgetModule,
                provideFlightsClientProvider,
                provideLocalizationManagerProvider,
                provideItineraryUtilProvider,
                provideDeeplinkUrlParserProvider));
    // Captured by the AppsFlyer configurator below, so it has to be assigned first.
    this.provideAppsFlyerConfigurationProvider =
        DoubleCheck.provider(
            AnalyticsModule_ProvideAppsFlyerConfigurationFactory.create(
                builder.analyticsModule, provideGoConfigurationProvider));
    // Must precede the analytics-context binding, which captures it.
    this.getProcessStartHelperProvider =
        DoubleCheck.provider(
            GoApplicationModule_GetProcessStartHelperFactory.create(builder.goApplicationModule));
    // Sixteen positional providers. Three of them (sort-filter, process-start helper,
    // release-config storage) are assigned earlier in this method, so this binding has to stay
    // below all three. The AppsFlyer configurator below captures the result.
    this.provideAppAnalyticsContextProvider =
        DoubleCheck.provider(
            AnalyticsModule_ProvideAppAnalyticsContextProviderFactory.create(
                builder.analyticsModule,
                provideApplicationContextProvider,
                provideLocationProvider,
                provideLocalizationManagerProvider,
                getTravellerIdentityHelperProvider,
                provideFlightsClientProvider,
                provideSortFilterRememberMyFiltersProvider,
                provideExperimentAnalyticsInfoProvider,
                provideDataHandlerProvider,
                provideNavigationAnalyticsManagerProvider,
                provideWatchedFlightsDataHandlerProvider,
                provideMixPanelApiWithoutPushProvider,
                getProcessStartHelperProvider,
                newNavigationExperimentationHandlerProvider,
                provideStringStorageForReleaseConfigShufflerProvider,
                provideConfigurationManagerHolderProvider));
    // Depends on the AppsFlyer configuration and analytics context assigned above. The global
    // logout handler captures it.
    this.provideAppsFlyerConfiguratorProvider =
        DoubleCheck.provider(
            AnalyticsModule_ProvideAppsFlyerConfiguratorFactory.create(
                builder.analyticsModule,
                provideApplicationContextProvider,
                provideAppsFlyerConfigurationProvider,
                providePlatformConfigurationProvider,
                provideAppAnalyticsContextProvider,
                getTravellerIdentityHelperProvider));
    // The OkHttp client and authentication service are both captured by the flexible-storage
    // client on the next statement.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(AnalyticsModule_ProvideOkHttpClientFactory.create(builder.analyticsModule));
    this.provideAuthenticationServiceProvider =
        DoubleCheck.provider(
            AnalyticsModule_ProvideAuthenticationServiceFactory.create(builder.analyticsModule));
    // Must sit between its two inputs above and the personalized analytics handler below.
    this.provideFlexibleStorageClientForPersonalizationProvider =
        DoubleCheck.provider(
            AnalyticsModule_ProvideFlexibleStorageClientForPersonalizationFactory.create(
                builder.analyticsModule,
                provideTidHostsProvider,
                provideOkHttpClientProvider,
                provideObjectMapperProvider,
                provideAuthenticationServiceProvider));
    // The global logout handler captures this provider, so it must be assigned first.
    this.providePersonalizedAnalyticsHandlerProvider =
        DoubleCheck.provider(
            AnalyticsModule_ProvidePersonalizedAnalyticsHandlerFactory.create(
                builder.analyticsModule,
                provideApplicationContextProvider,
                provideFlexibleStorageClientForPersonalizationProvider,
                getTravellerIdentityHelperProvider,
                providePlatformConfigurationProvider));
    // Last in the analytics chain. It needs the AppsFlyer configurator and the personalized
    // analytics handler assigned above, and it reuses provideDataHandlerProvider.
    this.provideGlobalLogoutHandlerProvider =
        DoubleCheck.provider(
            TravellerIdentityModule_ProvideGlobalLogoutHandlerFactory.create(
                builder.travellerIdentityModule,
                provideKahunaConfiguratorProvider,
                getTravellerIdentityHelperProvider,
                provideApplicationContextProvider,
                provideMigratedWatchedSearchConfigDataHandlerProvider,
                provideDataHandlerProvider,
                provideAppsFlyerConfiguratorProvider,
                providePriceAlertsDataHandlerProvider,
                providePersonalizedAnalyticsHandlerProvider));
    // The three platform-configuration providers (2, unnumbered, 3) are distinct fields passed by
    // position. Swapping any two would hand the tweak manager the wrong binding.
    this.provideTweakManagerProvider =
        DoubleCheck.provider(
            FeatureConfiguratorModule_ProvideTweakManagerFactory.create(
                builder.featureConfiguratorModule,
                provideBookingDetailsConfigurationProvider,
                provideCollabConfigurationProvider,
                provideDayViewConfigurationProvider,
                providePlatformConfigurationProvider2,
                providePlatformConfigurationProvider,
                providePlatformConfigurationProvider3,
                provideApplicationContextProvider,
                provideConfigurationContainerProvider));
    // The init, what's-new and KR-campaign storages are unscoped and take identical arguments.
    // Each get() builds a new storage, and all three are captured by the tweak-handlers binding.
    this.provideInitStringStorageProvider =
        HomeAppModule_ProvideInitStringStorageFactory.create(
            builder.homeAppModule,
            provideApplicationContextProvider,
            provideSharePreferencesProvider,
            provideGoConfigurationProvider);
    this.provideWhatsNewStringStorageProvider =
        HomeAppModule_ProvideWhatsNewStringStorageFactory.create(
            builder.homeAppModule,
            provideApplicationContextProvider,
            provideSharePreferencesProvider,
            provideGoConfigurationProvider);
    this.provideKRCampaignOnePageOnboardingStringStorageProvider =
        HomeAppModule_ProvideKRCampaignOnePageOnboardingStringStorageFactory.create(
            builder.homeAppModule,
            provideApplicationContextProvider,
            provideSharePreferencesProvider,
            provideGoConfigurationProvider);
    // Needs the message client from the collab chain and all three string storages. It must stay
    // below every one of them.
    this.provideTweakHandlersProvider =
        DoubleCheck.provider(
            GoApplicationModule_ProvideTweakHandlersFactory.create(
                builder.goApplicationModule,
                provideApplicationContextProvider,
                provideMessageClientProvider,
                provideInitStringStorageProvider,
                provideWhatsNewStringStorageProvider,
                provideKRCampaignOnePageOnboardingStringStorageProvider));
    // Cached analytics helper shared by the day-view activity, list fragment, result cell, picker
    // dialog and calendar fragment injectors below.
    this.provideHotelsDayViewAnalyticsHelperProvider =
        DoubleCheck.provider(
            HotelsDayViewModule_ProvideHotelsDayViewAnalyticsHelperFactory.create(
                builder.hotelsDayViewModule));
    this.provideHotelsDayViewConfigurationProvider =
        DoubleCheck.provider(
            HotelsDayViewModule_ProvideHotelsDayViewConfigurationFactory.create(
                builder.hotelsDayViewModule));
    // The first nine providers match the base hotel-activity injector above, in the same order.
    // The remaining six are the day-view additions, and several are assigned earlier in this
    // method.
    this.hotelsDayViewActivityMembersInjector =
        HotelsDayViewActivity_MembersInjector.create(
            provideLocalizationManagerProvider,
            provideFeedbackManagerProvider,
            provideActivityStartStopCallbackProvider,
            provideFacebookEventLoggerProvider,
            provideNavigationAnalyticsManagerProvider,
            provideFloatingViewProvider,
            provideConfigurationContainerProvider,
            provideUiLocationProvider,
            provideApplicationContextProvider,
            provideHotelsDayViewAnalyticsHelperProvider,
            provideSharePreferencesProvider,
            provideHotelsDayViewConfigurationProvider,
            provideDayViewInitDataHandlerProvider,
            provideHotelsPollingDataHandlerProvider,
            instrumentationEventBusProvider);
    // Leads with the four base-fragment providers, then adds the day-view analytics helper and
    // provideHotelsServiceConfigProvider.
    this.hotelsDayViewListFragmentMembersInjector =
        HotelsDayViewListFragment_MembersInjector.create(
            provideLocalizationManagerProvider,
            instrumentationEventBusProvider,
            provideNavigationAnalyticsManagerProvider,
            provideApplicationContextProvider,
            provideHotelsDayViewAnalyticsHelperProvider,
            provideHotelsServiceConfigProvider);
    this.hotelsSortFilterFragmentMembersInjector =
        HotelsSortFilterFragment_MembersInjector.create(
            provideLocalizationManagerProvider, provideNavigationAnalyticsManagerProvider);
    this.hotelResultCellMembersInjector =
        HotelResultCell_MembersInjector.create(
            provideLocalizationManagerProvider,
            provideApplicationContextProvider,
            provideHotelsDayViewAnalyticsHelperProvider);
    this.hotelsDayViewGuestAndRoomsPickerDialogMembersInjector =
        HotelsDayViewGuestAndRoomsPickerDialog_MembersInjector.create(
            provideLocalizationManagerProvider,
            provideNavigationAnalyticsManagerProvider,
            provideHotelsDayViewAnalyticsHelperProvider);
    this.hotelsDayViewCalendarFragmentMembersInjector =
        HotelsDayViewCalendarFragment_MembersInjector.create(
            provideLocalizationManagerProvider,
            provideNavigationAnalyticsManagerProvider,
            provideHotelsDayViewAnalyticsHelperProvider);
    this.hotelsBaseTimeOutFragmentMembersInjector =
        HotelsBaseTimeOutFragment_MembersInjector.create(
            provideLocalizationManagerProvider,
            instrumentationEventBusProvider,
            provideNavigationAnalyticsManagerProvider,
            provideApplicationContextProvider);
    // Must be assigned before the autosuggest fragment injector that captures it.
    this.provideGeneralAutosuggestClientProvider =
        DoubleCheck.provider(
            CommonAttachmentAutoSuggestModule_ProvideGeneralAutosuggestClientFactory.create(
                builder.commonAttachmentAutoSuggestModule,
                provideLocalizationManagerProvider,
                provideLocalizationDataProvider));
    this.autoSuggestFragmentMembersInjector =
        AutoSuggestFragment_MembersInjector.create(
            provideLocalizationManagerProvider,
            provideNavigationAnalyticsManagerProvider,
            provideGeneralAutosuggestClientProvider,
            providePlatformConfigurationProvider3);
    // Same nine leading providers as the base hotel-activity injector, followed by the cached
    // hotels polling handler.
    this.hotelsDetailsActivityMembersInjector =
        HotelsDetailsActivity_MembersInjector.create(
            provideLocalizationManagerProvider,
            provideFeedbackManagerProvider,
            provideActivityStartStopCallbackProvider,
            provideFacebookEventLoggerProvider,
            provideNavigationAnalyticsManagerProvider,
            provideFloatingViewProvider,
            provideConfigurationContainerProvider,
            provideUiLocationProvider,
            provideApplicationContextProvider,
            provideHotelsPollingDataHandlerProvider);
    // Passed to the factory on the next statement, which injects each DetailsPageAnalyticsHelper
    // it builds. It must be created first.
    this.detailsPageAnalyticsHelperMembersInjector =
        DetailsPageAnalyticsHelper_MembersInjector.create(provideLocalizationManagerProvider);
    // Cached, so the room-options cell and description fragment injectors below share one helper.
    this.detailsPageAnalyticsHelperProvider =
        DoubleCheck.provider(
            DetailsPageAnalyticsHelper_Factory.create(detailsPageAnalyticsHelperMembersInjector));
    this.roomOptionsCellMembersInjector =
        RoomOptionsCell_MembersInjector.create(
            provideLocalizationManagerProvider,
            provideApplicationContextProvider,
            detailsPageAnalyticsHelperProvider);
    this.uUIDHelperMembersInjector =
        UUIDHelper_MembersInjector.create(provideApplicationContextProvider);
    // The fifth provider is the cached custom-tabs handler assigned earlier in this method.
    this.hotelHotelDetailsRoomOptionsFragmentMembersInjector =
        HotelHotelDetailsRoomOptionsFragment_MembersInjector.create(
            provideLocalizationManagerProvider,
            instrumentationEventBusProvider,
            provideNavigationAnalyticsManagerProvider,
            provideApplicationContextProvider,
            provideCustomTabsHandlerProvider);
    // The fifth provider is the cached details-page analytics helper. It must stay below its
    // assignment.
    this.hotelHotelDetailsDescriptionFragmentMembersInjector =
        HotelHotelDetailsDescriptionFragment_MembersInjector.create(
            provideLocalizationManagerProvider,
            instrumentationEventBusProvider,
            provideNavigationAnalyticsManagerProvider,
            provideApplicationContextProvider,
            detailsPageAnalyticsHelperProvider);
    this.hotelHotelDetailsReviewFragmentMembersInjector =
        HotelHotelDetailsReviewFragment_MembersInjector.create(
            provideLocalizationManagerProvider,
            instrumentationEventBusProvider,
            provideNavigationAnalyticsManagerProvider,
            provideApplicationContextProvider);
    // Same five configuration inputs, in the same order, as the hotels, booking-details and
    // day-view configuration bindings above.
    this.provideCarHirePlatformConfigurationProvider =
        DoubleCheck.provider(
            CarHirePlatformModule_ProvideCarHirePlatformConfigurationProviderFactory.create(
                builder.carHirePlatformModule,
                provideConfigurationContainerProvider,
                provideRemoteConfigurationManagerProvider,
                provideExperimentManagerHolderProvider,
                provideLocalizationManagerProvider,
                provideApplicationContextProvider));
    this.provideCarHireFactoryProvider =
        DoubleCheck.provider(
            SdkFactoryModule_ProvideCarHireFactoryFactory.create(builder.sdkFactoryModule));
  }
}
