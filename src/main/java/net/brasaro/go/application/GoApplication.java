/*
 * Owns the application-wide object graph and its start-up order. Each step in onCreate reads state
 * that an earlier step set, so the sequence must be kept. The component is shared three ways:
 * through getComponent, as the root scope's service, and through the static holders of the
 * attachment modules. getSystemService answers named lookups from the root scope and injected
 * managers before the platform. The activity callbacks keep a live count that switches the
 * analytics foreground flag.
 */
package net.brasaro.go.application;

import attachment.carhire.dayview.di.CarHireDayViewComponentProvider;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.facebook.FacebookSdk;
import com.squareup.okhttp.HttpUrl;
import com.brasaro.attachments.autosuggest.di.CommonAttachmentAutoSuggestComponentProvider;
import com.brasaro.attachments.autosuggest.di.CommonAttachmentAutoSuggestModule;
import com.brasaro.attachments.carhire.quote.di.CarHireQuoteComponentProvider;
import com.brasaro.attachments.hotels.details.di.HotelsDetailsComponentProvider;
import com.brasaro.attachments.hotels.platform.di.HotelsCommonComponentProvider;
import com.brasaro.attachments.hotels.results.di.HotelsDayViewComponentProvider;

import java.util.Map;

import javax.inject.Inject;

import mortar.MortarScope;

import net.brasaro.go.BuildConfig;
import net.brasaro.go.analytics.AppAnalytics;
import net.brasaro.go.analytics.core.AnalyticsCoreManager;
import net.brasaro.go.analytics.core.handler.DebugAnalyticsHandler;
import net.brasaro.go.application.appstart.LaunchModeHelper;
import net.brasaro.attachment.di.CoreAttachmentComponentProvider;
import net.brasaro.go.application.appstart.ProcessStartHelper;
import net.brasaro.go.application.configurator.AppsFlyerConfigurator;
import net.brasaro.go.application.configurator.FacebookPushConfigurator;
import net.brasaro.go.application.configurator.KahunaConfigurator;
import net.brasaro.go.collaboration.CollabMessageClient;
import net.brasaro.go.collaboration.configuration.CollabConfigurationProvider;
import net.brasaro.go.config.GoConfigurationProvider;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.application.CoreApplication;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.DaggerService;
import net.brasaro.go.core.tweak.TweakManager;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.go.dagger.AppComponent;
import net.brasaro.go.dagger.DaggerAppComponent;
import net.brasaro.go.datahandler.migration.MigrationDataHandler;
import net.brasaro.go.module.app.FeatureConfiguratorModule;
import net.brasaro.go.module.app.GoApplicationModule;
import net.brasaro.go.module.app.GoRootModule;
import net.brasaro.grappler.android.sdk.GrapplerClient;
import net.brasaro.grappler.android.sdk.configuration.DefaultConfiguration;
import net.brasaro.grappler.android.sdk.configuration.GrapplerUrlConfig;
import net.brasaro.grappler.android.sdk.logging.AndroidLogger;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.PlatformBuildConfig;
import net.brasaro.platform.apprating.AppRater;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;
import net.brasaro.platform.flights.datahandler.localization.PlaceNameManager;
import net.brasaro.platform.flights.util.FlightsPlatformUiUtil;
import net.brasaro.remoteconfig.RemoteConfigurationManager;

/**
 * The app's Application. onCreate publishes the build config, starts remote configuration, builds
 * the application graph and offers it to every context as the root Mortar scope's Dagger service,
 * injects itself, and then runs the start-up work: analytics, the one-time migration, the launch
 * mode check that fetches remote configuration, and the Kahuna, Facebook push and AppsFlyer
 * configurators.
 */
public class GoApplication extends CoreApplication {

    private static final String ROOT_SCOPE_NAME = "Root";

    /**
     * The remote configuration document of this app; the mock server URL, when set, replaces the
     * host.
     */
    private static final String REMOTE_CONFIGURATION_HOST = "https://mobile.travel.example";
    private static final String REMOTE_CONFIGURATION_PATH = "/remoteconfig/v1/goandroid";
    /**
     * Topic under which Grappler events are uploaded, passed together with the host in
     * initGrappler's URL config.
     */
    private static final String GRAPPLER_TOPIC = "apps_event";

    /**
     * Null until mComponent.inject(this) runs in onCreate, so nothing may read these fields
     * earlier.
     */
    @Inject
    TweakManager mTweakManager;
    @Inject
    AppRater mAppRater;
    @Inject
    LocalizationManager mLocalizationManager;
    @Inject
    PlaceNameManager mPlaceNameManager;
    @Inject
    GoConfigurationProvider mGoConfigurationProvider;
    @Inject
    FlightsPlatformConfigurationProvider mFlightsPlatformConfigurationProvider;
    @Inject
    CollabConfigurationProvider mCollabConfigurationProvider;
    @Inject
    AppAnalytics mAppAnalytics;
    @Inject
    KahunaConfigurator mKahunaConfigurator;
    @Inject
    MigrationDataHandler mMigrationDataHandler;
    @Inject
    GoConfiguration mGoConfiguration;
    @Inject
    AnalyticsCoreManager mAnalyticsCoreManager;
    @Inject
    DebugAnalyticsHandler mDebugAnalyticsHandler;
    @Inject
    NavigationAnalyticsManager mNavigationAnalyticsManager;
    @Inject
    FacebookPushConfigurator mFacebookPushConfigurator;
    @Inject
    NeumobManager mNeumobManager;
    @Inject
    AppsFlyerConfigurator mAppsFlyerConfigurator;
    @Inject
    CollabMessageClient mCollabMessageClient;
    @Inject
    ProcessStartHelper mProcessStartHelper;

    /**
     * Set once by buildComponent in onCreate; getComponent returns null before that.
     */
    private AppComponent mComponent;
    /**
     * Null until onCreate builds it, which is why getSystemService checks it before asking it for
     * a service.
     */
    private MortarScope mRootScope;
    /**
     * Created in onCreate before the component, because FeatureConfiguratorModule takes it as a
     * constructor argument.
     */
    private RemoteConfigurationManager mRemoteConfigurationManager;

    /**
     * Activities created and not yet destroyed. The app counts as in the foreground while it is
     * above zero.
     */
    private int mLiveActivityCount;

    @Override
    public void onCreate() {
        super.onCreate();

        // The build config comes first: modules and configurators read PlatformBuildConfig.
        setupBuildConfig();

        // The launch mode is read from the previous start's flag before this start clears it.
        LaunchModeHelper.getInstance().init(this);

        mRemoteConfigurationManager = new RemoteConfigurationManager(this);
        mRemoteConfigurationManager.init(getRemoteConfigurationUrl());

        // The graph builds Facebook app event loggers, which need the SDK initialized.
        FacebookSdk.sdkInitialize(getApplicationContext());

        // Reads mRemoteConfigurationManager and the inherited mMockServerUrl, both set by this
        // point.
        buildComponent();

        // Contexts find the graph through getSystemService(DaggerService.SERVICE_NAME), and the
        // activities build their own scopes as children of this one.
        mRootScope = MortarScope.buildRootScope()
                .withService(DaggerService.SERVICE_NAME, mComponent)
                .build(ROOT_SCOPE_NAME);

        // Injection creates the singletons held here. Among them, the Kahuna configurator's
        // identity handler creates TravellerIdentity, whose module runs the TravellerIdentity
        // configurator, so identity is set up before the configurators below use it.
        mComponent.inject(this);

        initGrappler();
        mAnalyticsCoreManager.init();
        mAnalyticsCoreManager.obtainAdvertisingIdAsync();

        // Moves settings and watched searches of the older app before anything reads them.
        mMigrationDataHandler.init();

        mProcessStartHelper.setup(this);

        // LaunchModeHelper chooses which callback to run from the state that init read earlier;
        // onRemoteConfig asks for an update with false, while the sync path passes true.
        LaunchModeHelper.getInstance().onLaunchStarted(new LaunchModeHelper.LaunchModeHelperCallback() {
            @Override
            public void onRemoteConfig() {
                mRemoteConfigurationManager.requestConfigUpdate(false);
            }

            @Override
            public void onRemoteConfigSync() {
                // The previous start did not finish, so a fresh configuration is fetched before
                // going on, in case it switches off what failed.
                mRemoteConfigurationManager.requestConfigUpdateSync(true);
            }
        });

        // The configurators start only after injection, migration and the launch-mode step have
        // run.
        mKahunaConfigurator.init(this);
        mFacebookPushConfigurator.onApplicationCreated();
        mAppsFlyerConfigurator.init(this);

        // The start count is read after onApplicationStarted, and only a count of exactly 1 is
        // passed as true, the first-launch case; every later start passes false.
        mAppRater.onApplicationStarted();
        mAppAnalytics.onAppLaunch(mAppRater.getAppStartedCount() == 1);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run in attachBaseContext, before onCreate, so that classes in
        // the secondary dex files can be loaded by anything onCreate touches.
        MultiDex.install(this);
    }

    /**
     * Copies this app's BuildConfig values into PlatformBuildConfig's static fields, so code that
     * reads PlatformBuildConfig sees them; protected so a subclass can replace it.
     */
    protected void setupBuildConfig() {
        PlatformBuildConfig.ApplicationId = BuildConfig.APPLICATION_ID;
        PlatformBuildConfig.VersionName = BuildConfig.VERSION_NAME;
        PlatformBuildConfig.BuildType = BuildConfig.BUILD_TYPE;
        PlatformBuildConfig.Flavour = BuildConfig.FLAVOR;
        PlatformBuildConfig.AnalyticsLogcatEnabled = BuildConfig.ANALYTICS_LOGCAT_ENABLED;
    }

    /**
     * Grappler's client must be initialized before GrapplerAnalyticsHandler logs to it; its uploads go to the same
     * host as the remote configuration (the mock server when one is set).
     */
    protected void initGrappler() {
        // With mMockServerUrl null the host is REMOTE_CONFIGURATION_HOST, otherwise the whole mock
        // URL; it is final so the anonymous configuration can capture it.
        final String host = mMockServerUrl == null ? REMOTE_CONFIGURATION_HOST : mMockServerUrl;
        GrapplerClient.getInstance().init(this, new AndroidLogger(), new DefaultConfiguration() {
            @Override
            public GrapplerUrlConfig getUrl() {
                // A new builder each time: the upload adds its path segments to the one it gets.
                return new GrapplerUrlConfig(HttpUrl.parse(host).newBuilder(), GRAPPLER_TOPIC);
            }
        });
    }

    protected void buildComponent() {
        // Each module gets state set earlier in onCreate: the application, the remote
        // configuration manager with the mocked features, and the mock server URL for the network
        // modules.
        mComponent = DaggerAppComponent.builder()
                .goRootModule(new GoRootModule(this))
                .featureConfiguratorModule(new FeatureConfiguratorModule(mRemoteConfigurationManager, getMockedFeatures()))
                .goApplicationModule(new GoApplicationModule(mMockServerUrl))
                .commonAttachmentAutoSuggestModule(new CommonAttachmentAutoSuggestModule(mMockServerUrl))
                .build();
        // The attachments (hotels, car hire, their autosuggest) find the app component through these holders.
        CoreAttachmentComponentProvider.setCoreAttachmentComponent(mComponent);
        CommonAttachmentAutoSuggestComponentProvider.setCommonAttachmentAutoSuggestComponent(mComponent);
        HotelsCommonComponentProvider.setHotelsAttachmentComponent(mComponent);
        HotelsDayViewComponentProvider.setHotelsAttachmentDayViewComponent(mComponent);
        HotelsDetailsComponentProvider.setHotelsAttachmentDetailsComponent(mComponent);
        CarHireDayViewComponentProvider.setCarHireAttachmentDayViewComponent(mComponent);
        CarHireQuoteComponentProvider.setCarHireAttachmentQuoteComponent(mComponent);
        // Unlike the holders above, the contest component is built here from the app component,
        // and the facilitated booking API receives only the mock server URL.
        net.brasaro.go.contest.dagger.ContestComponentProvider.buildContestComponent(mComponent);
        net.brasaro.facilitatedbooking.data.api.FacilitatedBookingApiModule.setMockServerUrl(mMockServerUrl);
    }

    /**
     * Feature values that replace the tweaks saved on the device; null keeps the saved ones.
     */
    protected Map<Integer, ?> getMockedFeatures() {
        // Returns null here; a subclass can override it to pass fixed feature values into
        // FeatureConfiguratorModule.
        return null;
    }

    private String getRemoteConfigurationUrl() {
        // With no mock server this is REMOTE_CONFIGURATION_HOST followed by
        // REMOTE_CONFIGURATION_PATH; a mock URL is joined to the path by plain concatenation, with
        // no slash added or removed.
        return (mMockServerUrl == null ? REMOTE_CONFIGURATION_HOST : mMockServerUrl) + REMOTE_CONFIGURATION_PATH;
    }

    @Override
    public <T extends CoreComponent> T getComponent() {
        // Unchecked cast: the caller picks T, and a T that the component doesn't implement fails
        // with ClassCastException where the caller uses the result, not here.
        return (T) mComponent;
    }

    @Override
    public void onActivityCreated() {
        // The first creation (0 to 1) switches analytics to the foreground; later ones only count.
        mLiveActivityCount++;
        if (mLiveActivityCount == 1) {
            mAnalyticsCoreManager.setForeground(true);
        }
    }

    @Override
    public void onActivityDestroyed() {
        // The guard keeps the count from dropping below zero on an unmatched destroy, and only the
        // step from 1 to 0 sets foreground false. For example, create, create, destroy leaves 1,
        // so the app stays in the foreground.
        if (mLiveActivityCount > 0) {
            mLiveActivityCount--;
            if (mLiveActivityCount == 0) {
                mAnalyticsCoreManager.setForeground(false);
            }
        }
    }

    @Override
    public Object getSystemService(String name) {
        // The root scope answers for its own services (the graph, and the scope itself for
        // Mortar). The shared managers that the UI utilities look up by name come next.
        if (mRootScope != null && mRootScope.hasService(name)) {
            return mRootScope.getService(name);
        } else if (CoreUiUtil.LOCALIZATION_SERVICE.equals(name)) {
            return mLocalizationManager;
        } else if (FlightsPlatformUiUtil.PLACE_NAME_SERVICE.equals(name)) {
            return mPlaceNameManager;
        } else if (FlightsPlatformUiUtil.FLIGHTS_PLATFORM_CONFIG_PROVIDER_SERVICE.equals(name)) {
            return mFlightsPlatformConfigurationProvider;
        }
        return super.getSystemService(name);
    }
}
