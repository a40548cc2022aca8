/*
 * Fills the dependency fields of an AutoSuggestActivity from eleven providers, stored in a fixed
 * order by the constructor and the static create factory. injectMembers works up the class chain:
 * the first eight providers go to the GoActivityBase setters, the SmartLockHandler provider to the
 * GoSmartLockActivityBase setter, the Context provider to the GoNavDrawerActivityBase setter, and
 * only the last is assigned directly, because that field is declared in AutoSuggestActivity
 * itself. The direct assignment relies on the field being package-private and this class sharing
 * its package, so making the field private or moving either class would break injection.
 */
package net.brasaro.go.activity.search;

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
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;
import net.brasaro.platform.identity.smartlock.SmartLockHandler;

public final class AutoSuggestActivity_MembersInjector implements MembersInjector<AutoSuggestActivity> {
  private final Provider<LocalizationManager> mLocalizationManagerProvider;

  private final Provider<FeedbackManager> mFeedbackManagerProvider;

  private final Provider<ActivityStartStopCallback> mActivityStartStopCallbackProvider;

  private final Provider<FacebookAnalyticsHelper> mFacebookAnalyticsProvider;

  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;

  private final Provider<FloatingView> mFloatingViewProvider;

  private final Provider<ConfigurationManager> mConfigurationManagerProvider;

  private final Provider<UiLocationProvider> mUiLocationProvider;

  /**
   * Feeds the SmartLockHandler field declared on GoSmartLockActivityBase, one of the activity's
   * ancestor classes.
   */
  private final Provider<SmartLockHandler> mSmartLockHandlerProvider;

  /**
   * Provides a Context for GoNavDrawerActivityBase; the field name ties it to that base class
   * rather than to this activity.
   */
  private final Provider<Context> mGoNavDrawerActivityBaseApplicationContextProvider;

  /**
   * The only provider whose field AutoSuggestActivity declares itself; its handler picks which
   * screen a destination opens.
   */
  private final Provider<NewNavigationExperimentationHandler> mNewNavigationExperimentationHandlerProvider;

  /**
   * Parameter order must stay aligned with create() and with every caller, since the eleven
   * providers are positional and the order also mirrors the class chain, base class first.
   */
  public AutoSuggestActivity_MembersInjector(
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
      Provider<NewNavigationExperimentationHandler> mNewNavigationExperimentationHandlerProvider) {
    // Asserts are skipped unless assertions are enabled; with them off, a null provider is stored
    // and only fails when injectMembers uses it.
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
    assert mNewNavigationExperimentationHandlerProvider != null;
    this.mNewNavigationExperimentationHandlerProvider = mNewNavigationExperimentationHandlerProvider;
  }

  /**
   * Same eleven inputs as the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<AutoSuggestActivity> create(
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
      Provider<NewNavigationExperimentationHandler> mNewNavigationExperimentationHandlerProvider) {
    return new AutoSuggestActivity_MembersInjector(mLocalizationManagerProvider, mFeedbackManagerProvider, mActivityStartStopCallbackProvider, mFacebookAnalyticsProvider, mNavigationAnalyticsManagerProvider, mFloatingViewProvider, mConfigurationManagerProvider, mUiLocationProvider, mSmartLockHandlerProvider, mGoNavDrawerActivityBaseApplicationContextProvider, mNewNavigationExperimentationHandlerProvider);
  }

  @Override
  public void injectMembers(AutoSuggestActivity instance) {
    // A null activity throws before any field is touched, so a partly filled instance cannot come
    // from this check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set before the subclass field, so all inherited dependencies are in
    // place by the time the handler is assigned.
    GoActivityBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    GoActivityBase_MembersInjector.injectMFeedbackManager(instance, mFeedbackManagerProvider);
    GoActivityBase_MembersInjector.injectMActivityStartStopCallback(instance, mActivityStartStopCallbackProvider);
    GoActivityBase_MembersInjector.injectMFacebookAnalytics(instance, mFacebookAnalyticsProvider);
    GoActivityBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
    GoActivityBase_MembersInjector.injectMFloatingView(instance, mFloatingViewProvider);
    GoActivityBase_MembersInjector.injectMConfigurationManager(instance, mConfigurationManagerProvider);
    GoActivityBase_MembersInjector.injectMUiLocationProvider(instance, mUiLocationProvider);
    // SmartLockHandler and the Context go through their own base-class setters because those
    // fields are declared on those classes, not on GoActivityBase.
    GoSmartLockActivityBase_MembersInjector.injectMSmartLockHandler(instance, mSmartLockHandlerProvider);
    GoNavDrawerActivityBase_MembersInjector.injectMGoNavDrawerActivityBaseApplicationContext(instance, mGoNavDrawerActivityBaseApplicationContextProvider);
    // get() is called once per injection, so the activity keeps whatever handler the provider
    // returned at that moment; later bindings do not reach an already injected instance.
    instance.mNewNavigationExperimentationHandler = mNewNavigationExperimentationHandlerProvider.get();
  }

  /**
   * Sets only this one field with the same single get() call, for code that needs to inject it
   * apart from injectMembers; null arguments are not checked here.
   */
  public static void injectMNewNavigationExperimentationHandler(AutoSuggestActivity instance,
      Provider<NewNavigationExperimentationHandler> mNewNavigationExperimentationHandlerProvider) {
    instance.mNewNavigationExperimentationHandler = mNewNavigationExperimentationHandlerProvider.get();
  }
}
