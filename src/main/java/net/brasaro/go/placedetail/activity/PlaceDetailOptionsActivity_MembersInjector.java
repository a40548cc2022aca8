/*
 * Fills the dependency fields of a PlaceDetailOptionsActivity from ten providers that are fixed
 * once at construction. The static create method and the constructor take the providers in the
 * same order and keep each one in a final field, so every later injectMembers call reuses the same
 * set. injectMembers does no lookup itself: it passes each stored provider, with the activity, to
 * a static helper on one of three base-class injectors. Eight fields belong to GoActivityBase, one
 * to GoSmartLockActivityBase and one to GoNavDrawerActivityBase. Adding a dependency means adding
 * a field, a constructor parameter and a create parameter in matching order, plus one helper call.
 */
package net.brasaro.go.placedetail.activity;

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

public final class PlaceDetailOptionsActivity_MembersInjector implements MembersInjector<PlaceDetailOptionsActivity> {
  /**
   * Each provider field is handed unchanged to exactly one helper call in injectMembers; this
   * class never calls get on any of them itself.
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
   * Feeds the application-context field of the nav-drawer base, through
   * GoNavDrawerActivityBase_MembersInjector.
   */
  private final Provider<Context> mGoNavDrawerActivityBaseApplicationContextProvider;

  /**
   * The asserts run only when Java assertions are enabled; with them off, a null provider is
   * stored without complaint and the problem shows up only when a helper uses it.
   */
  public PlaceDetailOptionsActivity_MembersInjector(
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
   * Builds a new injector on every call and caches nothing, so two calls give two independent
   * injectors over the same providers.
   */
  public static MembersInjector<PlaceDetailOptionsActivity> create(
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
      return new PlaceDetailOptionsActivity_MembersInjector(mLocalizationManagerProvider, mFeedbackManagerProvider, mActivityStartStopCallbackProvider, mFacebookAnalyticsProvider, mNavigationAnalyticsManagerProvider, mFloatingViewProvider, mConfigurationManagerProvider, mUiLocationProvider, mSmartLockHandlerProvider, mGoNavDrawerActivityBaseApplicationContextProvider);
  }

  @Override
  public void injectMembers(PlaceDetailOptionsActivity instance) {
    // Rejects a null activity before any helper runs, so a failed call leaves no field
    // half-injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields go in base-class groups: first the eight GoActivityBase fields, then the smart-lock
    // handler, then the nav-drawer context. Each helper gets the provider object itself, not a
    // value already taken from it.
    GoActivityBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    GoActivityBase_MembersInjector.injectMFeedbackManager(instance, mFeedbackManagerProvider);
    GoActivityBase_MembersInjector.injectMActivityStartStopCallback(instance, mActivityStartStopCallbackProvider);
    GoActivityBase_MembersInjector.injectMFacebookAnalytics(instance, mFacebookAnalyticsProvider);
    GoActivityBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
    GoActivityBase_MembersInjector.injectMFloatingView(instance, mFloatingViewProvider);
    GoActivityBase_MembersInjector.injectMConfigurationManager(instance, mConfigurationManagerProvider);
    GoActivityBase_MembersInjector.injectMUiLocationProvider(instance, mUiLocationProvider);
    GoSmartLockActivityBase_MembersInjector.injectMSmartLockHandler(instance, mSmartLockHandlerProvider);
    // Unlike the other nine, this provider's field name carries the base-class prefix, and its
    // helper is named after that same field.
    GoNavDrawerActivityBase_MembersInjector.injectMGoNavDrawerActivityBaseApplicationContext(instance, mGoNavDrawerActivityBaseApplicationContextProvider);
  }
}
