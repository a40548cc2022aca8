/*
 * Dagger MembersInjector that fills every injected field of an IdentityActivity, including the
 * fields declared in its base classes, from eleven providers. The constructor and create take the
 * providers in one fixed order and keep them unchanged. injectMembers first delegates the eight
 * GoActivityBase fields and the SmartLock handler to the base classes' injectors, then assigns
 * this activity's own two fields directly. The static inject methods each set one field from its
 * provider.
 */
package net.brasaro.go.activity;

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
import net.brasaro.go.datahandler.GlobalLoginLogoutHandler;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.activity.base.GoSmartLockActivityBase_MembersInjector;
import net.brasaro.platform.identity.TravellerIdentityHandler;
import net.brasaro.platform.identity.smartlock.SmartLockHandler;

public final class IdentityActivity_MembersInjector implements MembersInjector<IdentityActivity> {
  /**
   * Each provider's get() is called once per injection, so the binding's scope decides whether
   * activities share an instance.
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
   * Provider for the field declared in GoSmartLockActivityBase. It is handed to that class's
   * injector rather than assigned here.
   */
  private final Provider<SmartLockHandler> mSmartLockHandlerProvider;

  /**
   * The last two providers feed the fields that IdentityActivity itself declares.
   */
  private final Provider<TravellerIdentityHandler> mTravellerIdentityProvider;

  private final Provider<GlobalLoginLogoutHandler> mGlobalLoginLogoutHandlerProvider;

  /**
   * Constructor for a single activity type. Its argument order must match create and the component
   * that calls it.
   */
  public IdentityActivity_MembersInjector(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<FeedbackManager> mFeedbackManagerProvider,
      Provider<ActivityStartStopCallback> mActivityStartStopCallbackProvider,
      Provider<FacebookAnalyticsHelper> mFacebookAnalyticsProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<FloatingView> mFloatingViewProvider,
      Provider<ConfigurationManager> mConfigurationManagerProvider,
      Provider<UiLocationProvider> mUiLocationProvider,
      Provider<SmartLockHandler> mSmartLockHandlerProvider,
      Provider<TravellerIdentityHandler> mTravellerIdentityProvider,
      Provider<GlobalLoginLogoutHandler> mGlobalLoginLogoutHandlerProvider) {
    // The null checks run only when Java assertions are enabled. Without assertions, a null
    // provider would surface only when injectMembers calls it.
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
    assert mTravellerIdentityProvider != null;
    this.mTravellerIdentityProvider = mTravellerIdentityProvider;
    assert mGlobalLoginLogoutHandlerProvider != null;
    this.mGlobalLoginLogoutHandlerProvider = mGlobalLoginLogoutHandlerProvider;
  }

  /**
   * Returns a new injector on each call, with the same argument order as the constructor.
   */
  public static MembersInjector<IdentityActivity> create(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<FeedbackManager> mFeedbackManagerProvider,
      Provider<ActivityStartStopCallback> mActivityStartStopCallbackProvider,
      Provider<FacebookAnalyticsHelper> mFacebookAnalyticsProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<FloatingView> mFloatingViewProvider,
      Provider<ConfigurationManager> mConfigurationManagerProvider,
      Provider<UiLocationProvider> mUiLocationProvider,
      Provider<SmartLockHandler> mSmartLockHandlerProvider,
      Provider<TravellerIdentityHandler> mTravellerIdentityProvider,
      Provider<GlobalLoginLogoutHandler> mGlobalLoginLogoutHandlerProvider) {
    return new IdentityActivity_MembersInjector(
        mLocalizationManagerProvider,
        mFeedbackManagerProvider,
        mActivityStartStopCallbackProvider,
        mFacebookAnalyticsProvider,
        mNavigationAnalyticsManagerProvider,
        mFloatingViewProvider,
        mConfigurationManagerProvider,
        mUiLocationProvider,
        mSmartLockHandlerProvider,
        mTravellerIdentityProvider,
        mGlobalLoginLogoutHandlerProvider);
  }

  @Override
  public void injectMembers(IdentityActivity instance) {
    // A null activity is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set first, in the base injector's order, and the subclass fields last.
    // Each value comes from a fresh Provider.get().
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
    // The SmartLock handler belongs to the intermediate base class, so its own injector sets it.
    GoSmartLockActivityBase_MembersInjector.injectMSmartLockHandler(
        instance, mSmartLockHandlerProvider);
    // These fields are package-private in IdentityActivity, so this class in the same package
    // assigns them directly.
    instance.mTravellerIdentity = mTravellerIdentityProvider.get();
    instance.mGlobalLoginLogoutHandler = mGlobalLoginLogoutHandlerProvider.get();
  }

  /**
   * Sets only mTravellerIdentity, with the same assignment injectMembers makes.
   */
  public static void injectMTravellerIdentity(
      IdentityActivity instance,
      Provider<TravellerIdentityHandler> mTravellerIdentityProvider) {
    instance.mTravellerIdentity = mTravellerIdentityProvider.get();
  }

  /**
   * Sets only mGlobalLoginLogoutHandler, with the same assignment injectMembers makes.
   */
  public static void injectMGlobalLoginLogoutHandler(
      IdentityActivity instance,
      Provider<GlobalLoginLogoutHandler> mGlobalLoginLogoutHandlerProvider) {
    instance.mGlobalLoginLogoutHandler = mGlobalLoginLogoutHandlerProvider.get();
  }
}
