/*
 * Fills the injected fields of a GoActivityBase with values taken from eight javax.inject
 * Providers, one per field. The providers are handed in once, through the constructor or create,
 * and kept for the injector's lifetime. injectMembers then calls get() on each one in a fixed
 * order and writes the result straight into the activity's field, so those fields cannot be
 * private to GoActivityBase. The static injectM… methods do the same for one field, using a
 * provider the caller passes in and no injector instance.
 */
package net.brasaro.go.core.activity.base;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsHelper;
import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.location.UiLocationProvider;
import net.brasaro.go.core.util.feedback.FeedbackManager;
import net.brasaro.go.core.view.FloatingView;
import net.brasaro.localization.manager.LocalizationManager;

public final class GoActivityBase_MembersInjector implements MembersInjector<GoActivityBase> {
  /**
   * Each provider is asked once per injectMembers call, so whether activities share one object or
   * each get a new one depends on how that provider was bound.
   */
  private final Provider<LocalizationManager> mLocalizationManagerProvider;

  private final Provider<FeedbackManager> mFeedbackManagerProvider;

  private final Provider<ActivityStartStopCallback> mActivityStartStopCallbackProvider;

  private final Provider<FacebookAnalyticsHelper> mFacebookAnalyticsProvider;

  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;

  private final Provider<FloatingView> mFloatingViewProvider;

  private final Provider<ConfigurationManager> mConfigurationManagerProvider;

  private final Provider<UiLocationProvider> mUiLocationProvider;

  public GoActivityBase_MembersInjector(
      Provider<LocalizationManager> mLocalizationManagerProvider, 
      Provider<FeedbackManager> mFeedbackManagerProvider, 
      Provider<ActivityStartStopCallback> mActivityStartStopCallbackProvider, 
      Provider<FacebookAnalyticsHelper> mFacebookAnalyticsProvider, 
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider, 
      Provider<FloatingView> mFloatingViewProvider, 
      Provider<ConfigurationManager> mConfigurationManagerProvider, 
      Provider<UiLocationProvider> mUiLocationProvider) {  
    // These asserts only run when JVM assertions are enabled. Otherwise a null provider is stored
    // as is and shows up later as a NullPointerException inside injectMembers.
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
   * Static factory with the same parameter order as the constructor; it returns the
   * MembersInjector interface type rather than this class.
   */
  public static MembersInjector<GoActivityBase> create(
      Provider<LocalizationManager> mLocalizationManagerProvider, 
      Provider<FeedbackManager> mFeedbackManagerProvider, 
      Provider<ActivityStartStopCallback> mActivityStartStopCallbackProvider, 
      Provider<FacebookAnalyticsHelper> mFacebookAnalyticsProvider, 
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider, 
      Provider<FloatingView> mFloatingViewProvider, 
      Provider<ConfigurationManager> mConfigurationManagerProvider, 
      Provider<UiLocationProvider> mUiLocationProvider) {  
      return new GoActivityBase_MembersInjector(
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
  public void injectMembers(GoActivityBase instance) {
    // The null check comes before any provider is called, so a null activity throws with a clear
    // message and no provider's get() runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in the order the providers were passed in. If one get() throws, the
    // fields before it are already set and the ones after it keep their old values.
    instance.mLocalizationManager = mLocalizationManagerProvider.get();
    instance.mFeedbackManager = mFeedbackManagerProvider.get();
    instance.mActivityStartStopCallback = mActivityStartStopCallbackProvider.get();
    instance.mFacebookAnalytics = mFacebookAnalyticsProvider.get();
    instance.mNavigationAnalyticsManager = mNavigationAnalyticsManagerProvider.get();
    instance.mFloatingView = mFloatingViewProvider.get();
    instance.mConfigurationManager = mConfigurationManagerProvider.get();
    instance.mUiLocationProvider = mUiLocationProvider.get();
  }

  /**
   * Injects a single field with the given provider and needs no injector instance. The instance is
   * not checked for null, so a null instance fails with a plain NullPointerException on the
   * assignment.
   */
  public static void injectMLocalizationManager(GoActivityBase instance, Provider<LocalizationManager> mLocalizationManagerProvider) {
    instance.mLocalizationManager = mLocalizationManagerProvider.get();
  }

  public static void injectMFeedbackManager(GoActivityBase instance, Provider<FeedbackManager> mFeedbackManagerProvider) {
    instance.mFeedbackManager = mFeedbackManagerProvider.get();
  }

  public static void injectMActivityStartStopCallback(GoActivityBase instance, Provider<ActivityStartStopCallback> mActivityStartStopCallbackProvider) {
    instance.mActivityStartStopCallback = mActivityStartStopCallbackProvider.get();
  }

  public static void injectMFacebookAnalytics(GoActivityBase instance, Provider<FacebookAnalyticsHelper> mFacebookAnalyticsProvider) {
    instance.mFacebookAnalytics = mFacebookAnalyticsProvider.get();
  }

  public static void injectMNavigationAnalyticsManager(GoActivityBase instance, Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider) {
    instance.mNavigationAnalyticsManager = mNavigationAnalyticsManagerProvider.get();
  }

  public static void injectMFloatingView(GoActivityBase instance, Provider<FloatingView> mFloatingViewProvider) {
    instance.mFloatingView = mFloatingViewProvider.get();
  }

  public static void injectMConfigurationManager(GoActivityBase instance, Provider<ConfigurationManager> mConfigurationManagerProvider) {
    instance.mConfigurationManager = mConfigurationManagerProvider.get();
  }

  public static void injectMUiLocationProvider(GoActivityBase instance, Provider<UiLocationProvider> mUiLocationProvider) {
    instance.mUiLocationProvider = mUiLocationProvider.get();
  }
}
