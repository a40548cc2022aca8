/*
 * Sets the injected fields of a BoardListActivity from ten providers, each for a field declared on
 * one of its base types. The constructor, reached through create, stores the providers.
 * injectMembers then passes each provider, with the activity, to the static inject method of the
 * base type that owns the field: eight go to GoActivityBase_MembersInjector, one to
 * GoSmartLockActivityBase_MembersInjector and one to GoNavDrawerActivityBase_MembersInjector. The
 * instance holds no state besides the providers, so one injector can be reused for any number of
 * activities.
 */
package net.brasaro.go.activity;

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
import net.brasaro.platform.identity.smartlock.SmartLockHandler;

public final class BoardListActivity_MembersInjector implements MembersInjector<BoardListActivity> {
  /**
   * One provider per injected field; each name mirrors the field it fills.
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
  private final Provider<Context> mGoNavDrawerActivityBaseApplicationContextProvider;

  /**
   * Callers depend on this parameter order, but each argument has a distinct Provider element
   * type, so a swapped pair fails to compile instead of injecting the wrong object.
   */
  public BoardListActivity_MembersInjector(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<FeedbackManager> mFeedbackManagerProvider,
      Provider<ActivityStartStopCallback> mActivityStartStopCallbackProvider,
      Provider<FacebookAnalyticsHelper> mFacebookAnalyticsProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<FloatingView> mFloatingViewProvider,
      Provider<ConfigurationManager> mConfigurationManagerProvider,
      Provider<UiLocationProvider> mUiLocationProvider,
      Provider<SmartLockHandler> mSmartLockHandlerProvider,
      Provider<Context> mGoNavDrawerActivityBaseApplicationContextProvider) {
    // The null checks are asserts, so without assertions enabled a null provider is stored and
    // only surfaces when injectMembers uses it.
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
  }

  /**
   * Static factory that only forwards to the constructor, letting callers obtain the injector
   * typed as a MembersInjector.
   */
  public static MembersInjector<BoardListActivity> create(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<FeedbackManager> mFeedbackManagerProvider,
      Provider<ActivityStartStopCallback> mActivityStartStopCallbackProvider,
      Provider<FacebookAnalyticsHelper> mFacebookAnalyticsProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<FloatingView> mFloatingViewProvider,
      Provider<ConfigurationManager> mConfigurationManagerProvider,
      Provider<UiLocationProvider> mUiLocationProvider,
      Provider<SmartLockHandler> mSmartLockHandlerProvider,
      Provider<Context> mGoNavDrawerActivityBaseApplicationContextProvider) {
    return new BoardListActivity_MembersInjector(
        mLocalizationManagerProvider,
        mFeedbackManagerProvider,
        mActivityStartStopCallbackProvider,
        mFacebookAnalyticsProvider,
        mNavigationAnalyticsManagerProvider,
        mFloatingViewProvider,
        mConfigurationManagerProvider,
        mUiLocationProvider,
        mSmartLockHandlerProvider,
        mGoNavDrawerActivityBaseApplicationContextProvider);
  }

  @Override
  public void injectMembers(BoardListActivity instance) {
    // The explicit check makes a null activity fail with a clear message before any base injector
    // is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set one base type at a time: GoActivityBase first, then the smart-lock base, and
    // last the nav-drawer base; each call receives the provider itself, not a value.
    GoActivityBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    GoActivityBase_MembersInjector.injectMFeedbackManager(instance, mFeedbackManagerProvider);
    GoActivityBase_MembersInjector.injectMActivityStartStopCallback(instance, mActivityStartStopCallbackProvider);
    GoActivityBase_MembersInjector.injectMFacebookAnalytics(instance, mFacebookAnalyticsProvider);
    GoActivityBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
    GoActivityBase_MembersInjector.injectMFloatingView(instance, mFloatingViewProvider);
    GoActivityBase_MembersInjector.injectMConfigurationManager(instance, mConfigurationManagerProvider);
    GoActivityBase_MembersInjector.injectMUiLocationProvider(instance, mUiLocationProvider);
    GoSmartLockActivityBase_MembersInjector.injectMSmartLockHandler(instance, mSmartLockHandlerProvider);
    // The Context provider, the last constructor argument, is used only by this call.
    GoNavDrawerActivityBase_MembersInjector.injectMGoNavDrawerActivityBaseApplicationContext(instance, mGoNavDrawerActivityBaseApplicationContextProvider);
  }
}
