/*
 * Sets twenty dependencies on a GoApplication from javax.inject providers. The constructor, or the
 * static create factory with the same parameter list, only stores the providers, so building the
 * injector asks none of them for a value. injectMembers then calls get() on each provider in turn
 * and writes the result straight into the application's fields. The one exception is the
 * instrumentation event bus: that field belongs to the base class, so its provider is handed to
 * CoreApplication_MembersInjector. The static injectM helpers each repeat one of those assignments
 * for a caller that has its own provider.
 */
package net.brasaro.go.application;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.analytics.AppAnalytics;
import net.brasaro.go.analytics.core.AnalyticsCoreManager;
import net.brasaro.go.analytics.core.handler.DebugAnalyticsHandler;
import net.brasaro.go.application.appstart.ProcessStartHelper;
import net.brasaro.go.application.configurator.AppsFlyerConfigurator;
import net.brasaro.go.application.configurator.FacebookPushConfigurator;
import net.brasaro.go.application.configurator.KahunaConfigurator;
import net.brasaro.go.collaboration.CollabMessageClient;
import net.brasaro.go.collaboration.configuration.CollabConfigurationProvider;
import net.brasaro.go.config.GoConfigurationProvider;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.application.CoreApplication_MembersInjector;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.go.core.tweak.TweakManager;
import net.brasaro.go.datahandler.migration.MigrationDataHandler;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.apprating.AppRater;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;
import net.brasaro.platform.flights.datahandler.localization.PlaceNameManager;

/**
 * Fills the field inherited from CoreApplication and GoApplication's own injected fields, in
 * declaration order.
 */
public final class GoApplication_MembersInjector implements MembersInjector<GoApplication> {
  /**
   * Each provider stays unread until injectMembers runs. This one is never read here but is passed
   * on whole to the base-class injector.
   */
  private final Provider<InstrumentationEventBus> mInstrumentationEventBusProvider;
  private final Provider<TweakManager> mTweakManagerProvider;
  private final Provider<AppRater> mAppRaterProvider;
  private final Provider<LocalizationManager> mLocalizationManagerProvider;
  private final Provider<PlaceNameManager> mPlaceNameManagerProvider;
  private final Provider<GoConfigurationProvider> mGoConfigurationProviderProvider;
  private final Provider<FlightsPlatformConfigurationProvider> mFlightsPlatformConfigurationProviderProvider;
  private final Provider<CollabConfigurationProvider> mCollabConfigurationProviderProvider;
  private final Provider<AppAnalytics> mAppAnalyticsProvider;
  private final Provider<KahunaConfigurator> mKahunaConfiguratorProvider;
  private final Provider<MigrationDataHandler> mMigrationDataHandlerProvider;
  /**
   * Mind the naming: this field holds the Provider of GoConfiguration, while
   * mGoConfigurationProviderProvider holds the Provider of GoConfigurationProvider. injectMembers
   * writes the latter's value into the application field named mGoConfigurationProvider.
   */
  private final Provider<GoConfiguration> mGoConfigurationProvider;
  private final Provider<AnalyticsCoreManager> mAnalyticsCoreManagerProvider;
  private final Provider<DebugAnalyticsHandler> mDebugAnalyticsHandlerProvider;
  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;
  private final Provider<FacebookPushConfigurator> mFacebookPushConfiguratorProvider;
  private final Provider<NeumobManager> mNeumobManagerProvider;
  private final Provider<AppsFlyerConfigurator> mAppsFlyerConfiguratorProvider;
  private final Provider<CollabMessageClient> mCollabMessageClientProvider;
  private final Provider<ProcessStartHelper> mProcessStartHelperProvider;

  /**
   * All twenty provider types differ, so passing two arguments in the wrong order fails to compile
   * instead of wiring the wrong object. The asserts only run when the JVM has assertions enabled.
   * Otherwise a null provider is stored without complaint and shows up as a NullPointerException
   * at its get() call in injectMembers.
   */
  public GoApplication_MembersInjector(Provider<InstrumentationEventBus> mInstrumentationEventBusProvider, Provider<TweakManager> mTweakManagerProvider, Provider<AppRater> mAppRaterProvider, Provider<LocalizationManager> mLocalizationManagerProvider, Provider<PlaceNameManager> mPlaceNameManagerProvider, Provider<GoConfigurationProvider> mGoConfigurationProviderProvider, Provider<FlightsPlatformConfigurationProvider> mFlightsPlatformConfigurationProviderProvider, Provider<CollabConfigurationProvider> mCollabConfigurationProviderProvider, Provider<AppAnalytics> mAppAnalyticsProvider, Provider<KahunaConfigurator> mKahunaConfiguratorProvider, Provider<MigrationDataHandler> mMigrationDataHandlerProvider, Provider<GoConfiguration> mGoConfigurationProvider, Provider<AnalyticsCoreManager> mAnalyticsCoreManagerProvider, Provider<DebugAnalyticsHandler> mDebugAnalyticsHandlerProvider, Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider, Provider<FacebookPushConfigurator> mFacebookPushConfiguratorProvider, Provider<NeumobManager> mNeumobManagerProvider, Provider<AppsFlyerConfigurator> mAppsFlyerConfiguratorProvider, Provider<CollabMessageClient> mCollabMessageClientProvider, Provider<ProcessStartHelper> mProcessStartHelperProvider) {  
    assert mInstrumentationEventBusProvider != null;
    this.mInstrumentationEventBusProvider = mInstrumentationEventBusProvider;
    assert mTweakManagerProvider != null;
    this.mTweakManagerProvider = mTweakManagerProvider;
    assert mAppRaterProvider != null;
    this.mAppRaterProvider = mAppRaterProvider;
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
    assert mPlaceNameManagerProvider != null;
    this.mPlaceNameManagerProvider = mPlaceNameManagerProvider;
    assert mGoConfigurationProviderProvider != null;
    this.mGoConfigurationProviderProvider = mGoConfigurationProviderProvider;
    assert mFlightsPlatformConfigurationProviderProvider != null;
    this.mFlightsPlatformConfigurationProviderProvider = mFlightsPlatformConfigurationProviderProvider;
    assert mCollabConfigurationProviderProvider != null;
    this.mCollabConfigurationProviderProvider = mCollabConfigurationProviderProvider;
    assert mAppAnalyticsProvider != null;
    this.mAppAnalyticsProvider = mAppAnalyticsProvider;
    assert mKahunaConfiguratorProvider != null;
    this.mKahunaConfiguratorProvider = mKahunaConfiguratorProvider;
    assert mMigrationDataHandlerProvider != null;
    this.mMigrationDataHandlerProvider = mMigrationDataHandlerProvider;
    assert mGoConfigurationProvider != null;
    this.mGoConfigurationProvider = mGoConfigurationProvider;
    assert mAnalyticsCoreManagerProvider != null;
    this.mAnalyticsCoreManagerProvider = mAnalyticsCoreManagerProvider;
    assert mDebugAnalyticsHandlerProvider != null;
    this.mDebugAnalyticsHandlerProvider = mDebugAnalyticsHandlerProvider;
    assert mNavigationAnalyticsManagerProvider != null;
    this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
    assert mFacebookPushConfiguratorProvider != null;
    this.mFacebookPushConfiguratorProvider = mFacebookPushConfiguratorProvider;
    assert mNeumobManagerProvider != null;
    this.mNeumobManagerProvider = mNeumobManagerProvider;
    assert mAppsFlyerConfiguratorProvider != null;
    this.mAppsFlyerConfiguratorProvider = mAppsFlyerConfiguratorProvider;
    assert mCollabMessageClientProvider != null;
    this.mCollabMessageClientProvider = mCollabMessageClientProvider;
    assert mProcessStartHelperProvider != null;
    this.mProcessStartHelperProvider = mProcessStartHelperProvider;
  }

  /**
   * Returns the interface type, so callers depend only on MembersInjector. It adds no checks of
   * its own beyond the constructor's asserts.
   */
  public static MembersInjector<GoApplication> create(Provider<InstrumentationEventBus> mInstrumentationEventBusProvider, Provider<TweakManager> mTweakManagerProvider, Provider<AppRater> mAppRaterProvider, Provider<LocalizationManager> mLocalizationManagerProvider, Provider<PlaceNameManager> mPlaceNameManagerProvider, Provider<GoConfigurationProvider> mGoConfigurationProviderProvider, Provider<FlightsPlatformConfigurationProvider> mFlightsPlatformConfigurationProviderProvider, Provider<CollabConfigurationProvider> mCollabConfigurationProviderProvider, Provider<AppAnalytics> mAppAnalyticsProvider, Provider<KahunaConfigurator> mKahunaConfiguratorProvider, Provider<MigrationDataHandler> mMigrationDataHandlerProvider, Provider<GoConfiguration> mGoConfigurationProvider, Provider<AnalyticsCoreManager> mAnalyticsCoreManagerProvider, Provider<DebugAnalyticsHandler> mDebugAnalyticsHandlerProvider, Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider, Provider<FacebookPushConfigurator> mFacebookPushConfiguratorProvider, Provider<NeumobManager> mNeumobManagerProvider, Provider<AppsFlyerConfigurator> mAppsFlyerConfiguratorProvider, Provider<CollabMessageClient> mCollabMessageClientProvider, Provider<ProcessStartHelper> mProcessStartHelperProvider) {  
      return new GoApplication_MembersInjector(mInstrumentationEventBusProvider, mTweakManagerProvider, mAppRaterProvider, mLocalizationManagerProvider, mPlaceNameManagerProvider, mGoConfigurationProviderProvider, mFlightsPlatformConfigurationProviderProvider, mCollabConfigurationProviderProvider, mAppAnalyticsProvider, mKahunaConfiguratorProvider, mMigrationDataHandlerProvider, mGoConfigurationProvider, mAnalyticsCoreManagerProvider, mDebugAnalyticsHandlerProvider, mNavigationAnalyticsManagerProvider, mFacebookPushConfiguratorProvider, mNeumobManagerProvider, mAppsFlyerConfiguratorProvider, mCollabMessageClientProvider, mProcessStartHelperProvider);
  }

  /**
   * This is the only path here that sets every field in one call and the only one that checks the
   * instance first.
   */
  @Override
  public void injectMembers(GoApplication instance) {
    // The null check comes before any assignment, so a null instance leaves every field untouched
    // and fails with a message rather than at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class field goes first and is set through CoreApplication_MembersInjector's own
    // static helper, which receives the provider rather than a value. If that step throws, none of
    // the GoApplication fields below are set.
    CoreApplication_MembersInjector.injectMInstrumentationEventBus(instance, mInstrumentationEventBusProvider);
    // Each get() runs at this point, in this order. If one throws, the fields above it keep their
    // new values and those below stay as they were, so a failed injection leaves the application
    // half-filled. Calling injectMembers again calls every get() again, and whether that returns
    // the same objects depends on each provider's own scoping.
    instance.mTweakManager = mTweakManagerProvider.get();
    instance.mAppRater = mAppRaterProvider.get();
    instance.mLocalizationManager = mLocalizationManagerProvider.get();
    instance.mPlaceNameManager = mPlaceNameManagerProvider.get();
    // The value comes from mGoConfigurationProviderProvider, a GoConfigurationProvider, not from
    // this class's mGoConfigurationProvider field.
    instance.mGoConfigurationProvider = mGoConfigurationProviderProvider.get();
    instance.mFlightsPlatformConfigurationProvider = mFlightsPlatformConfigurationProviderProvider.get();
    instance.mCollabConfigurationProvider = mCollabConfigurationProviderProvider.get();
    instance.mAppAnalytics = mAppAnalyticsProvider.get();
    instance.mKahunaConfigurator = mKahunaConfiguratorProvider.get();
    instance.mMigrationDataHandler = mMigrationDataHandlerProvider.get();
    // Here mGoConfigurationProvider is the Provider of GoConfiguration, so the application field
    // mGoConfiguration receives a GoConfiguration.
    instance.mGoConfiguration = mGoConfigurationProvider.get();
    instance.mAnalyticsCoreManager = mAnalyticsCoreManagerProvider.get();
    instance.mDebugAnalyticsHandler = mDebugAnalyticsHandlerProvider.get();
    instance.mNavigationAnalyticsManager = mNavigationAnalyticsManagerProvider.get();
    instance.mFacebookPushConfigurator = mFacebookPushConfiguratorProvider.get();
    instance.mNeumobManager = mNeumobManagerProvider.get();
    instance.mAppsFlyerConfigurator = mAppsFlyerConfiguratorProvider.get();
    instance.mCollabMessageClient = mCollabMessageClientProvider.get();
    // This is the last assignment. Code that reads several of these fields can rely on all of them
    // being set only after injectMembers returns normally.
    instance.mProcessStartHelper = mProcessStartHelperProvider.get();
  }

  /**
   * Each static helper performs exactly one of injectMembers' assignments with a provider the
   * caller supplies, the way injectMembers itself sets the event bus through
   * CoreApplication_MembersInjector. Unlike injectMembers, these helpers do not check the instance
   * for null, so a null instance fails with a plain NullPointerException at the field write. They
   * also call get() on every call.
   */
  public static void injectMTweakManager(GoApplication instance, Provider<TweakManager> mTweakManagerProvider) {
    instance.mTweakManager = mTweakManagerProvider.get();
  }

  public static void injectMAppRater(GoApplication instance, Provider<AppRater> mAppRaterProvider) {
    instance.mAppRater = mAppRaterProvider.get();
  }

  public static void injectMLocalizationManager(GoApplication instance, Provider<LocalizationManager> mLocalizationManagerProvider) {
    instance.mLocalizationManager = mLocalizationManagerProvider.get();
  }

  public static void injectMPlaceNameManager(GoApplication instance, Provider<PlaceNameManager> mPlaceNameManagerProvider) {
    instance.mPlaceNameManager = mPlaceNameManagerProvider.get();
  }

  /**
   * As in injectMembers, the application field mGoConfigurationProvider takes a
   * GoConfigurationProvider, supplied here by the parameter named
   * mGoConfigurationProviderProvider.
   */
  public static void injectMGoConfigurationProvider(GoApplication instance, Provider<GoConfigurationProvider> mGoConfigurationProviderProvider) {
    instance.mGoConfigurationProvider = mGoConfigurationProviderProvider.get();
  }

  public static void injectMFlightsPlatformConfigurationProvider(GoApplication instance, Provider<FlightsPlatformConfigurationProvider> mFlightsPlatformConfigurationProviderProvider) {
    instance.mFlightsPlatformConfigurationProvider = mFlightsPlatformConfigurationProviderProvider.get();
  }

  public static void injectMCollabConfigurationProvider(GoApplication instance, Provider<CollabConfigurationProvider> mCollabConfigurationProviderProvider) {
    instance.mCollabConfigurationProvider = mCollabConfigurationProviderProvider.get();
  }

  public static void injectMAppAnalytics(GoApplication instance, Provider<AppAnalytics> mAppAnalyticsProvider) {
    instance.mAppAnalytics = mAppAnalyticsProvider.get();
  }

  public static void injectMKahunaConfigurator(GoApplication instance, Provider<KahunaConfigurator> mKahunaConfiguratorProvider) {
    instance.mKahunaConfigurator = mKahunaConfiguratorProvider.get();
  }

  public static void injectMMigrationDataHandler(GoApplication instance, Provider<MigrationDataHandler> mMigrationDataHandlerProvider) {
    instance.mMigrationDataHandler = mMigrationDataHandlerProvider.get();
  }

  /**
   * The parameter named mGoConfigurationProvider is a Provider of GoConfiguration. Do not confuse
   * it with the application field of that name, which injectMGoConfigurationProvider sets.
   */
  public static void injectMGoConfiguration(GoApplication instance, Provider<GoConfiguration> mGoConfigurationProvider) {
    instance.mGoConfiguration = mGoConfigurationProvider.get();
  }

  public static void injectMAnalyticsCoreManager(GoApplication instance, Provider<AnalyticsCoreManager> mAnalyticsCoreManagerProvider) {
    instance.mAnalyticsCoreManager = mAnalyticsCoreManagerProvider.get();
  }

  public static void injectMDebugAnalyticsHandler(GoApplication instance, Provider<DebugAnalyticsHandler> mDebugAnalyticsHandlerProvider) {
    instance.mDebugAnalyticsHandler = mDebugAnalyticsHandlerProvider.get();
  }

  public static void injectMNavigationAnalyticsManager(GoApplication instance, Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider) {
    instance.mNavigationAnalyticsManager = mNavigationAnalyticsManagerProvider.get();
  }

  public static void injectMFacebookPushConfigurator(GoApplication instance, Provider<FacebookPushConfigurator> mFacebookPushConfiguratorProvider) {
    instance.mFacebookPushConfigurator = mFacebookPushConfiguratorProvider.get();
  }

  public static void injectMNeumobManager(GoApplication instance, Provider<NeumobManager> mNeumobManagerProvider) {
    instance.mNeumobManager = mNeumobManagerProvider.get();
  }

  public static void injectMAppsFlyerConfigurator(GoApplication instance, Provider<AppsFlyerConfigurator> mAppsFlyerConfiguratorProvider) {
    instance.mAppsFlyerConfigurator = mAppsFlyerConfiguratorProvider.get();
  }

  public static void injectMCollabMessageClient(GoApplication instance, Provider<CollabMessageClient> mCollabMessageClientProvider) {
    instance.mCollabMessageClient = mCollabMessageClientProvider.get();
  }

  /**
   * The helpers run in whatever order the caller chooses, so keeping any ordering between fields
   * is up to the caller; only injectMembers fixes an order.
   */
  public static void injectMProcessStartHelper(GoApplication instance, Provider<ProcessStartHelper> mProcessStartHelperProvider) {
    instance.mProcessStartHelper = mProcessStartHelperProvider.get();
  }
}
