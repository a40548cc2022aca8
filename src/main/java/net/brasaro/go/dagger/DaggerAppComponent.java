/*
 * Wires the app's dependency graph and hands its objects to the rest of the app. Builder collects
 * the module instances: it requires three, creates the rest with their no-argument constructors,
 * and then the private constructor runs initialize, initialize2 and initialize3 in that order.
 * Each step stores factories that read the modules and the providers stored before them. A bound
 * object is made only when its provider's get() is first called, and that call runs get() on the
 * providers it was given, so one getter can build a long chain of objects. The getters and inject
 * methods only read these stored fields, which stay shared for the component's lifetime.
 */
package net.brasaro.go.dagger;

import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.SharedPreferences;

import attachment.carhire.dayview.UI.activity.CarHireDayViewActivity;
import attachment.carhire.dayview.UI.activity.CarHireDayViewActivity_MembersInjector;
import attachment.carhire.dayview.UI.fragment.CarHireDayViewCalendarFragment;
import attachment.carhire.dayview.UI.fragment.CarHireDayViewCalendarFragment_MembersInjector;
import attachment.carhire.dayview.UI.fragment.CarHireDayViewHeaderFragment;
import attachment.carhire.dayview.UI.fragment.CarHireDayViewHeaderFragment_MembersInjector;
import attachment.carhire.dayview.UI.fragment.CarHireDayViewListFragment;
import attachment.carhire.dayview.UI.fragment.CarHireDayViewListFragment_MembersInjector;
import attachment.carhire.dayview.UI.fragment.dialog.CalendarHourPicker;
import attachment.carhire.dayview.UI.fragment.dialog.CalendarHourPicker_MembersInjector;
import attachment.carhire.dayview.configuration.CarHireDayViewConfiguration_Factory;
import attachment.carhire.dayview.core.analytics.CarHireDayViewAnalyticsHelper;
import attachment.carhire.dayview.di.CarHireDayViewModule;
import attachment.carhire.dayview.di.CarHireDayViewModule_ProvideCarHireDayViewAnalyticsHelperFactory;

import com.brasaro.attachment.carhire.platform.configuration.CarHirePlatformConfigurationProvider;
import com.brasaro.attachment.carhire.platform.core.polling.CarHirePollingDataHandler;
import com.brasaro.attachment.carhire.platform.di.CarHirePlatformModule;
import com.brasaro.attachment.carhire.platform.di.CarHirePlatformModule_ProvideCarHireClientFactory;
import com.brasaro.attachment.carhire.platform.di.CarHirePlatformModule_ProvideCarHirePlatformConfigurationProviderFactory;
import com.brasaro.attachment.carhire.platform.di.CarHirePlatformModule_ProvideCarHirePollingDataHandlerFactory;
import com.brasaro.attachments.autosuggest.UI.fragment.AutoSuggestFragment;
import com.brasaro.attachments.autosuggest.UI.fragment.AutoSuggestFragment_MembersInjector;
import com.brasaro.attachments.autosuggest.di.CommonAttachmentAutoSuggestModule;
import com.brasaro.attachments.autosuggest.di.CommonAttachmentAutoSuggestModule_ProvideGeneralAutosuggestClientFactory;
import com.brasaro.attachments.carhire.quote.UI.fragment.CarHireQuoteListFragment;
import com.brasaro.attachments.carhire.quote.UI.fragment.CarHireQuoteListFragment_MembersInjector;
import com.brasaro.attachments.carhire.quote.core.analytics.CarHireQuotePageAnalyticsHelper;
import com.brasaro.attachments.carhire.quote.di.CarHireQuoteModule;
import com.brasaro.attachments.carhire.quote.di.CarHireQuoteModule_ProvideCarHireQuotePageAnalyticsHelperFactory;
import com.brasaro.attachments.hotels.details.UI.activity.HotelsDetailsActivity;
import com.brasaro.attachments.hotels.details.UI.activity.HotelsDetailsActivity_MembersInjector;
import com.brasaro.attachments.hotels.details.UI.adapter.RoomOptionsListAdapter;
import com.brasaro.attachments.hotels.details.UI.fragment.HotelHotelDetailsDescriptionFragment;
import com.brasaro.attachments.hotels.details.UI.fragment.HotelHotelDetailsDescriptionFragment_MembersInjector;
import com.brasaro.attachments.hotels.details.UI.fragment.HotelHotelDetailsReviewFragment;
import com.brasaro.attachments.hotels.details.UI.fragment.HotelHotelDetailsReviewFragment_MembersInjector;
import com.brasaro.attachments.hotels.details.UI.fragment.HotelHotelDetailsRoomOptionsFragment;
import com.brasaro.attachments.hotels.details.UI.fragment.HotelHotelDetailsRoomOptionsFragment_MembersInjector;
import com.brasaro.attachments.hotels.details.UI.view.cell.RoomOptionsCell;
import com.brasaro.attachments.hotels.details.UI.view.cell.RoomOptionsCell_MembersInjector;
import com.brasaro.attachments.hotels.details.core.analytics.DetailsPageAnalyticsHelper;
import com.brasaro.attachments.hotels.details.core.analytics.DetailsPageAnalyticsHelper_Factory;
import com.brasaro.attachments.hotels.details.core.analytics.DetailsPageAnalyticsHelper_MembersInjector;
import com.brasaro.attachments.hotels.details.core.util.UUIDHelper;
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
import com.brasaro.attachments.hotels.platform.configuration.HotelsPlatformConfigurationProvider;
import com.brasaro.attachments.hotels.platform.datahandler.HotelsPollingDataHandler;
import com.brasaro.attachments.hotels.platform.di.HotelsModule;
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
import com.brasaro.attachments.hotels.results.configuration.HotelsDayViewConfiguration;
import com.brasaro.attachments.hotels.results.core.analytics.HotelsDayViewPageAnalyticsHelper;
import com.brasaro.attachments.hotels.results.di.HotelsDayViewModule;
import com.brasaro.attachments.hotels.results.di.HotelsDayViewModule_ProvideHotelsDayViewAnalyticsHelperFactory;
import com.brasaro.attachments.hotels.results.di.HotelsDayViewModule_ProvideHotelsDayViewConfigurationFactory;
import com.brasaro.sdk.carhiresdk.CarHireClient;
import com.brasaro.sdk.carhiresdk.internal.factory.CarHireFactory;
import com.brasaro.sdk.flightssdk.FlightsClient;
import com.brasaro.sdk.flightssdk.FlightsServiceConfig;
import com.brasaro.sdk.flightssdk.clients.GeoClient;
import com.brasaro.sdk.flightssdk.internal.factory.FlightsFactory;
import com.brasaro.sdk.flightssdk.internal.util.IdTranslator;
import com.brasaro.sdk.flightssdk.internal.util.TimeZoneTranslator;
import com.brasaro.sdk.hotelssdk.HotelsClient;
import com.brasaro.sdk.hotelssdk.HotelsServiceConfig;
import com.brasaro.sdk.hotelssdk.clients.HotelsAccommodationsClientRx;
import com.brasaro.sdk.hotelssdk.clients.HotelsPricesClientRx;
import com.brasaro.sdk.hotelssdk.internal.factory.HotelsFactory;
import com.facebook.appevents.AppEventsLogger;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.database.FirebaseDatabase;
import com.kahuna.sdk.IKahuna;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.android.widget.SkyscannerAppWidgetProvider;
import net.brasaro.android.widget.SkyscannerAppWidgetProvider_MembersInjector;
import net.brasaro.attachment.UI.view.base.BaseView;
import net.brasaro.attachment.UI.view.base.BaseView_MembersInjector;
import net.brasaro.attachment.core.analytics.AnalyticsUtil;
import net.brasaro.attachment.core.analytics.BaseAnalytics;
import net.brasaro.attachment.core.analytics.BaseAnalytics_MembersInjector;
import net.brasaro.autosuggestsdk.GeneralAutosuggestClient;
import net.brasaro.experimentation.ConnectionChecker;
import net.brasaro.experimentation.LocalStorage;
import net.brasaro.feedback.FeedbackController;
import net.brasaro.flights.bookingdetails.configuration.BookingDetailsConfigurationProvider;
import net.brasaro.flights.bookingdetails.module.BookingDetailsAppModule;
import net.brasaro.flights.bookingdetails.module.BookingDetailsAppModule_ProvideBookingDetailsConfigurationProviderFactory;
import net.brasaro.flights.bookingdetails.module.BookingDetailsAppModule_ProvidePricingOptionUtilFactory;
import net.brasaro.flights.bookingdetails.utils.PricingOptionUtil;
import net.brasaro.flights.dayview.configuration.AdConfiguration;
import net.brasaro.flights.dayview.configuration.AdConfiguration_Factory;
import net.brasaro.flights.dayview.configuration.DayViewConfigurationProvider;
import net.brasaro.flights.dayview.model.sortfilter.SortFilterRememberMyFiltersProvider;
import net.brasaro.flights.dayview.module.DayViewAppModule;
import net.brasaro.flights.dayview.module.DayViewAppModule_ProvideDayViewConfigurationProviderFactory;
import net.brasaro.flights.dayview.module.DayViewAppModule_ProvideExchangeLoaderFactory;
import net.brasaro.flights.dayview.util.feedback.FirebaseFeedbackHandler;
import net.brasaro.flights.dayview.util.feedback.FirebaseFeedbackHandler_Factory;
import net.brasaro.flights.dayview.util.feedback.FirebaseFeedbackHandler_MembersInjector;
import net.brasaro.flights.dayview.util.rating.ExchangeLoader;
import net.brasaro.flights.trending.configuration.TrendingDestinationsConfigurationProvider;
import net.brasaro.flights.trending.dagger.module.TrendingDestinationsAppModule;
import net.brasaro.flights.trending.dagger.module.TrendingDestinationsAppModule_ProvideGetTrendingDestinationsListFactory;
import net.brasaro.flights.trending.dagger.module.TrendingDestinationsAppModule_ProvideTrendingDestinationModelDataMapperFactory;
import net.brasaro.flights.trending.dagger.module.TrendingDestinationsAppModule_ProvideTrendingDestinationsConfigurationProviderFactory;
import net.brasaro.flights.trending.dagger.module.TrendingDestinationsAppModule_ProvideTrendingDestinationsListPresenterFactory;
import net.brasaro.flights.trending.dagger.module.TrendingDestinationsAppModule_ProvideTrendingDestinationsRepositoryFactory;
import net.brasaro.flights.trending.domain.interactor.GetTrendingDestinationsList;
import net.brasaro.flights.trending.domain.repository.TrendingDestinationsRepository;
import net.brasaro.flights.trending.presentation.mapper.TrendingDestinationModelDataMapper;
import net.brasaro.flights.trending.presentation.presenter.TrendingDestinationsListPresenter;
import net.brasaro.go.analytics.AppAnalytics;
import net.brasaro.go.analytics.core.AnalyticsCoreManager;
import net.brasaro.go.analytics.core.AppAnalyticsContextProvider;
import net.brasaro.go.analytics.core.handler.CrashlyticsHandler;
import net.brasaro.go.analytics.core.handler.CrashlyticsHandler_Factory;
import net.brasaro.go.analytics.core.handler.DebugAnalyticsHandler;
import net.brasaro.go.analytics.core.handler.FirebaseAnalyticsHandler;
import net.brasaro.go.analytics.core.handler.GoogleAnalyticsAnalyticsHandler;
import net.brasaro.go.analytics.core.handler.GrapplerAnalyticsHandler;
import net.brasaro.go.analytics.core.handler.MixpanelAnalyticsHandler;
import net.brasaro.go.analytics.core.handler.personalization.PersonalizedAnalyticsHandler;
import net.brasaro.go.application.AppsFlyerConfiguration;
import net.brasaro.go.application.GoApplication;
import net.brasaro.go.application.GoApplication_MembersInjector;
import net.brasaro.go.application.GoConfiguration;
import net.brasaro.go.application.NeumobManager;
import net.brasaro.go.application.PushProviderConfiguration;
import net.brasaro.go.application.appstart.ProcessStartHelper;
import net.brasaro.go.application.configurator.AppsFlyerConfigurator;
import net.brasaro.go.application.configurator.FacebookPushConfigurator;
import net.brasaro.go.application.configurator.KahunaConfigurator;
import net.brasaro.go.application.configurator.TravellerIdentityConfigurator;
import net.brasaro.go.collaboration.CollabMessageClient;
import net.brasaro.go.collaboration.configuration.CollabConfigurationProvider;
import net.brasaro.go.collaboration.module.CollabModule;
import net.brasaro.go.collaboration.module.CollabModule_ProvideAuthFactory;
import net.brasaro.go.collaboration.module.CollabModule_ProvideCollabConfigurationProviderFactory;
import net.brasaro.go.collaboration.module.CollabModule_ProvideConverterFactory;
import net.brasaro.go.collaboration.module.CollabModule_ProvideDataFactory;
import net.brasaro.go.collaboration.module.CollabModule_ProvideFirebaseDatabaseFactory;
import net.brasaro.go.collaboration.module.CollabModule_ProvideMessageClientFactory;
import net.brasaro.go.collaboration.util.CollabAuthentication;
import net.brasaro.go.collaboration.util.CollabData;
import net.brasaro.go.collaboration.util.CollabDataConverter;
import net.brasaro.go.collaboration.viewmodel.CollabProtocols;
import net.brasaro.go.config.GoConfigurationProvider;
import net.brasaro.go.core.activity.base.ActivityStartStopCallback;
import net.brasaro.go.core.activity.base.GoActivityBase;
import net.brasaro.go.core.activity.base.GoActivityBase_MembersInjector;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsHelper;
import net.brasaro.go.core.application.SchedulerProvider;
import net.brasaro.go.core.application.SharedPreferencesProvider;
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
import net.brasaro.go.core.location.UiLocationProvider;
import net.brasaro.go.core.module.app.ConfigurationManagerHolder;
import net.brasaro.go.core.module.app.CoreModule;
import net.brasaro.go.core.module.app.CoreModule_ProvideConfigurationContainerFactory;
import net.brasaro.go.core.module.app.CoreModule_ProvideConfigurationManagerHolderFactory;
import net.brasaro.go.core.module.app.CoreModule_ProvideDoNotFailOnUnkownPropertiesObjectMapperObjectMapperFactory;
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
import net.brasaro.go.core.presenter.base.Watchdog;
import net.brasaro.go.core.share.SocialUrlProvider;
import net.brasaro.go.core.tweak.TweakManager;
import net.brasaro.go.core.util.ColorInterpolator;
import net.brasaro.go.core.util.ColorInterpolator_Factory;
import net.brasaro.go.core.util.feedback.FeedbackManager;
import net.brasaro.go.core.view.FloatingView;
import net.brasaro.go.core.view.FontableTextView;
import net.brasaro.go.datahandler.GlobalLoginLogoutHandler;
import net.brasaro.go.datahandler.deviceid.DeviceIdGenerator;
import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.go.datahandler.migration.MigrationDataHandler;
import net.brasaro.go.experimentation.ExperimentationPropertiesProvider;
import net.brasaro.go.module.HomeAppModule;
import net.brasaro.go.module.HomeAppModule_ProvideInitStringStorageFactory;
import net.brasaro.go.module.HomeAppModule_ProvideKRCampaignOnePageOnboardingStringStorageFactory;
import net.brasaro.go.module.HomeAppModule_ProvideWhatsNewStringStorageFactory;
import net.brasaro.go.module.app.AnalyticsModule;
import net.brasaro.go.module.app.AnalyticsModule_ProvideAnalyticsCoreHelperFactory;
import net.brasaro.go.module.app.AnalyticsModule_ProvideAnalyticsDispatcherFactory;
import net.brasaro.go.module.app.AnalyticsModule_ProvideAppAnalyticsContextProviderFactory;
import net.brasaro.go.module.app.AnalyticsModule_ProvideAppAnalyticsFactory;
import net.brasaro.go.module.app.AnalyticsModule_ProvideAppEventsLoggerFactory;
import net.brasaro.go.module.app.AnalyticsModule_ProvideAppsFlyerConfigurationFactory;
import net.brasaro.go.module.app.AnalyticsModule_ProvideAppsFlyerConfiguratorFactory;
import net.brasaro.go.module.app.AnalyticsModule_ProvideAuthenticationServiceFactory;
import net.brasaro.go.module.app.AnalyticsModule_ProvideDebugAnalyticsHandlerFactory;
import net.brasaro.go.module.app.AnalyticsModule_ProvideFacebookEventLoggerFactory;
import net.brasaro.go.module.app.AnalyticsModule_ProvideFacebookPushConfiguratorFactory;
import net.brasaro.go.module.app.AnalyticsModule_ProvideFirebaseAnalyticsHandlerFactory;
import net.brasaro.go.module.app.AnalyticsModule_ProvideFlexibleStorageClientForPersonalizationFactory;
import net.brasaro.go.module.app.AnalyticsModule_ProvideGoogleAnalyticsAnalyticsHandlerFactory;
import net.brasaro.go.module.app.AnalyticsModule_ProvideGrapplerAnalyticsHandlerFactory;
import net.brasaro.go.module.app.AnalyticsModule_ProvideKahunaFactory;
import net.brasaro.go.module.app.AnalyticsModule_ProvideMixpanelAnalyticsHandlerFactory;
import net.brasaro.go.module.app.AnalyticsModule_ProvideOkHttpClientFactory;
import net.brasaro.go.module.app.AnalyticsModule_ProvidePersonalizedAnalyticsHandlerFactory;
import net.brasaro.go.module.app.AnalyticsModule_ProvidePushCampaignAnalyticsHandlerFactory;
import net.brasaro.go.module.app.AnalyticsModule_ProvideSortFilterRememberMyFiltersProviderFactory;
import net.brasaro.go.module.app.ExperimentationModule;
import net.brasaro.go.module.app.ExperimentationModule_ProvideExperimentManagerFactory;
import net.brasaro.go.module.app.ExperimentationModule_ProvideExperimentationPropertiesProviderFactory;
import net.brasaro.go.module.app.ExperimentationModule_ProvideLocalStorageFactory;
import net.brasaro.go.module.app.ExperimentationModule_ProviderConnectionCheckerFactory;
import net.brasaro.go.module.app.FeatureConfiguratorModule;
import net.brasaro.go.module.app.FeatureConfiguratorModule_ProvideRemoteConfigurationManagerFactory;
import net.brasaro.go.module.app.FeatureConfiguratorModule_ProvideTweakManagerFactory;
import net.brasaro.go.module.app.GoApplicationModule;
import net.brasaro.go.module.app.GoApplicationModule_GetProcessStartHelperFactory;
import net.brasaro.go.module.app.GoApplicationModule_ProvideAlarmManagerFactory;
import net.brasaro.go.module.app.GoApplicationModule_ProvideAnalyticsConfigurationFactory;
import net.brasaro.go.module.app.GoApplicationModule_ProvideCustomTabsHandlerFactory;
import net.brasaro.go.module.app.GoApplicationModule_ProvideFlightsConfigFactory;
import net.brasaro.go.module.app.GoApplicationModule_ProvideFlightsNavigationHelperFactory;
import net.brasaro.go.module.app.GoApplicationModule_ProvideFloatingViewFactory;
import net.brasaro.go.module.app.GoApplicationModule_ProvideNavigationHelperFactory;
import net.brasaro.go.module.app.GoApplicationModule_ProvideNeumobManagerFactory;
import net.brasaro.go.module.app.GoApplicationModule_ProvidePlatformConfigurationProviderFactory;
import net.brasaro.go.module.app.GoApplicationModule_ProvidePriceBoundaryCalculatorFactory;
import net.brasaro.go.module.app.GoApplicationModule_ProvideProtocolsFactory;
import net.brasaro.go.module.app.GoApplicationModule_ProvideTweakHandlersFactory;
import net.brasaro.go.module.app.GoApplicationModule_ProviderNavDrawerFragmentProviderFactory;
import net.brasaro.go.module.app.GoRootModule;
import net.brasaro.go.module.app.GoRootModule_ProvideApplicationContextFactory;
import net.brasaro.go.module.app.GoRootModule_ProvideGoConfigurationFactory;
import net.brasaro.go.module.app.KahunaModule;
import net.brasaro.go.module.app.KahunaModule_ProvideActivityStartStopCallbackFactory;
import net.brasaro.go.module.app.KahunaModule_ProvideKahunaConfiguratorFactory;
import net.brasaro.go.module.app.MigrationModule;
import net.brasaro.go.module.app.MigrationModule_ProvideBooleanStorageFactory;
import net.brasaro.go.module.app.MigrationModule_ProvideFlightsMigratorFactory;
import net.brasaro.go.module.app.MigrationModule_ProvideMigrationDataHandlerFactory;
import net.brasaro.go.module.app.MigrationModule_ProvideSearchConfigConverterFromOldAppToStoredFactory;
import net.brasaro.go.module.app.PlayServicesModule;
import net.brasaro.go.module.app.PlayServicesModule_ProvidePlayServicesUtilFactory;
import net.brasaro.go.module.app.SdkFactoryModule;
import net.brasaro.go.module.app.SdkFactoryModule_ProvideCarHireFactoryFactory;
import net.brasaro.go.module.app.SdkFactoryModule_ProvideFactoryFactory;
import net.brasaro.go.module.app.SdkFactoryModule_ProvideHotelsFactoryFactory;
import net.brasaro.go.module.app.TravellerIdentityModule;
import net.brasaro.go.module.app.TravellerIdentityModule_ProvideAppRecentSearchesFactory;
import net.brasaro.go.module.app.TravellerIdentityModule_ProvideDeviceIdGeneratorFactory;
import net.brasaro.go.module.app.TravellerIdentityModule_ProvideGlobalLogoutHandlerFactory;
import net.brasaro.go.module.app.TravellerIdentityModule_ProvidePushProviderConfigurationFactory;
import net.brasaro.go.module.app.TravellerIdentityModule_ProvidePushProvidersFactory;
import net.brasaro.go.module.app.TravellerIdentityModule_ProvideTidAnalyticsFactory;
import net.brasaro.go.module.app.TravellerIdentityModule_ProvideTidConfiguratorFactory;
import net.brasaro.go.module.app.TravellerIdentityModule_ProvideTidHostsFactory;
import net.brasaro.go.module.app.TravellerIdentityModule_ProvideTidUserPropertiesFactory;
import net.brasaro.go.module.app.TravellerIdentityModule_ProvideTravellerIdentityFactory;
import net.brasaro.go.module.app.unifiedsdk.HotelsUnifiedSdkModule;
import net.brasaro.go.module.app.unifiedsdk.HotelsUnifiedSdkModule_ProvideHotelsServiceConfigFactory;
import net.brasaro.go.navigation.NavigationHelperImpl;
import net.brasaro.go.navigation.NavigationHelperImpl_Factory;
import net.brasaro.go.personalization.identity.FlexibleStorageClientForPersonalization;
import net.brasaro.go.placedetail.module.InspirationServiceModule;
import net.brasaro.go.placedetail.module.InspirationServiceModule_ProvideInspirationOkHttpClientFactory;
import net.brasaro.go.receiver.GoFacebookPushReceiver;
import net.brasaro.go.receiver.GoFacebookPushReceiver_MembersInjector;
import net.brasaro.go.tweak.TweakHandlerProvider;
import net.brasaro.go.util.coloring.PriceBoundaryCalculator;
import net.brasaro.go.widget.WidgetDataManager;
import net.brasaro.go.widget.WidgetService;
import net.brasaro.go.widget.WidgetService_MembersInjector;
import net.brasaro.go.widget.WidgetUpdaterService;
import net.brasaro.go.widget.WidgetUpdaterService_MembersInjector;
import net.brasaro.go.widget.manager.WidgetDataHandler;
import net.brasaro.go.widget.module.WidgetModule;
import net.brasaro.go.widget.module.WidgetModule_ProvideAppWidgetManagerFactory;
import net.brasaro.go.widget.module.WidgetModule_ProvideConfigSharedFactory;
import net.brasaro.go.widget.module.WidgetModule_ProvideDataSharedFactory;
import net.brasaro.go.widget.module.WidgetModule_ProvideInitStringStorageFactory;
import net.brasaro.go.widget.module.WidgetModule_ProvideWidgetDataHandlerFactory;
import net.brasaro.go.widget.module.WidgetModule_ProvideWidgetDataManagerFactory;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.localization.provider.LocalizationDataProvider;
import net.brasaro.platform.analytics.helper.AppsFlyerHelper;
import net.brasaro.platform.analytics.helper.AppsFlyerHelper_Factory;
import net.brasaro.platform.apprating.AppRater;
import net.brasaro.platform.configuration.PlatformConfigurationProvider;
import net.brasaro.platform.configuration.RecentSearchesConfiguration;
import net.brasaro.platform.configuration.SmartLockConfiguration;
import net.brasaro.platform.converter.SdkPrimitiveModelConverter;
import net.brasaro.platform.customtabs.CustomTabsHandler;
import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.datahandler.dayviewinit.DayViewInitDataHandler;
import net.brasaro.platform.datahandler.recentsearches.RecentSearchModelConverter;
import net.brasaro.platform.datahandler.recentsearches.RecentSearchesDataHandler;
import net.brasaro.platform.flights.analytics.helper.PushCampaignAnalyticsHandler;
import net.brasaro.platform.flights.builder.AppInviteHelper;
import net.brasaro.platform.flights.configuration.DateSelectionStorageConfiguration;
import net.brasaro.platform.flights.configuration.DateSelectionStorageConfiguration_Factory;
import net.brasaro.platform.flights.configuration.DayViewConfiguration;
import net.brasaro.platform.flights.configuration.DayViewConfiguration_Factory;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;
import net.brasaro.platform.flights.configuration.MigrationConfiguration;
import net.brasaro.platform.flights.configuration.PassengerConfigurationProvider;
import net.brasaro.platform.flights.configuration.PriceAlertsConfiguration;
import net.brasaro.platform.flights.configuration.RecentPlacesConfiguration;
import net.brasaro.platform.flights.configuration.TimetableSelectionConfigProvider;
import net.brasaro.platform.flights.configuration.WatchedFlightsConfiguration;
import net.brasaro.platform.flights.datahandler.converter.CarrierConverterFromSdkToStored;
import net.brasaro.platform.flights.datahandler.converter.CarrierConverterFromStoredToSdk;
import net.brasaro.platform.flights.datahandler.converter.DetailedFlightLegConverterFromSdkToStored;
import net.brasaro.platform.flights.datahandler.converter.DetailedFlightLegConverterFromStoredToSdk;
import net.brasaro.platform.flights.datahandler.converter.PlaceConverterFromSdkToStored;
import net.brasaro.platform.flights.datahandler.converter.PlaceConverterFromStoredToSdk;
import net.brasaro.platform.flights.datahandler.converter.SearchConfigConverterFromOldAppToStored;
import net.brasaro.platform.flights.datahandler.converter.SearchConfigConverterFromSdkToStored;
import net.brasaro.platform.flights.datahandler.converter.SearchConfigConverterFromStoredToSdk;
import net.brasaro.platform.flights.datahandler.converter.WatchedFlightConverterFromBookingToStored;
import net.brasaro.platform.flights.datahandler.converter.WatchedFlightConverterFromItineraryToStored;
import net.brasaro.platform.flights.datahandler.converter.WatchedFlightConverterFromStoredToBooking;
import net.brasaro.platform.flights.datahandler.dateselection.DateSelectionStorage;
import net.brasaro.platform.flights.datahandler.dayviewinit.FlightsDayViewInitDataHandler;
import net.brasaro.platform.flights.datahandler.geo.GeoLookupDataHandler;
import net.brasaro.platform.flights.datahandler.localestimatedprice.LocalEstimatedPriceCache;
import net.brasaro.platform.flights.datahandler.localization.PlaceNameManager;
import net.brasaro.platform.flights.datahandler.migratedwatched.MigratedWatchedSearchConfigDataHandler;
import net.brasaro.platform.flights.datahandler.polling.FlightsPollingDataHandler;
import net.brasaro.platform.flights.datahandler.polling.LegIdCorrector;
import net.brasaro.platform.flights.datahandler.pricealerts.PriceAlertConverter;
import net.brasaro.platform.flights.datahandler.pricealerts.PriceAlertsDataHandler;
import net.brasaro.platform.flights.datahandler.recentplaces.RecentPlacesDataHandler;
import net.brasaro.platform.flights.datahandler.watchedflights.WatchedFlightsDataHandler;
import net.brasaro.platform.flights.datahandler.watchedflights.matcher.WatchedFlightMatcher;
import net.brasaro.platform.flights.datahandler.watchedflights.validator.WatchedFlightsDateValidator;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_NewNavigationExperimentationHandlerProviderFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideAppInviteHelperFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideCarrierConverterFromSdkToStoredFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideCarrierConverterFromStoredToSdkFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideCoreShareProviderFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideDeeplinkDataProviderFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideDeeplinkUrlParserFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideDestinationRecentAutoSuggestDataHandlerFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideDestinationStringStorageFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideDetailedFlightLegConverterFromSdkToStoredFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideDetailedFlightLegConverterFromStoredToSdkFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideFlightsClientFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideFlightsDayviewInitDataHandlerFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideGeoClientFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideGeoLookupDataHandlerFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideIdTranslatorFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideImageLoadingUtilFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideInitialConfigurationProviderFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideItineraryFormatterFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideItineraryUtilFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideLegIdCorrectorFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideLocalEstimatedPriceCacheFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideMigratedWatchedSearchConfigDataHandlerFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideMigrationConfigurationFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideOriginStringStorageFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvidePlaceConverterFromSdkToStoredFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvidePlaceConverterFromStoredToSdkFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvidePlaceNameManagerFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvidePlaceUtilFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvidePlatformConfigurationProviderFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvidePollingDataHandlerFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvidePriceAlertConverterFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvidePriceAlertsConfigurationFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvidePriceAlertsDataHandlerFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvidePriceTrackerFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideRecentPlacesConfigurationFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideSearchConfigConverterFromSdkToStoredFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideSearchConfigConverterFromStoredToSdkFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideShareBooleanStorageFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideShareProviderFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideShareProviderImplFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideSharedPreferencesFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideStorageFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideStringStorageFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideStringStorageForReleaseConfigShufflerFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideTidPriceAlertsFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideTimeZoneTranslatorFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideTimetableSelectionConfigProviderFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideWatchedDateValidatorFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideWatchedFlightConverterFromBookingToStoredFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideWatchedFlightConverterFromItineraryToStoredFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideWatchedFlightConverterFromStoredToBookingFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideWatchedFlightMatcherFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideWatchedFlightsConfigurationFactory;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule_ProvideWatchedFlightsDataHandlerFactory;
import net.brasaro.platform.flights.module.app.StorageModule;
import net.brasaro.platform.flights.module.app.StorageModule_ProvideDateSelectionStorageFactory;
import net.brasaro.platform.flights.navigation.FlightsNavigationHelper;
import net.brasaro.platform.flights.share.ShareContentProvider;
import net.brasaro.platform.flights.share.ShareContentProviderImpl;
import net.brasaro.platform.flights.util.ImageLoadingUtil;
import net.brasaro.platform.flights.util.ItineraryFormatter;
import net.brasaro.platform.flights.util.ItineraryUtil;
import net.brasaro.platform.flights.util.PlaceUtil;
import net.brasaro.platform.flights.util.deeplink.DeeplinkDataProvider;
import net.brasaro.platform.flights.util.deeplink.DeeplinkUrlParser;
import net.brasaro.platform.flights.util.migration.FlightsMigrator;
import net.brasaro.platform.flights.util.pricetracking.PriceTracker;
import net.brasaro.platform.identity.TravellerIdentityHandler;
import net.brasaro.platform.identity.smartlock.SmartLockHandler;
import net.brasaro.platform.module.app.PlatformModule;
import net.brasaro.platform.module.app.PlatformModule_GetSmartLockConfigurationFactory;
import net.brasaro.platform.module.app.PlatformModule_GetSmartLockFiredStorageFactory;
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
import net.brasaro.platform.module.app.PlatformModule_ProvideSmartLockHandlerFactory;
import net.brasaro.platform.module.app.PlatformModule_ProvideUiLocationProviderFactory;
import net.brasaro.platform.navdrawer.NavDrawerFragmentProvider;
import net.brasaro.platform.navigation.NavigationHelper;
import net.brasaro.platform.util.PlayServicesUtil;
import net.brasaro.platform.util.feedback.ParseFeedbackHandler;
import net.brasaro.platform.util.feedback.ParseFeedbackHandler_Factory;
import net.brasaro.remoteconfig.RemoteConfigurationManager;
import net.brasaro.travellerid.core.AppRecentSearches;
import net.brasaro.travellerid.core.PushProviders;
import net.brasaro.travellerid.core.TidAnalytics;
import net.brasaro.travellerid.core.TidHosts;
import net.brasaro.travellerid.core.TidPriceAlerts;
import net.brasaro.travellerid.core.TravellerIdentity;
import net.brasaro.travellerid.core.UserProperties;
import net.brasaro.travellerid.flexiblestorage.AuthenticationService;

import okhttp3.OkHttpClient;

/**
 * Dagger component for the application graph. Each field is either a Provider, which yields a
 * fully built instance on each get(), or a MembersInjector, which fills the injectable fields of
 * an object created elsewhere. No field is final, so each must be assigned before anything reads
 * it.
 *
 * Root object graph of the app. It holds one Provider per binding, and most are wrapped in
 * DoubleCheck, so each of those bindings resolves to a single shared instance for as long as this
 * component lives. Every field is assigned once in initialize and is not reassigned afterwards.
 *
 * Implements AppComponent by holding one Provider or MembersInjector per binding. Each field is
 * assigned once during initialization and read by later wiring steps. A field read before its
 * assignment is still null, and the factory that read it keeps that null. The order of assignments
 * in initialize2 is therefore part of the contract.
 *
 * Object graph for the application. Each field is built once in the initialize steps; members
 * injectors fill the fields of objects that Android creates itself (the application, activities,
 * fragments, receivers, services), and providers hand out dependencies on demand.
 *
 * Exposes the application-wide objects through the AppComponent interface. Every accessor only
 * calls get() on one stored provider or injector, so any construction, caching or scoping happens
 * in those providers. Whether a getter returns the same instance on every call is decided by its
 * provider, not here.
 *
 * Component that hands out dependencies and injects members into various views,
 * fragments and helpers.
 *
 * Application-wide component. The getters expose provider-backed bindings, and the inject methods
 * fill members of objects created elsewhere. The providers and members injectors are plain fields,
 * and each must hold a value before its getter or inject method is called, or the call throws
 * NullPointerException.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Holding a Provider rather than the value means no instance is produced until get() is
   * called, and each get() may or may not return the same object.
   *
   * The application context is the root input of most of the graph. Nearly every platform, storage
   * and SDK factory below takes it.
   *
   * The application Context feeds most bindings below. It must be set before initialize2 runs,
   * because initialize2 only reads it.
   */
  private Provider<Context> provideApplicationContextProvider;

  /**
   * Second ObjectMapper binding, separate from provideObjectMapperProvider even though both fields
   * have the type Provider<ObjectMapper>. In this component only the FlightsMigrator factory in
   * initialize3 takes it, and no getter returns it, so getObjectMapper never hands out this
   * instance. Because the two fields share a type, passing one where the other is meant would
   * still compile.
   */
  private Provider<ObjectMapper> provideDoNotFailOnUnkownPropertiesObjectMapperObjectMapperProvider;

  /**
   * Cached flights service config, built from the Go configuration, the context, the Mixpanel
   * instance, the traveller identity helper and the flights platform configuration. getConfig
   * returns it and the flights client factory takes it, so callers of getConfig and the client see
   * the same config object once either has been built.
   */
  private Provider<FlightsServiceConfig> provideFlightsConfigProvider;

  /**
   * Flights SDK factory. It takes the time zone translator, the id translator and the flights
   * platform configuration, and the id translator in turn takes goPlacesDatabaseProvider. Its
   * first get() therefore also builds the places database, unless something else already has.
   */
  private Provider<FlightsFactory> provideFactoryProvider;

  /**
   * One of the most widely shared bindings. The geo client, flights polling handler, recent-search
   * converter, place name manager, widget data handler and analytics context provider all take
   * this provider. Because it is wrapped in DoubleCheck, every one of them works with the same
   * client instance.
   */
  private Provider<FlightsClient> provideFlightsClientProvider;

  /**
   * Widget data preferences. The WidgetDataManager factory takes the config preferences first and
   * then this one. Both arguments are Provider<SharedPreferences>, so swapping them would compile
   * and silently point each role at the other store.
   */
  private Provider<SharedPreferences> provideDataSharedProvider;

  /**
   * Widget configuration preferences, built from the application context alone. It is kept in its
   * own field because several other SharedPreferences bindings in this component have exactly the
   * same type.
   */
  private Provider<SharedPreferences> provideConfigSharedProvider;

  /**
   * Car hire SDK factory, assigned as the last step of initialize2. The car hire client in
   * initialize3 reads this field, so that client relies on initialize2 having finished first.
   */
  private Provider<CarHireFactory> provideCarHireFactoryProvider;

  /**
   * Car hire client, built from the context, both localization providers, the car hire platform
   * configuration and the SDK factory above. The car hire polling handler is its only consumer
   * inside this component, besides getCarHireClient.
   */
  private Provider<CarHireClient> provideCarHireClientProvider;

  /**
   * Recent-search model converter. Its field name differs from provideConverterProvider2 only by
   * the suffix, but the two hold different types (RecentSearchModelConverter and
   * CollabDataConverter). Passing the wrong one to a factory fails to compile rather than mixing
   * them up.
   */
  private Provider<RecentSearchModelConverter> provideConverterProvider;

  /**
   * Recent searches data handler, returned by provideRecentsHandler. The analytics context
   * provider and the global logout handler also take this provider, so all three share the single
   * cached handler.
   */
  private Provider<RecentSearchesDataHandler> provideDataHandlerProvider;

  /**
   * Device id generator, built from the context, the push provider configuration and the shared
   * preferences provider. Push providers take it, and the traveller identity configurator takes
   * the push providers, so it is part of the chain that getTravellerIdentity starts.
   */
  private Provider<DeviceIdGenerator> provideDeviceIdGeneratorProvider;

  /**
   * ConfigurationManager, obtained through ConfigurationManagerHolder rather than built directly.
   * getConfigurationManager returns this binding. Every configuration provider factory below takes
   * it as its first input after the module.
   */
  private Provider<ConfigurationManager> provideConfigurationContainerProvider;

  /**
   * Authentication service for the flexible storage client. Inside this component it feeds only
   * FlexibleStorageClientForPersonalization.
   */
  private Provider<AuthenticationService> provideAuthenticationServiceProvider;

  /**
   * Migration Boolean storage. Two other Storage<Boolean> fields, the smart lock fired storage and
   * the share storage, are separate bindings of the same type. They must not be swapped when
   * wiring factories, because the compiler would not catch it.
   */
  private Provider<Storage<Boolean>> provideBooleanStorageProvider;

  /**
   * Cached experiment analytics info, shared between the ExperimentManager factory and the
   * analytics context provider. Both therefore see the same instance.
   */
  private Provider<ExperimentAnalyticsInfo> provideExperimentAnalyticsInfoProvider;

  /**
   * ExperimentManager, returned by getExperimentManager and taken by the inspiration OkHttp
   * client. The many configuration providers take ExperimentManagerHolder instead, so building
   * them does not build this manager.
   */
  private Provider<ExperimentManager> provideExperimentManagerProvider;

  /**
   * Not wrapped in DoubleCheck, so this component does not cache its result. The ExperimentManager
   * factory is its only consumer here, so it is reached only when that cached manager is first
   * built.
   */
  private Provider<ExperimentationPropertiesProvider> provideExperimentationPropertiesProvider;

  /**
   * Places database, built from the context and the scheduler provider and cached. The id
   * translator, recent-search converter and handler, day-view init handler, price alert converter,
   * geo lookup handler, recent places handler and collab protocols all take it. provideGoDatabase
   * returns it.
   */
  private Provider<GoPlacesDatabase> goPlacesDatabaseProvider;

  /**
   * Carrier converter from stored form to SDK form. Together with the place converter of the same
   * direction it feeds the detailed-leg converter in that direction. The opposite-direction pair
   * is a separate set of bindings.
   */
  private Provider<CarrierConverterFromStoredToSdk> provideCarrierConverterFromStoredToSdkProvider;

  private Provider<CarrierConverterFromSdkToStored> provideCarrierConverterFromSdkToStoredProvider;

  /**
   * Deeplink URL parser with no inputs besides its module. It is assigned in initialize2 before
   * the deeplink data provider, collab protocols and widget data handler factories, which all read
   * this field.
   */
  private Provider<DeeplinkUrlParser> provideDeeplinkUrlParserProvider;

  /**
   * Analytics context provider. Its factory takes fifteen providers, the most of any binding here.
   * It is assigned late in initialize2 because it reads the sort filter provider and the process
   * start helper, which are assigned just before it.
   */
  private Provider<AppAnalyticsContextProvider> provideAppAnalyticsContextProvider;

  /**
   * Analytics dispatcher built from its module alone. The push receiver injector in initialize3
   * and getAnalyticsDispatcher are its users here.
   */
  private Provider<AnalyticsDispatcher> provideAnalyticsDispatcherProvider;

  /**
   * Collab authentication, built from the context, the collab configuration and the Firebase
   * database, so its first get() also builds that database.
   */
  private Provider<CollabAuthentication> provideAuthProvider;

  private Provider<CollabData> provideDataProvider;

  /**
   * Collab configuration, assigned in initialize even though most collab bindings come in
   * initialize2. FloatingView takes it, so the activity base injector reaches it through the
   * floating view.
   */
  private Provider<CollabConfigurationProvider> provideCollabConfigurationProvider;

  /**
   * CollabDataConverter, shared by the collab data binding and the protocols binding. Both get the
   * one cached converter.
   */
  private Provider<CollabDataConverter> provideConverterProvider2;

  /**
   * Firebase database, built from the context and the collab configuration. Collab data and collab
   * authentication both take it.
   */
  private Provider<FirebaseDatabase> provideFirebaseDatabaseProvider;

  /**
   * DetailsPageAnalyticsHelper is built by a factory that receives its members injector. The
   * factory constructs the helper and then fills its injected fields, so
   * detailsPageAnalyticsHelperMembersInjector must be assigned before this provider is created.
   */
  private Provider<DetailsPageAnalyticsHelper> detailsPageAnalyticsHelperProvider;

  /**
   * Detailed flight leg converter from stored form to SDK form. It takes the stored-to-SDK carrier
   * and place converters, and the stored-to-booking watched flight converter takes it.
   */
  private Provider<DetailedFlightLegConverterFromStoredToSdk> provideDetailedFlightLegConverterFromStoredToSdkProvider;

  private Provider<DetailedFlightLegConverterFromSdkToStored> provideDetailedFlightLegConverterFromSdkToStoredProvider;

  /**
   * Car hire quote page analytics helper. It is built from its module alone and shared by the
   * quote list fragment injector and its getter.
   */
  private Provider<CarHireQuotePageAnalyticsHelper> provideCarHireQuotePageAnalyticsHelperProvider;

  /**
   * AppsFlyer helper, built from the context in initialize2. The AppAnalytics factory in
   * initialize3 reads it, so it must be assigned before that step runs.
   */
  private Provider<AppsFlyerHelper> appsFlyerHelperProvider;

  /**
   * Car hire polling handler. The car hire day-view activity injector, the quote list fragment
   * injector and getCarHirePollingDataHandler all share this one cached instance.
   */
  private Provider<CarHirePollingDataHandler> provideCarHirePollingDataHandlerProvider;

  /**
   * Recent searches for the traveller identity configurator. It is one of the configurator's six
   * inputs.
   */
  private Provider<AppRecentSearches> provideAppRecentSearchesProvider;

  /**
   * Date selection storage from StorageModule, built from the context, the shared preferences
   * provider and the date selection storage configuration.
   */
  private Provider<DateSelectionStorage> provideDateSelectionStorageProvider;

  /**
   * The field name says destination, but the type is RecentPlacesDataHandler, and it takes both
   * the destination and the origin string storages. getRecentPlacesDataHandler returns it, and the
   * deeplink data provider takes it.
   */
  private Provider<RecentPlacesDataHandler> provideDestinationRecentAutoSuggestDataHandlerProvider;

  /**
   * SocialUrlProvider. The field and the getter provideCoreShareProvider() share a name; inside
   * that getter the bare name refers to this field.
   */
  private Provider<SocialUrlProvider> provideCoreShareProvider;

  /**
   * Booking details configuration, built from the same five inputs as the other configuration
   * providers. The tweak manager takes it as its first configuration.
   */
  private Provider<BookingDetailsConfigurationProvider> provideBookingDetailsConfigurationProvider;

  /**
   * Analytics configuration derived from GoConfiguration. The tracker and the Mixpanel instance
   * both take it, so neither can be built before the Go configuration.
   */
  private Provider<AnalyticsConfiguration> provideAnalyticsConfigurationProvider;

  /**
   * Debug analytics handler, built from the context and the shared ObjectMapper. The analytics
   * core manager and the GoApplication injector both take this provider and get the same cached
   * handler.
   */
  private Provider<DebugAnalyticsHandler> provideDebugAnalyticsHandlerProvider;

  /**
   * FacebookAnalyticsHelper, returned by getFacebookAnalytics despite the field name. It is built
   * from the ConfigurationManager and the AppEventsLogger.
   */
  private Provider<FacebookAnalyticsHelper> provideFacebookEventLoggerProvider;

  /**
   * Activity start and stop callback, built from the Kahuna configurator. Every activity injector
   * takes it, so the first activity injection builds the configurator too.
   */
  private Provider<ActivityStartStopCallback> provideActivityStartStopCallbackProvider;

  private Provider<CrashlyticsHandler> crashlyticsHandlerProvider;

  private Provider<FirebaseAnalyticsHandler> provideFirebaseAnalyticsHandlerProvider;

  /**
   * Analytics core manager. It takes seven handler providers plus the platform configuration, the
   * analytics context, the context and the ObjectMapper. It is assigned in initialize3 after all
   * of those handlers exist.
   */
  private Provider<AnalyticsCoreManager> provideAnalyticsCoreHelperProvider;

  /**
   * Event bus with no inputs. The fragment base, hotels fragment, car hire fragment and hotels
   * day-view activity injectors and the GoApplication injector all take this provider, so they
   * share one bus.
   */
  private Provider<InstrumentationEventBus> instrumentationEventBusProvider;

  /**
   * Not wrapped in DoubleCheck. The component does not cache the AlarmManager; each widget
   * provider injection asks the factory again.
   */
  private Provider<AlarmManager> provideAlarmManagerProvider;

  /**
   * Not cached by this component. The widget updater service and widget provider injectors both
   * ask this factory on each injection.
   */
  private Provider<AppWidgetManager> provideAppWidgetManagerProvider;

  /**
   * Destination string storage, not cached here. Its only consumer in this component is the cached
   * recent places handler, so it is requested when that handler is first built.
   */
  private Provider<Storage<String>> provideDestinationStringStorageProvider;

  private Provider<DeeplinkDataProvider> provideDeeplinkDataProvider;

  /**
   * Day-view init data handler, built from the day-view init string storage, the ObjectMapper and
   * the places database. The flights day-view init handler and the hotels and car hire day-view
   * activity injectors share it.
   */
  private Provider<DayViewInitDataHandler> provideDayViewInitDataHandlerProvider;

  private Provider<DayViewConfigurationProvider> provideDayViewConfigurationProvider;

  /**
   * Provider of TravellerIdentityHandler despite the get prefix in its name. It wraps the cached
   * TravellerIdentity, and about a dozen factories take it, from feedback and Kahuna to price
   * alerts and the hotels service config.
   */
  private Provider<TravellerIdentityHandler> getTravellerIdentityHelperProvider;

  /**
   * Feedback manager. It needs the feedback controller and the traveller identity helper, both
   * assigned above it in initialize.
   */
  private Provider<FeedbackManager> provideFeedbackManagerProvider;

  private Provider<FeedbackController> provideFeedbackControllerProvider;

  /**
   * Custom tabs handler, built from the Go configuration provider. getCustomTabsHandler and
   * getCustomTabsHandlerCustomTabsHandler both read this field, so they return the same cached
   * object.
   */
  private Provider<CustomTabsHandler> provideCustomTabsHandlerProvider;

  private Provider<ParseFeedbackHandler> parseFeedbackHandlerProvider;

  private Provider<AppInviteHelper> provideAppInviteHelperProvider;

  /**
   * Process start helper from GoApplicationModule. The analytics context provider and the
   * GoApplication injector share it.
   */
  private Provider<ProcessStartHelper> getProcessStartHelperProvider;

  /**
   * Holder that the ConfigurationManager binding is read from. The analytics context provider also
   * takes the holder itself.
   */
  private Provider<ConfigurationManagerHolder> provideConfigurationManagerHolderProvider;

  /**
   * SharedPreferences dedicated to day-view init. The day-view init string storage takes it, and
   * the day-view init data handler takes that storage.
   */
  private Provider<SharedPreferences> provideDayViewInitSharedPreferencesProvider;

  private Provider<Storage<String>> provideDayViewInitStringStorageProvider;

  /**
   * Flexible storage client. It combines the TID hosts, the analytics OkHttp client, the
   * ObjectMapper and the authentication service, and the personalized analytics handler is its
   * only consumer.
   */
  private Provider<FlexibleStorageClientForPersonalization> provideFlexibleStorageClientForPersonalizationProvider;

  private Provider<AppsFlyerConfiguration> provideAppsFlyerConfigurationProvider;

  /**
   * AppsFlyer configurator. It takes the analytics context provider, so it must be assigned after
   * that field in initialize2; the global logout handler and the GoApplication injector take it in
   * turn.
   */
  private Provider<AppsFlyerConfigurator> provideAppsFlyerConfiguratorProvider;

  private Provider<FacebookPushConfigurator> provideFacebookPushConfiguratorProvider;

  /**
   * AppEventsLogger. The Facebook event logger, the push campaign handler and the Facebook push
   * configurator all share this cached instance.
   */
  private Provider<AppEventsLogger> provideAppEventsLoggerProvider;

  private Provider<AppRater> provideAppRaterProvider;

  /**
   * NavigationHelperImpl with no inputs. The NavigationHelper and FlightsNavigationHelper bindings
   * both receive this same cached object from their module methods.
   */
  private Provider<NavigationHelperImpl> navigationHelperImplProvider;

  private Provider<SmartLockConfiguration> getSmartLockConfigurationProvider;

  /**
   * Smart lock fired storage, built from the shared preferences provider, the context and the
   * smart lock configuration.
   */
  private Provider<Storage<Boolean>> getSmartLockFiredStorageProvider;

  private Provider<ExchangeLoader> provideExchangeLoaderProvider;

  /**
   * Day-view configuration with no inputs. The passenger configuration provider, the sort filter
   * provider and getDayViewConfiguration share it.
   */
  private Provider<DayViewConfiguration> dayViewConfigurationProvider;

  private Provider<ColorInterpolator> colorInterpolatorProvider;

  private Provider<FirebaseFeedbackHandler> firebaseFeedbackHandlerProvider;

  private Provider<AdConfiguration> adConfigurationProvider;

  /**
   * Experiment post-join provider. The ExperimentManager and the new navigation experimentation
   * handler take the same cached instance.
   */
  private Provider<ExperimentPostJoinProvider> experimentPostJoinProvider;

  private Provider<NewNavigationExperimentationHandler> newNavigationExperimentationHandlerProvider;

  private Provider<DateSelectionStorageConfiguration> dateSelectionStorageConfigurationProvider;

  /**
   * AppAnalytics, built in initialize3 from the AppsFlyer helper, the Facebook event logger and
   * the Go configuration provider.
   */
  private Provider<AppAnalytics> provideAppAnalyticsProvider;

  private Provider<CarHireDayViewAnalyticsHelper> provideCarHireDayViewAnalyticsHelperProvider;

  private Provider<CarHirePlatformConfigurationProvider> provideCarHirePlatformConfigurationProvider;

  /**
   * Experiment manager holder. The configuration provider factories take this holder rather than
   * the ExperimentManager, so building a configuration does not force the manager to be built.
   */
  private Provider<ExperimentManagerHolder> provideExperimentManagerHolderProvider;

  private Provider<SharedPreferences> provideFeedbackSharedPreferencesProvider;

  /**
   * Injector for GoApplication. It takes twenty providers drawn from all three initialize steps,
   * so it is the second-to-last of the GoApplication-related assignments in initialize3.
   */
  private MembersInjector<GoApplication> goApplicationMembersInjector;

  /**
   * Injecting through a base type such as GoFragmentBase or GoActivityBase fills only the fields
   * that base type declares. Subclasses with fields of their own need their own injector, which
   * is why several hotel and car hire subclasses appear separately.
   *
   * Fragment counterpart of the activity injector, for the same reason: fragments are not
   * constructed by this graph.
   */
  private MembersInjector<GoFragmentBase> goFragmentBaseMembersInjector;

  /**
   * AutoSuggestFragment injector. It takes the PlatformModule configuration provider, not the Go
   * or flights one.
   */
  private MembersInjector<AutoSuggestFragment> autoSuggestFragmentMembersInjector;

  private MembersInjector<BaseAnalytics> baseAnalyticsMembersInjector;

  /**
   * Fills the injected fields of GoActivityBase instances. Activities are constructed by the
   * Android framework rather than by this graph, so they receive dependencies through this
   * injector instead of a constructor.
   *
   * Every field here starts null. Each accessor dereferences its field without a check, so calling
   * one before its field is assigned throws NullPointerException.
   */
  private MembersInjector<GoActivityBase> goActivityBaseMembersInjector;

  /**
   * Hotel activity injector. It repeats the eight providers of the activity base injector in the
   * same order and adds the application context.
   */
  private MembersInjector<HotelBaseActivity> hotelBaseActivityMembersInjector;

  private MembersInjector<HotelsDetailsActivity> hotelsDetailsActivityMembersInjector;

  private MembersInjector<GoFacebookPushReceiver> goFacebookPushReceiverMembersInjector;

  private MembersInjector<DetailsPageAnalyticsHelper> detailsPageAnalyticsHelperMembersInjector;

  private MembersInjector<BaseGeneratedText> baseGeneratedTextMembersInjector;

  private MembersInjector<BaseView> baseViewMembersInjector;

  private MembersInjector<CalendarHourPicker> calendarHourPickerMembersInjector;

  private MembersInjector<CarHireDayViewActivity> carHireDayViewActivityMembersInjector;

  private MembersInjector<CarHireDayViewCalendarFragment> carHireDayViewCalendarFragmentMembersInjector;

  private MembersInjector<CarHireDayViewHeaderFragment> carHireDayViewHeaderFragmentMembersInjector;

  private MembersInjector<CarHireDayViewListFragment> carHireDayViewListFragmentMembersInjector;

  private MembersInjector<CarHireQuoteListFragment> carHireQuoteListFragmentMembersInjector;

  private MembersInjector<FirebaseFeedbackHandler> firebaseFeedbackHandlerMembersInjector;

  private MembersInjector<GuestAndRoomsAdapter> guestAndRoomsAdapterMembersInjector;

  private MembersInjector<HotelDialogFragmentBase> hotelDialogFragmentBaseMembersInjector;

  private MembersInjector<HotelHotelDetailsDescriptionFragment> hotelHotelDetailsDescriptionFragmentMembersInjector;

  private MembersInjector<HotelHotelDetailsReviewFragment> hotelHotelDetailsReviewFragmentMembersInjector;

  private MembersInjector<HotelHotelDetailsRoomOptionsFragment> hotelHotelDetailsRoomOptionsFragmentMembersInjector;

  private MembersInjector<HotelResultCell> hotelResultCellMembersInjector;

  private MembersInjector<HotelsBaseFragment> hotelsBaseFragmentMembersInjector;

  private MembersInjector<HotelsBaseTimeOutFragment> hotelsBaseTimeOutFragmentMembersInjector;

  private MembersInjector<HotelsCalendarFragment> hotelsCalendarFragmentMembersInjector;

  private MembersInjector<HotelsDayViewActivity> hotelsDayViewActivityMembersInjector;

  private MembersInjector<HotelsDayViewCalendarFragment> hotelsDayViewCalendarFragmentMembersInjector;

  private MembersInjector<HotelsDayViewGuestAndRoomsPickerDialog> hotelsDayViewGuestAndRoomsPickerDialogMembersInjector;

  private MembersInjector<HotelsDayViewListFragment> hotelsDayViewListFragmentMembersInjector;

  private MembersInjector<HotelsSortFilterFragment> hotelsSortFilterFragmentMembersInjector;

  /**
   * LocalizationDataProvider. The flights, hotels and car hire clients and the autosuggest client
   * take it directly, in addition to the LocalizationManager built from it.
   */
  private Provider<LocalizationDataProvider> provideLocalizationDataProvider;

  /**
   * LocalizationManager, taken by more factories and injectors than any other binding here. It is
   * built from the localization data provider, which is built from the context.
   */
  private Provider<LocalizationManager> provideLocalizationManagerProvider;

  private Provider<NavigationAnalyticsManager> provideNavigationAnalyticsManagerProvider;

  /**
   * GoConfiguration from GoRootModule. The TID hosts, push config, Kahuna, experiments, analytics
   * configuration, flights config, AppsFlyer configuration and the home and widget init storages
   * all read it.
   */
  private Provider<GoConfiguration> provideGoConfigurationProvider;

  private Provider<KahunaConfigurator> provideKahunaConfiguratorProvider;

  private Provider<FloatingView> provideFloatingViewProvider;

  private Provider<LocationProvider> provideLocationProvider;

  /**
   * Local storage for experiments, not cached. Only the ExperimentManager factory takes it.
   */
  private Provider<LocalStorage> provideLocalStorageProvider;

  /**
   * Mixpanel instance. The flights config, the price tracker, the analytics context provider and
   * the Mixpanel handler share it, and getMixpanelAPI returns it.
   */
  private Provider<MixpanelAPI> provideMixPanelApiWithoutPushProvider;

  private Provider<IdTranslator> provideIdTranslatorProvider;

  private Provider<GeoClient> provideGeoClientProvider;

  private Provider<GeoLookupDataHandler> provideGeoLookupDataHandlerProvider;

  private Provider<MigrationConfiguration> provideMigrationConfigurationProvider;

  private Provider<MigratedWatchedSearchConfigDataHandler> provideMigratedWatchedSearchConfigDataHandlerProvider;

  private Provider<ImageLoadingUtil> provideImageLoadingUtilProvider;

  private Provider<ItineraryUtil> provideItineraryUtilProvider;

  private Provider<ItineraryFormatter> provideItineraryFormatterProvider;

  private Provider<LegIdCorrector> provideLegIdCorrectorProvider;

  /**
   * Passenger configuration provider, returned by providePassengerConfigurationProvider. The
   * widget provider injector also takes it.
   */
  private Provider<PassengerConfigurationProvider> provideInitialConfigurationProvider;

  private Provider<GetTrendingDestinationsList> provideGetTrendingDestinationsListProvider;

  private Provider<FlightsMigrator> provideFlightsMigratorProvider;

  private Provider<GoogleAnalyticsAnalyticsHandler> provideGoogleAnalyticsAnalyticsHandlerProvider;

  private Provider<GrapplerAnalyticsHandler> provideGrapplerAnalyticsHandlerProvider;

  /**
   * Widget init string storage, separate from provideInitStringStorageProvider from HomeAppModule
   * even though both are Provider<Storage<String>>. Only the widget provider injector takes this
   * one.
   */
  private Provider<Storage<String>> provideInitStringStorageProvider2;

  private Provider<CollabMessageClient> provideMessageClientProvider;

  private Provider<RemoteConfigurationManager> provideRemoteConfigurationManagerProvider;

  /**
   * PlatformModule configuration provider, which getPlatformConfigurationProvider returns. The Go
   * configuration provider is providePlatformConfigurationProvider, and the flights one is
   * providePlatformConfigurationProvider2.
   */
  private Provider<PlatformConfigurationProvider> providePlatformConfigurationProvider3;

  private Provider<TravellerIdentity> provideTravellerIdentityProvider;

  private Provider<NavigationHelper> provideNavigationHelperProvider;

  private Provider<NavDrawerFragmentProvider> providerNavDrawerFragmentProvider;

  /**
   * Watchdog, not cached by this component. Each getWatchdog call goes back to the factory.
   */
  private Provider<Watchdog> provideWatchdogProvider;

  /**
   * ShareContentProvider, built from the ShareContentProviderImpl binding. getShareContentProvider
   * returns this wrapper binding, not the impl field.
   */
  private Provider<ShareContentProvider> provideShareProvider;

  private Provider<SdkPrimitiveModelConverter> provideSdkPrimitiveModelConverterProvider;

  private Provider<WatchedFlightsDataHandler> provideWatchedFlightsDataHandlerProvider;

  private Provider<PriceAlertsDataHandler> providePriceAlertsDataHandlerProvider;

  private Provider<WatchedFlightMatcher> provideWatchedFlightMatcherProvider;

  private Provider<FlightsNavigationHelper> provideFlightsNavigationHelperProvider;

  private Provider<WatchedFlightConverterFromStoredToBooking> provideWatchedFlightConverterFromStoredToBookingProvider;

  private Provider<WatchedFlightConverterFromBookingToStored> provideWatchedFlightConverterFromBookingToStoredProvider;

  private Provider<WatchedFlightConverterFromItineraryToStored> provideWatchedFlightConverterFromItineraryToStoredProvider;

  private Provider<SearchConfigConverterFromStoredToSdk> provideSearchConfigConverterFromStoredToSdkProvider;

  private Provider<SearchConfigConverterFromSdkToStored> provideSearchConfigConverterFromSdkToStoredProvider;

  private Provider<FlightsPollingDataHandler> providePollingDataHandlerProvider;

  private Provider<PlaceUtil> providePlaceUtilProvider;

  /**
   * Main ObjectMapper, returned by getObjectMapper and taken by most JSON-related factories. The
   * FlightsMigrator uses the other ObjectMapper binding.
   */
  private Provider<ObjectMapper> provideObjectMapperProvider;

  private Provider<Tracker> provideTrackerProvider;

  private Provider<UiLocationProvider> provideUiLocationProvider;

  private Provider<SchedulerProvider> provideSchedulerProvider;

  /**
   * SharedPreferencesProvider with no inputs besides CoreModule. Most of the Storage and
   * SharedPreferences factories take it, together with the context.
   */
  private Provider<SharedPreferencesProvider> provideSharePreferencesProvider;

  /**
   * Global logout handler. It gathers eight other bindings, including data handlers and
   * configurators, so its first get() can build a large part of the graph.
   */
  private Provider<GlobalLoginLogoutHandler> provideGlobalLogoutHandlerProvider;

  private Provider<HotelsClient> provideHotelsClientProvider;

  private Provider<HotelsDayViewPageAnalyticsHelper> provideHotelsDayViewAnalyticsHelperProvider;

  private Provider<HotelsPollingDataHandler> provideHotelsPollingDataHandlerProvider;

  private Provider<OkHttpClient> provideInspirationOkHttpClientProvider;

  /**
   * Go configuration provider from GoApplicationModule, returned by getGoConfigurationProvider.
   * Kahuna, AppsFlyer, custom tabs, push campaign and personalized analytics take this one rather
   * than the flights or platform variants.
   */
  private Provider<GoConfigurationProvider> providePlatformConfigurationProvider;

  private Provider<PlayServicesUtil> providePlayServicesUtilProvider;

  private Provider<PriceBoundaryCalculator> providePriceBoundaryCalculatorProvider;

  private Provider<PricingOptionUtil> providePricingOptionUtilProvider;

  private Provider<CollabProtocols> provideProtocolsProvider;

  private Provider<Storage<Boolean>> provideShareBooleanStorageProvider;

  /**
   * SmartLockHandler, not cached here. Each getSmartLockHandler call goes to the factory, although
   * its three inputs are cached.
   */
  private Provider<SmartLockHandler> provideSmartLockHandlerProvider;

  private Provider<SortFilterRememberMyFiltersProvider>
      provideSortFilterRememberMyFiltersProvider;

  private Provider<Storage<String>> provideStringStorageForReleaseConfigShufflerProvider;

  private Provider<TravellerIdentityConfigurator> provideTidConfiguratorProvider;

  private Provider<TimetableSelectionConfigProvider> provideTimetableSelectionConfigProvider;

  private Provider<TweakHandlerProvider> provideTweakHandlersProvider;

  /**
   * Tweak manager. It takes three configuration providers of different types, then the flights, Go
   * and platform configuration providers, the context and the ConfigurationManager.
   */
  private Provider<TweakManager> provideTweakManagerProvider;

  private Provider<WidgetDataHandler> provideWidgetDataHandlerProvider;

  private Provider<WidgetDataManager> provideWidgetDataManagerProvider;

  private Provider<TrendingDestinationsConfigurationProvider>
      provideTrendingDestinationsConfigurationProvider;

  /**
   * Presenter, not cached by this component. Each getTrendingDestinationsListPresenter call goes
   * back to the factory, while the GetTrendingDestinationsList and mapper it takes are cached and
   * shared.
   */
  private Provider<TrendingDestinationsListPresenter> provideTrendingDestinationsListPresenterProvider;

  /**
   * Widget provider injector. It takes the AlarmManager and AppWidgetManager providers, which this
   * component does not cache.
   */
  private MembersInjector<SkyscannerAppWidgetProvider> skyscannerAppWidgetProviderMembersInjector;

  private MembersInjector<WidgetUpdaterService> widgetUpdaterServiceMembersInjector;

  private MembersInjector<WidgetService> widgetServiceMembersInjector;

  private Provider<UserProperties> provideTidUserPropertiesProvider;

  private Provider<TidAnalytics> provideTidAnalyticsProvider;

  private Provider<TidHosts> provideTidHostsProvider;

  private Provider<PushProviderConfiguration> providePushProviderConfigurationProvider;

  private Provider<PushProviders> providePushProvidersProvider;

  private Provider<ConnectionChecker> providerConnectionCheckerProvider;

  /**
   * Flights platform configuration provider. The flights config, SDK factory, new navigation
   * handler, itinerary formatter, share impl, Neumob manager, tweak manager and GoApplication take
   * it.
   */
  private Provider<FlightsPlatformConfigurationProvider> providePlatformConfigurationProvider2;

  private Provider<TimeZoneTranslator> provideTimeZoneTranslatorProvider;

  private Provider<RecentSearchesConfiguration> provideRecentSearchedConfigurationProvider;

  private Provider<WatchedFlightsConfiguration> provideWatchedFlightsConfigurationProvider;

  /**
   * Watched flights string storage, built from the context, the shared preferences provider and
   * the watched flights configuration. The watched flights data handler is its consumer.
   */
  private Provider<Storage<String>> provideStringStorageProvider;

  private Provider<WatchedFlightsDateValidator> provideWatchedDateValidatorProvider;

  private Provider<PriceAlertsConfiguration> providePriceAlertsConfigurationProvider;

  private Provider<TidPriceAlerts> provideTidPriceAlertsProvider;

  private Provider<PriceAlertConverter> providePriceAlertConverterProvider;

  /**
   * Migration string storage, feeding the migrated watched search config handler. It is distinct
   * from the other Storage<String> fields of the same type.
   */
  private Provider<Storage<String>> provideStorageProvider;

  private Provider<PlaceConverterFromStoredToSdk> providePlaceConverterFromStoredToSdkProvider;

  private Provider<PlaceConverterFromSdkToStored> providePlaceConverterFromSdkToStoredProvider;

  private Provider<LocalEstimatedPriceCache> provideLocalEstimatedPriceCacheProvider;

  private Provider<RecentPlacesConfiguration> provideRecentPlacesConfigurationProvider;

  /**
   * Flights SharedPreferences for recent places. The destination and origin string storages both
   * take it together with the recent places configuration.
   */
  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<Storage<String>> provideOriginStringStorageProvider;

  private Provider<ShareContentProviderImpl> provideShareProviderImplProvider;

  private Provider<PriceTracker> providePriceTrackerProvider;

  private Provider<IKahuna> provideKahunaProvider;

  private Provider<PushCampaignAnalyticsHandler> providePushCampaignAnalyticsHandlerProvider;

  /**
   * Place name manager, built from the flights client and the geo lookup handler. The
   * GoApplication injector and getPlaceNameManager share it.
   */
  private Provider<PlaceNameManager> providePlaceNameManagerProvider;

  private Provider<FlightsDayViewInitDataHandler> provideFlightsDayviewInitDataHandlerProvider;

  private Provider<HotelsPlatformConfigurationProvider> provideHotelsPlatformConfigurationProvider;

  /**
   * Hotels service config. It takes the context, the traveller identity helper and the hotels
   * platform configuration; the hotels client and the hotels day-view list fragment injector share
   * it.
   */
  private Provider<HotelsServiceConfig> provideHotelsServiceConfigProvider;

  private Provider<HotelsFactory> provideHotelsFactoryProvider;

  /**
   * Accommodations client derived from the hotels client. Together with the prices client it feeds
   * the hotels polling handler.
   */
  private Provider<HotelsAccommodationsClientRx> provideHotelsAccommodationsClientRxProvider;

  private Provider<HotelsPricesClientRx> provideHotelsPricesClientRxProvider;

  /**
   * OkHttp client for analytics, separate from the inspiration client although both are
   * Provider<OkHttpClient>. Only the flexible storage client takes this one.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<PersonalizedAnalyticsHandler> providePersonalizedAnalyticsHandlerProvider;

  /**
   * Home init string storage, not cached here. The tweak handler provider is its consumer.
   */
  private Provider<Storage<String>> provideInitStringStorageProvider;

  private Provider<Storage<String>> provideWhatsNewStringStorageProvider;

  private Provider<Storage<String>> provideKRCampaignOnePageOnboardingStringStorageProvider;

  private Provider<HotelsDayViewConfiguration> provideHotelsDayViewConfigurationProvider;

  private Provider<GeneralAutosuggestClient> provideGeneralAutosuggestClientProvider;

  private MembersInjector<RoomOptionsCell> roomOptionsCellMembersInjector;

  private MembersInjector<UUIDHelper> uUIDHelperMembersInjector;

  private Provider<TrendingDestinationsRepository> provideTrendingDestinationsRepositoryProvider;

  private Provider<TrendingDestinationModelDataMapper> provideTrendingDestinationModelDataMapperProvider;

  private Provider<SearchConfigConverterFromOldAppToStored> provideSearchConfigConverterFromOldAppToStoredProvider;

  /**
   * Migration data handler. It combines the Boolean storage, localization, the flights migrator,
   * the migrated watched handler, the old-app converter and the geo lookup handler, and the
   * GoApplication injector takes it.
   */
  private Provider<MigrationDataHandler> provideMigrationDataHandlerProvider;

  private Provider<MixpanelAnalyticsHandler> provideMixpanelAnalyticsHandlerProvider;

  private Provider<NeumobManager> provideNeumobManagerProvider;

  /**
   * Only Builder.build calls this constructor, and it passes the builder after filling every
   * module field.
   */
  private DaggerAppComponent(Builder builder) {
    // Java assert statements run only when assertions are enabled. With them off, the check is
    // skipped, and a null builder would fail at the first builder.goRootModule read in initialize.
    assert builder != null;
    // The three steps must run in this order: initialize2 reads fields set by initialize, and
    // initialize3 reads fields set by both earlier steps, such as the car hire factory and the
    // custom tabs handler.
    initialize(builder);
    initialize2(builder);
    initialize3(builder);
  }

  /**
   * Entry point for building the component. The Builder constructor is private, so this is the
   * only way to get one.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Stores providers for localization, traveller identity, configuration, experiments, activity
   * and fragment bases, the flights SDK, watched flights, price alerts, geo lookup and converters.
   * Every statement reads only fields assigned above it.
   */
  private void initialize(final Builder builder) {
    // First assignment, because nearly every later factory reads this field. build() throws before
    // construction when GoRootModule was not set, so the module passed here is never null.
    this.provideApplicationContextProvider = DoubleCheck.provider(GoRootModule_ProvideApplicationContextFactory.create(builder.goRootModule));
    // Localization data comes first and the manager follows, since it takes this provider. The
    // first provideLocalizationManager() call runs get() on the manager, then on this provider,
    // then on the context provider.
    this.provideLocalizationDataProvider = DoubleCheck.provider(CoreModule_ProvideLocalizationDataProviderFactory.create(builder.coreModule, provideApplicationContextProvider));
    this.provideLocalizationManagerProvider = DoubleCheck.provider(CoreModule_ProvideLocalizationManagerFactory.create(builder.coreModule, provideLocalizationDataProvider));
    this.instrumentationEventBusProvider = DoubleCheck.provider(InstrumentationEventBus_Factory.create());
    this.provideNavigationAnalyticsManagerProvider = DoubleCheck.provider(CoreModule_ProvideNavigationAnalyticsManagerFactory.create(builder.coreModule));
    // Fragment base injector, assigned as soon as its three providers exist. It does not depend on
    // anything from initialize2 or initialize3.
    this.goFragmentBaseMembersInjector =
    GoFragmentBase_MembersInjector.create(provideLocalizationManagerProvider, instrumentationEventBusProvider, provideNavigationAnalyticsManagerProvider);
    this.provideFeedbackControllerProvider = DoubleCheck.provider(PlatformModule_ProvideFeedbackControllerFactory.create(builder.platformModule, provideApplicationContextProvider));
    // Start of the traveller identity chain. User properties, analytics, recent searches, hosts
    // and push providers all feed the TID configurator, so each is assigned above it. The first
    // get() on the identity helper then builds configurator, identity and helper once.
    this.provideTidUserPropertiesProvider = DoubleCheck.provider(TravellerIdentityModule_ProvideTidUserPropertiesFactory.create(builder.travellerIdentityModule, provideLocalizationManagerProvider));
    this.provideTidAnalyticsProvider = DoubleCheck.provider(TravellerIdentityModule_ProvideTidAnalyticsFactory.create(builder.travellerIdentityModule));
    this.provideAppRecentSearchesProvider = DoubleCheck.provider(TravellerIdentityModule_ProvideAppRecentSearchesFactory.create(builder.travellerIdentityModule));
    this.provideGoConfigurationProvider = DoubleCheck.provider(GoRootModule_ProvideGoConfigurationFactory.create(builder.goRootModule));
    // TID hosts depend on the Go configuration assigned on the line above. Reordering these two
    // lines would hand the factory a still-null field.
    this.provideTidHostsProvider = DoubleCheck.provider(TravellerIdentityModule_ProvideTidHostsFactory.create(builder.travellerIdentityModule, provideGoConfigurationProvider));
    this.providePushProviderConfigurationProvider = DoubleCheck.provider(TravellerIdentityModule_ProvidePushProviderConfigurationFactory.create(builder.travellerIdentityModule, provideGoConfigurationProvider, provideApplicationContextProvider));
    this.provideSharePreferencesProvider = DoubleCheck.provider(CoreModule_ProvideSharePreferencesProviderFactory.create(builder.coreModule));
    // The device id generator is assigned before the push providers, which take it alongside the
    // push provider configuration.
    this.provideDeviceIdGeneratorProvider = DoubleCheck.provider(TravellerIdentityModule_ProvideDeviceIdGeneratorFactory.create(builder.travellerIdentityModule, provideApplicationContextProvider, providePushProviderConfigurationProvider, provideSharePreferencesProvider));
    this.providePushProvidersProvider = DoubleCheck.provider(TravellerIdentityModule_ProvidePushProvidersFactory.create(builder.travellerIdentityModule, providePushProviderConfigurationProvider, provideDeviceIdGeneratorProvider, provideApplicationContextProvider));
    this.provideTidConfiguratorProvider = DoubleCheck.provider(TravellerIdentityModule_ProvideTidConfiguratorFactory.create(builder.travellerIdentityModule, provideApplicationContextProvider, provideTidUserPropertiesProvider, provideTidAnalyticsProvider, provideAppRecentSearchesProvider, provideTidHostsProvider, providePushProvidersProvider));
    this.provideTravellerIdentityProvider = DoubleCheck.provider(TravellerIdentityModule_ProvideTravellerIdentityFactory.create(builder.travellerIdentityModule, provideTidConfiguratorProvider));
    this.getTravellerIdentityHelperProvider = DoubleCheck.provider(PlatformModule_GetTravellerIdentityHelperFactory.create(builder.platformModule, provideTravellerIdentityProvider));
    // Feedback manager, placed after the feedback controller and the traveller identity helper,
    // which are two of its four inputs.
    this.provideFeedbackManagerProvider = DoubleCheck.provider(PlatformModule_ProvideFeedbackManagerFactory.create(builder.platformModule, provideApplicationContextProvider, provideLocalizationManagerProvider, provideFeedbackControllerProvider, getTravellerIdentityHelperProvider));
    this.provideConfigurationManagerHolderProvider = DoubleCheck.provider(CoreModule_ProvideConfigurationManagerHolderFactory.create(builder.coreModule));
    // ConfigurationManager, read from the holder assigned just above.
    this.provideConfigurationContainerProvider = DoubleCheck.provider(CoreModule_ProvideConfigurationContainerFactory.create(builder.coreModule, provideConfigurationManagerHolderProvider));
    this.provideRemoteConfigurationManagerProvider = DoubleCheck.provider(FeatureConfiguratorModule_ProvideRemoteConfigurationManagerFactory.create(builder.featureConfiguratorModule));
    this.provideExperimentManagerHolderProvider = DoubleCheck.provider(CoreModule_ProvideExperimentManagerHolderFactory.create(builder.coreModule));
    // Go configuration provider. It takes the same five inputs as the collab, flights, platform,
    // day-view, booking, hotels, car hire and trending configuration providers:
    // ConfigurationManager, remote config, experiment holder, localization and context.
    this.providePlatformConfigurationProvider = DoubleCheck.provider(GoApplicationModule_ProvidePlatformConfigurationProviderFactory.create(builder.goApplicationModule, provideConfigurationContainerProvider, provideRemoteConfigurationManagerProvider, provideExperimentManagerHolderProvider, provideLocalizationManagerProvider, provideApplicationContextProvider));
    // The Kahuna configurator reads the Go configuration provider from the previous statement, so
    // it must follow it.
    this.provideKahunaConfiguratorProvider = DoubleCheck.provider(KahunaModule_ProvideKahunaConfiguratorFactory.create(builder.kahunaModule, provideGoConfigurationProvider, provideApplicationContextProvider, getTravellerIdentityHelperProvider, provideLocalizationManagerProvider, providePlatformConfigurationProvider));
    this.provideActivityStartStopCallbackProvider = DoubleCheck.provider(KahunaModule_ProvideActivityStartStopCallbackFactory.create(builder.kahunaModule, provideKahunaConfiguratorProvider));
    this.provideAppEventsLoggerProvider = DoubleCheck.provider(AnalyticsModule_ProvideAppEventsLoggerFactory.create(builder.analyticsModule, provideApplicationContextProvider));
    // The Facebook event logger needs the AppEventsLogger assigned on the line above and the
    // ConfigurationManager.
    this.provideFacebookEventLoggerProvider = DoubleCheck.provider(AnalyticsModule_ProvideFacebookEventLoggerFactory.create(builder.analyticsModule, provideConfigurationContainerProvider, provideAppEventsLoggerProvider));
    this.provideCollabConfigurationProvider = DoubleCheck.provider(CollabModule_ProvideCollabConfigurationProviderFactory.create(builder.collabModule, provideConfigurationContainerProvider, provideRemoteConfigurationManagerProvider, provideExperimentManagerHolderProvider, provideLocalizationManagerProvider, provideApplicationContextProvider));
    // FloatingView takes the collab configuration, so the collab configuration is assigned on the
    // line before it.
    this.provideFloatingViewProvider = DoubleCheck.provider(GoApplicationModule_ProvideFloatingViewFactory.create(builder.goApplicationModule, provideCollabConfigurationProvider));
    this.provideLocationProvider = DoubleCheck.provider(PlatformModule_ProvideLocationProviderFactory.create(builder.platformModule, provideApplicationContextProvider));
    this.provideUiLocationProvider = DoubleCheck.provider(PlatformModule_ProvideUiLocationProviderFactory.create(builder.platformModule, provideLocationProvider));
    // Activity base injector. Its eighth input, the UI location provider, is assigned two lines
    // above, so this is the earliest point it can be created.
    this.goActivityBaseMembersInjector =
    GoActivityBase_MembersInjector.create(provideLocalizationManagerProvider, provideFeedbackManagerProvider, provideActivityStartStopCallbackProvider, provideFacebookEventLoggerProvider, provideNavigationAnalyticsManagerProvider, provideFloatingViewProvider, provideConfigurationContainerProvider, provideUiLocationProvider);
    // The local storage, properties provider and connection checker are not wrapped in
    // DoubleCheck, because only the cached ExperimentManager below takes them.
    this.provideLocalStorageProvider = ExperimentationModule_ProvideLocalStorageFactory.create(builder.experimentationModule, provideApplicationContextProvider);
    this.provideExperimentationPropertiesProvider = ExperimentationModule_ProvideExperimentationPropertiesProviderFactory.create(builder.experimentationModule, provideApplicationContextProvider, provideLocalizationManagerProvider);
    this.provideExperimentAnalyticsInfoProvider = DoubleCheck.provider(CoreModule_ProvideExperimentAnalyticsInfoFactory.create(builder.coreModule));
    this.providerConnectionCheckerProvider = ExperimentationModule_ProviderConnectionCheckerFactory.create(builder.experimentationModule, provideApplicationContextProvider);
    this.experimentPostJoinProvider = DoubleCheck.provider(ExperimentPostJoinProvider_Factory.create());
    // ExperimentManager, from nine inputs: the Go configuration provider, GoConfiguration, local
    // storage, properties, analytics info, connection checker, post-join provider and holder. All
    // of them are assigned above.
    this.provideExperimentManagerProvider = DoubleCheck.provider(ExperimentationModule_ProvideExperimentManagerFactory.create(builder.experimentationModule, providePlatformConfigurationProvider, provideGoConfigurationProvider, provideLocalStorageProvider, provideExperimentationPropertiesProvider, provideExperimentAnalyticsInfoProvider, providerConnectionCheckerProvider, experimentPostJoinProvider, provideExperimentManagerHolderProvider));
    this.providePlatformConfigurationProvider2 = DoubleCheck.provider(FlightsPlatformModule_ProvidePlatformConfigurationProviderFactory.create(builder.flightsPlatformModule, provideConfigurationContainerProvider, provideRemoteConfigurationManagerProvider, provideExperimentManagerHolderProvider, provideLocalizationManagerProvider, provideApplicationContextProvider));
    // The new navigation handler shares the post-join provider instance with the ExperimentManager
    // and reads the flights platform configuration from the line above.
    this.newNavigationExperimentationHandlerProvider = DoubleCheck.provider(FlightsPlatformModule_NewNavigationExperimentationHandlerProviderFactory.create(builder.flightsPlatformModule, provideApplicationContextProvider, providePlatformConfigurationProvider2, experimentPostJoinProvider));
    this.provideCoreShareProvider = DoubleCheck.provider(FlightsPlatformModule_ProvideCoreShareProviderFactory.create(builder.flightsPlatformModule, provideLocalizationManagerProvider, provideApplicationContextProvider, newNavigationExperimentationHandlerProvider));
    this.provideAnalyticsConfigurationProvider = DoubleCheck.provider(GoApplicationModule_ProvideAnalyticsConfigurationFactory.create(builder.goApplicationModule, provideGoConfigurationProvider));
    // The tracker and the Mixpanel instance both read the analytics configuration from the
    // previous line.
    this.provideTrackerProvider = DoubleCheck.provider(CoreModule_ProvideTrackerFactory.create(builder.coreModule, provideApplicationContextProvider, provideAnalyticsConfigurationProvider));
    this.provideMixPanelApiWithoutPushProvider = DoubleCheck.provider(CoreModule_ProvideMixPanelApiWithoutPushFactory.create(builder.coreModule, provideApplicationContextProvider, provideAnalyticsConfigurationProvider));
    this.provideSchedulerProvider = DoubleCheck.provider(CoreModule_ProvideSchedulerProviderFactory.create(builder.coreModule));
    this.provideObjectMapperProvider = DoubleCheck.provider(CoreModule_ProvideObjectMapperFactory.create(builder.coreModule));
    this.colorInterpolatorProvider = DoubleCheck.provider(ColorInterpolator_Factory.create());
    this.provideAnalyticsDispatcherProvider = DoubleCheck.provider(AnalyticsModule_ProvideAnalyticsDispatcherFactory.create(builder.analyticsModule));
    // Watchdog is not cached, so getWatchdog does not keep a single shared instance in this
    // component.
    this.provideWatchdogProvider = CoreModule_ProvideWatchdogFactory.create(builder.coreModule);
    this.goPlacesDatabaseProvider = DoubleCheck.provider(PlatformModule_GoPlacesDatabaseFactory.create(builder.platformModule, provideApplicationContextProvider, provideSchedulerProvider));
    this.provideSdkPrimitiveModelConverterProvider = DoubleCheck.provider(PlatformModule_ProvideSdkPrimitiveModelConverterFactory.create(builder.platformModule));
    // Flights config reads Mixpanel, the traveller identity helper and the flights platform
    // configuration, which are all assigned earlier in this method.
    this.provideFlightsConfigProvider = DoubleCheck.provider(GoApplicationModule_ProvideFlightsConfigFactory.create(builder.goApplicationModule, provideGoConfigurationProvider, provideApplicationContextProvider, provideMixPanelApiWithoutPushProvider, getTravellerIdentityHelperProvider, providePlatformConfigurationProvider2));
    this.provideTimeZoneTranslatorProvider = DoubleCheck.provider(FlightsPlatformModule_ProvideTimeZoneTranslatorFactory.create(builder.flightsPlatformModule, provideApplicationContextProvider, provideObjectMapperProvider));
    this.provideIdTranslatorProvider = DoubleCheck.provider(FlightsPlatformModule_ProvideIdTranslatorFactory.create(builder.flightsPlatformModule, goPlacesDatabaseProvider));
    // SDK factory built from the time zone translator and the id translator, both assigned on the
    // two lines above. The flights client on the next line takes it.
    this.provideFactoryProvider = DoubleCheck.provider(SdkFactoryModule_ProvideFactoryFactory.create(builder.sdkFactoryModule, provideTimeZoneTranslatorProvider, provideIdTranslatorProvider, providePlatformConfigurationProvider2));
    this.provideFlightsClientProvider = DoubleCheck.provider(FlightsPlatformModule_ProvideFlightsClientFactory.create(builder.flightsPlatformModule, provideFlightsConfigProvider, provideFactoryProvider, provideLocalizationDataProvider));
    // The recent-search converter needs the places database, the primitive converter and the
    // flights client, so it comes after all three.
    this.provideConverterProvider = DoubleCheck.provider(PlatformModule_ProvideConverterFactory.create(builder.platformModule, goPlacesDatabaseProvider, provideSdkPrimitiveModelConverterProvider, provideFlightsClientProvider));
    this.provideRecentSearchedConfigurationProvider = DoubleCheck.provider(PlatformModule_ProvideRecentSearchedConfigurationFactory.create(builder.platformModule));
    // Recent searches handler, from the converter, the identity helper, the recent searches
    // configuration and the places database.
    this.provideDataHandlerProvider = DoubleCheck.provider(PlatformModule_ProvideDataHandlerFactory.create(builder.platformModule, provideConverterProvider, getTravellerIdentityHelperProvider, provideRecentSearchedConfigurationProvider, goPlacesDatabaseProvider));
    this.providerNavDrawerFragmentProvider = DoubleCheck.provider(GoApplicationModule_ProviderNavDrawerFragmentProviderFactory.create(builder.goApplicationModule));
    this.provideFeedbackSharedPreferencesProvider = DoubleCheck.provider(PlatformModule_ProvideFeedbackSharedPreferencesFactory.create(builder.platformModule, provideApplicationContextProvider));
    this.provideAppRaterProvider = DoubleCheck.provider(PlatformModule_ProvideAppRaterFactory.create(builder.platformModule, provideFeedbackSharedPreferencesProvider, provideLocalizationManagerProvider));
    this.navigationHelperImplProvider = DoubleCheck.provider(NavigationHelperImpl_Factory.create());
    // NavigationHelper is built from the cached impl on the previous line. FlightsNavigationHelper
    // in initialize2 takes the same impl.
    this.provideNavigationHelperProvider = DoubleCheck.provider(GoApplicationModule_ProvideNavigationHelperFactory.create(builder.goApplicationModule, navigationHelperImplProvider));
    this.parseFeedbackHandlerProvider = DoubleCheck.provider(ParseFeedbackHandler_Factory.create(provideLocalizationManagerProvider, provideApplicationContextProvider));
    // Platform configuration provider, returned by getPlatformConfigurationProvider. The smart
    // lock handler and the autosuggest fragment injector take it.
    this.providePlatformConfigurationProvider3 = DoubleCheck.provider(PlatformModule_ProvidePlatformConfigurationProviderFactory.create(builder.platformModule, provideConfigurationContainerProvider, provideRemoteConfigurationManagerProvider, provideExperimentManagerHolderProvider, provideLocalizationManagerProvider, provideApplicationContextProvider));
    this.provideDayViewInitSharedPreferencesProvider = DoubleCheck.provider(PlatformModule_ProvideDayViewInitSharedPreferencesFactory.create(builder.platformModule, provideApplicationContextProvider));
    this.provideDayViewInitStringStorageProvider = DoubleCheck.provider(PlatformModule_ProvideDayViewInitStringStorageFactory.create(builder.platformModule, provideDayViewInitSharedPreferencesProvider));
    // The day-view init handler takes the string storage on the line above, which takes the
    // preferences assigned before it.
    this.provideDayViewInitDataHandlerProvider = DoubleCheck.provider(PlatformModule_ProvideDayViewInitDataHandlerFactory.create(builder.platformModule, provideDayViewInitStringStorageProvider, provideObjectMapperProvider, goPlacesDatabaseProvider));
    this.provideWatchedFlightsConfigurationProvider = DoubleCheck.provider(FlightsPlatformModule_ProvideWatchedFlightsConfigurationFactory.create(builder.flightsPlatformModule));
    this.provideStringStorageProvider = DoubleCheck.provider(FlightsPlatformModule_ProvideStringStorageFactory.create(builder.flightsPlatformModule, provideApplicationContextProvider, provideSharePreferencesProvider, provideWatchedFlightsConfigurationProvider));
    this.provideWatchedFlightMatcherProvider = DoubleCheck.provider(FlightsPlatformModule_ProvideWatchedFlightMatcherFactory.create(builder.flightsPlatformModule));
    this.provideSearchConfigConverterFromSdkToStoredProvider = DoubleCheck.provider(FlightsPlatformModule_ProvideSearchConfigConverterFromSdkToStoredFactory.create(builder.flightsPlatformModule));
    this.provideWatchedDateValidatorProvider = DoubleCheck.provider(FlightsPlatformModule_ProvideWatchedDateValidatorFactory.create(builder.flightsPlatformModule));
    // Watched flights handler. Its five inputs are assigned on the lines just above, plus the
    // shared ObjectMapper.
    this.provideWatchedFlightsDataHandlerProvider = DoubleCheck.provider(FlightsPlatformModule_ProvideWatchedFlightsDataHandlerFactory.create(builder.flightsPlatformModule, provideStringStorageProvider, provideWatchedFlightMatcherProvider, provideSearchConfigConverterFromSdkToStoredProvider, provideObjectMapperProvider, provideWatchedDateValidatorProvider));
    this.providePriceAlertsConfigurationProvider = DoubleCheck.provider(FlightsPlatformModule_ProvidePriceAlertsConfigurationFactory.create(builder.flightsPlatformModule));
    this.provideTidPriceAlertsProvider = DoubleCheck.provider(FlightsPlatformModule_ProvideTidPriceAlertsFactory.create(builder.flightsPlatformModule, provideTravellerIdentityProvider));
    this.providePriceAlertConverterProvider = DoubleCheck.provider(FlightsPlatformModule_ProvidePriceAlertConverterFactory.create(builder.flightsPlatformModule, goPlacesDatabaseProvider, provideSdkPrimitiveModelConverterProvider, provideLocalizationManagerProvider, providePriceAlertsConfigurationProvider));
    // Price alerts handler, from the price alerts configuration, TID price alerts, the identity
    // helper, the converter and the context.
    this.providePriceAlertsDataHandlerProvider = DoubleCheck.provider(FlightsPlatformModule_ProvidePriceAlertsDataHandlerFactory.create(builder.flightsPlatformModule, providePriceAlertsConfigurationProvider, provideTidPriceAlertsProvider, getTravellerIdentityHelperProvider, providePriceAlertConverterProvider, provideApplicationContextProvider));
    this.provideGeoClientProvider = DoubleCheck.provider(FlightsPlatformModule_ProvideGeoClientFactory.create(builder.flightsPlatformModule, provideFlightsClientProvider));
    // Geo lookup handler from the places database and the geo client. The place name manager, the
    // flights day-view init handler, the deeplink data provider and the migration data handler
    // take it later.
    this.provideGeoLookupDataHandlerProvider = DoubleCheck.provider(FlightsPlatformModule_ProvideGeoLookupDataHandlerFactory.create(builder.flightsPlatformModule, goPlacesDatabaseProvider, provideGeoClientProvider));
    this.provideMigrationConfigurationProvider = DoubleCheck.provider(FlightsPlatformModule_ProvideMigrationConfigurationFactory.create(builder.flightsPlatformModule));
    this.provideStorageProvider = DoubleCheck.provider(FlightsPlatformModule_ProvideStorageFactory.create(builder.flightsPlatformModule, provideApplicationContextProvider, provideSharePreferencesProvider, provideMigrationConfigurationProvider));
    // Migrated watched search config handler, from the migration string storage and the
    // ObjectMapper. The global logout handler and the migration data handler both take it.
    this.provideMigratedWatchedSearchConfigDataHandlerProvider = DoubleCheck.provider(FlightsPlatformModule_ProvideMigratedWatchedSearchConfigDataHandlerFactory.create(builder.flightsPlatformModule, provideStorageProvider, provideObjectMapperProvider));
    this.provideImageLoadingUtilProvider = DoubleCheck.provider(FlightsPlatformModule_ProvideImageLoadingUtilFactory.create(builder.flightsPlatformModule, provideApplicationContextProvider));
    this.provideItineraryUtilProvider = DoubleCheck.provider(FlightsPlatformModule_ProvideItineraryUtilFactory.create(builder.flightsPlatformModule));
    this.provideItineraryFormatterProvider = DoubleCheck.provider(FlightsPlatformModule_ProvideItineraryFormatterFactory.create(builder.flightsPlatformModule, provideLocalizationManagerProvider, providePlatformConfigurationProvider2));
    this.provideSearchConfigConverterFromStoredToSdkProvider = DoubleCheck.provider(FlightsPlatformModule_ProvideSearchConfigConverterFromStoredToSdkFactory.create(builder.flightsPlatformModule));
    this.provideCarrierConverterFromStoredToSdkProvider = DoubleCheck.provider(FlightsPlatformModule_ProvideCarrierConverterFromStoredToSdkFactory.create(builder.flightsPlatformModule));
    this.providePlaceConverterFromStoredToSdkProvider = DoubleCheck.provider(FlightsPlatformModule_ProvidePlaceConverterFromStoredToSdkFactory.create(builder.flightsPlatformModule));
    this.provideDetailedFlightLegConverterFromStoredToSdkProvider = DoubleCheck.provider(FlightsPlatformModule_ProvideDetailedFlightLegConverterFromStoredToSdkFactory.create(builder.flightsPlatformModule, provideCarrierConverterFromStoredToSdkProvider, providePlaceConverterFromStoredToSdkProvider));
    // Stored-to-booking watched flight converter. It takes the stored-to-SDK search config
    // converter and detailed leg converter, so all stored-to-SDK converters come first.
    this.provideWatchedFlightConverterFromStoredToBookingProvider = DoubleCheck.provider(FlightsPlatformModule_ProvideWatchedFlightConverterFromStoredToBookingFactory.create(builder.flightsPlatformModule, provideSearchConfigConverterFromStoredToSdkProvider, provideDetailedFlightLegConverterFromStoredToSdkProvider));
    this.provideCarrierConverterFromSdkToStoredProvider = DoubleCheck.provider(FlightsPlatformModule_ProvideCarrierConverterFromSdkToStoredFactory.create(builder.flightsPlatformModule));
    this.providePlaceConverterFromSdkToStoredProvider = DoubleCheck.provider(FlightsPlatformModule_ProvidePlaceConverterFromSdkToStoredFactory.create(builder.flightsPlatformModule));
    this.provideDetailedFlightLegConverterFromSdkToStoredProvider = DoubleCheck.provider(FlightsPlatformModule_ProvideDetailedFlightLegConverterFromSdkToStoredFactory.create(builder.flightsPlatformModule, provideCarrierConverterFromSdkToStoredProvider, providePlaceConverterFromSdkToStoredProvider));
    this.provideWatchedFlightConverterFromBookingToStoredProvider = DoubleCheck.provider(FlightsPlatformModule_ProvideWatchedFlightConverterFromBookingToStoredFactory.create(builder.flightsPlatformModule, provideSearchConfigConverterFromSdkToStoredProvider, provideDetailedFlightLegConverterFromSdkToStoredProvider, provideLocalizationManagerProvider));
    // The itinerary-to-stored converter takes the same three inputs as the booking-to-stored
    // converter plus the itinerary util.
    this.provideWatchedFlightConverterFromItineraryToStoredProvider = DoubleCheck.provider(FlightsPlatformModule_ProvideWatchedFlightConverterFromItineraryToStoredFactory.create(builder.flightsPlatformModule, provideSearchConfigConverterFromSdkToStoredProvider, provideDetailedFlightLegConverterFromSdkToStoredProvider, provideLocalizationManagerProvider, provideItineraryUtilProvider));
    this.provideLegIdCorrectorProvider = DoubleCheck.provider(FlightsPlatformModule_ProvideLegIdCorrectorFactory.create(builder.flightsPlatformModule));
  }

  /**
   * Continues the wiring with flights polling, recent places, sharing, deeplinks, feedback,
   * hotels, collab, widgets, analytics, tweaks, hotel injectors and the start of car hire. It
   * reads the flights client, places database, identity helper and other fields left by
   * initialize.
   */
  private void initialize2(Builder builder) {
    // The price cache is assigned first, because the polling handler on the next statement takes
    // it.
    this.provideLocalEstimatedPriceCacheProvider =
        DoubleCheck.provider(
            FlightsPlatformModule_ProvideLocalEstimatedPriceCacheFactory.create(
                builder.flightsPlatformModule));
    // Flights polling handler. It reuses the flights client, leg id corrector and itinerary util
    // from initialize; getPollingDataHandler returns it.
    this.providePollingDataHandlerProvider =
        DoubleCheck.provider(
            FlightsPlatformModule_ProvidePollingDataHandlerFactory.create(
                builder.flightsPlatformModule,
                provideFlightsClientProvider,
                provideLegIdCorrectorProvider,
                provideItineraryUtilProvider,
                provideApplicationContextProvider,
                provideLocalEstimatedPriceCacheProvider));
    this.provideFlightsNavigationHelperProvider =
        DoubleCheck.provider(
            GoApplicationModule_ProvideFlightsNavigationHelperFactory.create(
                builder.goApplicationModule, navigationHelperImplProvider));
    this.provideRecentPlacesConfigurationProvider =
        DoubleCheck.provider(
            FlightsPlatformModule_ProvideRecentPlacesConfigurationFactory.create(
                builder.flightsPlatformModule));
    // Recent places SharedPreferences. It comes from the context, the shared preferences provider
    // and the recent places configuration assigned just before it.
    this.provideSharedPreferencesProvider =
        DoubleCheck.provider(
            FlightsPlatformModule_ProvideSharedPreferencesFactory.create(
                builder.flightsPlatformModule,
                provideApplicationContextProvider,
                provideSharePreferencesProvider,
                provideRecentPlacesConfigurationProvider));
    // Destination and origin storages take the same two inputs. Neither is cached here; the recent
    // places handler below is their only consumer.
    this.provideDestinationStringStorageProvider =
        FlightsPlatformModule_ProvideDestinationStringStorageFactory.create(
            builder.flightsPlatformModule,
            provideSharedPreferencesProvider,
            provideRecentPlacesConfigurationProvider);
    this.provideOriginStringStorageProvider =
        FlightsPlatformModule_ProvideOriginStringStorageFactory.create(
            builder.flightsPlatformModule,
            provideSharedPreferencesProvider,
            provideRecentPlacesConfigurationProvider);
    // Recent places handler. It needs the destination and origin storages, the places database,
    // the ObjectMapper and localization.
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
    // Share Boolean storage, built from the context and the shared preferences provider.
    // getShareHappenedStorage returns it, and the share impl below takes it.
    this.provideShareBooleanStorageProvider =
        DoubleCheck.provider(
            FlightsPlatformModule_ProvideShareBooleanStorageFactory.create(
                builder.flightsPlatformModule,
                provideApplicationContextProvider,
                provideSharePreferencesProvider));
    this.provideShareProviderImplProvider =
        DoubleCheck.provider(
            FlightsPlatformModule_ProvideShareProviderImplFactory.create(
                builder.flightsPlatformModule,
                provideLocalizationManagerProvider,
                providePlatformConfigurationProvider2,
                provideShareBooleanStorageProvider));
    // The ShareContentProvider binding wraps the impl from the previous statement.
    // getShareContentProvider returns this one.
    this.provideShareProvider =
        DoubleCheck.provider(
            FlightsPlatformModule_ProvideShareProviderFactory.create(
                builder.flightsPlatformModule, provideShareProviderImplProvider));
    this.dayViewConfigurationProvider = DoubleCheck.provider(DayViewConfiguration_Factory.create());
    // Passenger configuration reads the day-view configuration assigned on the line above.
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
    this.provideKahunaProvider =
        DoubleCheck.provider(AnalyticsModule_ProvideKahunaFactory.create(builder.analyticsModule));
    // Push campaign handler. It takes the Go configuration provider, the Kahuna instance from the
    // previous statement and the AppEventsLogger.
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
    // The flights day-view init handler combines the day-view init handler from initialize with
    // the geo lookup handler.
    this.provideFlightsDayviewInitDataHandlerProvider =
        DoubleCheck.provider(
            FlightsPlatformModule_ProvideFlightsDayviewInitDataHandlerFactory.create(
                builder.flightsPlatformModule,
                provideDayViewInitDataHandlerProvider,
                provideGeoLookupDataHandlerProvider));
    this.provideDeeplinkUrlParserProvider =
        DoubleCheck.provider(
            FlightsPlatformModule_ProvideDeeplinkUrlParserFactory.create(builder.flightsPlatformModule));
    // Deeplink data provider. It is assigned after the parser on the previous statement and after
    // the recent places handler, both of which it takes.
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
    // Release config shuffler storage, not cached here. getReleaseConfigShufflerNameStorage asks
    // the factory on each call, and the analytics context provider takes it too.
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
    // Day-view configuration provider with the usual five configuration inputs. The tweak manager
    // takes it.
    this.provideDayViewConfigurationProvider =
        DoubleCheck.provider(
            DayViewAppModule_ProvideDayViewConfigurationProviderFactory.create(
                builder.dayViewAppModule,
                provideConfigurationContainerProvider,
                provideRemoteConfigurationManagerProvider,
                provideExperimentManagerHolderProvider,
                provideLocalizationManagerProvider,
                provideApplicationContextProvider));
    // The members injector is assigned first, because the FirebaseFeedbackHandler factory below
    // receives it. That factory fills the handler's injected fields after constructing it.
    this.firebaseFeedbackHandlerMembersInjector =
        FirebaseFeedbackHandler_MembersInjector.create(getTravellerIdentityHelperProvider);
    this.firebaseFeedbackHandlerProvider =
        DoubleCheck.provider(
            FirebaseFeedbackHandler_Factory.create(
                firebaseFeedbackHandlerMembersInjector,
                provideLocalizationManagerProvider,
                provideApplicationContextProvider));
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
    this.getSmartLockConfigurationProvider =
        DoubleCheck.provider(
            PlatformModule_GetSmartLockConfigurationFactory.create(builder.platformModule));
    // Smart lock fired storage, built from the shared preferences provider, the context and the
    // smart lock configuration on the previous statement.
    this.getSmartLockFiredStorageProvider =
        DoubleCheck.provider(
            PlatformModule_GetSmartLockFiredStorageFactory.create(
                builder.platformModule,
                provideSharePreferencesProvider,
                provideApplicationContextProvider,
                getSmartLockConfigurationProvider));
    // Smart lock handler, not cached here. It combines the identity helper, the fired storage and
    // the platform configuration.
    this.provideSmartLockHandlerProvider =
        PlatformModule_ProvideSmartLockHandlerFactory.create(
            builder.platformModule,
            getTravellerIdentityHelperProvider,
            getSmartLockFiredStorageProvider,
            providePlatformConfigurationProvider3);
    // Custom tabs handler from the Go configuration provider. The hotel room options fragment
    // injector below and the car hire quote fragment injector in initialize3 read this field.
    this.provideCustomTabsHandlerProvider =
        DoubleCheck.provider(
            GoApplicationModule_ProvideCustomTabsHandlerFactory.create(
                builder.goApplicationModule, providePlatformConfigurationProvider));
    this.hotelsCalendarFragmentMembersInjector =
        HotelsCalendarFragment_MembersInjector.create(
            provideLocalizationManagerProvider, provideNavigationAnalyticsManagerProvider);
    // Same eight activity providers as the base injector, in the same order, followed by the
    // application context.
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
    // Same three fragment base providers followed by the application context.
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
    // Hotels chain: platform configuration, then service config, SDK factory, client, the two Rx
    // clients and the polling handler. Each link reads the one before it.
    this.provideHotelsPlatformConfigurationProvider =
        DoubleCheck.provider(
            HotelsModule_ProvideHotelsPlatformConfigurationProviderFactory.create(
                builder.hotelsModule,
                provideConfigurationContainerProvider,
                provideRemoteConfigurationManagerProvider,
                provideExperimentManagerHolderProvider,
                provideLocalizationManagerProvider,
                provideApplicationContextProvider));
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
    // Hotels client, from the service config, the hotels SDK factory and both localization
    // providers.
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
    // The hotels polling handler takes both Rx clients, which are each built from the single
    // cached hotels client.
    this.provideHotelsPollingDataHandlerProvider =
        DoubleCheck.provider(
            HotelsModule_ProvideHotelsPollingDataHandlerFactory.create(
                builder.hotelsModule,
                provideHotelsAccommodationsClientRxProvider,
                provideHotelsPricesClientRxProvider));
    // Collab chain: Firebase database, converter, data, protocols, authentication and then the
    // message client, which takes data, protocols and authentication.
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
    // Collab protocols. They need the collab configuration, deeplink parser, localization, places
    // database, image loading util and the collab converter.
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
    this.provideAuthProvider =
        DoubleCheck.provider(
            CollabModule_ProvideAuthFactory.create(
                builder.collabModule,
                provideApplicationContextProvider,
                provideCollabConfigurationProvider,
                provideFirebaseDatabaseProvider));
    // Collab message client. The tweak handler provider and the GoApplication injector take it, so
    // it must come before both.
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
    // Inspiration OkHttp client, from the context and the ExperimentManager itself rather than its
    // holder.
    this.provideInspirationOkHttpClientProvider =
        DoubleCheck.provider(
            InspirationServiceModule_ProvideInspirationOkHttpClientFactory.create(
                builder.inspirationServiceModule,
                provideApplicationContextProvider,
                provideExperimentManagerProvider));
    this.appsFlyerHelperProvider =
        DoubleCheck.provider(AppsFlyerHelper_Factory.create(provideApplicationContextProvider));
    this.dateSelectionStorageConfigurationProvider =
        DoubleCheck.provider(DateSelectionStorageConfiguration_Factory.create());
    // Date selection storage, built from the configuration assigned on the previous statement
    // together with the context and the shared preferences provider.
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
    // Sort filter provider. It reuses the day-view configuration from earlier in this method and
    // is assigned before the analytics context provider, which takes it.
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
    this.provideConfigSharedProvider =
        DoubleCheck.provider(
            WidgetModule_ProvideConfigSharedFactory.create(
                builder.widgetModule, provideApplicationContextProvider));
    this.provideDataSharedProvider =
        DoubleCheck.provider(
            WidgetModule_ProvideDataSharedFactory.create(
                builder.widgetModule, provideApplicationContextProvider));
    // WidgetDataManager takes the config preferences first and the data preferences second,
    // matching the order of the two statements above.
    this.provideWidgetDataManagerProvider =
        DoubleCheck.provider(
            WidgetModule_ProvideWidgetDataManagerFactory.create(
                builder.widgetModule, provideConfigSharedProvider, provideDataSharedProvider));
    // Widget data handler. It reuses the flights client, localization, the itinerary util and the
    // deeplink parser.
    this.provideWidgetDataHandlerProvider =
        DoubleCheck.provider(
            WidgetModule_ProvideWidgetDataHandlerFactory.create(
                builder.widgetModule,
                provideFlightsClientProvider,
                provideLocalizationManagerProvider,
                provideItineraryUtilProvider,
                provideDeeplinkUrlParserProvider));
    this.provideAppsFlyerConfigurationProvider =
        DoubleCheck.provider(
            AnalyticsModule_ProvideAppsFlyerConfigurationFactory.create(
                builder.analyticsModule, provideGoConfigurationProvider));
    this.getProcessStartHelperProvider =
        DoubleCheck.provider(
            GoApplicationModule_GetProcessStartHelperFactory.create(builder.goApplicationModule));
    // Analytics context provider. All fifteen of its inputs are assigned by now, the last being
    // the process start helper on the previous statement.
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
    // AppsFlyer configurator, assigned after the analytics context provider it takes.
    this.provideAppsFlyerConfiguratorProvider =
        DoubleCheck.provider(
            AnalyticsModule_ProvideAppsFlyerConfiguratorFactory.create(
                builder.analyticsModule,
                provideApplicationContextProvider,
                provideAppsFlyerConfigurationProvider,
                providePlatformConfigurationProvider,
                provideAppAnalyticsContextProvider,
                getTravellerIdentityHelperProvider));
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(AnalyticsModule_ProvideOkHttpClientFactory.create(builder.analyticsModule));
    this.provideAuthenticationServiceProvider =
        DoubleCheck.provider(
            AnalyticsModule_ProvideAuthenticationServiceFactory.create(builder.analyticsModule));
    // Flexible storage client, from the TID hosts, the analytics OkHttp client, the ObjectMapper
    // and the authentication service assigned just above.
    this.provideFlexibleStorageClientForPersonalizationProvider =
        DoubleCheck.provider(
            AnalyticsModule_ProvideFlexibleStorageClientForPersonalizationFactory.create(
                builder.analyticsModule,
                provideTidHostsProvider,
                provideOkHttpClientProvider,
                provideObjectMapperProvider,
                provideAuthenticationServiceProvider));
    this.providePersonalizedAnalyticsHandlerProvider =
        DoubleCheck.provider(
            AnalyticsModule_ProvidePersonalizedAnalyticsHandlerFactory.create(
                builder.analyticsModule,
                provideApplicationContextProvider,
                provideFlexibleStorageClientForPersonalizationProvider,
                getTravellerIdentityHelperProvider,
                providePlatformConfigurationProvider));
    // The global logout handler is assigned late because it takes the AppsFlyer configurator and
    // the personalized analytics handler, which are assigned just before it.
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
    // Tweak manager, taking booking, collab and day-view configurations plus the flights, Go and
    // platform configuration providers. All of those are assigned above this point.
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
    // Home init, what's new and onboarding storages share the same three inputs. None is cached
    // here; the tweak handler provider below takes all three.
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
    // Tweak handler provider. It is assigned after the message client and the three home storages
    // it takes.
    this.provideTweakHandlersProvider =
        DoubleCheck.provider(
            GoApplicationModule_ProvideTweakHandlersFactory.create(
                builder.goApplicationModule,
                provideApplicationContextProvider,
                provideMessageClientProvider,
                provideInitStringStorageProvider,
                provideWhatsNewStringStorageProvider,
                provideKRCampaignOnePageOnboardingStringStorageProvider));
    this.provideHotelsDayViewAnalyticsHelperProvider =
        DoubleCheck.provider(
            HotelsDayViewModule_ProvideHotelsDayViewAnalyticsHelperFactory.create(
                builder.hotelsDayViewModule));
    this.provideHotelsDayViewConfigurationProvider =
        DoubleCheck.provider(
            HotelsDayViewModule_ProvideHotelsDayViewConfigurationFactory.create(
                builder.hotelsDayViewModule));
    // Hotels day-view activity injector: the eight activity base providers and the context, then
    // analytics, preferences, configuration, init handler, polling handler and event bus.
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
    // Hotels list fragment injector. It adds the day-view analytics helper and the hotels service
    // config to the base fragment providers.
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
    // Autosuggest client, from localization and localization data. The autosuggest fragment
    // injector on the next statement takes it.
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
    // The details page injector comes before the helper factory on the next statement, which
    // receives it, and the room options cell injector takes that helper.
    this.detailsPageAnalyticsHelperMembersInjector =
        DetailsPageAnalyticsHelper_MembersInjector.create(provideLocalizationManagerProvider);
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
    // Room options fragment injector. It adds the custom tabs handler assigned earlier in this
    // method to the base fragment providers.
    this.hotelHotelDetailsRoomOptionsFragmentMembersInjector =
        HotelHotelDetailsRoomOptionsFragment_MembersInjector.create(
            provideLocalizationManagerProvider,
            instrumentationEventBusProvider,
            provideNavigationAnalyticsManagerProvider,
            provideApplicationContextProvider,
            provideCustomTabsHandlerProvider);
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
    // Car hire platform configuration with the usual five inputs. The car hire client in
    // initialize3 reads it.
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

  /**
   * Finishes the wiring with car hire, trending destinations, migration, the analytics handlers,
   * the GoApplication injector, widgets and the push receiver. Fields from both earlier steps are
   * read here.
   */
  private void initialize3(final Builder builder) {
    // The car hire client reads the car hire configuration and the SDK factory assigned at the end
    // of initialize2.
    this.provideCarHireClientProvider = DoubleCheck.provider(CarHirePlatformModule_ProvideCarHireClientFactory.create(builder.carHirePlatformModule, provideApplicationContextProvider, provideLocalizationManagerProvider, provideLocalizationDataProvider, provideCarHirePlatformConfigurationProvider, provideCarHireFactoryProvider));
    this.provideCarHirePollingDataHandlerProvider = DoubleCheck.provider(CarHirePlatformModule_ProvideCarHirePollingDataHandlerFactory.create(builder.carHirePlatformModule, provideCarHireClientProvider));
    this.provideCarHireDayViewAnalyticsHelperProvider = DoubleCheck.provider(CarHireDayViewModule_ProvideCarHireDayViewAnalyticsHelperFactory.create(builder.carHireDayViewModule));
    // The car hire day-view configuration is passed as a fresh factory that is not stored in any
    // field. Only this injector can reach it, and the component does not cache its result.
    this.carHireDayViewActivityMembersInjector = CarHireDayViewActivity_MembersInjector.create(provideLocalizationManagerProvider, provideFeedbackManagerProvider, provideActivityStartStopCallbackProvider, provideFacebookEventLoggerProvider, provideNavigationAnalyticsManagerProvider, provideFloatingViewProvider, provideConfigurationContainerProvider, provideUiLocationProvider, provideApplicationContextProvider, provideSharePreferencesProvider, CarHireDayViewConfiguration_Factory.create(), provideCarHirePollingDataHandlerProvider, provideCarHireDayViewAnalyticsHelperProvider, provideDayViewInitDataHandlerProvider);
    this.carHireDayViewListFragmentMembersInjector = CarHireDayViewListFragment_MembersInjector.create(provideLocalizationManagerProvider, instrumentationEventBusProvider, provideNavigationAnalyticsManagerProvider);
    this.carHireDayViewHeaderFragmentMembersInjector = CarHireDayViewHeaderFragment_MembersInjector.create(provideLocalizationManagerProvider, instrumentationEventBusProvider, provideNavigationAnalyticsManagerProvider, provideCarHireDayViewAnalyticsHelperProvider);
    this.carHireDayViewCalendarFragmentMembersInjector = CarHireDayViewCalendarFragment_MembersInjector.create(provideLocalizationManagerProvider, provideNavigationAnalyticsManagerProvider, provideCarHireDayViewAnalyticsHelperProvider);
    this.calendarHourPickerMembersInjector = CalendarHourPicker_MembersInjector.create(provideLocalizationManagerProvider, provideNavigationAnalyticsManagerProvider, provideCarHireDayViewAnalyticsHelperProvider);
    this.provideCarHireQuotePageAnalyticsHelperProvider = DoubleCheck.provider(CarHireQuoteModule_ProvideCarHireQuotePageAnalyticsHelperFactory.create(builder.carHireQuoteModule));
    // Car hire quote fragment injector. It reuses the car hire polling handler, the quote
    // analytics helper and the custom tabs handler from initialize2.
    this.carHireQuoteListFragmentMembersInjector = CarHireQuoteListFragment_MembersInjector.create(provideLocalizationManagerProvider, instrumentationEventBusProvider, provideNavigationAnalyticsManagerProvider, provideCarHirePollingDataHandlerProvider, provideCarHireQuotePageAnalyticsHelperProvider, provideCustomTabsHandlerProvider);
    this.baseViewMembersInjector = BaseView_MembersInjector.create(provideLocalizationManagerProvider);
    this.baseAnalyticsMembersInjector = BaseAnalytics_MembersInjector.create(provideLocalizationManagerProvider);
    this.provideTrendingDestinationsRepositoryProvider = DoubleCheck.provider(TrendingDestinationsAppModule_ProvideTrendingDestinationsRepositoryFactory.create(builder.trendingDestinationsAppModule, provideApplicationContextProvider));
    // GetTrendingDestinationsList, from the trending repository on the previous statement, the
    // scheduler provider and the UI location provider.
    this.provideGetTrendingDestinationsListProvider = DoubleCheck.provider(TrendingDestinationsAppModule_ProvideGetTrendingDestinationsListFactory.create(builder.trendingDestinationsAppModule, provideTrendingDestinationsRepositoryProvider, provideSchedulerProvider, provideUiLocationProvider));
    this.provideTrendingDestinationModelDataMapperProvider = DoubleCheck.provider(TrendingDestinationsAppModule_ProvideTrendingDestinationModelDataMapperFactory.create(builder.trendingDestinationsAppModule));
    // The presenter and the trending configuration provider are stored without DoubleCheck, so
    // their getters reach the factories on every call.
    this.provideTrendingDestinationsListPresenterProvider = TrendingDestinationsAppModule_ProvideTrendingDestinationsListPresenterFactory.create(builder.trendingDestinationsAppModule, provideGetTrendingDestinationsListProvider, provideTrendingDestinationModelDataMapperProvider);
    this.provideTrendingDestinationsConfigurationProvider = TrendingDestinationsAppModule_ProvideTrendingDestinationsConfigurationProviderFactory.create(builder.trendingDestinationsAppModule, provideConfigurationContainerProvider, provideRemoteConfigurationManagerProvider, provideExperimentManagerHolderProvider, provideLocalizationManagerProvider, provideApplicationContextProvider);
    // AppAnalytics reads the AppsFlyer helper from initialize2 and the Facebook event logger from
    // initialize.
    this.provideAppAnalyticsProvider = DoubleCheck.provider(AnalyticsModule_ProvideAppAnalyticsFactory.create(builder.analyticsModule, appsFlyerHelperProvider, provideFacebookEventLoggerProvider, providePlatformConfigurationProvider));
    this.provideBooleanStorageProvider = DoubleCheck.provider(MigrationModule_ProvideBooleanStorageFactory.create(builder.migrationModule, provideApplicationContextProvider, provideSharePreferencesProvider, provideMigrationConfigurationProvider));
    this.provideDoNotFailOnUnkownPropertiesObjectMapperObjectMapperProvider = DoubleCheck.provider(CoreModule_ProvideDoNotFailOnUnkownPropertiesObjectMapperObjectMapperFactory.create(builder.coreModule));
    // FlightsMigrator takes the second ObjectMapper binding assigned on the previous statement,
    // not the main one.
    this.provideFlightsMigratorProvider = DoubleCheck.provider(MigrationModule_ProvideFlightsMigratorFactory.create(builder.migrationModule, provideApplicationContextProvider, provideDoNotFailOnUnkownPropertiesObjectMapperObjectMapperProvider));
    this.provideSearchConfigConverterFromOldAppToStoredProvider = DoubleCheck.provider(MigrationModule_ProvideSearchConfigConverterFromOldAppToStoredFactory.create(builder.migrationModule, provideSdkPrimitiveModelConverterProvider));
    // Migration data handler. Its six inputs come from all three steps, including the migrated
    // watched handler and geo lookup from initialize.
    this.provideMigrationDataHandlerProvider = DoubleCheck.provider(MigrationModule_ProvideMigrationDataHandlerFactory.create(builder.migrationModule, provideBooleanStorageProvider, provideLocalizationManagerProvider, provideFlightsMigratorProvider, provideMigratedWatchedSearchConfigDataHandlerProvider, provideSearchConfigConverterFromOldAppToStoredProvider, provideGeoLookupDataHandlerProvider));
    this.provideDebugAnalyticsHandlerProvider = DoubleCheck.provider(AnalyticsModule_ProvideDebugAnalyticsHandlerFactory.create(builder.analyticsModule, provideApplicationContextProvider, provideObjectMapperProvider));
    this.crashlyticsHandlerProvider = DoubleCheck.provider(CrashlyticsHandler_Factory.create());
    this.provideGoogleAnalyticsAnalyticsHandlerProvider = DoubleCheck.provider(AnalyticsModule_ProvideGoogleAnalyticsAnalyticsHandlerFactory.create(builder.analyticsModule, provideTrackerProvider, provideApplicationContextProvider));
    this.provideGrapplerAnalyticsHandlerProvider = DoubleCheck.provider(AnalyticsModule_ProvideGrapplerAnalyticsHandlerFactory.create(builder.analyticsModule, provideApplicationContextProvider, provideObjectMapperProvider));
    this.provideMixpanelAnalyticsHandlerProvider = DoubleCheck.provider(AnalyticsModule_ProvideMixpanelAnalyticsHandlerFactory.create(builder.analyticsModule, provideMixPanelApiWithoutPushProvider));
    this.provideFirebaseAnalyticsHandlerProvider = DoubleCheck.provider(AnalyticsModule_ProvideFirebaseAnalyticsHandlerFactory.create(builder.analyticsModule, provideApplicationContextProvider));
    // Analytics core manager. All seven handler providers are assigned on the statements above,
    // and the personalized handler comes from initialize2.
    this.provideAnalyticsCoreHelperProvider = DoubleCheck.provider(AnalyticsModule_ProvideAnalyticsCoreHelperFactory.create(builder.analyticsModule, provideDebugAnalyticsHandlerProvider, crashlyticsHandlerProvider, provideGoogleAnalyticsAnalyticsHandlerProvider, provideGrapplerAnalyticsHandlerProvider, provideMixpanelAnalyticsHandlerProvider, provideFirebaseAnalyticsHandlerProvider, providePersonalizedAnalyticsHandlerProvider, providePlatformConfigurationProvider, provideAppAnalyticsContextProvider, provideApplicationContextProvider, provideObjectMapperProvider));
    this.provideFacebookPushConfiguratorProvider = DoubleCheck.provider(AnalyticsModule_ProvideFacebookPushConfiguratorFactory.create(builder.analyticsModule, provideApplicationContextProvider, provideAppEventsLoggerProvider, providePlatformConfigurationProvider, provideLocalizationManagerProvider));
    // Neumob manager, from the context, the analytics context provider and the flights platform
    // configuration.
    this.provideNeumobManagerProvider = DoubleCheck.provider(GoApplicationModule_ProvideNeumobManagerFactory.create(builder.goApplicationModule, provideApplicationContextProvider, provideAppAnalyticsContextProvider, providePlatformConfigurationProvider2));
    // GoApplication injector, created once every one of its twenty providers exists, including the
    // tweak manager and message client from initialize2 and the migration and analytics bindings
    // above.
    this.goApplicationMembersInjector = GoApplication_MembersInjector.create(instrumentationEventBusProvider, provideTweakManagerProvider, provideAppRaterProvider, provideLocalizationManagerProvider, providePlaceNameManagerProvider, providePlatformConfigurationProvider, providePlatformConfigurationProvider2, provideCollabConfigurationProvider, provideAppAnalyticsProvider, provideKahunaConfiguratorProvider, provideMigrationDataHandlerProvider, provideGoConfigurationProvider, provideAnalyticsCoreHelperProvider, provideDebugAnalyticsHandlerProvider, provideNavigationAnalyticsManagerProvider, provideFacebookPushConfiguratorProvider, provideNeumobManagerProvider, provideAppsFlyerConfiguratorProvider, provideMessageClientProvider, getProcessStartHelperProvider);
    this.provideAppWidgetManagerProvider = WidgetModule_ProvideAppWidgetManagerFactory.create(builder.widgetModule, provideApplicationContextProvider);
    // Widget updater service injector. It takes the AppWidgetManager provider assigned on the
    // previous statement.
    this.widgetUpdaterServiceMembersInjector = WidgetUpdaterService_MembersInjector.create(provideWidgetDataManagerProvider, provideWidgetDataHandlerProvider, provideAppWidgetManagerProvider, provideLocalizationManagerProvider);
    this.provideAlarmManagerProvider = GoApplicationModule_ProvideAlarmManagerFactory.create(builder.goApplicationModule, provideApplicationContextProvider);
    // Widget init storage, the second init Storage<String> binding. It has the same inputs as the
    // home one but comes from WidgetModule.
    this.provideInitStringStorageProvider2 = WidgetModule_ProvideInitStringStorageFactory.create(builder.widgetModule, provideApplicationContextProvider, provideSharePreferencesProvider, provideGoConfigurationProvider);
    // Widget provider injector. The AlarmManager and widget init storage providers it takes are
    // assigned on the two statements above.
    this.skyscannerAppWidgetProviderMembersInjector = SkyscannerAppWidgetProvider_MembersInjector.create(provideAlarmManagerProvider, provideWidgetDataManagerProvider, provideLocalizationManagerProvider, provideAppWidgetManagerProvider, provideInitialConfigurationProvider, provideInitStringStorageProvider2);
    this.widgetServiceMembersInjector = WidgetService_MembersInjector.create(provideWidgetDataManagerProvider);
    // Push receiver injector, from the Go configuration provider and the analytics dispatcher.
    this.goFacebookPushReceiverMembersInjector = GoFacebookPushReceiver_MembersInjector.create(providePlatformConfigurationProvider, provideAnalyticsDispatcherProvider);
  }

  @Override
  public void inject(GoFragmentBase target) {
    // Fills only the fields GoFragmentBase declares, using the localization manager, event bus and
    // navigation analytics providers.
    goFragmentBaseMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(GoActivityBase target) {
    // On first use this triggers the feedback manager, Kahuna configurator, Facebook logger,
    // floating view and location chains, each built once and shared afterwards.
    goActivityBaseMembersInjector.injectMembers(target);
  }

  @Override
  public NewNavigationExperimentationHandler getNewNavigationExperimentationHandler() {
    // Returns the cached handler, which shares the post-join provider with the ExperimentManager.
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

  @Override
  public ExperimentManager getExperimentManager() {
    // Building the ExperimentManager here also builds its uncached local storage, properties
    // provider and connection checker, since it is their only consumer.
    return provideExperimentManagerProvider.get();
  }

  @Override
  public ExperimentManagerHolder getExperimentManagerHolder() {
    return provideExperimentManagerHolderProvider.get();
  }

  @Override
  public ConfigurationManager getConfigurationManager() {
    // Returns the ConfigurationManager read through the holder, not the holder itself.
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
    // Inside this method the name provideCoreShareProvider without parentheses is the field, not a
    // recursive call.
    return provideCoreShareProvider.get();
  }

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

  @Override
  public Context getContext() {
    // Returns the application context. Nearly every other binding is built from this same cached
    // value.
    return provideApplicationContextProvider.get();
  }

  @Override
  public FacebookAnalyticsHelper getFacebookAnalytics() {
    // Returns the FacebookAnalyticsHelper stored in the field named for an event logger.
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
    // Returns the main ObjectMapper, never the one used by the flights migrator.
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
    // Watchdog is not cached by this component, so two calls may yield different objects,
    // depending on the module method.
    return provideWatchdogProvider.get();
  }

  @Override
  public FloatingView getFloatingView() {
    return provideFloatingViewProvider.get();
  }

  @Override
  public RecentSearchesDataHandler provideRecentsHandler() {
    // Returns the cached RecentSearchesDataHandler, the same instance the analytics context
    // provider and the global logout handler use.
    return provideDataHandlerProvider.get();
  }

  @Override
  public SdkPrimitiveModelConverter providePrimitiveConverter() {
    return provideSdkPrimitiveModelConverterProvider.get();
  }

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
    // NavigationHelper built from the shared NavigationHelperImpl, which
    // getFlightsNavigationHelper also draws on.
    return provideNavigationHelperProvider.get();
  }

  @Override
  public ParseFeedbackHandler getParseFeedbackHandler() {
    return parseFeedbackHandlerProvider.get();
  }

  @Override
  public TravellerIdentityHandler getTravellerIdentityHelper() {
    return getTravellerIdentityHelperProvider.get();
  }

  @Override
  public TravellerIdentity getTravellerIdentity() {
    return provideTravellerIdentityProvider.get();
  }

  @Override
  public PlatformConfigurationProvider getPlatformConfigurationProvider() {
    // Returns the PlatformModule configuration, not the Go configuration provider
    // (getGoConfigurationProvider) or the flights one (getFlightsPlatformConfigurationProvider).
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

  @Override
  public GoPlacesDatabase provideGoDatabase() {
    // First call builds the places database from the context and the scheduler provider unless
    // some other binding already has.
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
    // Returns the stored-to-booking converter, whose first get() also builds the stored-to-SDK
    // search config, leg, carrier and place converters.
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
    // Returns the flights polling handler; the first call may also build the flights client, leg
    // id corrector, itinerary util and price cache.
    return providePollingDataHandlerProvider.get();
  }

  @Override
  public FlightsNavigationHelper getFlightsNavigationHelper() {
    return provideFlightsNavigationHelperProvider.get();
  }

  @Override
  public RecentPlacesDataHandler getRecentPlacesDataHandler() {
    // Returns the recent places handler held in the field named for destination autosuggest.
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
    // Returns the binding held in provideInitialConfigurationProvider, which the widget provider
    // injector also uses.
    return provideInitialConfigurationProvider.get();
  }

  @Override
  public PriceTracker getPriceTracker() {
    return providePriceTrackerProvider.get();
  }

  @Override
  public PushCampaignAnalyticsHandler getKahunaAnalyticsHelper() {
    // Returns the push campaign analytics handler despite the Kahuna in the method name.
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
    // Returns the flights platform configuration held in the field with suffix 2.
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

  @Override
  public DeeplinkDataProvider getDeeplinkDataProvider() {
    return provideDeeplinkDataProvider.get();
  }

  @Override
  public TimetableSelectionConfigProvider getTimetableSelectionConfigProvider() {
    return provideTimetableSelectionConfigProvider.get();
  }

  @Override
  public Storage<String> getReleaseConfigShufflerNameStorage() {
    // Not cached here, so each call returns whatever the factory builds at that time.
    return provideStringStorageForReleaseConfigShufflerProvider.get();
  }

  @Override
  public DayViewConfiguration getDayViewConfiguration() {
    return dayViewConfigurationProvider.get();
  }

  @Override
  public AdConfiguration getAdConfiguration() {
    return adConfigurationProvider.get();
  }

  @Override
  public ExchangeLoader getExchangeLoader() {
    return provideExchangeLoaderProvider.get();
  }

  @Override
  public DayViewConfigurationProvider getDayViewConfigurationProviderDayViewConfigurationProvider() {
    return provideDayViewConfigurationProvider.get();
  }

  @Override
  public FirebaseFeedbackHandler getFirebaseFeedbackHandler() {
    // The first call constructs the handler and then fills its injected identity helper through
    // the members injector handed to the factory.
    return firebaseFeedbackHandlerProvider.get();
  }

  @Override
  public Storage<Boolean> getShareHappenedStorage() {
    // Returns the Boolean storage that the share impl uses, not the migration or smart lock
    // storage.
    return provideShareBooleanStorageProvider.get();
  }

  @Override
  public BookingDetailsConfigurationProvider getBookingDetailsConfigurationProviderBookingDetailsConfigurationProvider() {
    return provideBookingDetailsConfigurationProvider.get();
  }

  @Override
  public PricingOptionUtil getPricingOptionUtil() {
    return providePricingOptionUtilProvider.get();
  }

  @Override
  public SmartLockHandler getSmartLockHandler() {
    // Not cached by this component; repeated calls go back to the factory, whose three inputs are
    // cached.
    return provideSmartLockHandlerProvider.get();
  }

  @Override
  public CustomTabsHandler getCustomTabsHandler() {
    // Same field as getCustomTabsHandlerCustomTabsHandler, so both getters return one shared
    // instance.
    return provideCustomTabsHandlerProvider.get();
  }

  @Override
  public void inject(AnalyticsUtil analyticsUtil) {
    // MembersInjectors.noOp() performs no injection, so the argument is left unchanged.
    MembersInjectors.<AnalyticsUtil>noOp().injectMembers(analyticsUtil);
  }

  @Override
  public void inject(HotelsCalendarFragment hotelsCalendarFragment) {
    hotelsCalendarFragmentMembersInjector.injectMembers(hotelsCalendarFragment);
  }

  @Override
  public void inject(HotelBaseActivity hotelBaseActivity) {
    hotelBaseActivityMembersInjector.injectMembers(hotelBaseActivity);
  }

  @Override
  public void inject(HotelsBaseFragment hotelsBaseFragment) {
    hotelsBaseFragmentMembersInjector.injectMembers(hotelsBaseFragment);
  }

  @Override
  public void inject(HotelDialogFragmentBase hotelDialogFragmentBase) {
    hotelDialogFragmentBaseMembersInjector.injectMembers(hotelDialogFragmentBase);
  }

  @Override
  public void inject(FontableTextView fontableTextView) {
    // No-op injection; the text view receives nothing from this component.
    MembersInjectors.<FontableTextView>noOp().injectMembers(fontableTextView);
  }

  @Override
  public void inject(GuestAndRoomsAdapter guestAndRoomsAdapter) {
    guestAndRoomsAdapterMembersInjector.injectMembers(guestAndRoomsAdapter);
  }

  @Override
  public void inject(BaseGeneratedText baseGeneratedText) {
    baseGeneratedTextMembersInjector.injectMembers(baseGeneratedText);
  }

  @Override
  public HotelsPollingDataHandler getHotelsPollingDataHandler() {
    // First call builds the hotels chain: platform configuration, service config, SDK factory,
    // client and both Rx clients.
    return provideHotelsPollingDataHandlerProvider.get();
  }

  @Override
  public HotelsClient getHotelsClient() {
    return provideHotelsClientProvider.get();
  }

  @Override
  public CollabMessageClient provideMessageClient() {
    // First call builds the Firebase database, converter, data, protocols and authentication
    // before the message client.
    return provideMessageClientProvider.get();
  }

  @Override
  public CollabConfigurationProvider getCollabConfigurationProvider() {
    return provideCollabConfigurationProvider.get();
  }

  @Override
  public CollabProtocols provideProtocols() {
    return provideProtocolsProvider.get();
  }

  @Override
  public CollabAuthentication provideAuth() {
    return provideAuthProvider.get();
  }

  @Override
  public OkHttpClient getInspirationOkHttpClient() {
    // First call also builds the ExperimentManager, because the inspiration client takes it
    // directly.
    return provideInspirationOkHttpClientProvider.get();
  }

  @Override
  public GoConfiguration getGoConfiguration() {
    return provideGoConfigurationProvider.get();
  }

  @Override
  public AppsFlyerHelper getAppsFlyerHelper() {
    return appsFlyerHelperProvider.get();
  }

  @Override
  public FlightsClient getFlightsClient() {
    return provideFlightsClientProvider.get();
  }

  @Override
  public DateSelectionStorage getDateSelectionStorage() {
    return provideDateSelectionStorageProvider.get();
  }

  @Override
  public FlightsServiceConfig getConfig() {
    // Returns the same flights service config that the flights client was built with.
    return provideFlightsConfigProvider.get();
  }

  @Override
  public PriceBoundaryCalculator getPriceBoundaryCalculator() {
    return providePriceBoundaryCalculatorProvider.get();
  }

  @Override
  public SortFilterRememberMyFiltersProvider getSortFilterRememberMyFiltersProvider() {
    return provideSortFilterRememberMyFiltersProvider.get();
  }

  @Override
  public PlayServicesUtil getPlayServicesUtil() {
    return providePlayServicesUtilProvider.get();
  }

  @Override
  public WidgetDataManager getWidgetDataManager() {
    return provideWidgetDataManagerProvider.get();
  }

  @Override
  public WidgetDataHandler getWidgetDataHandler() {
    return provideWidgetDataHandlerProvider.get();
  }

  @Override
  public GlobalLoginLogoutHandler getGlobalLoginLogoutHandler() {
    // First call may build many bindings, since the logout handler takes Kahuna, AppsFlyer, price
    // alerts, personalization and data handlers.
    return provideGlobalLogoutHandlerProvider.get();
  }

  @Override
  public DeeplinkUrlParser getDeeplinkUrlParser() {
    return provideDeeplinkUrlParserProvider.get();
  }

  @Override
  public AppAnalyticsContextProvider getAppAnalyticsContextProvider() {
    return provideAppAnalyticsContextProvider.get();
  }

  @Override
  public TravellerIdentityConfigurator getTravellerIdentityConfigurator() {
    return provideTidConfiguratorProvider.get();
  }

  @Override
  public AppsFlyerConfigurator getAppsFlyerConfigurator() {
    return provideAppsFlyerConfiguratorProvider.get();
  }

  @Override
  public GoConfigurationProvider getGoConfigurationProvider() {
    // Returns the GoApplicationModule configuration held in providePlatformConfigurationProvider,
    // without a numeric suffix.
    return providePlatformConfigurationProvider.get();
  }

  @Override
  public ProcessStartHelper getProcessStartHelper() {
    return getProcessStartHelperProvider.get();
  }

  @Override
  public TweakManager getTweakManager() {
    // The first call builds all six configuration providers the tweak manager takes.
    return provideTweakManagerProvider.get();
  }

  @Override
  public TweakHandlerProvider getTweakProvider() {
    return provideTweakHandlersProvider.get();
  }

  @Override
  public void inject(HotelsDayViewActivity hotelsDayViewActivity) {
    // Injects the eight activity base fields, the context and the hotels day-view bindings in one
    // pass.
    hotelsDayViewActivityMembersInjector.injectMembers(hotelsDayViewActivity);
  }

  @Override
  public void inject(HotelsDayViewListFragment hotelsDayViewListFragment) {
    hotelsDayViewListFragmentMembersInjector.injectMembers(hotelsDayViewListFragment);
  }

  @Override
  public void inject(HotelsSortFilterFragment hotelsSortFilterFragment) {
    hotelsSortFilterFragmentMembersInjector.injectMembers(hotelsSortFilterFragment);
  }

  @Override
  public void inject(HotelResultCell hotelResultCell) {
    hotelResultCellMembersInjector.injectMembers(hotelResultCell);
  }

  @Override
  public void inject(HotelsDayViewGuestAndRoomsPickerDialog guestAndRoomsPickerDialog) {
    hotelsDayViewGuestAndRoomsPickerDialogMembersInjector.injectMembers(guestAndRoomsPickerDialog);
  }

  @Override
  public void inject(HotelsDayViewCalendarFragment hotelsDayViewCalendarFragment) {
    hotelsDayViewCalendarFragmentMembersInjector.injectMembers(hotelsDayViewCalendarFragment);
  }

  @Override
  public void inject(HotelsBaseTimeOutFragment hotelsBaseTimeOutFragment) {
    hotelsBaseTimeOutFragmentMembersInjector.injectMembers(hotelsBaseTimeOutFragment);
  }

  @Override
  public HotelsDayViewPageAnalyticsHelper getHotelsDayViewPageAnalyticsHelper() {
    return provideHotelsDayViewAnalyticsHelperProvider.get();
  }

  @Override
  public void inject(AutoSuggestFragment autoSuggestFragment) {
    autoSuggestFragmentMembersInjector.injectMembers(autoSuggestFragment);
  }

  @Override
  public void inject(HotelsDetailsActivity hotelsDetailsActivity) {
    hotelsDetailsActivityMembersInjector.injectMembers(hotelsDetailsActivity);
  }

  @Override
  public void inject(RoomOptionsCell roomOptionsCell) {
    roomOptionsCellMembersInjector.injectMembers(roomOptionsCell);
  }

  @Override
  public void inject(RoomOptionsListAdapter roomOptionsListAdapter) {
    // No-op injection; the adapter gets nothing from this component.
    MembersInjectors.<RoomOptionsListAdapter>noOp().injectMembers(roomOptionsListAdapter);
  }

  @Override
  public void inject(UUIDHelper uuidHelper) {
    uUIDHelperMembersInjector.injectMembers(uuidHelper);
  }

  @Override
  public void inject(HotelHotelDetailsRoomOptionsFragment roomOptionsFragment) {
    hotelHotelDetailsRoomOptionsFragmentMembersInjector.injectMembers(roomOptionsFragment);
  }

  @Override
  public void inject(HotelHotelDetailsDescriptionFragment descriptionFragment) {
    hotelHotelDetailsDescriptionFragmentMembersInjector.injectMembers(descriptionFragment);
  }

  @Override
  public void inject(HotelHotelDetailsReviewFragment reviewFragment) {
    hotelHotelDetailsReviewFragmentMembersInjector.injectMembers(reviewFragment);
  }

  @Override
  public DetailsPageAnalyticsHelper getDetailsPageAnalyticsHelper() {
    // Returns the same cached helper that room options cells and the description fragment receive.
    return detailsPageAnalyticsHelperProvider.get();
  }

  @Override
  public CustomTabsHandler getCustomTabsHandlerCustomTabsHandler() {
    // Reads the same field as getCustomTabsHandler, so both return one instance.
    return provideCustomTabsHandlerProvider.get();
  }

  @Override
  public void inject(CarHireDayViewActivity carHireDayViewActivity) {
    // Each injection asks the uncached car hire day-view configuration factory again; the other
    // injected values are cached.
    carHireDayViewActivityMembersInjector.injectMembers(carHireDayViewActivity);
  }

  @Override
  public void inject(CarHireDayViewListFragment carHireDayViewListFragment) {
    carHireDayViewListFragmentMembersInjector.injectMembers(carHireDayViewListFragment);
  }

  @Override
  public void inject(CarHireDayViewHeaderFragment carHireDayViewHeaderFragment) {
    carHireDayViewHeaderFragmentMembersInjector.injectMembers(carHireDayViewHeaderFragment);
  }

  @Override
  public void inject(CarHireDayViewCalendarFragment carHireDayViewCalendarFragment) {
    carHireDayViewCalendarFragmentMembersInjector.injectMembers(carHireDayViewCalendarFragment);
  }

  @Override
  public void inject(CalendarHourPicker calendarHourPicker) {
    calendarHourPickerMembersInjector.injectMembers(calendarHourPicker);
  }

  @Override
  public CarHirePollingDataHandler getCarHirePollingDataHandler() {
    return provideCarHirePollingDataHandlerProvider.get();
  }

  @Override
  public CarHireDayViewAnalyticsHelper getCarHireDayViewAnalyticsHelper() {
    return provideCarHireDayViewAnalyticsHelperProvider.get();
  }

  @Override
  public void inject(CarHireQuoteListFragment carHireQuoteListFragment) {
    carHireQuoteListFragmentMembersInjector.injectMembers(carHireQuoteListFragment);
  }

  @Override
  public CarHireClient getCarHireClient() {
    // Returns the client shared with the car hire polling handler.
    return provideCarHireClientProvider.get();
  }

  @Override
  public CarHireQuotePageAnalyticsHelper getCarHireQuotePageAnalyticsHelper() {
    return provideCarHireQuotePageAnalyticsHelperProvider.get();
  }

  @Override
  public void inject(BaseView baseView) {
    baseViewMembersInjector.injectMembers(baseView);
  }

  @Override
  public void inject(BaseAnalytics baseAnalytics) {
    baseAnalyticsMembersInjector.injectMembers(baseAnalytics);
  }

  @Override
  public TrendingDestinationsListPresenter getTrendingDestinationsListPresenter() {
    // Not cached, so each call may produce a new presenter sharing the cached use case and mapper.
    return provideTrendingDestinationsListPresenterProvider.get();
  }

  @Override
  public TrendingDestinationsConfigurationProvider
      getTrendingDestinationsConfigurationProvider() {
    return provideTrendingDestinationsConfigurationProvider.get();
  }

  @Override
  public void inject(GoApplication application) {
    // Fills the application with twenty bindings. Nothing in this component calls it, so the
    // caller decides when injection happens.
    goApplicationMembersInjector.injectMembers(application);
  }

  @Override
  public void inject(GoFacebookPushReceiver facebookPushReceiver) {
    goFacebookPushReceiverMembersInjector.injectMembers(facebookPushReceiver);
  }

  @Override
  public void inject(WidgetService widgetService) {
    widgetServiceMembersInjector.injectMembers(widgetService);
  }

  @Override
  public void inject(SkyscannerAppWidgetProvider skyscannerAppWidgetProvider) {
    // Each injection asks the uncached AlarmManager, AppWidgetManager and widget init storage
    // factories again.
    skyscannerAppWidgetProviderMembersInjector.injectMembers(skyscannerAppWidgetProvider);
  }

  @Override
  public void inject(WidgetUpdaterService widgetUpdaterService) {
    widgetUpdaterServiceMembersInjector.injectMembers(widgetUpdaterService);
  }

  /**
   * Collects module instances before construction. Setters may be called in any order and more
   * than once; the last value given for a module wins.
   */
  public static final class Builder {
    /**
     * Required: build() throws if this is still null.
     */
    private GoApplicationModule goApplicationModule;

    /**
     * Required. build() checks it first, so when several required modules are missing, the message
     * names GoRootModule.
     */
    private GoRootModule goRootModule;

    private PlatformModule platformModule;

    private CoreModule coreModule;

    /**
     * Required: build() throws if this is still null.
     */
    private FeatureConfiguratorModule featureConfiguratorModule;

    private ExperimentationModule experimentationModule;

    private TravellerIdentityModule travellerIdentityModule;

    private PlayServicesModule playServicesModule;

    private WidgetModule widgetModule;

    private KahunaModule kahunaModule;

    private MigrationModule migrationModule;

    private AnalyticsModule analyticsModule;

    private CollabModule collabModule;

    private DayViewAppModule dayViewAppModule;

    private FlightsPlatformModule flightsPlatformModule;

    private SdkFactoryModule sdkFactoryModule;

    private BookingDetailsAppModule bookingDetailsAppModule;

    private HotelsModule hotelsModule;

    private HotelsUnifiedSdkModule hotelsUnifiedSdkModule;

    private InspirationServiceModule inspirationServiceModule;

    private StorageModule storageModule;

    private TrendingDestinationsAppModule trendingDestinationsAppModule;

    private HomeAppModule homeAppModule;

    private HotelsDayViewModule hotelsDayViewModule;

    private CarHireQuoteModule carHireQuoteModule;

    private CarHireDayViewModule carHireDayViewModule;

    private CommonAttachmentAutoSuggestModule commonAttachmentAutoSuggestModule;

    private CarHirePlatformModule carHirePlatformModule;

    /**
     * Private, so instances come only from DaggerAppComponent.builder().
     */
    private Builder() {
    }

    /**
     * Fills every missing optional module with a new instance, so all twenty-eight module fields
     * are non-null when the constructor reads them. Each call builds a separate component with its
     * own DoubleCheck caches, so two build() calls yield two independent sets of cached objects.
     */
    public AppComponent build() {
      // The message is the module's canonical class name followed by " must be set".
      if (goRootModule == null) {
        throw new IllegalStateException(GoRootModule.class.getCanonicalName() + " must be set");
      }
      // A module created here with its no-argument constructor is the one the factories use, so a
      // custom CoreModule must be passed through coreModule() beforehand.
      if (coreModule == null) {
        this.coreModule = new CoreModule();
      }
      if (platformModule == null) {
        this.platformModule = new PlatformModule();
      }
      if (travellerIdentityModule == null) {
        this.travellerIdentityModule = new TravellerIdentityModule();
      }
      // Checked after three defaults are filled. For example, a builder missing only this module
      // fills the core, platform and traveller identity modules, then throws here.
      if (featureConfiguratorModule == null) {
        throw new IllegalStateException(
            FeatureConfiguratorModule.class.getCanonicalName() + " must be set");
      }
      // Third and last required module; after this check, build() only fills defaults.
      if (goApplicationModule == null) {
        throw new IllegalStateException(
            GoApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (kahunaModule == null) {
        this.kahunaModule = new KahunaModule();
      }
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      if (collabModule == null) {
        this.collabModule = new CollabModule();
      }
      if (experimentationModule == null) {
        this.experimentationModule = new ExperimentationModule();
      }
      if (flightsPlatformModule == null) {
        this.flightsPlatformModule = new FlightsPlatformModule();
      }
      if (sdkFactoryModule == null) {
        this.sdkFactoryModule = new SdkFactoryModule();
      }
      if (dayViewAppModule == null) {
        this.dayViewAppModule = new DayViewAppModule();
      }
      if (bookingDetailsAppModule == null) {
        this.bookingDetailsAppModule = new BookingDetailsAppModule();
      }
      if (hotelsModule == null) {
        this.hotelsModule = new HotelsModule();
      }
      if (hotelsUnifiedSdkModule == null) {
        this.hotelsUnifiedSdkModule = new HotelsUnifiedSdkModule();
      }
      if (inspirationServiceModule == null) {
        this.inspirationServiceModule = new InspirationServiceModule();
      }
      if (storageModule == null) {
        this.storageModule = new StorageModule();
      }
      if (playServicesModule == null) {
        this.playServicesModule = new PlayServicesModule();
      }
      if (widgetModule == null) {
        this.widgetModule = new WidgetModule();
      }
      if (homeAppModule == null) {
        this.homeAppModule = new HomeAppModule();
      }
      if (hotelsDayViewModule == null) {
        this.hotelsDayViewModule = new HotelsDayViewModule();
      }
      if (commonAttachmentAutoSuggestModule == null) {
        this.commonAttachmentAutoSuggestModule = new CommonAttachmentAutoSuggestModule();
      }
      if (carHirePlatformModule == null) {
        this.carHirePlatformModule = new CarHirePlatformModule();
      }
      if (carHireDayViewModule == null) {
        this.carHireDayViewModule = new CarHireDayViewModule();
      }
      if (carHireQuoteModule == null) {
        this.carHireQuoteModule = new CarHireQuoteModule();
      }
      if (trendingDestinationsAppModule == null) {
        this.trendingDestinationsAppModule = new TrendingDestinationsAppModule();
      }
      if (migrationModule == null) {
        this.migrationModule = new MigrationModule();
      }

      // Passes this builder, now complete, to the private constructor, which runs the three
      // initialize steps.
      return new DaggerAppComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException for a null module, so a required
     * module cannot be cleared by passing null.
     */
    public Builder goApplicationModule(GoApplicationModule goApplicationModule) {
      this.goApplicationModule = Preconditions.checkNotNull(goApplicationModule);
      return this;
    }

    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
      return this;
    }

    /**
     * Must be called before build(), or build() throws IllegalStateException.
     */
    public Builder goRootModule(GoRootModule goRootModule) {
      this.goRootModule = Preconditions.checkNotNull(goRootModule);
      return this;
    }

    public Builder platformModule(PlatformModule platformModule) {
      this.platformModule = Preconditions.checkNotNull(platformModule);
      return this;
    }

    public Builder coreModule(CoreModule coreModule) {
      this.coreModule = Preconditions.checkNotNull(coreModule);
      return this;
    }

    /**
     * Must be called before build(), or build() throws IllegalStateException.
     */
    public Builder featureConfiguratorModule(FeatureConfiguratorModule featureConfiguratorModule) {
      this.featureConfiguratorModule = Preconditions.checkNotNull(featureConfiguratorModule);
      return this;
    }

    public Builder experimentationModule(ExperimentationModule experimentationModule) {
      this.experimentationModule = Preconditions.checkNotNull(experimentationModule);
      return this;
    }

    public Builder travellerIdentityModule(TravellerIdentityModule travellerIdentityModule) {
      this.travellerIdentityModule = Preconditions.checkNotNull(travellerIdentityModule);
      return this;
    }

    public Builder playServicesModule(PlayServicesModule playServicesModule) {
      this.playServicesModule = Preconditions.checkNotNull(playServicesModule);
      return this;
    }

    public Builder widgetModule(WidgetModule widgetModule) {
      this.widgetModule = Preconditions.checkNotNull(widgetModule);
      return this;
    }

    public Builder kahunaModule(KahunaModule kahunaModule) {
      this.kahunaModule = Preconditions.checkNotNull(kahunaModule);
      return this;
    }

    public Builder migrationModule(MigrationModule migrationModule) {
      this.migrationModule = Preconditions.checkNotNull(migrationModule);
      return this;
    }

    public Builder dayViewAppModule(DayViewAppModule dayViewAppModule) {
      this.dayViewAppModule = Preconditions.checkNotNull(dayViewAppModule);
      return this;
    }

    public Builder flightsPlatformModule(FlightsPlatformModule flightsPlatformModule) {
      this.flightsPlatformModule = Preconditions.checkNotNull(flightsPlatformModule);
      return this;
    }

    public Builder storageModule(StorageModule storageModule) {
      this.storageModule = Preconditions.checkNotNull(storageModule);
      return this;
    }

    public Builder bookingDetailsAppModule(BookingDetailsAppModule bookingDetailsAppModule) {
      this.bookingDetailsAppModule = Preconditions.checkNotNull(bookingDetailsAppModule);
      return this;
    }

    public Builder sdkFactoryModule(SdkFactoryModule sdkFactoryModule) {
      this.sdkFactoryModule = Preconditions.checkNotNull(sdkFactoryModule);
      return this;
    }

    public Builder hotelsUnifiedSdkModule(HotelsUnifiedSdkModule hotelsUnifiedSdkModule) {
      this.hotelsUnifiedSdkModule = Preconditions.checkNotNull(hotelsUnifiedSdkModule);
      return this;
    }

    public Builder hotelsModule(HotelsModule hotelsModule) {
      this.hotelsModule = Preconditions.checkNotNull(hotelsModule);
      return this;
    }

    public Builder collabModule(CollabModule collabModule) {
      this.collabModule = Preconditions.checkNotNull(collabModule);
      return this;
    }

    public Builder trendingDestinationsAppModule(TrendingDestinationsAppModule trendingDestinationsAppModule) {
      this.trendingDestinationsAppModule = Preconditions.checkNotNull(trendingDestinationsAppModule);
      return this;
    }

    public Builder homeAppModule(HomeAppModule homeAppModule) {
      this.homeAppModule = Preconditions.checkNotNull(homeAppModule);
      return this;
    }

    public Builder hotelsDayViewModule(HotelsDayViewModule hotelsDayViewModule) {
      this.hotelsDayViewModule = Preconditions.checkNotNull(hotelsDayViewModule);
      return this;
    }

    public Builder carHirePlatformModule(CarHirePlatformModule carHirePlatformModule) {
      this.carHirePlatformModule = Preconditions.checkNotNull(carHirePlatformModule);
      return this;
    }

    public Builder carHireQuoteModule(CarHireQuoteModule carHireQuoteModule) {
      this.carHireQuoteModule = Preconditions.checkNotNull(carHireQuoteModule);
      return this;
    }

    public Builder carHireDayViewModule(CarHireDayViewModule carHireDayViewModule) {
      this.carHireDayViewModule = Preconditions.checkNotNull(carHireDayViewModule);
      return this;
    }

    public Builder commonAttachmentAutoSuggestModule(CommonAttachmentAutoSuggestModule commonAttachmentAutoSuggestModule) {
      this.commonAttachmentAutoSuggestModule = Preconditions.checkNotNull(commonAttachmentAutoSuggestModule);
      return this;
    }

    /**
     * Optional; when omitted, build() supplies new InspirationServiceModule().
     */
    public Builder inspirationServiceModule(InspirationServiceModule inspirationServiceModule) {
      this.inspirationServiceModule = Preconditions.checkNotNull(inspirationServiceModule);
      return this;
    }
  }
}
