/*
 * Fills the injected fields of a WatchedFlightsActivity, all of them declared on GoActivityBase,
 * from eight Providers supplied once at construction. Callers obtain an instance through create,
 * then call injectMembers with a non-null activity. injectMembers hands each Provider to the
 * matching static method of GoActivityBase_MembersInjector, which does the actual field
 * assignment. The class keeps no state besides the final Provider references, so one instance can
 * inject any number of activities.
 */
package net.brasaro.go.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.core.activity.base.ActivityStartStopCallback;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsHelper;
import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.location.UiLocationProvider;
import net.brasaro.go.core.util.feedback.FeedbackManager;
import net.brasaro.go.core.view.FloatingView;
import net.brasaro.localization.manager.LocalizationManager;

/**
 * Final class implementing Dagger's MembersInjector for this one activity type.
 */
public final class WatchedFlightsActivity_MembersInjector implements MembersInjector<WatchedFlightsActivity> {
  /**
   * One Provider per base-class field. They are stored, not resolved here, so whether a field gets
   * a new or a shared object depends on how each Provider is bound.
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
   * The parameter order must match create's, because both take eight positional Providers. Each
   * assert checks for null only when Java assertions are enabled; otherwise a null Provider is
   * stored as given.
   */
  public WatchedFlightsActivity_MembersInjector(
      Provider<LocalizationManager> mLocalizationManagerProvider, 
      Provider<FeedbackManager> mFeedbackManagerProvider, 
      Provider<ActivityStartStopCallback> mActivityStartStopCallbackProvider, 
      Provider<FacebookAnalyticsHelper> mFacebookAnalyticsProvider, 
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider, 
      Provider<FloatingView> mFloatingViewProvider, 
      Provider<ConfigurationManager> mConfigurationManagerProvider, 
      Provider<UiLocationProvider> mUiLocationProvider) {  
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
  }

  /**
   * Static factory that forwards its eight Providers, in the same order, to the constructor.
   */
  public static MembersInjector<WatchedFlightsActivity> create(
      Provider<LocalizationManager> mLocalizationManagerProvider, 
      Provider<FeedbackManager> mFeedbackManagerProvider, 
      Provider<ActivityStartStopCallback> mActivityStartStopCallbackProvider, 
      Provider<FacebookAnalyticsHelper> mFacebookAnalyticsProvider, 
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider, 
      Provider<FloatingView> mFloatingViewProvider, 
      Provider<ConfigurationManager> mConfigurationManagerProvider, 
      Provider<UiLocationProvider> mUiLocationProvider) {  
      return new WatchedFlightsActivity_MembersInjector(
          mLocalizationManagerProvider, 
          mFeedbackManagerProvider, 
          mActivityStartStopCallbackProvider, 
          mFacebookAnalyticsProvider, 
          mNavigationAnalyticsManagerProvider, 
          mFloatingViewProvider, 
          mConfigurationManagerProvider, 
          mUiLocationProvider);
  }

  @Override
  public void injectMembers(WatchedFlightsActivity instance) {
    // Rejects a null target up front with a NullPointerException and a clear message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call passes the Provider itself, not its value, to the base-class helper that sets the
    // matching field. No call depends on another's result.
    net.brasaro.go.core.activity.base.GoActivityBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    net.brasaro.go.core.activity.base.GoActivityBase_MembersInjector.injectMFeedbackManager(instance, mFeedbackManagerProvider);
    net.brasaro.go.core.activity.base.GoActivityBase_MembersInjector.injectMActivityStartStopCallback(instance, mActivityStartStopCallbackProvider);
    net.brasaro.go.core.activity.base.GoActivityBase_MembersInjector.injectMFacebookAnalytics(instance, mFacebookAnalyticsProvider);
    net.brasaro.go.core.activity.base.GoActivityBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
    net.brasaro.go.core.activity.base.GoActivityBase_MembersInjector.injectMFloatingView(instance, mFloatingViewProvider);
    net.brasaro.go.core.activity.base.GoActivityBase_MembersInjector.injectMConfigurationManager(instance, mConfigurationManagerProvider);
    net.brasaro.go.core.activity.base.GoActivityBase_MembersInjector.injectMUiLocationProvider(instance, mUiLocationProvider);
  }
}
