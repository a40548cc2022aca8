/*
 * Fills the dependency fields of a HotelsDayViewActivity from fifteen javax.inject Providers,
 * which are stored once at construction and reused for every activity injected. A caller builds
 * the injector through create and then calls injectMembers on each activity instance.
 * injectMembers first hands eight providers to GoActivityBase_MembersInjector. It then gives the
 * application context provider to two other base-activity injectors. Finally it assigns the
 * activity's own six fields directly. The static per-field methods at the end repeat those last
 * six assignments one at a time, so other injectors can reuse them.
 */
package com.brasaro.attachments.hotels.results.UI.activity;

import android.content.Context;

import com.brasaro.attachments.hotels.platform.UI.activity.HotelBaseActivity_MembersInjector;
import com.brasaro.attachments.hotels.platform.UI.activity.TypeUpdaterBaseActivity_MembersInjector;
import com.brasaro.attachments.hotels.platform.datahandler.HotelsPollingDataHandler;
import com.brasaro.attachments.hotels.results.configuration.HotelsDayViewConfiguration;
import com.brasaro.attachments.hotels.results.core.analytics.HotelsDayViewPageAnalyticsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.core.activity.base.ActivityStartStopCallback;
import net.brasaro.go.core.activity.base.GoActivityBase_MembersInjector;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsHelper;
import net.brasaro.go.core.application.SharedPreferencesProvider;
import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.go.core.location.UiLocationProvider;
import net.brasaro.go.core.util.feedback.FeedbackManager;
import net.brasaro.go.core.view.FloatingView;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.datahandler.dayviewinit.DayViewInitDataHandler;

/**
 * Implements Dagger's MembersInjector contract. Nothing here creates the activity; it only writes
 * into an instance that already exists. The instance is passed to injectMembers.
 */
public final class HotelsDayViewActivity_MembersInjector implements MembersInjector<HotelsDayViewActivity> {
  /**
   * Each field holds a Provider rather than a value. A fresh get() happens on every injection, so
   * whether two activities share an object depends on how the Provider is bound, not on this
   * class.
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
   * Feeds two separate base-class fields in injectMembers. Removing or retyping it affects both
   * HotelBaseActivity and TypeUpdaterBaseActivity injection.
   */
  private final Provider<Context> mApplicationContextProvider;

  private final Provider<HotelsDayViewPageAnalyticsHelper> mHotelsDayViewPageAnalyticsHelperProvider;

  private final Provider<SharedPreferencesProvider> mSharedPreferencesProvider;

  private final Provider<HotelsDayViewConfiguration> mHotelsDayViewConfigurationProvider;

  private final Provider<DayViewInitDataHandler> mDayViewInitDataHandlerProvider;

  private final Provider<HotelsPollingDataHandler> mHotelsPollingDataHandlerProvider;

  private final Provider<InstrumentationEventBus> mInstrumentationEventBusProvider;

  /**
   * The parameter order must match create and the field list. Every argument is a Provider of a
   * different type except that none repeat, so a wrong order fails to compile rather than
   * mis-wiring silently.
   */
  public HotelsDayViewActivity_MembersInjector(Provider<LocalizationManager> mLocalizationManagerProvider, Provider<FeedbackManager> mFeedbackManagerProvider, Provider<ActivityStartStopCallback> mActivityStartStopCallbackProvider, Provider<FacebookAnalyticsHelper> mFacebookAnalyticsProvider, Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider, Provider<FloatingView> mFloatingViewProvider, Provider<ConfigurationManager> mConfigurationManagerProvider, Provider<UiLocationProvider> mUiLocationProvider, Provider<Context> mApplicationContextProvider, Provider<HotelsDayViewPageAnalyticsHelper> mHotelsDayViewPageAnalyticsHelperProvider, Provider<SharedPreferencesProvider> mSharedPreferencesProvider, Provider<HotelsDayViewConfiguration> mHotelsDayViewConfigurationProvider, Provider<DayViewInitDataHandler> mDayViewInitDataHandlerProvider, Provider<HotelsPollingDataHandler> mHotelsPollingDataHandlerProvider, Provider<InstrumentationEventBus> mInstrumentationEventBusProvider) {  
    // Java evaluates these assert statements only when assertions are enabled, for example with
    // the -ea flag. Otherwise a null Provider is stored as-is and fails later with a
    // NullPointerException at the first get() inside injectMembers.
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
    assert mApplicationContextProvider != null;
    this.mApplicationContextProvider = mApplicationContextProvider;
    assert mHotelsDayViewPageAnalyticsHelperProvider != null;
    this.mHotelsDayViewPageAnalyticsHelperProvider = mHotelsDayViewPageAnalyticsHelperProvider;
    assert mSharedPreferencesProvider != null;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
    assert mHotelsDayViewConfigurationProvider != null;
    this.mHotelsDayViewConfigurationProvider = mHotelsDayViewConfigurationProvider;
    assert mDayViewInitDataHandlerProvider != null;
    this.mDayViewInitDataHandlerProvider = mDayViewInitDataHandlerProvider;
    assert mHotelsPollingDataHandlerProvider != null;
    this.mHotelsPollingDataHandlerProvider = mHotelsPollingDataHandlerProvider;
    assert mInstrumentationEventBusProvider != null;
    this.mInstrumentationEventBusProvider = mInstrumentationEventBusProvider;
  }

  /**
   * Static factory that forwards all fifteen providers unchanged to the constructor. It returns
   * the interface type, so callers depend only on MembersInjector<HotelsDayViewActivity>.
   */
  public static MembersInjector<HotelsDayViewActivity> create(Provider<LocalizationManager> mLocalizationManagerProvider, Provider<FeedbackManager> mFeedbackManagerProvider, Provider<ActivityStartStopCallback> mActivityStartStopCallbackProvider, Provider<FacebookAnalyticsHelper> mFacebookAnalyticsProvider, Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider, Provider<FloatingView> mFloatingViewProvider, Provider<ConfigurationManager> mConfigurationManagerProvider, Provider<UiLocationProvider> mUiLocationProvider, Provider<Context> mApplicationContextProvider, Provider<HotelsDayViewPageAnalyticsHelper> mHotelsDayViewPageAnalyticsHelperProvider, Provider<SharedPreferencesProvider> mSharedPreferencesProvider, Provider<HotelsDayViewConfiguration> mHotelsDayViewConfigurationProvider, Provider<DayViewInitDataHandler> mDayViewInitDataHandlerProvider, Provider<HotelsPollingDataHandler> mHotelsPollingDataHandlerProvider, Provider<InstrumentationEventBus> mInstrumentationEventBusProvider) {    return new HotelsDayViewActivity_MembersInjector(mLocalizationManagerProvider, mFeedbackManagerProvider, mActivityStartStopCallbackProvider, mFacebookAnalyticsProvider, mNavigationAnalyticsManagerProvider, mFloatingViewProvider, mConfigurationManagerProvider, mUiLocationProvider, mApplicationContextProvider, mHotelsDayViewPageAnalyticsHelperProvider, mSharedPreferencesProvider, mHotelsDayViewConfigurationProvider, mDayViewInitDataHandlerProvider, mHotelsPollingDataHandlerProvider, mInstrumentationEventBusProvider);}

  /**
   * Writes superclass fields before the subclass's own fields. It does this by delegating to the
   * ancestors' injectors, so the base-class injection logic lives in one place per class.
   */
  @Override
  public void injectMembers(HotelsDayViewActivity instance) {  
    // Fails fast with an explicit message. Without this check, the first static inject call would
    // throw a less descriptive NullPointerException when it touches instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These eight calls pass the Provider itself, not a value. Each GoActivityBase_MembersInjector
    // method calls get() and assigns the result to the matching GoActivityBase field.
    GoActivityBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    GoActivityBase_MembersInjector.injectMFeedbackManager(instance, mFeedbackManagerProvider);
    GoActivityBase_MembersInjector.injectMActivityStartStopCallback(instance, mActivityStartStopCallbackProvider);
    GoActivityBase_MembersInjector.injectMFacebookAnalytics(instance, mFacebookAnalyticsProvider);
    GoActivityBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
    GoActivityBase_MembersInjector.injectMFloatingView(instance, mFloatingViewProvider);
    GoActivityBase_MembersInjector.injectMConfigurationManager(instance, mConfigurationManagerProvider);
    GoActivityBase_MembersInjector.injectMUiLocationProvider(instance, mUiLocationProvider);
    // The same Provider<Context> goes to two different injectors. get() is therefore called twice
    // per injection, once for each base-class field.
    HotelBaseActivity_MembersInjector.injectMHotelBaseActivityApplicationContext(instance, mApplicationContextProvider);
    // This is the second use of the application context provider. Together with the previous line,
    // it means both inherited context fields are filled from one binding.
    TypeUpdaterBaseActivity_MembersInjector.injectMTypeUpdaterBaseActivityApplicationContext(instance, mApplicationContextProvider);
    // From here on the activity's own fields are assigned directly. They must stay accessible from
    // this package, since this class sits in the activity's package and writes them without
    // setters. If a Provider's get() throws, the remaining fields after that point stay unset.
    instance.mHotelsDayViewPageAnalyticsHelper = mHotelsDayViewPageAnalyticsHelperProvider.get();
    instance.mSharedPreferencesProvider = mSharedPreferencesProvider.get();
    instance.mHotelsDayViewConfiguration = mHotelsDayViewConfigurationProvider.get();
    instance.mDayViewInitDataHandler = mDayViewInitDataHandlerProvider.get();
    instance.mHotelsPollingDataHandler = mHotelsPollingDataHandlerProvider.get();
    instance.mInstrumentationEventBus = mInstrumentationEventBusProvider.get();
  }

  /**
   * Standalone form of one assignment in injectMembers. It calls get() once on the given Provider
   * and stores the result, with no null check on instance.
   */
  public static void injectMHotelsDayViewPageAnalyticsHelper(HotelsDayViewActivity instance, Provider<HotelsDayViewPageAnalyticsHelper> mHotelsDayViewPageAnalyticsHelperProvider) {    instance.mHotelsDayViewPageAnalyticsHelper = mHotelsDayViewPageAnalyticsHelperProvider.get();  }

  /**
   * Sets only mSharedPreferencesProvider. It lets an injector for a subclass of
   * HotelsDayViewActivity fill this inherited field without repeating the logic.
   */
  public static void injectMSharedPreferencesProvider(HotelsDayViewActivity instance, Provider<SharedPreferencesProvider> mSharedPreferencesProvider) {    instance.mSharedPreferencesProvider = mSharedPreferencesProvider.get();  }

  /**
   * Sets only mHotelsDayViewConfiguration from one get() call. A null instance throws a
   * NullPointerException on the field write.
   */
  public static void injectMHotelsDayViewConfiguration(HotelsDayViewActivity instance, Provider<HotelsDayViewConfiguration> mHotelsDayViewConfigurationProvider) {    instance.mHotelsDayViewConfiguration = mHotelsDayViewConfigurationProvider.get();  }

  /**
   * Sets only mDayViewInitDataHandler. The handler object is whatever the Provider binding returns
   * at call time.
   */
  public static void injectMDayViewInitDataHandler(HotelsDayViewActivity instance, Provider<DayViewInitDataHandler> mDayViewInitDataHandlerProvider) {    instance.mDayViewInitDataHandler = mDayViewInitDataHandlerProvider.get();  }

  /**
   * Sets only mHotelsPollingDataHandler. It matches the assignment inside injectMembers.
   */
  public static void injectMHotelsPollingDataHandler(HotelsDayViewActivity instance, Provider<HotelsPollingDataHandler> mHotelsPollingDataHandlerProvider) {    instance.mHotelsPollingDataHandler = mHotelsPollingDataHandlerProvider.get();  }

  /**
   * Sets only mInstrumentationEventBus. This is the last of the six own-field helpers, one for
   * each direct assignment in injectMembers.
   */
  public static void injectMInstrumentationEventBus(HotelsDayViewActivity instance, Provider<InstrumentationEventBus> mInstrumentationEventBusProvider) {    instance.mInstrumentationEventBus = mInstrumentationEventBusProvider.get();  }
}
