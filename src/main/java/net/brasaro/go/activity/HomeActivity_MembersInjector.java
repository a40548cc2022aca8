/*
 * Fills every injectable field of a HomeActivity from twenty-one providers captured at
 * construction. injectMembers hands the first eight to GoActivityBase_MembersInjector, one to
 * GoSmartLockActivityBase_MembersInjector and one to GoNavDrawerActivityBase_MembersInjector,
 * still as providers. It resolves the last eleven with get() and writes them straight into
 * HomeActivity's own fields. The public static inject methods repeat those eleven assignments one
 * field at a time, so another injector can set a single field. The constructor, create and
 * injectMembers all list the providers in the same order.
 */
package net.brasaro.go.activity;

import android.content.Context;

import com.facebook.appevents.AppEventsLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.go.config.GoConfigurationProvider;
import net.brasaro.go.core.activity.base.ActivityStartStopCallback;
import net.brasaro.go.core.activity.base.GoActivityBase_MembersInjector;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsHelper;
import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.experimentation.ExperimentManager;
import net.brasaro.go.core.location.UiLocationProvider;
import net.brasaro.go.core.util.feedback.FeedbackManager;
import net.brasaro.go.core.view.FloatingView;
import net.brasaro.go.presenter.HomeActivityPresenter;
import net.brasaro.go.util.reporting.UpdateReporter;
import net.brasaro.go.util.shuffling.ReleaseConfigShuffler;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.activity.base.GoNavDrawerActivityBase_MembersInjector;
import net.brasaro.platform.activity.base.GoSmartLockActivityBase_MembersInjector;
import net.brasaro.platform.flights.analytics.helper.PushCampaignAnalyticsHandler;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;
import net.brasaro.platform.flights.experimentation.MigrationPopupExperimentationHandler;
import net.brasaro.platform.identity.TravellerIdentityHandler;
import net.brasaro.platform.identity.smartlock.SmartLockHandler;

/**
 * Implements Dagger's MembersInjector, whose injectMembers sets fields on an object created
 * elsewhere; an activity is instantiated by the Android framework, so its dependencies are set
 * afterwards.
 */
public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  /**
   * The first eight providers match GlobalNavActivity_MembersInjector's one for one and are passed
   * on here, not resolved.
   */
  private final Provider<LocalizationManager> mLocalizationManagerProvider;

  private final Provider<FeedbackManager> mFeedbackManagerProvider;

  private final Provider<ActivityStartStopCallback> mActivityStartStopCallbackProvider;

  private final Provider<FacebookAnalyticsHelper> mFacebookAnalyticsProvider;

  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;

  private final Provider<FloatingView> mFloatingViewProvider;

  private final Provider<ConfigurationManager> mConfigurationManagerProvider;

  private final Provider<UiLocationProvider> mUiLocationProvider;

  private final Provider<SmartLockHandler> mSmartLockHandlerProvider;

  /**
   * Only the type Context identifies this binding; which Context it yields depends on the graph
   * that builds this injector.
   */
  private final Provider<Context> mGoNavDrawerActivityBaseApplicationContextProvider;

  /**
   * From here down, each provider fills one HomeActivity field named by dropping the Provider
   * suffix. The exceptions are mGoConfigurationProvider and mFlightsPlatformConfigurationProvider,
   * which carry the same names as the activity fields they fill.
   */
  private final Provider<HomeActivityPresenter> mPresenterProvider;

  private final Provider<UpdateReporter> mUpdateReporterProvider;

  private final Provider<ExperimentManager> mExperimentManagerProvider;

  private final Provider<PushCampaignAnalyticsHandler> mPushCampaignAnalyticsHandlerProvider;

  /**
   * get() on this provider supplies a Facebook event logger when injectMembers runs, so injection
   * must happen after the Facebook SDK is initialized, as GoApplication.onCreate does.
   */
  private final Provider<AppEventsLogger> mAppEventsLoggerProvider;

  private final Provider<GoConfigurationProvider> mGoConfigurationProvider;

  private final Provider<FlightsPlatformConfigurationProvider> mFlightsPlatformConfigurationProvider;

  private final Provider<MigrationPopupExperimentationHandler> mMigrationPopupExperimentationHandlerProvider;

  private final Provider<AnalyticsDispatcher> mAnalyticsDispatcherProvider;

  private final Provider<TravellerIdentityHandler> mTravellerIdentityHandlerProvider;

  private final Provider<ReleaseConfigShuffler> mReleaseConfigShufflerProvider;

  /**
   * Stores the providers without calling get(), so building the injector creates no dependencies;
   * values are produced only in injectMembers or the static inject methods.
   */
  public HomeActivity_MembersInjector(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<FeedbackManager> mFeedbackManagerProvider,
      Provider<ActivityStartStopCallback> mActivityStartStopCallbackProvider,
      Provider<FacebookAnalyticsHelper> mFacebookAnalyticsProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<FloatingView> mFloatingViewProvider,
      Provider<ConfigurationManager> mConfigurationManagerProvider,
      Provider<UiLocationProvider> mUiLocationProvider,
      Provider<SmartLockHandler> mSmartLockHandlerProvider,
      Provider<Context> mGoNavDrawerActivityBaseApplicationContextProvider,
      Provider<HomeActivityPresenter> mPresenterProvider,
      Provider<UpdateReporter> mUpdateReporterProvider,
      Provider<ExperimentManager> mExperimentManagerProvider,
      Provider<PushCampaignAnalyticsHandler> mPushCampaignAnalyticsHandlerProvider,
      Provider<AppEventsLogger> mAppEventsLoggerProvider,
      Provider<GoConfigurationProvider> mGoConfigurationProvider,
      Provider<FlightsPlatformConfigurationProvider> mFlightsPlatformConfigurationProvider,
      Provider<MigrationPopupExperimentationHandler> mMigrationPopupExperimentationHandlerProvider,
      Provider<AnalyticsDispatcher> mAnalyticsDispatcherProvider,
      Provider<TravellerIdentityHandler> mTravellerIdentityHandlerProvider,
      Provider<ReleaseConfigShuffler> mReleaseConfigShufflerProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider among the last
    // eleven first fails as a NullPointerException on its get() call.
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
    assert mFeedbackManagerProvider != null;
    this.mFeedbackManagerProvider = mFeedbackManagerProvider;
    assert mActivityStartStopCallbackProvider != null;
    this.mActivityStartStopCallbackProvider = mActivityStartStopCallbackProvider;
    assert mFacebookAnalyticsProvider != null;
    this.mFacebookAnalyticsProvider = mFacebookAnalyticsProvider;
    assert mNavigationAnalyticsManagerProvider != null;
    this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
    assert mFloatingViewProvider != null;
    this.mFloatingViewProvider = mFloatingViewProvider;
    assert mConfigurationManagerProvider != null;
    this.mConfigurationManagerProvider = mConfigurationManagerProvider;
    assert mUiLocationProvider != null;
    this.mUiLocationProvider = mUiLocationProvider;
    assert mSmartLockHandlerProvider != null;
    this.mSmartLockHandlerProvider = mSmartLockHandlerProvider;
    assert mGoNavDrawerActivityBaseApplicationContextProvider != null;
    this.mGoNavDrawerActivityBaseApplicationContextProvider = mGoNavDrawerActivityBaseApplicationContextProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mUpdateReporterProvider != null;
    this.mUpdateReporterProvider = mUpdateReporterProvider;
    assert mExperimentManagerProvider != null;
    this.mExperimentManagerProvider = mExperimentManagerProvider;
    assert mPushCampaignAnalyticsHandlerProvider != null;
    this.mPushCampaignAnalyticsHandlerProvider = mPushCampaignAnalyticsHandlerProvider;
    assert mAppEventsLoggerProvider != null;
    this.mAppEventsLoggerProvider = mAppEventsLoggerProvider;
    assert mGoConfigurationProvider != null;
    this.mGoConfigurationProvider = mGoConfigurationProvider;
    assert mFlightsPlatformConfigurationProvider != null;
    this.mFlightsPlatformConfigurationProvider = mFlightsPlatformConfigurationProvider;
    assert mMigrationPopupExperimentationHandlerProvider != null;
    this.mMigrationPopupExperimentationHandlerProvider = mMigrationPopupExperimentationHandlerProvider;
    assert mAnalyticsDispatcherProvider != null;
    this.mAnalyticsDispatcherProvider = mAnalyticsDispatcherProvider;
    assert mTravellerIdentityHandlerProvider != null;
    this.mTravellerIdentityHandlerProvider = mTravellerIdentityHandlerProvider;
    assert mReleaseConfigShufflerProvider != null;
    this.mReleaseConfigShufflerProvider = mReleaseConfigShufflerProvider;
  }

  /**
   * Takes the same parameter order as the constructor and forwards it unchanged; the return type
   * hides the concrete class.
   */
  public static MembersInjector<HomeActivity> create(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<FeedbackManager> mFeedbackManagerProvider,
      Provider<ActivityStartStopCallback> mActivityStartStopCallbackProvider,
      Provider<FacebookAnalyticsHelper> mFacebookAnalyticsProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<FloatingView> mFloatingViewProvider,
      Provider<ConfigurationManager> mConfigurationManagerProvider,
      Provider<UiLocationProvider> mUiLocationProvider,
      Provider<SmartLockHandler> mSmartLockHandlerProvider,
      Provider<Context> mGoNavDrawerActivityBaseApplicationContextProvider,
      Provider<HomeActivityPresenter> mPresenterProvider,
      Provider<UpdateReporter> mUpdateReporterProvider,
      Provider<ExperimentManager> mExperimentManagerProvider,
      Provider<PushCampaignAnalyticsHandler> mPushCampaignAnalyticsHandlerProvider,
      Provider<AppEventsLogger> mAppEventsLoggerProvider,
      Provider<GoConfigurationProvider> mGoConfigurationProvider,
      Provider<FlightsPlatformConfigurationProvider> mFlightsPlatformConfigurationProvider,
      Provider<MigrationPopupExperimentationHandler> mMigrationPopupExperimentationHandlerProvider,
      Provider<AnalyticsDispatcher> mAnalyticsDispatcherProvider,
      Provider<TravellerIdentityHandler> mTravellerIdentityHandlerProvider,
      Provider<ReleaseConfigShuffler> mReleaseConfigShufflerProvider) {
    return new HomeActivity_MembersInjector(
        mLocalizationManagerProvider,
        mFeedbackManagerProvider,
        mActivityStartStopCallbackProvider,
        mFacebookAnalyticsProvider,
        mNavigationAnalyticsManagerProvider,
        mFloatingViewProvider,
        mConfigurationManagerProvider,
        mUiLocationProvider,
        mSmartLockHandlerProvider,
        mGoNavDrawerActivityBaseApplicationContextProvider,
        mPresenterProvider,
        mUpdateReporterProvider,
        mExperimentManagerProvider,
        mPushCampaignAnalyticsHandlerProvider,
        mAppEventsLoggerProvider,
        mGoConfigurationProvider,
        mFlightsPlatformConfigurationProvider,
        mMigrationPopupExperimentationHandlerProvider,
        mAnalyticsDispatcherProvider,
        mTravellerIdentityHandlerProvider,
        mReleaseConfigShufflerProvider);
  }

  /**
   * Every call resolves the eleven own-field providers again. Whether get() returns the same
   * object each time depends on the binding's scope in the graph, so a second injection may
   * replace fields with new instances.
   */
  @Override
  public void injectMembers(HomeActivity instance) {
    // The null check comes first, so no provider is asked for anything when the target is null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base injectors receive providers rather than values, so when those are resolved is up to
    // them. An exception from any call here stops the method and leaves every later field unset.
    GoActivityBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    GoActivityBase_MembersInjector.injectMFeedbackManager(instance, mFeedbackManagerProvider);
    GoActivityBase_MembersInjector.injectMActivityStartStopCallback(instance, mActivityStartStopCallbackProvider);
    GoActivityBase_MembersInjector.injectMFacebookAnalytics(instance, mFacebookAnalyticsProvider);
    GoActivityBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
    GoActivityBase_MembersInjector.injectMFloatingView(instance, mFloatingViewProvider);
    GoActivityBase_MembersInjector.injectMConfigurationManager(instance, mConfigurationManagerProvider);
    GoActivityBase_MembersInjector.injectMUiLocationProvider(instance, mUiLocationProvider);
    GoSmartLockActivityBase_MembersInjector.injectMSmartLockHandler(instance, mSmartLockHandlerProvider);
    GoNavDrawerActivityBase_MembersInjector.injectMGoNavDrawerActivityBaseApplicationContext(instance, mGoNavDrawerActivityBaseApplicationContextProvider);
    // Each get() runs here and its result goes into a field that HomeActivity declares with at
    // least package access, because this class assigns it directly; a private field would not
    // compile.
    instance.mPresenter = mPresenterProvider.get();
    instance.mUpdateReporter = mUpdateReporterProvider.get();
    instance.mExperimentManager = mExperimentManagerProvider.get();
    instance.mPushCampaignAnalyticsHandler = mPushCampaignAnalyticsHandlerProvider.get();
    instance.mAppEventsLogger = mAppEventsLoggerProvider.get();
    // The left side is the activity's field and the right side this injector's provider; both are
    // named mGoConfigurationProvider.
    instance.mGoConfigurationProvider = mGoConfigurationProvider.get();
    instance.mFlightsPlatformConfigurationProvider = mFlightsPlatformConfigurationProvider.get();
    instance.mMigrationPopupExperimentationHandler = mMigrationPopupExperimentationHandlerProvider.get();
    instance.mAnalyticsDispatcher = mAnalyticsDispatcherProvider.get();
    instance.mTravellerIdentityHandler = mTravellerIdentityHandlerProvider.get();
    // Once this returns, every field listed in this class has been written exactly once by this
    // call.
    instance.mReleaseConfigShuffler = mReleaseConfigShufflerProvider.get();
  }

  /**
   * Sets only mPresenter, with one get() call, as injectMembers does. There is no null check: with
   * a null instance, get() still runs first and then the field assignment throws
   * NullPointerException.
   */
  public static void injectMPresenter(
      HomeActivity instance, Provider<HomeActivityPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMUpdateReporter(
      HomeActivity instance, Provider<UpdateReporter> mUpdateReporterProvider) {
    instance.mUpdateReporter = mUpdateReporterProvider.get();
  }

  public static void injectMExperimentManager(
      HomeActivity instance, Provider<ExperimentManager> mExperimentManagerProvider) {
    instance.mExperimentManager = mExperimentManagerProvider.get();
  }

  public static void injectMPushCampaignAnalyticsHandler(
      HomeActivity instance, Provider<PushCampaignAnalyticsHandler> mPushCampaignAnalyticsHandlerProvider) {
    instance.mPushCampaignAnalyticsHandler = mPushCampaignAnalyticsHandlerProvider.get();
  }

  public static void injectMAppEventsLogger(
      HomeActivity instance, Provider<AppEventsLogger> mAppEventsLoggerProvider) {
    instance.mAppEventsLogger = mAppEventsLoggerProvider.get();
  }

  /**
   * The parameter mGoConfigurationProvider is a Provider, while instance.mGoConfigurationProvider
   * is the GoConfigurationProvider it yields.
   */
  public static void injectMGoConfigurationProvider(
      HomeActivity instance, Provider<GoConfigurationProvider> mGoConfigurationProvider) {
    instance.mGoConfigurationProvider = mGoConfigurationProvider.get();
  }

  public static void injectMFlightsPlatformConfigurationProvider(
      HomeActivity instance, Provider<FlightsPlatformConfigurationProvider> mFlightsPlatformConfigurationProvider) {
    instance.mFlightsPlatformConfigurationProvider = mFlightsPlatformConfigurationProvider.get();
  }

  public static void injectMMigrationPopupExperimentationHandler(
      HomeActivity instance, Provider<MigrationPopupExperimentationHandler> mMigrationPopupExperimentationHandlerProvider) {
    instance.mMigrationPopupExperimentationHandler = mMigrationPopupExperimentationHandlerProvider.get();
  }

  public static void injectMAnalyticsDispatcher(
      HomeActivity instance, Provider<AnalyticsDispatcher> mAnalyticsDispatcherProvider) {
    instance.mAnalyticsDispatcher = mAnalyticsDispatcherProvider.get();
  }

  public static void injectMTravellerIdentityHandler(
      HomeActivity instance, Provider<TravellerIdentityHandler> mTravellerIdentityHandlerProvider) {
    instance.mTravellerIdentityHandler = mTravellerIdentityHandlerProvider.get();
  }

  public static void injectMReleaseConfigShuffler(
      HomeActivity instance, Provider<ReleaseConfigShuffler> mReleaseConfigShufflerProvider) {
    instance.mReleaseConfigShuffler = mReleaseConfigShufflerProvider.get();
  }
}
