/*
 * Fills the injectable fields of an OnboardingActivity from fifteen javax.inject Providers that
 * are held from construction on, following Dagger's MembersInjector contract. injectMembers works
 * down the class hierarchy. Eight providers go through GoActivityBase_MembersInjector helpers, and
 * one goes through GoSmartLockActivityBase_MembersInjector. The remaining six are read with get()
 * and written straight onto the activity. The static injectM... methods each set one of those six
 * fields without needing an instance of this class. The providers are final and shared by every
 * injectMembers call, and no other state is kept.
 */
package net.brasaro.go.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.core.activity.base.ActivityStartStopCallback;
import net.brasaro.go.core.activity.base.GoActivityBase_MembersInjector;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsHelper;
import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.location.UiLocationProvider;
import net.brasaro.go.core.util.ColorInterpolator;
import net.brasaro.go.core.util.feedback.FeedbackManager;
import net.brasaro.go.core.view.FloatingView;
import net.brasaro.go.presenter.OnboardingPresenter;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.activity.base.GoSmartLockActivityBase_MembersInjector;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;
import net.brasaro.platform.flights.experimentation.MigrationWelcomePageExperimentationHandler;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;
import net.brasaro.platform.identity.TravellerIdentityHandler;
import net.brasaro.platform.identity.smartlock.SmartLockHandler;

public final class OnboardingActivity_MembersInjector implements MembersInjector<OnboardingActivity> {
  /**
   * Providers for fields that GoActivityBase_MembersInjector sets. This class never calls get() on
   * these eight; it only passes them to that class's helpers.
   */
  private final Provider<LocalizationManager> mLocalizationManagerProvider;

  private final Provider<FeedbackManager> mFeedbackManagerProvider;

  private final Provider<ActivityStartStopCallback> mActivityStartStopCallbackProvider;

  private final Provider<FacebookAnalyticsHelper> mFacebookAnalyticsProvider;

  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;

  private final Provider<FloatingView> mFloatingViewProvider;

  private final Provider<ConfigurationManager> mConfigurationManagerProvider;

  private final Provider<UiLocationProvider> mUiLocationProvider;

  /**
   * Provider handed whole to GoSmartLockActivityBase_MembersInjector rather than read here.
   */
  private final Provider<SmartLockHandler> mSmartLockHandlerProvider;

  /**
   * From here down, each provider's get() result is assigned directly to a field on the activity
   * inside injectMembers.
   */
  private final Provider<OnboardingPresenter> mPresenterProvider;

  private final Provider<MigrationWelcomePageExperimentationHandler> mMigrationWelcomePageExperimentationHandlerProvider;

  private final Provider<FlightsPlatformConfigurationProvider> mFlightsPlatformConfigurationProvider;

  private final Provider<TravellerIdentityHandler> mTravellerIdentityProvider;

  private final Provider<ColorInterpolator> mColorInterpolatorProvider;

  private final Provider<NewNavigationExperimentationHandler> mNewNavigationExperimentationHandlerProvider;

  /**
   * Stores each provider without calling it, so no dependency object is created until
   * injectMembers runs. The assert lines only execute when the JVM has assertions enabled. With
   * them off, a null provider is accepted here and only fails with a NullPointerException at its
   * first use.
   */
  public OnboardingActivity_MembersInjector(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<FeedbackManager> mFeedbackManagerProvider,
      Provider<ActivityStartStopCallback> mActivityStartStopCallbackProvider,
      Provider<FacebookAnalyticsHelper> mFacebookAnalyticsProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<FloatingView> mFloatingViewProvider,
      Provider<ConfigurationManager> mConfigurationManagerProvider,
      Provider<UiLocationProvider> mUiLocationProvider,
      Provider<SmartLockHandler> mSmartLockHandlerProvider,
      Provider<OnboardingPresenter> mPresenterProvider,
      Provider<MigrationWelcomePageExperimentationHandler> mMigrationWelcomePageExperimentationHandlerProvider,
      Provider<FlightsPlatformConfigurationProvider> mFlightsPlatformConfigurationProvider,
      Provider<TravellerIdentityHandler> mTravellerIdentityProvider,
      Provider<ColorInterpolator> mColorInterpolatorProvider,
      Provider<NewNavigationExperimentationHandler> mNewNavigationExperimentationHandlerProvider) {    assert mLocalizationManagerProvider != null;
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
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mMigrationWelcomePageExperimentationHandlerProvider != null;
    this.mMigrationWelcomePageExperimentationHandlerProvider = mMigrationWelcomePageExperimentationHandlerProvider;
    assert mFlightsPlatformConfigurationProvider != null;
    this.mFlightsPlatformConfigurationProvider = mFlightsPlatformConfigurationProvider;
    assert mTravellerIdentityProvider != null;
    this.mTravellerIdentityProvider = mTravellerIdentityProvider;
    assert mColorInterpolatorProvider != null;
    this.mColorInterpolatorProvider = mColorInterpolatorProvider;
    assert mNewNavigationExperimentationHandlerProvider != null;
    this.mNewNavigationExperimentationHandlerProvider = mNewNavigationExperimentationHandlerProvider;
  }

  /**
   * Static factory that forwards all fifteen providers to the constructor in the same order and
   * returns the result typed as the MembersInjector interface.
   */
  public static MembersInjector<OnboardingActivity> create(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<FeedbackManager> mFeedbackManagerProvider,
      Provider<ActivityStartStopCallback> mActivityStartStopCallbackProvider,
      Provider<FacebookAnalyticsHelper> mFacebookAnalyticsProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<FloatingView> mFloatingViewProvider,
      Provider<ConfigurationManager> mConfigurationManagerProvider,
      Provider<UiLocationProvider> mUiLocationProvider,
      Provider<SmartLockHandler> mSmartLockHandlerProvider,
      Provider<OnboardingPresenter> mPresenterProvider,
      Provider<MigrationWelcomePageExperimentationHandler> mMigrationWelcomePageExperimentationHandlerProvider,
      Provider<FlightsPlatformConfigurationProvider> mFlightsPlatformConfigurationProvider,
      Provider<TravellerIdentityHandler> mTravellerIdentityProvider,
      Provider<ColorInterpolator> mColorInterpolatorProvider,
      Provider<NewNavigationExperimentationHandler> mNewNavigationExperimentationHandlerProvider) {
    return new OnboardingActivity_MembersInjector(mLocalizationManagerProvider, mFeedbackManagerProvider, mActivityStartStopCallbackProvider, mFacebookAnalyticsProvider, mNavigationAnalyticsManagerProvider, mFloatingViewProvider, mConfigurationManagerProvider, mUiLocationProvider, mSmartLockHandlerProvider, mPresenterProvider, mMigrationWelcomePageExperimentationHandlerProvider, mFlightsPlatformConfigurationProvider, mTravellerIdentityProvider, mColorInterpolatorProvider, mNewNavigationExperimentationHandlerProvider);
  }

  /**
   * Each call asks every provider again, so injecting the same activity twice calls get() twice
   * per provider. Whether that yields a fresh object or a shared one depends on how each provider
   * was bound.
   */
  @Override
  public void injectMembers(OnboardingActivity instance) {
    // Rejects null before any provider is touched, so a bad call creates no dependency objects.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class helpers receive the provider itself rather than a ready value. Base-class
    // fields are handled first, GoActivityBase and then GoSmartLockActivityBase, before the
    // activity's own fields.
    GoActivityBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    GoActivityBase_MembersInjector.injectMFeedbackManager(instance, mFeedbackManagerProvider);
    GoActivityBase_MembersInjector.injectMActivityStartStopCallback(instance, mActivityStartStopCallbackProvider);
    GoActivityBase_MembersInjector.injectMFacebookAnalytics(instance, mFacebookAnalyticsProvider);
    GoActivityBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
    GoActivityBase_MembersInjector.injectMFloatingView(instance, mFloatingViewProvider);
    GoActivityBase_MembersInjector.injectMConfigurationManager(instance, mConfigurationManagerProvider);
    GoActivityBase_MembersInjector.injectMUiLocationProvider(instance, mUiLocationProvider);
    GoSmartLockActivityBase_MembersInjector.injectMSmartLockHandler(instance, mSmartLockHandlerProvider);
    // Each get() runs here in order, and an exception from one propagates out of injectMembers and
    // leaves the later fields in this list unset. For example, a failure in the flights
    // configuration provider leaves mTravellerIdentity, mColorInterpolator and
    // mNewNavigationExperimentationHandler unset.
    instance.mPresenter = mPresenterProvider.get();
    instance.mMigrationWelcomePageExperimentationHandler = mMigrationWelcomePageExperimentationHandlerProvider.get();
    instance.mFlightsPlatformConfigurationProvider = mFlightsPlatformConfigurationProvider.get();
    instance.mTravellerIdentity = mTravellerIdentityProvider.get();
    instance.mColorInterpolator = mColorInterpolatorProvider.get();
    instance.mNewNavigationExperimentationHandler = mNewNavigationExperimentationHandlerProvider.get();
  }

  /**
   * Sets only mPresenter and does no null check. Java evaluates get() before it detects a null
   * target, so a null instance still triggers provider creation and then throws
   * NullPointerException.
   */
  public static void injectMPresenter(OnboardingActivity instance,
      Provider<OnboardingPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Same single-field pattern as injectMPresenter, for the migration welcome page handler.
   */
  public static void injectMMigrationWelcomePageExperimentationHandler(OnboardingActivity instance,
      Provider<MigrationWelcomePageExperimentationHandler> mMigrationWelcomePageExperimentationHandlerProvider) {
    instance.mMigrationWelcomePageExperimentationHandler = mMigrationWelcomePageExperimentationHandlerProvider.get();
  }

  public static void injectMFlightsPlatformConfigurationProvider(OnboardingActivity instance,
      Provider<FlightsPlatformConfigurationProvider> mFlightsPlatformConfigurationProvider) {
    instance.mFlightsPlatformConfigurationProvider = mFlightsPlatformConfigurationProvider.get();
  }

  /**
   * Reads the provider named mTravellerIdentityProvider into the field named mTravellerIdentity,
   * so the names of the provider and the field differ.
   */
  public static void injectMTravellerIdentity(OnboardingActivity instance,
      Provider<TravellerIdentityHandler> mTravellerIdentityProvider) {
    instance.mTravellerIdentity = mTravellerIdentityProvider.get();
  }

  public static void injectMColorInterpolator(OnboardingActivity instance,
      Provider<ColorInterpolator> mColorInterpolatorProvider) {
    instance.mColorInterpolator = mColorInterpolatorProvider.get();
  }

  /**
   * Last single-field setter. Unlike injectMembers, it leaves every other field on the activity
   * untouched.
   */
  public static void injectMNewNavigationExperimentationHandler(OnboardingActivity instance,
      Provider<NewNavigationExperimentationHandler> mNewNavigationExperimentationHandlerProvider) {
    instance.mNewNavigationExperimentationHandler = mNewNavigationExperimentationHandlerProvider.get();
  }
}
