/*
 * Injects the dependencies of a CityAirportDetailsActivity from eleven providers that the
 * constructor stores. injectMembers rejects a null activity, then fills fields in a fixed order.
 * It calls the shared helpers of GoActivityBase_MembersInjector for eight fields, then
 * GoSmartLockActivityBase_MembersInjector and GoNavDrawerActivityBase_MembersInjector for one
 * field each. Last, it writes the activity's own mNewNavigationExperimentationHandler field.
 * Components get an instance through the static create method. The static single-field helper lets
 * other injectors set that last field alone.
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

/**
 * Holds providers rather than instances, so no dependency is created when the injector is built;
 * values are requested only while injectMembers or the static helper runs.
 */
public final class CityAirportDetailsActivity_MembersInjector
    implements MembersInjector<CityAirportDetailsActivity> {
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
   * This Context provider is passed to the nav-drawer helper, which assigns it to the field named
   * after GoNavDrawerActivityBase. Which Context arrives is decided by whoever supplies the
   * provider.
   */
  private final Provider<Context> mGoNavDrawerActivityBaseApplicationContextProvider;

  private final Provider<NewNavigationExperimentationHandler>
      mNewNavigationExperimentationHandlerProvider;

  /**
   * The null checks are Java assert statements, so they fire only when assertions are enabled.
   * Otherwise a null provider is stored without complaint and fails only when it is first used.
   */
  public CityAirportDetailsActivity_MembersInjector(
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
    this.mGoNavDrawerActivityBaseApplicationContextProvider = mGoNavDrawerActivityBaseApplicationContextProvider;
    assert mNewNavigationExperimentationHandlerProvider != null;
    this.mNewNavigationExperimentationHandlerProvider = mNewNavigationExperimentationHandlerProvider;
  }

  /**
   * Static factory that only forwards to the constructor. The component classes in this package
   * obtain their activity injectors the same way, through create on the matching _MembersInjector
   * class.
   */
  public static MembersInjector<CityAirportDetailsActivity> create(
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
    return new CityAirportDetailsActivity_MembersInjector(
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

  /**
   * Injection runs in four steps: eight GoActivityBase fields, then the smart-lock field, then the
   * nav-drawer Context, then the activity's own field. If a provider throws, the fields set before
   * it stay set and the later ones stay unset.
   */
  @Override
  public void injectMembers(CityAirportDetailsActivity instance) {
    // This check comes before any provider is touched, so a null activity fails with a clear
    // message and never triggers dependency creation.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    GoActivityBase_MembersInjector.injectMLocalizationManager(
        instance, mLocalizationManagerProvider);
    GoActivityBase_MembersInjector.injectMFeedbackManager(instance, mFeedbackManagerProvider);
    GoActivityBase_MembersInjector.injectMActivityStartStopCallback(
        instance, mActivityStartStopCallbackProvider);
    GoActivityBase_MembersInjector.injectMFacebookAnalytics(instance, mFacebookAnalyticsProvider);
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
    // This assignment needs the field to be visible from this package, since it is written
    // directly. get() is called on every injection, so whether two injections share one handler
    // depends on the provider.
    instance.mNewNavigationExperimentationHandler =
        mNewNavigationExperimentationHandlerProvider.get();
  }

  /**
   * Sets only this one field and leaves the other ten untouched. It has no null check, so a null
   * instance fails with a NullPointerException on the assignment.
   */
  public static void injectMNewNavigationExperimentationHandler(
      CityAirportDetailsActivity instance,
      Provider<NewNavigationExperimentationHandler>
          mNewNavigationExperimentationHandlerProvider) {
    instance.mNewNavigationExperimentationHandler =
        mNewNavigationExperimentationHandlerProvider.get();
  }
}
