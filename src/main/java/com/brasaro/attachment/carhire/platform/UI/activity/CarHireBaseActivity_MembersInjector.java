/*
 * Injects a CarHireBaseActivity from nine providers that are handed in through create or the
 * constructor. injectMembers first passes the eight GoActivityBase fields to that class's static
 * injectors, then sets the application context directly. The static
 * injectMCarHireBaseActivityApplicationContext does only that last step. Each provider's get()
 * runs at injection time, once per field.
 */
package com.brasaro.attachment.carhire.platform.UI.activity;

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

/**
 * Fills the injected fields of a CarHireBaseActivity: the eight inherited from GoActivityBase
 * through that class's injector, then this class's own application context.
 */
public final class CarHireBaseActivity_MembersInjector implements MembersInjector<CarHireBaseActivity> {
  /**
   * One provider per injected field, in the same order as the constructor parameters; the first
   * eight serve GoActivityBase's fields.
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
   * The only provider for a field declared in CarHireBaseActivity itself.
   */
  private final Provider<Context> mCarHireBaseActivityApplicationContextProvider;

  /**
   * Stores the providers without calling them, so nothing is created until injectMembers runs.
   */
  public CarHireBaseActivity_MembersInjector(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<FeedbackManager> mFeedbackManagerProvider,
      Provider<ActivityStartStopCallback> mActivityStartStopCallbackProvider,
      Provider<FacebookAnalyticsHelper> mFacebookAnalyticsProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<FloatingView> mFloatingViewProvider,
      Provider<ConfigurationManager> mConfigurationManagerProvider,
      Provider<UiLocationProvider> mUiLocationProvider,
      Provider<Context> mCarHireBaseActivityApplicationContextProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider
    // fails later, at injection.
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
    assert mCarHireBaseActivityApplicationContextProvider != null;
    this.mCarHireBaseActivityApplicationContextProvider = mCarHireBaseActivityApplicationContextProvider;
  }

  /**
   * Static factory taking the same nine providers in the same order; it returns the injector
   * through the MembersInjector interface.
   */
  public static MembersInjector<CarHireBaseActivity> create(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<FeedbackManager> mFeedbackManagerProvider,
      Provider<ActivityStartStopCallback> mActivityStartStopCallbackProvider,
      Provider<FacebookAnalyticsHelper> mFacebookAnalyticsProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<FloatingView> mFloatingViewProvider,
      Provider<ConfigurationManager> mConfigurationManagerProvider,
      Provider<UiLocationProvider> mUiLocationProvider,
      Provider<Context> mCarHireBaseActivityApplicationContextProvider) {
    return new CarHireBaseActivity_MembersInjector(
        mLocalizationManagerProvider,
        mFeedbackManagerProvider,
        mActivityStartStopCallbackProvider,
        mFacebookAnalyticsProvider,
        mNavigationAnalyticsManagerProvider,
        mFloatingViewProvider,
        mConfigurationManagerProvider,
        mUiLocationProvider,
        mCarHireBaseActivityApplicationContextProvider);
  }

  /**
   * Every field is overwritten on each call, so injecting twice replaces all values with fresh
   * get() results.
   */
  @Override
  public void injectMembers(CarHireBaseActivity instance) {
    // A null activity is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are set before this class's own, through GoActivityBase_MembersInjector,
    // so inherited fields are filled the same way for every subclass.
    GoActivityBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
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
    // Assigned directly because the field is protected and this injector sits in the same package.
    instance.mCarHireBaseActivityApplicationContext =
        mCarHireBaseActivityApplicationContextProvider.get();
  }

  /**
   * Sets only the application context, the step injectMembers does last; a subclass's injector can
   * reuse it the way this class reuses GoActivityBase_MembersInjector's static methods.
   */
  public static void injectMCarHireBaseActivityApplicationContext(
      CarHireBaseActivity instance,
      Provider<Context> mCarHireBaseActivityApplicationContextProvider) {
    instance.mCarHireBaseActivityApplicationContext =
        mCarHireBaseActivityApplicationContextProvider.get();
  }
}
