/*
 * Dagger module that supplies the application-wide objects: the analytics event bus and
 * configuration, the flights service config, navigation and nav-drawer bindings, the feature-flag
 * provider, collaboration chat pieces and tweak handlers. Every provider except the nav-drawer one
 * is @Singleton, so within a singleton-scoped component each body runs at most once and its result
 * is shared. The mock server URL passed to the constructor is the only state the module keeps, and
 * only the flights config reads it. The floating chat view and the collaboration protocols read
 * the chat flag once, when they are created, so their behaviour is fixed for the component's
 * lifetime.
 */
package net.brasaro.go.module.app;

import android.app.AlarmManager;
import android.content.Context;

import com.google.common.eventbus.EventBus;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.brasaro.sdk.common.config.BaseServiceConfig;
import com.brasaro.sdk.flightssdk.FlightsServiceConfig;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

import net.brasaro.go.R;
import net.brasaro.go.analytics.core.AppAnalyticsContextProvider;
import net.brasaro.go.application.GoConfiguration;
import net.brasaro.go.application.NeumobManager;
import net.brasaro.go.application.appstart.ProcessStartHelper;
import net.brasaro.go.collaboration.CollabMessageClient;
import net.brasaro.go.collaboration.configuration.CollabConfigurationProvider;
import net.brasaro.go.collaboration.tweak.CollabTweakHandler;
import net.brasaro.go.collaboration.util.CollabDataConverter;
import net.brasaro.go.collaboration.view.FloatingChatButton;
import net.brasaro.go.collaboration.viewmodel.CollabProtocols;
import net.brasaro.go.collaboration.viewmodel.protocol.CollabFlightDetailWidgetProtocol;
import net.brasaro.go.collaboration.viewmodel.protocol.CollabFlightSearchWidgetProtocol;
import net.brasaro.go.collaboration.viewmodel.protocol.CollabMessageWidgetProtocol;
import net.brasaro.go.collaboration.viewmodel.protocol.CollabUnsupportedWidgetProtocol;
import net.brasaro.go.config.GoConfigurationProvider;
import net.brasaro.go.core.configuration.AnalyticsConfiguration;
import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.experimentation.Experiment;
import net.brasaro.go.core.experimentation.ExperimentManagerHolder;
import net.brasaro.go.core.experimentation.ExperimentVariant;
import net.brasaro.go.core.view.FloatingView;
import net.brasaro.go.customtabs.CustomTabsHandlerImpl;
import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.go.experimentation.AppExperiments;
import net.brasaro.go.fragment.NavDrawerFragment;
import net.brasaro.go.navigation.NavigationHelperImpl;
import net.brasaro.go.qualifier.InitStringStorage;
import net.brasaro.go.qualifier.KRCampaignOnePageOnboardingStringStorage;
import net.brasaro.go.qualifier.WhatsNewStringStorage;
import net.brasaro.go.tweak.GoAppTweakHandler;
import net.brasaro.go.tweak.TweakHandlerProvider;
import net.brasaro.go.util.coloring.KMeansPriceBoundaryCalculator;
import net.brasaro.go.util.coloring.PriceBoundaryCalculator;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.PlatformBuildConfig;
import net.brasaro.platform.customtabs.CustomTabsHandler;
import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.experimentation.PlatformExperiments;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;
import net.brasaro.platform.flights.navigation.FlightsNavigationHelper;
import net.brasaro.platform.flights.util.ImageLoadingUtil;
import net.brasaro.platform.flights.util.deeplink.DeeplinkUrlParser;
import net.brasaro.platform.identity.TravellerIdentityHandler;
import net.brasaro.platform.navdrawer.NavDrawerFragmentInt;
import net.brasaro.platform.navdrawer.NavDrawerFragmentProvider;
import net.brasaro.platform.navigation.NavigationHelper;
import net.brasaro.remoteconfig.RemoteConfigurationManager;

@Module
public class GoApplicationModule {

    /**
     * When non-null, this replaces the four service base URLs in provideFlightsConfig; when null,
     * the URLs from the flights client configuration are used. Only the constructor sets it.
     */
    private String mMockServerUrl;

    /**
     * 10 * 1000 = 10000 ms, i.e. 10 seconds. The read and write timeouts below use the same value,
     * and provideFlightsConfig applies all three.
     */
    public static final int NETWORK_CONNECT_TIMEOUT_IN_MS = 10 * 1000;
    public static final int NETWORK_READ_TIMEOUT_IN_MS = 10 * 1000;
    public static final int NETWORK_WRITE_TIMEOUT_IN_MS = 10 * 1000;

    /**
     * Pass null to use the real endpoints from configuration.
     */
    public GoApplicationModule(String mockServerUrl) {
        mMockServerUrl = mockServerUrl;
    }

    /**
     * One EventBus per singleton component, so every injection point posts to and subscribes on
     * the same bus.
     */
    @Provides
    @Singleton
    EventBus provideAnalyticsEventBus() {
        return new EventBus();
    }

    /**
     * Exposes only the analytics section of GoConfiguration as its own binding, so consumers can
     * depend on that section alone.
     */
    @Provides
    @Singleton
    AnalyticsConfiguration provideAnalyticsConfiguration(GoConfiguration goConfiguration) {
        return goConfiguration.getAnalyticsConfiguration();
    }

    /**
     * Builds the flights SDK configuration under the client name goandroid. The user callbacks
     * query TravellerIdentityHandler each time they are called, not once at creation, so they
     * follow logins and logouts that happen after this singleton is built.
     */
    @Provides
    @Singleton
    FlightsServiceConfig provideFlightsConfig(GoConfiguration configuration, Context context, MixpanelAPI mixpanelAPI, final TravellerIdentityHandler travellerIdentityHandler, FlightsPlatformConfigurationProvider flightsPlatformConfigurationProvider) {
        FlightsServiceConfig config = new FlightsServiceConfig("goandroid", new BaseServiceConfig.UserIdCallback() {
            @Override
            public String getUserId() {
                // Returns null when there is no user or the id is empty. A null id also comes back
                // as null, because equals returns false and the null id itself is returned.
                return travellerIdentityHandler.user() != null
                        && !"".equals(travellerIdentityHandler.user().userId())
                        ? travellerIdentityHandler.user().userId()
                        : null;
            }

            @Override
            public boolean isLoggedIn() {
                // No user counts as not logged in.
                return travellerIdentityHandler.user() != null && travellerIdentityHandler.user().isLoggedIn();
            }

        });
        // The four base URLs follow the same rule. With a mock URL set, the deeplink, autosuggest,
        // browse and Fps base URLs all point at that one server. With none set, each comes from
        // the flights client configuration, and three of them are resolved through the platform
        // configuration provider.
        config.setDeeplinkBaseUrl(mMockServerUrl == null ? configuration.getFlightsClientConfiguration().getDeeplinkUrl() : mMockServerUrl);
        config.setAutoSuggestInternalBaseUrl(mMockServerUrl == null ? configuration.getFlightsClientConfiguration().getAutoSuggestInternalBaseUrl(flightsPlatformConfigurationProvider) : mMockServerUrl);
        config.setBrowseInternalBaseUrl(mMockServerUrl == null ? configuration.getFlightsClientConfiguration().getBrowseInternalBaseUrl(flightsPlatformConfigurationProvider) : mMockServerUrl);
        config.setFpsInternalBaseUrl(mMockServerUrl == null ? configuration.getFlightsClientConfiguration().getFpsInternalBaseUrl(flightsPlatformConfigurationProvider) : mMockServerUrl);
        // The poll timeout, cache settings and pricing key always come from configuration, even
        // when a mock server is set.
        config.setPollTimerTimeoutMs(configuration.getFlightsClientConfiguration().getPollTimeoutMs());
        config.setCacheDirectory(configuration.getFlightsClientConfiguration().getCacheDirectory(context));
        config.setCacheSizeBytes(configuration.getFlightsClientConfiguration().getCacheSizeBytes());
        config.setPricingServiceSecretKey(configuration.getFlightsClientConfiguration().getFpsSecretKey());
        config.setBrowseChannel("goandroid");
        // Applies the 10-second connect, read and write timeouts defined above.
        config.setNetworkConnectTimeoutInMs(NETWORK_CONNECT_TIMEOUT_IN_MS);
        config.setNetworkReadTimeoutInMs(NETWORK_READ_TIMEOUT_IN_MS);
        config.setNetworkWriteTimeoutInMs(NETWORK_WRITE_TIMEOUT_IN_MS);
        // The analytics client's distinct id is read once, here. A later change to it does not
        // reach this already-built singleton config.
        config.setMixpanelID(mixpanelAPI.getDistinctId());

        return config;
    }

    /**
     * Binds the k-means implementation wherever a PriceBoundaryCalculator is injected.
     */
    @Provides
    @Singleton
    public PriceBoundaryCalculator providePriceBoundaryCalculator() {
        return new KMeansPriceBoundaryCalculator();
    }

    /**
     * Built once per component from the analytics context provider and the flights platform
     * configuration provider.
     */
    @Provides
    @Singleton
    NeumobManager provideNeumobManager(Context context, AppAnalyticsContextProvider appAnalyticsContextProvider, FlightsPlatformConfigurationProvider flightsPlatformConfigurationProvider) {
        if ("externalBeta".equals(PlatformBuildConfig.Flavour) || !"release".equals(PlatformBuildConfig.BuildType)) {
        }
        return new NeumobManager(appAnalyticsContextProvider, flightsPlatformConfigurationProvider);
    }

    /**
     * getSystemService returns Object, hence the cast. The lookup happens once and the manager is
     * then shared.
     */
    @Provides
    @Singleton
    AlarmManager provideAlarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    @Provides
    public NavDrawerFragmentProvider providerNavDrawerFragmentProvider() {
        return new NavDrawerFragmentProvider() {
            @Override
            public String getTAG() {
                return NavDrawerFragment.TAG;
            }

            @Override
            public NavDrawerFragmentInt createNavDrawerFragment() {
                return new NavDrawerFragment();
            }
        };
    }

    /**
     * NavigationHelperImpl is exposed here as NavigationHelper and in the next method as
     * FlightsNavigationHelper, so callers of either interface reach that class.
     */
    @Provides
    @Singleton
    public NavigationHelper provideNavigationHelper(NavigationHelperImpl navigationHelper) {
        return navigationHelper;
    }

    @Provides
    @Singleton
    public FlightsNavigationHelper provideFlightsNavigationHelper(NavigationHelperImpl navigationHelper) {
        return navigationHelper;
    }

    /**
     * Creates the provider and registers every feature and setting before returning it, so
     * consumers see the full set as soon as they are injected. Each addFeature chain names a
     * string resource as the key and may tie the feature to an experiment variant or to a remote
     * configuration key. It may also set per-build defaults through availableOnBuildWithDefault
     * and place the feature in tweak sections, and it ends in build().
     */
    @Provides
    @Singleton
    GoConfigurationProvider providePlatformConfigurationProvider(ConfigurationManager container,
                                                                 RemoteConfigurationManager remoteConfigurationManager,
                                                                 ExperimentManagerHolder experimentManagerHolder,
                                                                 LocalizationManager localization,
                                                                 Context context) {
        GoConfigurationProvider goConfigurationProvider;
        goConfigurationProvider = new GoConfigurationProvider(
                container, remoteConfigurationManager, experimentManagerHolder, localization, context);

        // Add a simple feature driven by an experiment
        goConfigurationProvider.addFeature(R.string.firebase_core_analytics)
                .withExperimentEnabledVariant(AppExperiments.FirebaseCoreAnalyticsExperiment_On, 8388608)
                .availableOnBuildWithDefault(6291456, true)
                .availableOnBuildWithDefault(8388608, false)
                .setSections(R.string.tweak_section_feature_flags, R.string.tweak_category_analytics)
                .build();

        // Same shape as the analytics experiment above, but filed under the product-experiment
        // tweak section and category.
        goConfigurationProvider.addFeature(R.string.feature_accountkit)
                .withExperimentEnabledVariant(AppExperiments.AccountKitExperiment_On, 128)
                .availableOnBuildWithDefault(6291456, true)
                .availableOnBuildWithDefault(128, false)
                .setSections(R.string.tweak_section_prod_exp, R.string.tweak_category_global_exp)
                .build();

        // Passes 0 as the second setSections argument, as several later registrations do, where
        // others pass a category resource.
        goConfigurationProvider.addFeature(R.string.feature_error_logging)
                .withExperimentEnabledVariant(AppExperiments.ErrorLoggingExperiment_On, 8388608)
                .availableOnBuildWithDefault(6291456, true)
                .availableOnBuildWithDefault(8388608, false)
                .setSections(R.string.tweak_section_feature_flags, 0)
                .build();

        // Add simple feature driven by remote configuration
        goConfigurationProvider.addFeature(R.string.core_analytics)
                .withRemoteConfiguration("COREANALYTICS_4_5", 8388608)
                .availableOnBuildWithDefault(14680064, true)
                .setSections(R.string.tweak_section_feature_flags, R.string.tweak_category_analytics)
                .build();

        // Driven by the remote key GRAPPLER44 and listed under the feature-config section.
        goConfigurationProvider.addFeature(R.string.grappler_core_analytics)
                .withRemoteConfiguration("GRAPPLER44", 8388608)
                .availableOnBuildWithDefault(14680064, true)
                .setSections(R.string.tweak_section_feature_config, 0)
                .build();

        //Tweak-only feature
        goConfigurationProvider.addFeature(R.string.debug_core_analytics)
                .availableOnBuildWithDefault(2097152, true)
                .setSections(R.string.tweak_section_feature_flags, R.string.tweak_category_analytics)
                .build();

        // Tweak-only like the feature above, with no experiment or remote key, but defaulting to
        // false and filed under notifications.
        goConfigurationProvider.addFeature(R.string.galgo)
                .availableOnBuildWithDefault(2097152, false)
                .setSections(R.string.tweak_section_notifications, R.string.tweak_category_analytics)
                .build();

        // The experiment and its ON variant are built here from string names instead of coming
        // from AppExperiments. The feature below is their only user.
        Experiment pesronalizedDealFinderExperiment = new Experiment("ABE_PersonalizedDealFinder");
        ExperimentVariant personalizedDealFinderExperiment_ON = new ExperimentVariant(pesronalizedDealFinderExperiment, "ON");

        // This registration has no setSections call, so no tweak section is given for it.
        goConfigurationProvider.addFeature(R.string.feature_personalized_deal_finder)
                .withExperimentEnabledVariant(personalizedDealFinderExperiment_ON, 8388608)
                .availableOnBuildWithDefault(6291456, true)
                .availableOnBuildWithDefault(8388608, false)
                .build();

        // A plain boolean setting defaulting to true, with no experiment, remote key or build
        // rules.
        goConfigurationProvider.addBoolean(R.string.city_detail_passenger_selector, true);

        // Add features driven by remote configuration
        goConfigurationProvider.addFeature(R.string.dr_jekyll)
                .withRemoteConfiguration("DRJEKYLL", 8388608)
                .availableOnBuildWithDefault(14680064, true)
                .setSections(R.string.tweak_section_feature_config, 0)
                .build();

        // Remote-driven like the feature above, but registered without tweak sections.
        goConfigurationProvider.addFeature(R.string.appsflyer)
                .withRemoteConfiguration("APPSFLYER", 8388608)
                .availableOnBuildWithDefault(14680064, true)
                .build();

        // Remote key KAHUNA, filed under notifications.
        goConfigurationProvider.addFeature(R.string.kahuna)
                .withRemoteConfiguration("KAHUNA", 8388608)
                .availableOnBuildWithDefault(14680064, true)
                .setSections(R.string.tweak_section_notifications, R.string.tweak_category_analytics)
                .build();

        goConfigurationProvider.addFeature(R.string.crashlytics)
                .withRemoteConfiguration("CRASHLYTICS", 8388608)
                .availableOnBuildWithDefault(14680064, true)
                .build();

        // Unlike the other remote-driven features, this passes 14680064 to withRemoteConfiguration
        // and defaults to false.
        goConfigurationProvider.addFeature(R.string.contest_4_5)
                .withRemoteConfiguration("CONTEST_4_5", 14680064)
                .availableOnBuildWithDefault(14680064, false)
                .build();

        goConfigurationProvider.addFeature(R.string.attachment_hotels)
                .withRemoteConfiguration("ATTACHMENT_HOTELS", 8388608)
                .availableOnBuildWithDefault(14680064, true)
                .build();

        goConfigurationProvider.addFeature(R.string.facebook_push)
                .withRemoteConfiguration("FACEBOOK_PUSH", 8388608)
                .availableOnBuildWithDefault(14680064, true)
                .setSections(R.string.tweak_section_notifications, 0)
                .build();

        // Add settings
        goConfigurationProvider.addInteger(R.string.experiment_timeout, 1000);

        // Experiment-driven, defaulting to false, with no tweak sections.
        goConfigurationProvider.addFeature(R.string.push_provider_experiment_facebook)
                .withExperimentEnabledVariant(AppExperiments.PushProviderExperiment_Facebook, 14680064)
                .availableOnBuildWithDefault(14680064, false)
                .build();

        // Add feature driven by platform experiments
        goConfigurationProvider.addFeature(R.string.global_navigation)
                .withExperimentEnabledVariant(PlatformExperiments.globalNavigation_On, 8388608)
                .setSections(R.string.tweak_section_internal_features, 0)
                .build();

        // Tweak-only, defaulting to true, with no sections.
        goConfigurationProvider.addFeature(R.string.navdrawer_tweak)
                .availableOnBuildWithDefault(2097152, true)
                .build();

        // Read under the remote key CHROMECUSTOMTABS. provideCustomTabsHandler receives this same
        // provider instance.
        goConfigurationProvider.addFeature(R.string.chrome_custom_tabs)
                .withRemoteConfiguration("CHROMECUSTOMTABS", 8388608)
                .availableOnBuildWithDefault(14680064, true)
                .build();

        // Returned only after every registration above has been built.
        return goConfigurationProvider;
    }

    /**
     * Although named like a getter, this is an ordinary singleton provider for ProcessStartHelper.
     */
    @Provides
    @Singleton
    ProcessStartHelper getProcessStartHelper() {
        return new ProcessStartHelper();
    }

    /**
     * chat_enabled is read once, here. Because the view is a singleton, changing the flag later
     * does not affect the button already created.
     */
    @Provides
    @Singleton
    FloatingView provideFloatingView(CollabConfigurationProvider collabConfigurationProvider) {
        return new FloatingChatButton(collabConfigurationProvider.isFeatureEnabled(R.string.chat_enabled));
    }

    /**
     * With chat enabled, CollabProtocols gets four widget protocols in this order: message, flight
     * search, flight detail, unsupported. With chat disabled it is built empty. The flag is read
     * only at creation, so the choice lasts for the component's lifetime.
     */
    @Provides
    @Singleton
    CollabProtocols provideProtocols(CollabConfigurationProvider collabConfigurationProvider, DeeplinkUrlParser deeplinkUrlParser, LocalizationManager localizationManager, GoPlacesDatabase goPlacesDatabase, ImageLoadingUtil imageLoadingUtil, CollabDataConverter collabDataConverter) {
        CollabProtocols protocols;
        if (collabConfigurationProvider.isFeatureEnabled(R.string.chat_enabled)) {
            protocols = new CollabProtocols(
                    new CollabMessageWidgetProtocol(),
                    new CollabFlightSearchWidgetProtocol(localizationManager, deeplinkUrlParser, goPlacesDatabase, imageLoadingUtil, collabDataConverter),
                    new CollabFlightDetailWidgetProtocol(localizationManager, deeplinkUrlParser, collabDataConverter),
                    new CollabUnsupportedWidgetProtocol());
        } else {
            protocols = new CollabProtocols();
        }
        return protocols;
    }

    /**
     * Bundles the collaboration and app tweak handlers. The three string storages have the same
     * type and differ only by their qualifier annotations, so swapping two qualifiers would swap
     * which storage GoAppTweakHandler receives.
     */
    @Provides
    @Singleton
    TweakHandlerProvider provideTweakHandlers(Context context, CollabMessageClient collabMessageClient, @InitStringStorage Storage<String> initStringStorage, @WhatsNewStringStorage Storage<String> whatsNewStringStorage, @KRCampaignOnePageOnboardingStringStorage Storage<String> kRCampaignOnePageOnboardingStringStorage) {
        return new TweakHandlerProvider(new CollabTweakHandler(context, collabMessageClient), new GoAppTweakHandler(context, initStringStorage, whatsNewStringStorage, kRCampaignOnePageOnboardingStringStorage));
    }

    /**
     * Receives the singleton GoConfigurationProvider built above, with all of its features already
     * registered.
     */
    @Provides
    @Singleton
    CustomTabsHandler provideCustomTabsHandler(GoConfigurationProvider goConfigurationProvider) {
        return new CustomTabsHandlerImpl(goConfigurationProvider);
    }
}
