/*
 * Injects a BookingTimetableDetailsActivity's fields from eight providers supplied through the
 * constructor or the static create factory. injectMembers only fills the fields declared on
 * GoActivityBase, handing each provider to the matching GoActivityBase_MembersInjector helper in
 * turn. This matches the activity, which declares no injected fields of its own.
 */
package net.brasaro.flights.bookingdetails.activity;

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
 * The providers are stored rather than their values, so every injectMembers call resolves each
 * dependency anew through the base-class helpers.
 */
public final class BookingTimetableDetailsActivity_MembersInjector
    implements MembersInjector<BookingTimetableDetailsActivity> {
  /**
   * Each of these eight providers corresponds to one inject helper on
   * GoActivityBase_MembersInjector, which assigns the matching base-class field.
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
   * Arguments are stored unchanged. The asserts only check when the JVM has assertions enabled, so
   * with them disabled a null provider is caught only when a helper first calls it.
   */
  public BookingTimetableDetailsActivity_MembersInjector(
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
   * Passes the arguments to the constructor in the same order and returns the injector through the
   * MembersInjector interface type.
   */
  public static MembersInjector<BookingTimetableDetailsActivity> create(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<FeedbackManager> mFeedbackManagerProvider,
      Provider<ActivityStartStopCallback> mActivityStartStopCallbackProvider,
      Provider<FacebookAnalyticsHelper> mFacebookAnalyticsProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<FloatingView> mFloatingViewProvider,
      Provider<ConfigurationManager> mConfigurationManagerProvider,
      Provider<UiLocationProvider> mUiLocationProvider) {
    return new BookingTimetableDetailsActivity_MembersInjector(
        mLocalizationManagerProvider,
        mFeedbackManagerProvider,
        mActivityStartStopCallbackProvider,
        mFacebookAnalyticsProvider,
        mNavigationAnalyticsManagerProvider,
        mFloatingViewProvider,
        mConfigurationManagerProvider,
        mUiLocationProvider);
  }

  /**
   * A null instance is rejected before any field is written, so a failed call never leaves the
   * activity half injected. Otherwise the eight helpers run in a fixed order, and the activity has
   * no fields of its own to set afterwards.
   */
  @Override
  public void injectMembers(BookingTimetableDetailsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each helper receives the Provider itself and assigns the corresponding GoActivityBase field
    // on the instance.
    GoActivityBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    GoActivityBase_MembersInjector.injectMFeedbackManager(instance, mFeedbackManagerProvider);
    GoActivityBase_MembersInjector.injectMActivityStartStopCallback(instance, mActivityStartStopCallbackProvider);
    GoActivityBase_MembersInjector.injectMFacebookAnalytics(instance, mFacebookAnalyticsProvider);
    GoActivityBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
    GoActivityBase_MembersInjector.injectMFloatingView(instance, mFloatingViewProvider);
    GoActivityBase_MembersInjector.injectMConfigurationManager(instance, mConfigurationManagerProvider);
    GoActivityBase_MembersInjector.injectMUiLocationProvider(instance, mUiLocationProvider);
  }
}
