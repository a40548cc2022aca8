/*
 * Injects dependencies into a DeepLinkActivity through Dagger's MembersInjector contract. It keeps
 * one Provider per injected field, stored by create or the constructor, and injectMembers pulls a
 * value from each and writes it into the activity. The eight fields inherited from GoActivityBase
 * are set through that class's static injector helpers, and the activity's own
 * mAnalyticsDispatcher is written directly, last. injectMAnalyticsDispatcher performs that
 * single-field write on its own.
 */
package net.brasaro.go.activity.widget;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.go.core.activity.base.ActivityStartStopCallback;
import net.brasaro.go.core.activity.base.GoActivityBase_MembersInjector;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsHelper;
import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.location.UiLocationProvider;
import net.brasaro.go.core.util.feedback.FeedbackManager;
import net.brasaro.go.core.view.FloatingView;
import net.brasaro.localization.manager.LocalizationManager;

public final class DeepLinkActivity_MembersInjector implements MembersInjector<DeepLinkActivity> {
  /**
   * Providers are kept instead of values, so each injectMembers call asks them again and each
   * activity receives whatever get() returns at that moment.
   */
  private final Provider<LocalizationManager> mLocalizationManagerProvider;

  private final Provider<FeedbackManager> mFeedbackManagerProvider;

  private final Provider<ActivityStartStopCallback> mActivityStartStopCallbackProvider;

  private final Provider<FacebookAnalyticsHelper> mFacebookAnalyticsProvider;

  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;

  private final Provider<FloatingView> mFloatingViewProvider;

  private final Provider<ConfigurationManager> mConfigurationManagerProvider;

  private final Provider<UiLocationProvider> mUiLocationProvider;

  private final Provider<AnalyticsDispatcher> mAnalyticsDispatcherProvider;

  /**
   * Each argument is stored as given; nothing is fetched from any Provider until injection time.
   */
  public DeepLinkActivity_MembersInjector(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<FeedbackManager> mFeedbackManagerProvider,
      Provider<ActivityStartStopCallback> mActivityStartStopCallbackProvider,
      Provider<FacebookAnalyticsHelper> mFacebookAnalyticsProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<FloatingView> mFloatingViewProvider,
      Provider<ConfigurationManager> mConfigurationManagerProvider,
      Provider<UiLocationProvider> mUiLocationProvider,
      Provider<AnalyticsDispatcher> mAnalyticsDispatcherProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null Provider is
    // stored and fails later with a NullPointerException inside injectMembers.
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
    assert mAnalyticsDispatcherProvider != null;
    this.mAnalyticsDispatcherProvider = mAnalyticsDispatcherProvider;
  }

  /**
   * Static factory that only forwards its nine arguments, in the same order, to the constructor
   * and returns the result typed as the interface.
   */
  public static MembersInjector<DeepLinkActivity> create(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<FeedbackManager> mFeedbackManagerProvider,
      Provider<ActivityStartStopCallback> mActivityStartStopCallbackProvider,
      Provider<FacebookAnalyticsHelper> mFacebookAnalyticsProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<FloatingView> mFloatingViewProvider,
      Provider<ConfigurationManager> mConfigurationManagerProvider,
      Provider<UiLocationProvider> mUiLocationProvider,
      Provider<AnalyticsDispatcher> mAnalyticsDispatcherProvider) {
    return new DeepLinkActivity_MembersInjector(
        mLocalizationManagerProvider,
        mFeedbackManagerProvider,
        mActivityStartStopCallbackProvider,
        mFacebookAnalyticsProvider,
        mNavigationAnalyticsManagerProvider,
        mFloatingViewProvider,
        mConfigurationManagerProvider,
        mUiLocationProvider,
        mAnalyticsDispatcherProvider);
  }

  @Override
  public void injectMembers(DeepLinkActivity instance) {
    // A null instance is rejected up front with a clear message instead of failing inside the
    // first helper call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled first, in the base injector's order, so they are all in place
    // before the subclass field is set.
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
    // The direct write is possible because mAnalyticsDispatcher has package access and this class
    // shares DeepLinkActivity's package.
    instance.mAnalyticsDispatcher = mAnalyticsDispatcherProvider.get();
  }

  /**
   * Sets only the dispatcher field with one get() call. Unlike injectMembers it has no null check
   * on the instance, so a null instance throws NullPointerException on the field write.
   */
  public static void injectMAnalyticsDispatcher(
      DeepLinkActivity instance, Provider<AnalyticsDispatcher> mAnalyticsDispatcherProvider) {
    instance.mAnalyticsDispatcher = mAnalyticsDispatcherProvider.get();
  }
}
