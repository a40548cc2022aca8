/*
 * Supplies an NpsFragment with ten dependencies, including two separate feedback handlers, drawn
 * from javax.inject providers stored at construction. Nothing is resolved until injectMembers is
 * called with a fragment. That method sends the three base-class providers (localization,
 * instrumentation bus, navigation analytics) to the GoFragmentBase helpers, then assigns the
 * fragment's seven own fields with one get() each. Each of the seven static inject methods
 * performs a single one of those assignments by itself.
 */
package net.brasaro.flights.dayview.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.flights.dayview.configuration.DayViewConfigurationProvider;
import net.brasaro.flights.dayview.util.feedback.FirebaseFeedbackHandler;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.fragment.base.GoFragmentBase_MembersInjector;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.apprating.AppRater;
import net.brasaro.platform.flights.builder.AppInviteHelper;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;
import net.brasaro.platform.util.feedback.ParseFeedbackHandler;

public final class NpsFragment_MembersInjector implements MembersInjector<NpsFragment> {
  /**
   * There are ten final providers: three for base-class members and seven for NpsFragment's own
   * fields. They are fixed for the lifetime of the injector.
   */
  private final Provider<LocalizationManager> mLocalizationManagerProvider;
  private final Provider<InstrumentationEventBus> mInstrumentationEventBusProvider;
  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;
  /**
   * The two feedback handlers are distinct types with separate providers, and injection fills both
   * fields. Neither one stands in for the other.
   */
  private final Provider<ParseFeedbackHandler> mParseFeedbackHandlerProvider;
  private final Provider<FirebaseFeedbackHandler> mFirebaseFeedbackHandlerProvider;
  private final Provider<AppRater> mAppRaterProvider;
  private final Provider<AppInviteHelper> mAppInviteHelperProvider;
  private final Provider<DayViewConfigurationProvider> mDayViewConfigurationProvider;
  /**
   * This is a provider of FlightsPlatformConfigurationProvider objects. Its get() returns that
   * configuration object, not another javax.inject Provider.
   */
  private final Provider<FlightsPlatformConfigurationProvider>
      mFlightsPlatformConfigurationProvider;
  private final Provider<NewNavigationExperimentationHandler>
      mNewNavigationExperimentationHandlerProvider;

  /**
   * The parameters are ten distinct Provider types, so arguments passed in the wrong order are
   * rejected at compile time.
   */
  public NpsFragment_MembersInjector(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<ParseFeedbackHandler> mParseFeedbackHandlerProvider,
      Provider<FirebaseFeedbackHandler> mFirebaseFeedbackHandlerProvider,
      Provider<AppRater> mAppRaterProvider,
      Provider<AppInviteHelper> mAppInviteHelperProvider,
      Provider<DayViewConfigurationProvider> mDayViewConfigurationProvider,
      Provider<FlightsPlatformConfigurationProvider> mFlightsPlatformConfigurationProvider,
      Provider<NewNavigationExperimentationHandler> mNewNavigationExperimentationHandlerProvider) {
    // These asserts only fire when assertions are enabled. Without that, a null provider is stored
    // and fails once injection reaches it.
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
    assert mInstrumentationEventBusProvider != null;
    this.mInstrumentationEventBusProvider = mInstrumentationEventBusProvider;
    assert mNavigationAnalyticsManagerProvider != null;
    this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
    assert mParseFeedbackHandlerProvider != null;
    this.mParseFeedbackHandlerProvider = mParseFeedbackHandlerProvider;
    assert mFirebaseFeedbackHandlerProvider != null;
    this.mFirebaseFeedbackHandlerProvider = mFirebaseFeedbackHandlerProvider;
    assert mAppRaterProvider != null;
    this.mAppRaterProvider = mAppRaterProvider;
    assert mAppInviteHelperProvider != null;
    this.mAppInviteHelperProvider = mAppInviteHelperProvider;
    assert mDayViewConfigurationProvider != null;
    this.mDayViewConfigurationProvider = mDayViewConfigurationProvider;
    assert mFlightsPlatformConfigurationProvider != null;
    this.mFlightsPlatformConfigurationProvider = mFlightsPlatformConfigurationProvider;
    assert mNewNavigationExperimentationHandlerProvider != null;
    this.mNewNavigationExperimentationHandlerProvider = mNewNavigationExperimentationHandlerProvider;
  }

  /**
   * This method forwards the providers to the constructor in the same order and adds no logic of
   * its own.
   */
  public static MembersInjector<NpsFragment> create(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<ParseFeedbackHandler> mParseFeedbackHandlerProvider,
      Provider<FirebaseFeedbackHandler> mFirebaseFeedbackHandlerProvider,
      Provider<AppRater> mAppRaterProvider,
      Provider<AppInviteHelper> mAppInviteHelperProvider,
      Provider<DayViewConfigurationProvider> mDayViewConfigurationProvider,
      Provider<FlightsPlatformConfigurationProvider> mFlightsPlatformConfigurationProvider,
      Provider<NewNavigationExperimentationHandler> mNewNavigationExperimentationHandlerProvider) {
    return new NpsFragment_MembersInjector(
        mLocalizationManagerProvider,
        mInstrumentationEventBusProvider,
        mNavigationAnalyticsManagerProvider,
        mParseFeedbackHandlerProvider,
        mFirebaseFeedbackHandlerProvider,
        mAppRaterProvider,
        mAppInviteHelperProvider,
        mDayViewConfigurationProvider,
        mFlightsPlatformConfigurationProvider,
        mNewNavigationExperimentationHandlerProvider);
  }

  @Override
  public void injectMembers(NpsFragment instance) {
    // The fragment is checked before any get() call, so a null target creates no dependencies.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are filled first, and the fragment's own fields follow.
    GoFragmentBase_MembersInjector.injectMLocalizationManager(
        instance, mLocalizationManagerProvider);
    GoFragmentBase_MembersInjector.injectMInstrumentationEventBus(
        instance, mInstrumentationEventBusProvider);
    GoFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(
        instance, mNavigationAnalyticsManagerProvider);
    // Own fields are assigned one after another. A provider that throws leaves every later field
    // unset while the earlier ones stay assigned.
    instance.mParseFeedbackHandler = mParseFeedbackHandlerProvider.get();
    instance.mFirebaseFeedbackHandler = mFirebaseFeedbackHandlerProvider.get();
    instance.mAppRater = mAppRaterProvider.get();
    instance.mAppInviteHelper = mAppInviteHelperProvider.get();
    instance.mDayViewConfigurationProvider = mDayViewConfigurationProvider.get();
    instance.mFlightsPlatformConfigurationProvider = mFlightsPlatformConfigurationProvider.get();
    instance.mNewNavigationExperimentationHandler = mNewNavigationExperimentationHandlerProvider.get();
  }

  /**
   * Like the other static setters, this method skips the null check and calls get() again on every
   * invocation, replacing any value already there.
   */
  public static void injectMParseFeedbackHandler(
      NpsFragment instance, Provider<ParseFeedbackHandler> mParseFeedbackHandlerProvider) {
    instance.mParseFeedbackHandler = mParseFeedbackHandlerProvider.get();
  }

  public static void injectMFirebaseFeedbackHandler(
      NpsFragment instance, Provider<FirebaseFeedbackHandler> mFirebaseFeedbackHandlerProvider) {
    instance.mFirebaseFeedbackHandler = mFirebaseFeedbackHandlerProvider.get();
  }

  /**
   * This method sets only mAppRater and leaves the other fields as they are.
   */
  public static void injectMAppRater(
      NpsFragment instance, Provider<AppRater> mAppRaterProvider) {
    instance.mAppRater = mAppRaterProvider.get();
  }

  public static void injectMAppInviteHelper(
      NpsFragment instance, Provider<AppInviteHelper> mAppInviteHelperProvider) {
    instance.mAppInviteHelper = mAppInviteHelperProvider.get();
  }

  public static void injectMDayViewConfigurationProvider(
      NpsFragment instance,
      Provider<DayViewConfigurationProvider> mDayViewConfigurationProvider) {
    instance.mDayViewConfigurationProvider = mDayViewConfigurationProvider.get();
  }

  /**
   * The configuration field receives the object returned by get(), which has the same type as the
   * one injectMembers assigns.
   */
  public static void injectMFlightsPlatformConfigurationProvider(
      NpsFragment instance,
      Provider<FlightsPlatformConfigurationProvider> mFlightsPlatformConfigurationProvider) {
    instance.mFlightsPlatformConfigurationProvider = mFlightsPlatformConfigurationProvider.get();
  }

  /**
   * This method sets only the navigation experimentation handler. Calling it after full injection
   * swaps in a newly fetched handler.
   */
  public static void injectMNewNavigationExperimentationHandler(
      NpsFragment instance,
      Provider<NewNavigationExperimentationHandler> mNewNavigationExperimentationHandlerProvider) {
    instance.mNewNavigationExperimentationHandler =
        mNewNavigationExperimentationHandlerProvider.get();
  }
}
