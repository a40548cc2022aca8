/*
 * Fills every injected field of a BrowseActivity for Dagger, holding one Provider per field.
 * injectMembers sets the fields declared higher up through the static helpers of
 * GoActivityBase_MembersInjector, GoSmartLockActivityBase_MembersInjector and
 * GoNavDrawerActivityBase_MembersInjector, in that order. BrowseActivity's own
 * mNewNavigationExperimentationHandler is set last, straight from its provider. The providers are
 * fixed at construction and reused by every injectMembers call, so one injector can serve many
 * activity instances.
 */
package net.brasaro.go.activity.search;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.core.activity.base.ActivityStartStopCallback;
import net.brasaro.go.core.activity.base.GoActivityBase_MembersInjector;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsHelper;
import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.location.UiLocationProvider;
import net.brasaro.go.core.util.feedback.FeedbackManager;
import net.brasaro.go.core.view.FloatingView;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.activity.base.GoNavDrawerActivityBase_MembersInjector;
import net.brasaro.platform.activity.base.GoSmartLockActivityBase_MembersInjector;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;
import net.brasaro.platform.identity.smartlock.SmartLockHandler;

public final class BrowseActivity_MembersInjector implements MembersInjector<BrowseActivity> {
  /**
   * This and the fields down to mUiLocationProvider each feed one GoActivityBase helper in
   * injectMembers.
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
   * Feeds the GoSmartLockActivityBase helper; the next field feeds the GoNavDrawerActivityBase
   * helper for the application context.
   */
  private final Provider<SmartLockHandler> mSmartLockHandlerProvider;

  private final Provider<Context> mGoNavDrawerActivityBaseApplicationContextProvider;

  /**
   * The only provider this class reads itself; its get() result goes into BrowseActivity's
   * package-private field.
   */
  private final Provider<NewNavigationExperimentationHandler>
      mNewNavigationExperimentationHandlerProvider;

  /**
   * Parameters follow the field order and match create. Each is checked with assert, which only
   * runs when the JVM has assertions enabled; otherwise a null provider surfaces only when it is
   * used.
   */
  public BrowseActivity_MembersInjector(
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
      Provider<NewNavigationExperimentationHandler>
          mNewNavigationExperimentationHandlerProvider) {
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
    this.mGoNavDrawerActivityBaseApplicationContextProvider =
        mGoNavDrawerActivityBaseApplicationContextProvider;
    assert mNewNavigationExperimentationHandlerProvider != null;
    this.mNewNavigationExperimentationHandlerProvider = mNewNavigationExperimentationHandlerProvider;
  }

  /**
   * Static factory taking the same parameters as the constructor; it only forwards them.
   */
  public static MembersInjector<BrowseActivity> create(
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
      Provider<NewNavigationExperimentationHandler>
          mNewNavigationExperimentationHandlerProvider) {
    return new BrowseActivity_MembersInjector(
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
        mNewNavigationExperimentationHandlerProvider);
  }

  @Override
  public void injectMembers(BrowseActivity instance) {
    // A null instance is rejected up front with an explicit message instead of failing inside one
    // of the helpers.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each helper receives the provider itself, not a value, so the value is obtained inside the
    // helper; base-declared fields are filled before BrowseActivity's own.
    GoActivityBase_MembersInjector.injectMLocalizationManager(
        instance, mLocalizationManagerProvider);
    GoActivityBase_MembersInjector.injectMFeedbackManager(instance, mFeedbackManagerProvider);
    GoActivityBase_MembersInjector.injectMActivityStartStopCallback(
        instance, mActivityStartStopCallbackProvider);
    GoActivityBase_MembersInjector.injectMFacebookAnalytics(
        instance, mFacebookAnalyticsProvider);
    GoActivityBase_MembersInjector.injectMNavigationAnalyticsManager(
        instance, mNavigationAnalyticsManagerProvider);
    GoActivityBase_MembersInjector.injectMFloatingView(instance, mFloatingViewProvider);
    GoActivityBase_MembersInjector.injectMConfigurationManager(
        instance, mConfigurationManagerProvider);
    GoActivityBase_MembersInjector.injectMUiLocationProvider(instance, mUiLocationProvider);
    GoSmartLockActivityBase_MembersInjector.injectMSmartLockHandler(
        instance, mSmartLockHandlerProvider);
    GoNavDrawerActivityBase_MembersInjector.injectMGoNavDrawerActivityBaseApplicationContext(
        instance, mGoNavDrawerActivityBaseApplicationContextProvider);
    // get() runs on every injection, so whether activities share one handler depends on the
    // provider's scope.
    instance.mNewNavigationExperimentationHandler =
        mNewNavigationExperimentationHandlerProvider.get();
  }

  /**
   * Sets only this one field with its own get() call, without touching the fields filled by the
   * other helpers.
   */
  public static void injectMNewNavigationExperimentationHandler(
      BrowseActivity instance,
      Provider<NewNavigationExperimentationHandler>
          mNewNavigationExperimentationHandlerProvider) {
    instance.mNewNavigationExperimentationHandler =
        mNewNavigationExperimentationHandlerProvider.get();
  }
}
