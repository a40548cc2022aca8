/*
 * Fills the injected fields of a HotelsDetailsActivity from ten Dagger providers. These cover
 * fields declared along its base-activity chain as well as its own polling data handler. Providers
 * are handed in once, through the constructor or the static create factory, and kept in final
 * fields. Each injectMembers call then pulls values from them, so whether instances are fresh or
 * shared depends on how each provider is scoped. Injection starts with the GoActivityBase fields,
 * goes through the two application-context fields, and ends with a direct write of the activity's
 * own field.
 */
package com.brasaro.attachments.hotels.details.UI.activity;

import android.content.Context;

import com.brasaro.attachments.hotels.platform.UI.activity.HotelBaseActivity_MembersInjector;
import com.brasaro.attachments.hotels.platform.UI.activity.TypeUpdaterBaseActivity_MembersInjector;
import com.brasaro.attachments.hotels.platform.datahandler.HotelsPollingDataHandler;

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

public final class HotelsDetailsActivity_MembersInjector implements MembersInjector<HotelsDetailsActivity> {
  private final Provider<LocalizationManager> mLocalizationManagerProvider;

  private final Provider<FeedbackManager> mFeedbackManagerProvider;

  private final Provider<ActivityStartStopCallback> mActivityStartStopCallbackProvider;

  private final Provider<FacebookAnalyticsHelper> mFacebookAnalyticsProvider;

  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;

  private final Provider<FloatingView> mFloatingViewProvider;

  private final Provider<ConfigurationManager> mConfigurationManagerProvider;

  private final Provider<UiLocationProvider> mUiLocationProvider;

  /**
   * One Context provider feeds two fields, the application context of HotelBaseActivity and that
   * of TypeUpdaterBaseActivity, so both are filled from the same source.
   */
  private final Provider<Context>
      mHotelBaseActivityApplicationContextAndMTypeUpdaterBaseActivityApplicationContextProvider;

  private final Provider<HotelsPollingDataHandler> mHotelsPollingDataHandlerProvider;

  public HotelsDetailsActivity_MembersInjector(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<FeedbackManager> mFeedbackManagerProvider,
      Provider<ActivityStartStopCallback> mActivityStartStopCallbackProvider,
      Provider<FacebookAnalyticsHelper> mFacebookAnalyticsProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<FloatingView> mFloatingViewProvider,
      Provider<ConfigurationManager> mConfigurationManagerProvider,
      Provider<UiLocationProvider> mUiLocationProvider,
      Provider<Context>
          mHotelBaseActivityApplicationContextAndMTypeUpdaterBaseActivityApplicationContextProvider,
      Provider<HotelsPollingDataHandler> mHotelsPollingDataHandlerProvider) {
    // The null checks use assert, so they run only when JVM assertions are enabled. Otherwise a
    // null provider is stored here and fails only when injectMembers calls get on it.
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
    assert mHotelBaseActivityApplicationContextAndMTypeUpdaterBaseActivityApplicationContextProvider
        != null;
    this.mHotelBaseActivityApplicationContextAndMTypeUpdaterBaseActivityApplicationContextProvider =
        mHotelBaseActivityApplicationContextAndMTypeUpdaterBaseActivityApplicationContextProvider;
    assert mHotelsPollingDataHandlerProvider != null;
    this.mHotelsPollingDataHandlerProvider = mHotelsPollingDataHandlerProvider;
  }

  /**
   * Static factory that takes the providers in the same order as the constructor and returns the
   * injector typed as the MembersInjector interface, so callers depend only on that interface.
   */
  public static MembersInjector<HotelsDetailsActivity> create(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<FeedbackManager> mFeedbackManagerProvider,
      Provider<ActivityStartStopCallback> mActivityStartStopCallbackProvider,
      Provider<FacebookAnalyticsHelper> mFacebookAnalyticsProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<FloatingView> mFloatingViewProvider,
      Provider<ConfigurationManager> mConfigurationManagerProvider,
      Provider<UiLocationProvider> mUiLocationProvider,
      Provider<Context>
          mHotelBaseActivityApplicationContextAndMTypeUpdaterBaseActivityApplicationContextProvider,
      Provider<HotelsPollingDataHandler> mHotelsPollingDataHandlerProvider) {
    return new HotelsDetailsActivity_MembersInjector(
        mLocalizationManagerProvider,
        mFeedbackManagerProvider,
        mActivityStartStopCallbackProvider,
        mFacebookAnalyticsProvider,
        mNavigationAnalyticsManagerProvider,
        mFloatingViewProvider,
        mConfigurationManagerProvider,
        mUiLocationProvider,
        mHotelBaseActivityApplicationContextAndMTypeUpdaterBaseActivityApplicationContextProvider,
        mHotelsPollingDataHandlerProvider);
  }

  @Override
  public void injectMembers(HotelsDetailsActivity instance) {
    // Rejects a null activity up front with an explicit message, before any of the static helpers
    // are reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are set through the static helpers of each base class's injector, which
    // take the provider itself rather than a resolved value.
    GoActivityBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    GoActivityBase_MembersInjector.injectMFeedbackManager(instance, mFeedbackManagerProvider);
    GoActivityBase_MembersInjector.injectMActivityStartStopCallback(instance, mActivityStartStopCallbackProvider);
    GoActivityBase_MembersInjector.injectMFacebookAnalytics(instance, mFacebookAnalyticsProvider);
    GoActivityBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
    GoActivityBase_MembersInjector.injectMFloatingView(instance, mFloatingViewProvider);
    GoActivityBase_MembersInjector.injectMConfigurationManager(instance, mConfigurationManagerProvider);
    GoActivityBase_MembersInjector.injectMUiLocationProvider(instance, mUiLocationProvider);
    // Both application-context helpers receive the same provider. Whether the two fields end up
    // holding the same object depends on whether that provider returns a shared instance.
    HotelBaseActivity_MembersInjector
        .injectMHotelBaseActivityApplicationContext(
            instance,
            mHotelBaseActivityApplicationContextAndMTypeUpdaterBaseActivityApplicationContextProvider);
    TypeUpdaterBaseActivity_MembersInjector
        .injectMTypeUpdaterBaseActivityApplicationContext(
            instance,
            mHotelBaseActivityApplicationContextAndMTypeUpdaterBaseActivityApplicationContextProvider);
    // The activity's own field is written directly, so it cannot be private to
    // HotelsDetailsActivity for this assignment to compile from this class.
    instance.mHotelsPollingDataHandler = mHotelsPollingDataHandlerProvider.get();
  }

  /**
   * Sets only the polling data handler by pulling one value from the given provider. It mirrors
   * the last step of injectMembers and needs no injector instance.
   */
  public static void injectMHotelsPollingDataHandler(
      HotelsDetailsActivity instance,
      Provider<HotelsPollingDataHandler> mHotelsPollingDataHandlerProvider) {
    instance.mHotelsPollingDataHandler = mHotelsPollingDataHandlerProvider.get();
  }
}
