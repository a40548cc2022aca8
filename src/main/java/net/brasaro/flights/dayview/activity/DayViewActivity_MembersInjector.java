/*
 * Fills DayViewActivity's injected fields from eleven providers captured at construction.
 * injectMembers rejects a null activity and then fills fields from the base classes down. Eight
 * fields go through GoActivityBase_MembersInjector, the SmartLock handler through
 * GoSmartLockActivityBase_MembersInjector, and the application context through
 * GoNavDrawerActivityBase_MembersInjector. Finally it assigns mNavDrawerFragmentProvider itself. A
 * call reads the providers again every time, so with the component's factories each injection
 * queries the parent component accessors anew.
 */
package net.brasaro.flights.dayview.activity;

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
import net.brasaro.platform.navdrawer.NavDrawerFragmentProvider;

public final class DayViewActivity_MembersInjector implements MembersInjector<DayViewActivity> {
  /**
   * Final fields set once in the constructor. Each name mirrors the activity field it fills.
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
   * Supplies the application context field declared by GoNavDrawerActivityBase.
   */
  private final Provider<Context> mGoNavDrawerActivityBaseApplicationContextProvider;

  private final Provider<NavDrawerFragmentProvider> mNavDrawerFragmentProvider;

  /**
   * The asserts check only when Java assertions are enabled. Otherwise a null provider is accepted
   * here and fails only when injectMembers uses it.
   */
  public DayViewActivity_MembersInjector(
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
      Provider<NavDrawerFragmentProvider> mNavDrawerFragmentProvider) {  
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
    assert mNavDrawerFragmentProvider != null;
    this.mNavDrawerFragmentProvider = mNavDrawerFragmentProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor.
   * DaggerDayViewActivity_DayViewActivityComponent calls it once per component.
   */
  public static MembersInjector<DayViewActivity> create(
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
      Provider<NavDrawerFragmentProvider> mNavDrawerFragmentProvider) {  
    return new DayViewActivity_MembersInjector(mLocalizationManagerProvider, mFeedbackManagerProvider, mActivityStartStopCallbackProvider, mFacebookAnalyticsProvider, mNavigationAnalyticsManagerProvider, mFloatingViewProvider, mConfigurationManagerProvider, mUiLocationProvider, mSmartLockHandlerProvider, mGoNavDrawerActivityBaseApplicationContextProvider, mNavDrawerFragmentProvider);
  }

  @Override
  public void injectMembers(DayViewActivity instance) {  
    // Rejects a null activity before any provider is read, so no provider's get() runs for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The GoActivityBase fields are filled first. Each helper receives the provider itself rather
    // than a value, so the helper decides when get() runs.
    GoActivityBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    GoActivityBase_MembersInjector.injectMFeedbackManager(instance, mFeedbackManagerProvider);
    GoActivityBase_MembersInjector.injectMActivityStartStopCallback(instance, mActivityStartStopCallbackProvider);
    GoActivityBase_MembersInjector.injectMFacebookAnalytics(instance, mFacebookAnalyticsProvider);
    GoActivityBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
    GoActivityBase_MembersInjector.injectMFloatingView(instance, mFloatingViewProvider);
    GoActivityBase_MembersInjector.injectMConfigurationManager(instance, mConfigurationManagerProvider);
    GoActivityBase_MembersInjector.injectMUiLocationProvider(instance, mUiLocationProvider);
    // Next come the SmartLock handler and then the application context, each through the helper of
    // the base class that declares the field.
    GoSmartLockActivityBase_MembersInjector.injectMSmartLockHandler(instance, mSmartLockHandlerProvider);
    GoNavDrawerActivityBase_MembersInjector.injectMGoNavDrawerActivityBaseApplicationContext(instance, mGoNavDrawerActivityBaseApplicationContextProvider);
    // This class's own field is set directly from one get(). With the component's factory, that
    // call reaches getNavDrawerFragmentProvider and rejects a null result.
    instance.mNavDrawerFragmentProvider = mNavDrawerFragmentProvider.get();
  }

  /**
   * Sets only this one field, from a single get() call. A null instance throws
   * NullPointerException at the assignment.
   */
  public static void injectMNavDrawerFragmentProvider(DayViewActivity instance, Provider<NavDrawerFragmentProvider> mNavDrawerFragmentProvider) {  
    instance.mNavDrawerFragmentProvider = mNavDrawerFragmentProvider.get();
  }
}
