/*
 * Supplies the app's analytics objects to Dagger: separate event handlers (debug, Google
 * Analytics, Mixpanel, Grappler, Firebase and personalization), an AppAnalyticsContextProvider
 * that gathers device, user and app state, and an AnalyticsCoreManager that receives all of these
 * together. Other methods provide supporting pieces: the HTTP client and authentication service
 * behind the personalization storage client, the Facebook, Kahuna and AppsFlyer integrations, and
 * SharedPreferences-backed storage. No method here carries a scope annotation, so Dagger runs a
 * method again for each injection; any sharing comes only from the libraries' own getInstance
 * calls.
 */
package net.brasaro.go.module.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.view.accessibility.AccessibilityManager;

import com.facebook.appevents.AppEventsLogger;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.iid.InstanceID;
import com.kahuna.sdk.IKahuna;
import com.kahuna.sdk.Kahuna;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.brasaro.sdk.flightssdk.FlightsClient;

import dagger.Module;
import dagger.Provides;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.flights.dayview.model.sortfilter.SortFilterConfiguration;
import net.brasaro.flights.dayview.model.sortfilter.SortFilterConfigurationDeserializer;
import net.brasaro.flights.dayview.model.sortfilter.SortFilterConfigurationSerializer;
import net.brasaro.flights.dayview.model.sortfilter.SortFilterInitialConfigurationProviderImpl;
import net.brasaro.flights.dayview.model.sortfilter.SortFilterRememberMyFiltersProvider;
import net.brasaro.go.R;
import net.brasaro.go.analytics.AppAnalytics;
import net.brasaro.go.analytics.AppAnalyticsImpl;
import net.brasaro.go.analytics.core.AnalyticsCoreManager;
import net.brasaro.go.analytics.core.AppAnalyticsContextProvider;
import net.brasaro.go.analytics.core.handler.CrashlyticsHandler;
import net.brasaro.go.analytics.core.handler.DebugAnalyticsHandler;
import net.brasaro.go.analytics.core.handler.FirebaseAnalyticsHandler;
import net.brasaro.go.analytics.core.handler.GoogleAnalyticsAnalyticsHandler;
import net.brasaro.go.analytics.core.handler.GrapplerAnalyticsHandler;
import net.brasaro.go.analytics.core.handler.MixpanelAnalyticsHandler;
import net.brasaro.go.analytics.core.handler.personalization.NoOpPersonalizedAnalyticsHandler;
import net.brasaro.go.analytics.core.handler.personalization.PersonalizedAnalyticsHandler;
import net.brasaro.go.analytics.core.handler.personalization.PersonalizedAnalyticsHandlerImpl;
import net.brasaro.go.analytics.helper.PushCampaignAnalyticsHandlerImpl;
import net.brasaro.go.application.AppsFlyerConfiguration;
import net.brasaro.go.application.GoConfiguration;
import net.brasaro.go.application.appstart.ProcessStartHelper;
import net.brasaro.go.application.configurator.AppsFlyerConfigurator;
import net.brasaro.go.application.configurator.AppsFlyerConfiguratorImpl;
import net.brasaro.go.application.configurator.FacebookPushConfigurator;
import net.brasaro.go.application.configurator.FacebookPushConfiguratorImpl;
import net.brasaro.go.config.GoConfigurationProvider;
import net.brasaro.go.contest.qualifier.HotelWidgetGroupStorage;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsHelper;
import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsHelperImpl;
import net.brasaro.go.core.application.SharedPreferencesProvider;
import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.experimentation.ExperimentAnalyticsInfo;
import net.brasaro.go.core.location.LocationProvider;
import net.brasaro.go.core.module.app.ConfigurationManagerHolder;
import net.brasaro.go.datahandler.general.SharedPrefsStringStorage;
import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.go.personalization.factory.ModellingFactory;
import net.brasaro.go.personalization.identity.FlexibleStorageClientForPersonalization;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.analytics.core.ContextHelper;
import net.brasaro.platform.analytics.helper.AppsFlyerHelper;
import net.brasaro.platform.datahandler.recentsearches.RecentSearchesDataHandler;
import net.brasaro.platform.flights.analytics.helper.PushCampaignAnalyticsHandler;
import net.brasaro.platform.flights.configuration.DayViewConfiguration;
import net.brasaro.platform.flights.datahandler.watchedflights.WatchedFlightsDataHandler;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;
import net.brasaro.platform.identity.TravellerIdentityHandler;
import net.brasaro.travellerid.core.TidHosts;
import net.brasaro.travellerid.core.TravellerIdentity;
import net.brasaro.travellerid.flexiblestorage.AuthenticationService;
import net.brasaro.travellerid.flexiblestorage.FlexibleStorageClientConfig;
import net.brasaro.travellerid.flexiblestorage.LegacyUserInfoProviderImpl;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

@Module
public class AnalyticsModule {

    /**
     * Each handler method in this group passes its injected arguments straight to the handler's
     * constructor; the debug and Grappler handlers receive the injected ObjectMapper, not the
     * private mapper built in provideSortFilterRememberMyFiltersProvider.
     */
    @Provides
    DebugAnalyticsHandler provideDebugAnalyticsHandler(Context pContext, ObjectMapper pObjectMapper) {
        return new DebugAnalyticsHandler(pContext, pObjectMapper);
    }

    @Provides
    GoogleAnalyticsAnalyticsHandler provideGoogleAnalyticsAnalyticsHandler(Tracker mGoogleAnalyticsTracker,
                                                                           Context pContext) {
        return new GoogleAnalyticsAnalyticsHandler(mGoogleAnalyticsTracker, pContext);
    }

    @Provides
    MixpanelAnalyticsHandler provideMixpanelAnalyticsHandler(MixpanelAPI pMixpanelApi) {
        return new MixpanelAnalyticsHandler(pMixpanelApi);
    }

    @Provides
    GrapplerAnalyticsHandler provideGrapplerAnalyticsHandler(Context context, ObjectMapper objectMapper) {
        return new GrapplerAnalyticsHandler(context, objectMapper);
    }

    @Provides
    PersonalizedAnalyticsHandler providePersonalizedAnalyticsHandler(Context context,
                                                                     FlexibleStorageClientForPersonalization
                                                                             flexibleStorageClientForPersonalization,
                                                                     TravellerIdentityHandler travellerIdentityHandler,
                                                                     GoConfigurationProvider goConfigurationProvider) {
        // The feature flag is checked every time this method runs. When
        // feature_personalized_deal_finder is on, the real handler gets a ModellingFactory built
        // from ContextHelper.getInstance() and the app resources, plus the storage client and the
        // identity handler. When the flag is off, a NoOpPersonalizedAnalyticsHandler is returned
        // instead. Dagger builds all four parameters before the check, so the storage client and
        // its HTTP client are created in the off case as well.
        return goConfigurationProvider.isFeatureEnabled(R.string.feature_personalized_deal_finder) ?
                new PersonalizedAnalyticsHandlerImpl(new ModellingFactory(ContextHelper.getInstance(),
                        context.getResources()), flexibleStorageClientForPersonalization, travellerIdentityHandler) :
                new NoOpPersonalizedAnalyticsHandler();
    }

    @Provides
    FlexibleStorageClientForPersonalization provideFlexibleStorageClientForPersonalization(final TidHosts tidHosts,
                                                                                           OkHttpClient okHttpClient,
                                                                                           ObjectMapper objectMapper,
                                                                                           AuthenticationService authenticationService) {
        // The config is an anonymous class, so getBaseUrl rebuilds the URL on every call from
        // tidHosts.getAccount(): scheme https, that host, then the path segments account and
        // travellers. A null or unparsable host makes the HttpUrl builder throw during that call,
        // not when this provider runs.
        return new FlexibleStorageClientForPersonalization(new FlexibleStorageClientConfig() {
            @Override
            public HttpUrl getBaseUrl() {
                return new HttpUrl.Builder().host(tidHosts.getAccount()).scheme("https").addPathSegment("account")
                        .addPathSegment("travellers").build();
            }
        }, okHttpClient, authenticationService, objectMapper);
    }

    /**
     * Each injection gets a new OkHttpClient with default settings, because the method is
     * unscoped, so clients are not shared between consumers.
     */
    @Provides
    OkHttpClient provideOkHttpClient() {
        return new OkHttpClient();
    }


    @Provides
    AuthenticationService provideAuthenticationService() {
        // The AuthenticationService is backed by a LegacyUserInfoProviderImpl wrapping whatever
        // TravellerIdentity.instance() returns at the moment of injection.
        return new AuthenticationService(new LegacyUserInfoProviderImpl(TravellerIdentity.instance()));
    }

    @Provides
    AppAnalyticsContextProvider provideAppAnalyticsContextProvider(final Context pContext,
                                                                   final LocationProvider pLocationProvider,
                                                                   LocalizationManager localizationManager,
                                                                   TravellerIdentityHandler travellerIdentity,
                                                                   FlightsClient flightsClient,
                                                                   SortFilterRememberMyFiltersProvider sortFilterRememberMyFiltersProvider,
                                                                   ExperimentAnalyticsInfo experimentAnalyticsInfo,
                                                                   RecentSearchesDataHandler recentSearchesDataHandler,
                                                                   NavigationAnalyticsManager navigationAnalyticsManager,
                                                                   WatchedFlightsDataHandler watchedFlightsDataHandler,
                                                                   MixpanelAPI mixpanelAPI,
                                                                   ProcessStartHelper processStartHelper,
                                                                   NewNavigationExperimentationHandler newNavigationExperimentationHandler,
                                                                   Storage<String> releaseConfigShufflerNameStringStorage,
                                                                   ConfigurationManagerHolder configurationManagerHolder) {
        // The accessibility and location managers are not injected. They are looked up from the
        // context's system services and cast when this provider runs, then passed in the sixth and
        // ninth constructor positions among the injected arguments.
        return new AppAnalyticsContextProvider(pContext, pLocationProvider,
                localizationManager,
                travellerIdentity,
                flightsClient,
                (AccessibilityManager) pContext.getSystemService(Context.ACCESSIBILITY_SERVICE),
                sortFilterRememberMyFiltersProvider,
                experimentAnalyticsInfo,
                (LocationManager) pContext.getSystemService(Context.LOCATION_SERVICE),
                recentSearchesDataHandler,
                navigationAnalyticsManager,
                watchedFlightsDataHandler,
                mixpanelAPI,
                processStartHelper,
                newNavigationExperimentationHandler,
                releaseConfigShufflerNameStringStorage,
                configurationManagerHolder);
    }


    /**
     * Combines the six event handlers, the personalization handler, the configuration, the context
     * provider, the context and the mapper into one AnalyticsCoreManager. Because everything here
     * is unscoped, each injection also rebuilds every handler from this module and the
     * AppAnalyticsContextProvider with all of its dependencies.
     */
    @Provides
    AnalyticsCoreManager provideAnalyticsCoreHelper(DebugAnalyticsHandler pDebugHandler,
                                                    CrashlyticsHandler pCrashlyticsHandler,
                                                    GoogleAnalyticsAnalyticsHandler pGoogleAnalyticsAnalyticsHandler,
                                                    GrapplerAnalyticsHandler pGrapplerHandler,
                                                    MixpanelAnalyticsHandler pMixpanelHandler,
                                                    FirebaseAnalyticsHandler pFirebaseHandler,
                                                    PersonalizedAnalyticsHandler pPersonalizedAnalyticsHandler,
                                                    GoConfigurationProvider pConfigurationProvider,
                                                    AppAnalyticsContextProvider pAppAnalyticsDataProvider,
                                                    Context pContext,
                                                    ObjectMapper pObjectMapper) {
        return new AnalyticsCoreManager(pDebugHandler,
                pCrashlyticsHandler,
                pGoogleAnalyticsAnalyticsHandler,
                pGrapplerHandler,
                pMixpanelHandler,
                pFirebaseHandler,
                pPersonalizedAnalyticsHandler,
                pConfigurationProvider,
                pAppAnalyticsDataProvider,
                pContext,
                pObjectMapper);
    }

    @Provides
    FirebaseAnalyticsHandler provideFirebaseAnalyticsHandler(Context pContext) {
        return new FirebaseAnalyticsHandler(pContext);
    }

    @Provides
    @HotelWidgetGroupStorage
    Storage<String> provideMixpanelTweakStorage(Context pContext) {
        // Opens the private preferences file "Mixpanel Tweak value store" and exposes the value
        // stored under the key "Prioritized Hotels Widget" as string storage. Consumers must
        // request it with @HotelWidgetGroupStorage to get this binding instead of the unqualified
        // one.
        SharedPreferences sharedPreferences = pContext.getSharedPreferences("Mixpanel Tweak value store", Context.MODE_PRIVATE);
        return new SharedPrefsStringStorage(sharedPreferences, "Prioritized Hotels Widget");
    }


    @Provides
    SortFilterRememberMyFiltersProvider provideSortFilterRememberMyFiltersProvider(Context context,
                                                                                   SharedPreferencesProvider sharedPreferencesProvider,
                                                                                   DayViewConfiguration dayViewConfiguration) {
        // A fresh ObjectMapper is built here instead of using an injected one, so the custom
        // SortFilterConfiguration serializer and deserializer are registered on this mapper only
        // and do not change how other mappers handle that class.
        ObjectMapper objectMapper = new ObjectMapper();
        SimpleModule module = new SimpleModule();
        module.addSerializer(SortFilterConfiguration.class, new SortFilterConfigurationSerializer());
        module.addDeserializer(SortFilterConfiguration.class, new SortFilterConfigurationDeserializer());
        objectMapper.registerModule(module);
        // The object returned is a SortFilterInitialConfigurationProviderImpl, bound under the
        // SortFilterRememberMyFiltersProvider type that provideAppAnalyticsContextProvider
        // receives.
        return new SortFilterInitialConfigurationProviderImpl(context, sharedPreferencesProvider, dayViewConfiguration, objectMapper);
    }

    @Provides
    AppAnalytics provideAppAnalytics(final AppsFlyerHelper pAppsFlyerHelper,
                                     FacebookAnalyticsHelper facebookEventLogger,
                                     GoConfigurationProvider pConfigurationProvider) {
        // The facebook_analytics flag is read once, at this point, and passed in as a plain
        // boolean. An AppAnalyticsImpl that already exists keeps the old value after the flag
        // changes; only the next injection picks up the new one.
        return new AppAnalyticsImpl(pAppsFlyerHelper, facebookEventLogger,
                pConfigurationProvider.isFeatureEnabled(R.string.facebook_analytics));
    }

    @Provides
    FacebookAnalyticsHelper provideFacebookEventLogger(ConfigurationManager configurationManager,
                                                       AppEventsLogger appEventsLogger) {
        return new FacebookAnalyticsHelperImpl(configurationManager, appEventsLogger);
    }

    /**
     * Each injection calls AppEventsLogger.newLogger again, so the Facebook helper, the push
     * configurator and the push campaign handler each receive a logger obtained by a separate
     * call.
     */
    @Provides
    AppEventsLogger provideAppEventsLogger(Context context) {
        return AppEventsLogger.newLogger(context);
    }

    @Provides
    FacebookPushConfigurator provideFacebookPushConfigurator(Context context, AppEventsLogger appEventsLogger,
                                                             GoConfigurationProvider pConfigurationProvider,
                                                             LocalizationManager localizationManager) {
        // Along with the configuration and localization, the push configurator receives the Google
        // InstanceID for this context and the project id read from the google_project_id_default
        // string resource.
        return new FacebookPushConfiguratorImpl(context, appEventsLogger, InstanceID.getInstance(context),
                context.getString(R.string.google_project_id_default), pConfigurationProvider, localizationManager);
    }

    @Provides
    IKahuna provideKahuna() {
        // Returns whatever Kahuna.getInstance() gives, so any reuse across injections comes from
        // the SDK rather than from a scope here.
        return Kahuna.getInstance();
    }

    @Provides
    PushCampaignAnalyticsHandler providePushCampaignAnalyticsHandler(GoConfigurationProvider configurationProvider,
                                                                     IKahuna kahuna,
                                                                     AppEventsLogger appEventsLogger) {
        return new PushCampaignAnalyticsHandlerImpl(configurationProvider, kahuna, appEventsLogger);
    }

    @Provides
    public AppsFlyerConfigurator provideAppsFlyerConfigurator(Context pContext,
                                                                        AppsFlyerConfiguration pAppsFlyerConfiguration,
                                                                        GoConfigurationProvider pConfigurationProvider,
                                                                        AppAnalyticsContextProvider appAnalyticsContextProvider,
                                                                        TravellerIdentityHandler travellerIdentityHandler) {
        // Only the AppsFlyer key and the GCM project id are taken from the configuration, with the
        // project id resolved using the context; the configurator never holds the
        // AppsFlyerConfiguration object itself.
        return new AppsFlyerConfiguratorImpl(pAppsFlyerConfiguration.getAppsFlyerKey(),
                pAppsFlyerConfiguration.getGcmProjectId(pContext),
                pConfigurationProvider,
                appAnalyticsContextProvider,
                travellerIdentityHandler);
    }

    @Provides
    AppsFlyerConfiguration provideAppsFlyerConfiguration(GoConfiguration pGoConfiguration) {
        // Reads the AppsFlyer configuration from GoConfiguration on each injection;
        // provideAppsFlyerConfigurator gets its configuration through this method.
        return pGoConfiguration.getAppsFlyerConfiguration();
    }

    @Provides
    AnalyticsDispatcher provideAnalyticsDispatcher() {
        // Returns the dispatcher from AnalyticsDispatcher.getInstance() instead of constructing
        // one.
        return AnalyticsDispatcher.getInstance();
    }
}
