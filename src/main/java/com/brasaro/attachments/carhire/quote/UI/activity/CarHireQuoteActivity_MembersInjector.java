/*
 * Dagger members injector that fills every field CarHireQuoteActivity inherits. It holds nine
 * providers: eight feed GoActivityBase fields through GoActivityBase_MembersInjector's static
 * helpers, and one feeds CarHireBaseActivity's application context. No field declared in
 * CarHireQuoteActivity itself is set here. Each injectMembers call asks every provider again, so
 * the activity gets whatever instance each provider returns at that point.
 */
package com.brasaro.attachments.carhire.quote.UI.activity;

import android.content.Context;

import com.brasaro.attachment.carhire.platform.UI.activity.CarHireBaseActivity_MembersInjector;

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

public final class CarHireQuoteActivity_MembersInjector implements MembersInjector<CarHireQuoteActivity> {
  /**
   * One provider per injected field. The last one is the only one for CarHireBaseActivity; the
   * rest belong to GoActivityBase.
   */
  private final Provider<LocalizationManager> mLocalizationManagerProvider;
  private final Provider<FeedbackManager> mFeedbackManagerProvider;
  private final Provider<ActivityStartStopCallback> mActivityStartStopCallbackProvider;
  private final Provider<FacebookAnalyticsHelper> mFacebookAnalyticsProvider;
  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;
  private final Provider<FloatingView> mFloatingViewProvider;
  private final Provider<ConfigurationManager> mConfigurationManagerProvider;
  private final Provider<UiLocationProvider> mUiLocationProvider;
  private final Provider<Context> mCarHireBaseActivityApplicationContextProvider;

  /**
   * The parameter order here must match create and the order the fields are used in injectMembers.
   * The asserts are active only when Java assertions are enabled; otherwise a null provider is
   * stored and fails later, at injection.
   */
  public CarHireQuoteActivity_MembersInjector(Provider<LocalizationManager> mLocalizationManagerProvider, Provider<FeedbackManager> mFeedbackManagerProvider, Provider<ActivityStartStopCallback> mActivityStartStopCallbackProvider, Provider<FacebookAnalyticsHelper> mFacebookAnalyticsProvider, Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider, Provider<FloatingView> mFloatingViewProvider, Provider<ConfigurationManager> mConfigurationManagerProvider, Provider<UiLocationProvider> mUiLocationProvider, Provider<Context> mCarHireBaseActivityApplicationContextProvider) {  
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
    assert mCarHireBaseActivityApplicationContextProvider != null;
    this.mCarHireBaseActivityApplicationContextProvider = mCarHireBaseActivityApplicationContextProvider;
  }

  /**
   * Static factory that only forwards to the constructor in the same parameter order.
   */
  public static MembersInjector<CarHireQuoteActivity> create(Provider<LocalizationManager> mLocalizationManagerProvider, Provider<FeedbackManager> mFeedbackManagerProvider, Provider<ActivityStartStopCallback> mActivityStartStopCallbackProvider, Provider<FacebookAnalyticsHelper> mFacebookAnalyticsProvider, Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider, Provider<FloatingView> mFloatingViewProvider, Provider<ConfigurationManager> mConfigurationManagerProvider, Provider<UiLocationProvider> mUiLocationProvider, Provider<Context> mCarHireBaseActivityApplicationContextProvider) {  
    return new CarHireQuoteActivity_MembersInjector(mLocalizationManagerProvider, mFeedbackManagerProvider, mActivityStartStopCallbackProvider, mFacebookAnalyticsProvider, mNavigationAnalyticsManagerProvider, mFloatingViewProvider, mConfigurationManagerProvider, mUiLocationProvider, mCarHireBaseActivityApplicationContextProvider);
  }

  @Override
  public void injectMembers(CarHireQuoteActivity instance) {
    // The null check runs first, so a null instance fails before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each helper calls its provider's get() once and assigns the result to the matching
    // GoActivityBase field. The eight helpers run before the CarHireBaseActivity one.
    GoActivityBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    GoActivityBase_MembersInjector.injectMFeedbackManager(instance, mFeedbackManagerProvider);
    GoActivityBase_MembersInjector.injectMActivityStartStopCallback(instance, mActivityStartStopCallbackProvider);
    GoActivityBase_MembersInjector.injectMFacebookAnalytics(instance, mFacebookAnalyticsProvider);
    GoActivityBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
    GoActivityBase_MembersInjector.injectMFloatingView(instance, mFloatingViewProvider);
    GoActivityBase_MembersInjector.injectMConfigurationManager(instance, mConfigurationManagerProvider);
    GoActivityBase_MembersInjector.injectMUiLocationProvider(instance, mUiLocationProvider);
    // Last step: CarHireBaseActivity's application context, supplied from its own provider rather
    // than a GoActivityBase helper.
    CarHireBaseActivity_MembersInjector.injectMCarHireBaseActivityApplicationContext(instance, mCarHireBaseActivityApplicationContextProvider);
  }
}
