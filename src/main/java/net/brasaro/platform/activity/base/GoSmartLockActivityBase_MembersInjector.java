/*
 * Fills the injected fields of a GoSmartLockActivityBase from nine Providers. The eight fields
 * declared in GoActivityBase are set through the static helpers of GoActivityBase_MembersInjector.
 * mSmartLockHandler is assigned directly, which works because that field is package-private and
 * this class is in the same package. Each Provider is asked for its value only when injectMembers
 * runs, not when the injector is built. Instances come from either the constructor or create, and
 * both take the same nine providers in the same order.
 */
package net.brasaro.platform.activity.base;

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
import net.brasaro.platform.identity.smartlock.SmartLockHandler;

public final class GoSmartLockActivityBase_MembersInjector implements MembersInjector<GoSmartLockActivityBase> {
  /**
   * The provider fields are final and kept for the injector's whole life, so one injector can fill
   * many activities, each receiving whatever its provider returns at that moment.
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

  /**
   * Each null check is an assert, which only runs when assertions are enabled; otherwise a null
   * provider is stored and throws a NullPointerException when injectMembers calls it.
   */
  public GoSmartLockActivityBase_MembersInjector(
      Provider<LocalizationManager> mLocalizationManagerProvider, 
      Provider<FeedbackManager> mFeedbackManagerProvider, 
      Provider<ActivityStartStopCallback> mActivityStartStopCallbackProvider, 
      Provider<FacebookAnalyticsHelper> mFacebookAnalyticsProvider, 
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider, 
      Provider<FloatingView> mFloatingViewProvider, 
      Provider<ConfigurationManager> mConfigurationManagerProvider, 
      Provider<UiLocationProvider> mUiLocationProvider, 
      Provider<SmartLockHandler> mSmartLockHandlerProvider) {  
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
  }

  /**
   * Static factory equivalent to the constructor, returning the object typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<GoSmartLockActivityBase> create(
      Provider<LocalizationManager> mLocalizationManagerProvider, 
      Provider<FeedbackManager> mFeedbackManagerProvider, 
      Provider<ActivityStartStopCallback> mActivityStartStopCallbackProvider, 
      Provider<FacebookAnalyticsHelper> mFacebookAnalyticsProvider, 
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider, 
      Provider<FloatingView> mFloatingViewProvider, 
      Provider<ConfigurationManager> mConfigurationManagerProvider, 
      Provider<UiLocationProvider> mUiLocationProvider, 
      Provider<SmartLockHandler> mSmartLockHandlerProvider) {  
      return new GoSmartLockActivityBase_MembersInjector(mLocalizationManagerProvider, mFeedbackManagerProvider, mActivityStartStopCallbackProvider, mFacebookAnalyticsProvider, mNavigationAnalyticsManagerProvider, mFloatingViewProvider, mConfigurationManagerProvider, mUiLocationProvider, mSmartLockHandlerProvider);
  }

  @Override
  public void injectMembers(GoSmartLockActivityBase instance) {
    // A null activity is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled first, in this fixed order, and the handler field last; each
    // helper receives the provider itself, not a resolved value.
    GoActivityBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);  
    GoActivityBase_MembersInjector.injectMFeedbackManager(instance, mFeedbackManagerProvider);  
    GoActivityBase_MembersInjector.injectMActivityStartStopCallback(instance, mActivityStartStopCallbackProvider);  
    GoActivityBase_MembersInjector.injectMFacebookAnalytics(instance, mFacebookAnalyticsProvider);  
    GoActivityBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);  
    GoActivityBase_MembersInjector.injectMFloatingView(instance, mFloatingViewProvider);  
    GoActivityBase_MembersInjector.injectMConfigurationManager(instance, mConfigurationManagerProvider);  
    GoActivityBase_MembersInjector.injectMUiLocationProvider(instance, mUiLocationProvider);  
    // The handler is obtained from get() at this point, so a provider that returns new instances
    // gives each activity its own handler.
    instance.mSmartLockHandler = mSmartLockHandlerProvider.get();
  }
  
  /**
   * Static helper that sets only the handler field, for callers that fill the other fields
   * themselves.
   */
  public static void injectMSmartLockHandler(GoSmartLockActivityBase instance, Provider<SmartLockHandler> mSmartLockHandlerProvider) {
    instance.mSmartLockHandler = mSmartLockHandlerProvider.get();
  }
}
