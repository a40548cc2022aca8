package net.brasaro.go.dagger;

import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;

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
import attachment.carhire.dayview.di.CarHireDayViewModule_ProvideCarHireDayViewAnalyticsHelperFactory;

import com.facebook.appevents.AppEventsLogger;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brasaro.attachment.carhire.platform.configuration.CarHirePlatformConfigurationProvider;
import com.brasaro.attachment.carhire.platform.core.polling.CarHirePollingDataHandler;
import com.brasaro.attachment.carhire.platform.di.CarHirePlatformModule_ProvideCarHireClientFactory;
import com.brasaro.attachment.carhire.platform.di.CarHirePlatformModule_ProvideCarHirePollingDataHandlerFactory;
import com.brasaro.attachments.carhire.quote.UI.fragment.CarHireQuoteListFragment;
import com.brasaro.attachments.carhire.quote.UI.fragment.CarHireQuoteListFragment_MembersInjector;
import com.brasaro.attachments.carhire.quote.core.analytics.CarHireQuotePageAnalyticsHelper;
import com.brasaro.attachments.carhire.quote.di.CarHireQuoteModule_ProvideCarHireQuotePageAnalyticsHelperFactory;
import com.brasaro.sdk.carhiresdk.CarHireClient;
import com.brasaro.sdk.carhiresdk.internal.factory.CarHireFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.android.widget.SkyscannerAppWidgetProvider_MembersInjector;
import net.brasaro.attachment.UI.view.base.BaseView;
import net.brasaro.attachment.UI.view.base.BaseView_MembersInjector;
import net.brasaro.attachment.core.analytics.BaseAnalytics;
import net.brasaro.attachment.core.analytics.BaseAnalytics_MembersInjector;
import net.brasaro.flights.trending.dagger.module.TrendingDestinationsAppModule_ProvideGetTrendingDestinationsListFactory;
import net.brasaro.flights.trending.dagger.module.TrendingDestinationsAppModule_ProvideTrendingDestinationModelDataMapperFactory;
import net.brasaro.flights.trending.dagger.module.TrendingDestinationsAppModule_ProvideTrendingDestinationsConfigurationProviderFactory;
import net.brasaro.flights.trending.dagger.module.TrendingDestinationsAppModule_ProvideTrendingDestinationsListPresenterFactory;
import net.brasaro.flights.trending.dagger.module.TrendingDestinationsAppModule_ProvideTrendingDestinationsRepositoryFactory;
import net.brasaro.flights.trending.domain.interactor.GetTrendingDestinationsList;
import net.brasaro.go.analytics.AppAnalytics;
import net.brasaro.go.analytics.core.AnalyticsCoreManager;
import net.brasaro.go.analytics.core.AppAnalyticsContextProvider;
import net.brasaro.go.analytics.core.handler.CrashlyticsHandler;
import net.brasaro.go.analytics.core.handler.CrashlyticsHandler_Factory;
import net.brasaro.go.analytics.core.handler.DebugAnalyticsHandler;
import net.brasaro.go.analytics.core.handler.FirebaseAnalyticsHandler;
import net.brasaro.go.analytics.core.handler.GoogleAnalyticsAnalyticsHandler;
import net.brasaro.go.analytics.core.handler.GrapplerAnalyticsHandler;
import net.brasaro.go.application.GoApplication;
import net.brasaro.go.application.GoApplication_MembersInjector;
import net.brasaro.go.application.GoConfiguration;
import net.brasaro.go.application.appstart.ProcessStartHelper;
import net.brasaro.go.application.configurator.AppsFlyerConfigurator;
import net.brasaro.go.application.configurator.FacebookPushConfigurator;
import net.brasaro.go.application.configurator.KahunaConfigurator;
import net.brasaro.go.collaboration.CollabMessageClient;
import net.brasaro.go.collaboration.configuration.CollabConfigurationProvider;
import net.brasaro.go.core.activity.base.ActivityStartStopCallback;
import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsHelper;
import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.experimentation.ExperimentManagerHolder;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.go.core.module.app.CoreModule_ProvideDoNotFailOnUnkownPropertiesObjectMapperObjectMapperFactory;
import net.brasaro.go.core.util.feedback.FeedbackManager;
import net.brasaro.go.core.view.FloatingView;
import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.go.module.app.AnalyticsModule_ProvideAnalyticsCoreHelperFactory;
import net.brasaro.go.module.app.AnalyticsModule_ProvideAppAnalyticsFactory;
import net.brasaro.go.module.app.AnalyticsModule_ProvideDebugAnalyticsHandlerFactory;
import net.brasaro.go.module.app.AnalyticsModule_ProvideFacebookPushConfiguratorFactory;
import net.brasaro.go.module.app.AnalyticsModule_ProvideFirebaseAnalyticsHandlerFactory;
import net.brasaro.go.module.app.AnalyticsModule_ProvideGoogleAnalyticsAnalyticsHandlerFactory;
import net.brasaro.go.module.app.AnalyticsModule_ProvideGrapplerAnalyticsHandlerFactory;
import net.brasaro.go.module.app.AnalyticsModule_ProvideMixpanelAnalyticsHandlerFactory;
import net.brasaro.go.module.app.GoApplicationModule_ProvideAlarmManagerFactory;
import net.brasaro.go.module.app.GoApplicationModule_ProvideNeumobManagerFactory;
import net.brasaro.go.module.app.MigrationModule_ProvideBooleanStorageFactory;
import net.brasaro.go.module.app.MigrationModule_ProvideFlightsMigratorFactory;
import net.brasaro.go.module.app.MigrationModule_ProvideMigrationDataHandlerFactory;
import net.brasaro.go.module.app.MigrationModule_ProvideSearchConfigConverterFromOldAppToStoredFactory;
import net.brasaro.go.receiver.GoFacebookPushReceiver;
import net.brasaro.go.receiver.GoFacebookPushReceiver_MembersInjector;
import net.brasaro.go.widget.WidgetService_MembersInjector;
import net.brasaro.go.widget.WidgetUpdaterService_MembersInjector;
import net.brasaro.go.widget.module.WidgetModule_ProvideAppWidgetManagerFactory;
import net.brasaro.go.widget.module.WidgetModule_ProvideInitStringStorageFactory;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.localization.provider.LocalizationDataProvider;
import net.brasaro.platform.analytics.helper.AppsFlyerHelper;
import net.brasaro.platform.apprating.AppRater;
import net.brasaro.platform.customtabs.CustomTabsHandler;
import net.brasaro.platform.datahandler.dayviewinit.DayViewInitDataHandler;
import net.brasaro.platform.flights.configuration.MigrationConfiguration;
import net.brasaro.platform.flights.configuration.PassengerConfigurationProvider;
import net.brasaro.platform.flights.datahandler.geo.GeoLookupDataHandler;
import net.brasaro.platform.flights.util.migration.FlightsMigrator;

/**
 * Object graph for the application. Each field is built once in the initialize steps; members
 * injectors fill the fields of objects that Android creates itself (the application, activities,
 * fragments, receivers, services), and providers hand out dependencies on demand.
 */
public final class DaggerAppComponent implements AppComponent {
    private Provider<Context> provideApplicationContextProvider;

    private Provider<AppEventsLogger> provideAppEventsLoggerProvider;

    private Provider<AppsFlyerHelper> appsFlyerHelperProvider;

    private Provider<LocalizationManager> provideLocalizationManagerProvider;

    private Provider<PassengerConfigurationProvider> provideInitialConfigurationProvider;

    private Provider<CarHirePlatformConfigurationProvider> provideCarHirePlatformConfigurationProvider;

    private Provider<CarHireFactory> provideCarHireFactoryProvider;

    private Provider<CarHireClient> provideCarHireClientProvider;

    private Provider<CarHirePollingDataHandler> provideCarHirePollingDataHandlerProvider;

    private Provider<CarHireDayViewAnalyticsHelper> provideCarHireDayViewAnalyticsHelperProvider;

    private MembersInjector<CarHireDayViewActivity> carHireDayViewActivityMembersInjector;

    private MembersInjector<CarHireDayViewListFragment> carHireDayViewListFragmentMembersInjector;

    private MembersInjector<CarHireDayViewHeaderFragment> carHireDayViewHeaderFragmentMembersInjector;

    private MembersInjector<CarHireDayViewCalendarFragment> carHireDayViewCalendarFragmentMembersInjector;

    private MembersInjector<CalendarHourPicker> calendarHourPickerMembersInjector;

    private Provider<CarHireQuotePageAnalyticsHelper> provideCarHireQuotePageAnalyticsHelperProvider;

    private MembersInjector<CarHireQuoteListFragment> carHireQuoteListFragmentMembersInjector;

    private MembersInjector<BaseView> baseViewMembersInjector;

    private MembersInjector<BaseAnalytics> baseAnalyticsMembersInjector;

    private Provider<GetTrendingDestinationsList> provideGetTrendingDestinationsListProvider;

    private Provider<AppAnalytics> provideAppAnalyticsProvider;

    private Provider<FlightsMigrator> provideFlightsMigratorProvider;

    private Provider<Storage<Boolean>> provideBooleanStorageProvider;

    private Provider<DebugAnalyticsHandler> provideDebugAnalyticsHandlerProvider;

    private Provider<CrashlyticsHandler> crashlyticsHandlerProvider;

    private Provider<GoogleAnalyticsAnalyticsHandler> provideGoogleAnalyticsAnalyticsHandlerProvider;

    private Provider<GrapplerAnalyticsHandler> provideGrapplerAnalyticsHandlerProvider;

    private Provider<FirebaseAnalyticsHandler> provideFirebaseAnalyticsHandlerProvider;

    private Provider<AnalyticsCoreManager> provideAnalyticsCoreHelperProvider;

    private Provider<FacebookPushConfigurator> provideFacebookPushConfiguratorProvider;

    private MembersInjector<GoApplication> goApplicationMembersInjector;

    private Provider<AppWidgetManager> provideAppWidgetManagerProvider;

    private Provider<AlarmManager> provideAlarmManagerProvider;

    private Provider<Storage<String>> provideInitStringStorageProvider2;

    private MembersInjector<GoFacebookPushReceiver> goFacebookPushReceiverMembersInjector;

    private Provider<AnalyticsDispatcher> provideAnalyticsDispatcherProvider;

    private Provider<ConfigurationManager> provideConfigurationContainerProvider;

    private Provider<DayViewInitDataHandler> provideDayViewInitDataHandlerProvider;

    private Provider<FloatingView> provideFloatingViewProvider;

    private Provider<InstrumentationEventBus> instrumentationEventBusProvider;

    private Provider<ActivityStartStopCallback> provideActivityStartStopCallbackProvider;

    private Provider<FacebookAnalyticsHelper> provideFacebookEventLoggerProvider;

    private Provider<CollabMessageClient> provideMessageClientProvider;

    private Provider<LocalizationDataProvider> provideLocalizationDataProvider;

    private Provider<GeoLookupDataHandler> provideGeoLookupDataHandlerProvider;

    private Provider<AppAnalyticsContextProvider> provideAppAnalyticsContextProvider;

    private Provider<AppRater> provideAppRaterProvider;

    private Provider<CollabConfigurationProvider> provideCollabConfigurationProvider;

    private Provider<KahunaConfigurator> provideKahunaConfiguratorProvider;

    private Provider<GoConfiguration> provideGoConfigurationProvider;

    private Provider<FeedbackManager> provideFeedbackManagerProvider;

    private Provider<AppsFlyerConfigurator> provideAppsFlyerConfiguratorProvider;

    private Provider<ObjectMapper> provideDoNotFailOnUnkownPropertiesObjectMapperObjectMapperProvider;

    private Provider<MigrationConfiguration> provideMigrationConfigurationProvider;

    private Provider<CustomTabsHandler> provideCustomTabsHandlerProvider;

    private Provider<ExperimentManagerHolder> provideExperimentManagerHolderProvider;

    private Provider<ProcessStartHelper> getProcessStartHelperProvider;

    /**
     * Wires one slice of the graph. Every field read here is passed by its current value, so any
     * provider it uses must already be assigned, whether earlier in this method or in an earlier
     * step. A field still null at that point stays null inside the factory that captured it, and
     * the failure shows up only when that factory is used.
     */
    private void initialize3(final Builder builder) {
        // DoubleCheck makes the client a lazy per-component singleton: the factory runs on the
        // first get(), and every later get() returns that same instance, even across threads. It
        // must be assigned before the polling handler below captures it.
        this.provideCarHireClientProvider = DoubleCheck.provider(CarHirePlatformModule_ProvideCarHireClientFactory.create(builder.carHirePlatformModule, provideApplicationContextProvider, provideLocalizationManagerProvider, provideLocalizationDataProvider, provideCarHirePlatformConfigurationProvider, provideCarHireFactoryProvider));
        // Reads provideCarHireClientProvider, which the line above assigns. Swapping these two
        // lines would hand the factory a null provider.
        this.provideCarHirePollingDataHandlerProvider = DoubleCheck.provider(CarHirePlatformModule_ProvideCarHirePollingDataHandlerFactory.create(builder.carHirePlatformModule, provideCarHireClientProvider));
        this.provideCarHireDayViewAnalyticsHelperProvider = DoubleCheck.provider(CarHireDayViewModule_ProvideCarHireDayViewAnalyticsHelperFactory.create(builder.carHireDayViewModule));
        // The arguments are positional and must match the injector's create() signature exactly.
        // Two providers of the same type in swapped slots would still compile but inject the wrong
        // objects. CarHireDayViewConfiguration_Factory is not wrapped, so each injected activity
        // gets a fresh configuration. The polling handler and day-view analytics helper are
        // singletons shared with the fragments below.
        this.carHireDayViewActivityMembersInjector = CarHireDayViewActivity_MembersInjector.create(provideLocalizationManagerProvider, provideFeedbackManagerProvider, provideActivityStartStopCallbackProvider, provideFacebookEventLoggerProvider, provideNavigationAnalyticsManagerProvider, provideFloatingViewProvider, provideConfigurationContainerProvider, provideUiLocationProvider, provideApplicationContextProvider, provideSharePreferencesProvider, CarHireDayViewConfiguration_Factory.create(), provideCarHirePollingDataHandlerProvider, provideCarHireDayViewAnalyticsHelperProvider, provideDayViewInitDataHandlerProvider);
        // The list, header, calendar and hour-picker injectors share the same localization and
        // navigation analytics providers. The header, calendar and picker also get the single
        // day-view analytics helper, so all of them see the same instance.
        this.carHireDayViewListFragmentMembersInjector = CarHireDayViewListFragment_MembersInjector.create(provideLocalizationManagerProvider, instrumentationEventBusProvider, provideNavigationAnalyticsManagerProvider);
        this.carHireDayViewHeaderFragmentMembersInjector = CarHireDayViewHeaderFragment_MembersInjector.create(provideLocalizationManagerProvider, instrumentationEventBusProvider, provideNavigationAnalyticsManagerProvider, provideCarHireDayViewAnalyticsHelperProvider);
        this.carHireDayViewCalendarFragmentMembersInjector = CarHireDayViewCalendarFragment_MembersInjector.create(provideLocalizationManagerProvider, provideNavigationAnalyticsManagerProvider, provideCarHireDayViewAnalyticsHelperProvider);
        this.calendarHourPickerMembersInjector = CalendarHourPicker_MembersInjector.create(provideLocalizationManagerProvider, provideNavigationAnalyticsManagerProvider, provideCarHireDayViewAnalyticsHelperProvider);
        // One quote-page analytics helper per component, assigned before the quote list injector
        // captures it.
        this.provideCarHireQuotePageAnalyticsHelperProvider = DoubleCheck.provider(CarHireQuoteModule_ProvideCarHireQuotePageAnalyticsHelperFactory.create(builder.carHireQuoteModule));
        // The quote list shares the polling handler singleton with the day-view screens, so both
        // read from the same polling state.
        this.carHireQuoteListFragmentMembersInjector = CarHireQuoteListFragment_MembersInjector.create(provideLocalizationManagerProvider, instrumentationEventBusProvider, provideNavigationAnalyticsManagerProvider, provideCarHirePollingDataHandlerProvider, provideCarHireQuotePageAnalyticsHelperProvider, provideCustomTabsHandlerProvider);
        this.baseViewMembersInjector = BaseView_MembersInjector.create(provideLocalizationManagerProvider);
        this.baseAnalyticsMembersInjector = BaseAnalytics_MembersInjector.create(provideLocalizationManagerProvider);
        // The repository is a singleton, so the trending-destinations interactor below always
        // works against one repository instance.
        this.provideTrendingDestinationsRepositoryProvider = DoubleCheck.provider(TrendingDestinationsAppModule_ProvideTrendingDestinationsRepositoryFactory.create(builder.trendingDestinationsAppModule, provideApplicationContextProvider));
        this.provideGetTrendingDestinationsListProvider = DoubleCheck.provider(TrendingDestinationsAppModule_ProvideGetTrendingDestinationsListFactory.create(builder.trendingDestinationsAppModule, provideTrendingDestinationsRepositoryProvider, provideSchedulerProvider, provideUiLocationProvider));
        this.provideTrendingDestinationModelDataMapperProvider = DoubleCheck.provider(TrendingDestinationsAppModule_ProvideTrendingDestinationModelDataMapperFactory.create(builder.trendingDestinationsAppModule));
        // Not wrapped in DoubleCheck, so every get() builds a new presenter. It holds the
        // singleton interactor and mapper from the two lines above.
        this.provideTrendingDestinationsListPresenterProvider = TrendingDestinationsAppModule_ProvideTrendingDestinationsListPresenterFactory.create(builder.trendingDestinationsAppModule, provideGetTrendingDestinationsListProvider, provideTrendingDestinationModelDataMapperProvider);
        // Also unscoped. Each get() builds a new configuration provider from the shared
        // configuration, remote configuration, experiment, localization and context providers.
        this.provideTrendingDestinationsConfigurationProvider = TrendingDestinationsAppModule_ProvideTrendingDestinationsConfigurationProviderFactory.create(builder.trendingDestinationsAppModule, provideConfigurationContainerProvider, provideRemoteConfigurationManagerProvider, provideExperimentManagerHolderProvider, provideLocalizationManagerProvider, provideApplicationContextProvider);
        this.provideAppAnalyticsProvider = DoubleCheck.provider(AnalyticsModule_ProvideAppAnalyticsFactory.create(builder.analyticsModule, appsFlyerHelperProvider, provideFacebookEventLoggerProvider, providePlatformConfigurationProvider));
        // The boolean storage and the flights migrator must exist before the migration data
        // handler on the following lines captures them.
        this.provideBooleanStorageProvider = DoubleCheck.provider(MigrationModule_ProvideBooleanStorageFactory.create(builder.migrationModule, provideApplicationContextProvider, provideSharePreferencesProvider, provideMigrationConfigurationProvider));
        // Single ObjectMapper instance used only by the flights migrator here. The debug, Grappler
        // and core analytics handlers below use provideObjectMapperProvider instead.
        this.provideDoNotFailOnUnkownPropertiesObjectMapperObjectMapperProvider = DoubleCheck.provider(CoreModule_ProvideDoNotFailOnUnkownPropertiesObjectMapperObjectMapperFactory.create(builder.coreModule));
        // Depends on the mapper assigned on the previous line, so the two lines cannot be swapped.
        this.provideFlightsMigratorProvider = DoubleCheck.provider(MigrationModule_ProvideFlightsMigratorFactory.create(builder.migrationModule, provideApplicationContextProvider, provideDoNotFailOnUnkownPropertiesObjectMapperObjectMapperProvider));
        this.provideSearchConfigConverterFromOldAppToStoredProvider = DoubleCheck.provider(MigrationModule_ProvideSearchConfigConverterFromOldAppToStoredFactory.create(builder.migrationModule, provideSdkPrimitiveModelConverterProvider));
        // Collects everything the migration step needs. The boolean storage, flights migrator and
        // converter are assigned above, and all of them are singletons, so the application sees
        // one migration handler.
        this.provideMigrationDataHandlerProvider = DoubleCheck.provider(MigrationModule_ProvideMigrationDataHandlerFactory.create(builder.migrationModule, provideBooleanStorageProvider, provideLocalizationManagerProvider, provideFlightsMigratorProvider, provideMigratedWatchedSearchConfigDataHandlerProvider, provideSearchConfigConverterFromOldAppToStoredProvider, provideGeoLookupDataHandlerProvider));
        this.provideDebugAnalyticsHandlerProvider = DoubleCheck.provider(AnalyticsModule_ProvideDebugAnalyticsHandlerFactory.create(builder.analyticsModule, provideApplicationContextProvider, provideObjectMapperProvider));
        // Built through its own constructor factory, with no module instance involved. It is still
        // scoped, so only one Crashlytics handler exists.
        this.crashlyticsHandlerProvider = DoubleCheck.provider(CrashlyticsHandler_Factory.create());
        this.provideGoogleAnalyticsAnalyticsHandlerProvider = DoubleCheck.provider(AnalyticsModule_ProvideGoogleAnalyticsAnalyticsHandlerFactory.create(builder.analyticsModule, provideTrackerProvider, provideApplicationContextProvider));
        this.provideGrapplerAnalyticsHandlerProvider = DoubleCheck.provider(AnalyticsModule_ProvideGrapplerAnalyticsHandlerFactory.create(builder.analyticsModule, provideApplicationContextProvider, provideObjectMapperProvider));
        this.provideMixpanelAnalyticsHandlerProvider = DoubleCheck.provider(AnalyticsModule_ProvideMixpanelAnalyticsHandlerFactory.create(builder.analyticsModule, provideMixPanelApiWithoutPushProvider));
        this.provideFirebaseAnalyticsHandlerProvider = DoubleCheck.provider(AnalyticsModule_ProvideFirebaseAnalyticsHandlerFactory.create(builder.analyticsModule, provideApplicationContextProvider));
        // The core manager receives every analytics handler provider assigned above, and each is a
        // singleton. The manager and any code that asks for a handler directly therefore share the
        // same handler objects. Any handler added here has to be assigned earlier in this method
        // or in an earlier step.
        this.provideAnalyticsCoreHelperProvider = DoubleCheck.provider(AnalyticsModule_ProvideAnalyticsCoreHelperFactory.create(builder.analyticsModule, provideDebugAnalyticsHandlerProvider, crashlyticsHandlerProvider, provideGoogleAnalyticsAnalyticsHandlerProvider, provideGrapplerAnalyticsHandlerProvider, provideMixpanelAnalyticsHandlerProvider, provideFirebaseAnalyticsHandlerProvider, providePersonalizedAnalyticsHandlerProvider, providePlatformConfigurationProvider, provideAppAnalyticsContextProvider, provideApplicationContextProvider, provideObjectMapperProvider));
        // One push configurator per component, and it must be assigned before the application
        // injector below captures it.
        this.provideFacebookPushConfiguratorProvider = DoubleCheck.provider(AnalyticsModule_ProvideFacebookPushConfiguratorFactory.create(builder.analyticsModule, provideApplicationContextProvider, provideAppEventsLoggerProvider, providePlatformConfigurationProvider, provideLocalizationManagerProvider));
        // Uses providePlatformConfigurationProvider2 rather than
        // providePlatformConfigurationProvider. The application injector below receives both as
        // separate arguments.
        this.provideNeumobManagerProvider = DoubleCheck.provider(GoApplicationModule_ProvideNeumobManagerFactory.create(builder.goApplicationModule, provideApplicationContextProvider, provideAppAnalyticsContextProvider, providePlatformConfigurationProvider2));
        // Assigned after every provider it reads in this method: app analytics, migration handler,
        // analytics core manager, debug handler, push configurator and Neumob manager. Moving this
        // line earlier would inject nulls into the application. The argument order must match
        // GoApplication_MembersInjector.create().
        this.goApplicationMembersInjector = GoApplication_MembersInjector.create(instrumentationEventBusProvider, provideTweakManagerProvider, provideAppRaterProvider, provideLocalizationManagerProvider, providePlaceNameManagerProvider, providePlatformConfigurationProvider, providePlatformConfigurationProvider2, provideCollabConfigurationProvider, provideAppAnalyticsProvider, provideKahunaConfiguratorProvider, provideMigrationDataHandlerProvider, provideGoConfigurationProvider, provideAnalyticsCoreHelperProvider, provideDebugAnalyticsHandlerProvider, provideNavigationAnalyticsManagerProvider, provideFacebookPushConfiguratorProvider, provideNeumobManagerProvider, provideAppsFlyerConfiguratorProvider, provideMessageClientProvider, getProcessStartHelperProvider);
        // Unscoped, so the factory runs again on every get(). The updater service and the widget
        // provider injectors both read it.
        this.provideAppWidgetManagerProvider = WidgetModule_ProvideAppWidgetManagerFactory.create(builder.widgetModule, provideApplicationContextProvider);
        this.widgetUpdaterServiceMembersInjector = WidgetUpdaterService_MembersInjector.create(provideWidgetDataManagerProvider, provideWidgetDataHandlerProvider, provideAppWidgetManagerProvider, provideLocalizationManagerProvider);
        // Unscoped like the widget manager. It must be assigned before the widget provider
        // injector captures it.
        this.provideAlarmManagerProvider = GoApplicationModule_ProvideAlarmManagerFactory.create(builder.goApplicationModule, provideApplicationContextProvider);
        // The "2" suffix separates this provider from another init string storage provider of the
        // same type. The widget provider injector below uses this one.
        this.provideInitStringStorageProvider2 = WidgetModule_ProvideInitStringStorageFactory.create(builder.widgetModule, provideApplicationContextProvider, provideSharePreferencesProvider, provideGoConfigurationProvider);
        // Captures the alarm manager, widget manager and init string storage providers assigned on
        // the lines just above. The initial passenger configuration provider must already be set
        // by an earlier step.
        this.skyscannerAppWidgetProviderMembersInjector = SkyscannerAppWidgetProvider_MembersInjector.create(provideAlarmManagerProvider, provideWidgetDataManagerProvider, provideLocalizationManagerProvider, provideAppWidgetManagerProvider, provideInitialConfigurationProvider, provideInitStringStorageProvider2);
        this.widgetServiceMembersInjector = WidgetService_MembersInjector.create(provideWidgetDataManagerProvider);
        // The push receiver gets the platform configuration and analytics dispatcher providers,
        // which must already be assigned by earlier steps when this line runs.
        this.goFacebookPushReceiverMembersInjector = GoFacebookPushReceiver_MembersInjector.create(providePlatformConfigurationProvider, provideAnalyticsDispatcherProvider);
    }
}
