/*
 * Injects eight dependencies into a MultiTicketActivity. Each dependency arrives as a Provider,
 * and both the static create factory and the constructor only store these. injectMembers then
 * passes every provider to the matching static method on GoActivityBase_MembersInjector, one call
 * per dependency. MultiTicketActivity declares no injected fields of its own, so all the work is
 * delegated to those base-class helpers.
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

public final class MultiTicketActivity_MembersInjector implements MembersInjector<MultiTicketActivity> {
  /**
   * The fields hold providers rather than resolved values, so building the injector resolves no
   * dependency. Each provider is used only when injectMembers hands it on.
   */
  private final Provider<LocalizationManager> mLocalizationManagerProvider;
  private final Provider<FeedbackManager> mFeedbackManagerProvider;
  private final Provider<ActivityStartStopCallback> mActivityStartStopCallbackProvider;
  private final Provider<FacebookAnalyticsHelper> mFacebookAnalyticsProvider;
  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;
  private final Provider<FloatingView> mFloatingViewProvider;
  private final Provider<ConfigurationManager> mConfigurationManagerProvider;
  private final Provider<UiLocationProvider> mUiLocationProvider;

  public MultiTicketActivity_MembersInjector(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<FeedbackManager> mFeedbackManagerProvider,
      Provider<ActivityStartStopCallback> mActivityStartStopCallbackProvider,
      Provider<FacebookAnalyticsHelper> mFacebookAnalyticsProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<FloatingView> mFloatingViewProvider,
      Provider<ConfigurationManager> mConfigurationManagerProvider,
      Provider<UiLocationProvider> mUiLocationProvider) {

    // These null checks run only when assertions are enabled. With assertions disabled, a null
    // provider is stored as it is and surfaces only when it is used during injection.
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
   * The factory forwards its arguments to the constructor in the same order. It does nothing
   * beyond what calling the constructor directly would do.
   */
  public static MembersInjector<MultiTicketActivity> create(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<FeedbackManager> mFeedbackManagerProvider,
      Provider<ActivityStartStopCallback> mActivityStartStopCallbackProvider,
      Provider<FacebookAnalyticsHelper> mFacebookAnalyticsProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<FloatingView> mFloatingViewProvider,
      Provider<ConfigurationManager> mConfigurationManagerProvider,
      Provider<UiLocationProvider> mUiLocationProvider) {
    return new MultiTicketActivity_MembersInjector(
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
   * A null instance fails at once with NullPointerException, before any provider is touched.
   */
  @Override
  public void injectMembers(MultiTicketActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each helper receives the provider itself and not a value obtained from it. Whether and when
    // get is called is left to GoActivityBase_MembersInjector.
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
  }
}
