/*
 * Wires the dependencies of a DayViewFragment from twelve javax.inject Providers. The constructor,
 * or the static create factory, only stores the providers; nothing is resolved until injectMembers
 * runs on a fragment that was built elsewhere. injectMembers hands three providers, unresolved, to
 * the base-class injector for inherited fields. It then calls get() on the other nine and assigns
 * each result to a field of the fragment. Nine static helpers each set one of those nine fields on
 * their own, for callers that need a single field rather than a whole injector.
 */
package net.brasaro.flights.dayview.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.flights.dayview.configuration.AdConfiguration;
import net.brasaro.flights.dayview.configuration.DayViewConfigurationProvider;
import net.brasaro.flights.dayview.presenter.DayViewPresenter;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsHelper;
import net.brasaro.go.core.fragment.base.GoFragmentBase_MembersInjector;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.configuration.PlatformConfigurationProvider;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;
import net.brasaro.platform.flights.navigation.FlightsNavigationHelper;
import net.brasaro.platform.flights.util.ItineraryUtil;

/**
 * Implements Dagger's MembersInjector contract: this class never creates a fragment, it only fills
 * fields on one that is passed in after construction.
 */
public final class DayViewFragment_MembersInjector implements MembersInjector<DayViewFragment> {
  /**
   * This and the next two providers are never resolved in this class; injectMembers passes the
   * Provider objects themselves to GoFragmentBase_MembersInjector.
   */
  private final Provider<LocalizationManager> mLocalizationManagerProvider;

  private final Provider<InstrumentationEventBus> mInstrumentationEventBusProvider;

  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;

  /**
   * This and the eight providers below it are each resolved once per injectMembers call, and the
   * result is written to the matching fragment field.
   */
  private final Provider<DayViewPresenter> presenterProvider;

  private final Provider<ItineraryUtil> mItineraryUtilProvider;

  private final Provider<AdConfiguration> mAdConfigurationProvider;

  private final Provider<FlightsNavigationHelper> mFlightsNavigationHelperProvider;

  private final Provider<NewNavigationExperimentationHandler> mNewNavigationExperimentationHandlerProvider;

  private final Provider<FlightsPlatformConfigurationProvider> mFlightsPlatformConfigurationProvider;

  private final Provider<PlatformConfigurationProvider> mPlatformConfigurationProvider;

  private final Provider<FacebookAnalyticsHelper> mFacebookAnalyticsHelperProvider;

  private final Provider<DayViewConfigurationProvider> mDayViewConfigurationProvider;

  public DayViewFragment_MembersInjector(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<DayViewPresenter> presenterProvider,
      Provider<ItineraryUtil> mItineraryUtilProvider,
      Provider<AdConfiguration> mAdConfigurationProvider,
      Provider<FlightsNavigationHelper> mFlightsNavigationHelperProvider,
      Provider<NewNavigationExperimentationHandler> mNewNavigationExperimentationHandlerProvider,
      Provider<FlightsPlatformConfigurationProvider> mFlightsPlatformConfigurationProvider,
      Provider<PlatformConfigurationProvider> mPlatformConfigurationProvider,
      Provider<FacebookAnalyticsHelper> mFacebookAnalyticsHelperProvider,
      Provider<DayViewConfigurationProvider> mDayViewConfigurationProvider) {  
    // Each assert checks its provider only when the JVM runs with assertions enabled (-ea).
    // Otherwise a null is stored silently and surfaces later as a NullPointerException, when
    // injectMembers calls get() or passes the provider on.
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
    assert mInstrumentationEventBusProvider != null;
    this.mInstrumentationEventBusProvider = mInstrumentationEventBusProvider;
    assert mNavigationAnalyticsManagerProvider != null;
    this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert mItineraryUtilProvider != null;
    this.mItineraryUtilProvider = mItineraryUtilProvider;
    assert mAdConfigurationProvider != null;
    this.mAdConfigurationProvider = mAdConfigurationProvider;
    assert mFlightsNavigationHelperProvider != null;
    this.mFlightsNavigationHelperProvider = mFlightsNavigationHelperProvider;
    assert mNewNavigationExperimentationHandlerProvider != null;
    this.mNewNavigationExperimentationHandlerProvider = mNewNavigationExperimentationHandlerProvider;
    assert mFlightsPlatformConfigurationProvider != null;
    this.mFlightsPlatformConfigurationProvider = mFlightsPlatformConfigurationProvider;
    assert mPlatformConfigurationProvider != null;
    this.mPlatformConfigurationProvider = mPlatformConfigurationProvider;
    assert mFacebookAnalyticsHelperProvider != null;
    this.mFacebookAnalyticsHelperProvider = mFacebookAnalyticsHelperProvider;
    assert mDayViewConfigurationProvider != null;
    this.mDayViewConfigurationProvider = mDayViewConfigurationProvider;
  }

  public static MembersInjector<DayViewFragment> create(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<DayViewPresenter> presenterProvider,
      Provider<ItineraryUtil> mItineraryUtilProvider,
      Provider<AdConfiguration> mAdConfigurationProvider,
      Provider<FlightsNavigationHelper> mFlightsNavigationHelperProvider,
      Provider<NewNavigationExperimentationHandler> mNewNavigationExperimentationHandlerProvider,
      Provider<FlightsPlatformConfigurationProvider> mFlightsPlatformConfigurationProvider,
      Provider<PlatformConfigurationProvider> mPlatformConfigurationProvider,
      Provider<FacebookAnalyticsHelper> mFacebookAnalyticsHelperProvider,
      Provider<DayViewConfigurationProvider> mDayViewConfigurationProvider) {  
    // Forwards the twelve providers unchanged. Every parameter has a distinct Provider type, so
    // swapping two arguments here fails to compile rather than wiring a value into the wrong
    // field.
    return new DayViewFragment_MembersInjector(mLocalizationManagerProvider, mInstrumentationEventBusProvider, mNavigationAnalyticsManagerProvider, presenterProvider, mItineraryUtilProvider, mAdConfigurationProvider, mFlightsNavigationHelperProvider, mNewNavigationExperimentationHandlerProvider, mFlightsPlatformConfigurationProvider, mPlatformConfigurationProvider, mFacebookAnalyticsHelperProvider, mDayViewConfigurationProvider);
  }

  /**
   * Calling this twice on one fragment overwrites every field with whatever the providers return
   * the second time. For an unscoped binding that is a new object; for a scoped binding it is the
   * same shared one.
   */
  @Override
  public void injectMembers(DayViewFragment instance) {
    // This explicit check runs whatever the assertion settings are, so a null fragment fails with
    // a clear message before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled first, then this fragment's own. The base injector receives each
    // provider rather than a value, so any lookup for those fields happens inside these calls.
    GoFragmentBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    GoFragmentBase_MembersInjector.injectMInstrumentationEventBus(instance, mInstrumentationEventBusProvider);
    GoFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
    // Each get() is one lookup. If the presenter binding is unscoped, every injected fragment gets
    // its own presenter; if it is scoped, fragments in that scope share one.
    instance.presenter = presenterProvider.get();
    instance.mItineraryUtil = mItineraryUtilProvider.get();
    instance.mAdConfiguration = mAdConfigurationProvider.get();
    instance.mFlightsNavigationHelper = mFlightsNavigationHelperProvider.get();
    instance.mNewNavigationExperimentationHandler = mNewNavigationExperimentationHandlerProvider.get();
    instance.mFlightsPlatformConfigurationProvider = mFlightsPlatformConfigurationProvider.get();
    instance.mPlatformConfigurationProvider = mPlatformConfigurationProvider.get();
    instance.mFacebookAnalyticsHelper = mFacebookAnalyticsHelperProvider.get();
    instance.mDayViewConfigurationProvider = mDayViewConfigurationProvider.get();
  }

  /**
   * Sets only the presenter field, from a single get() call. Unlike injectMembers it does not
   * check instance for null, so a null fragment throws a NullPointerException at the field write.
   */
  public static void injectPresenter(DayViewFragment instance,
	  Provider<DayViewPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectMItineraryUtil(DayViewFragment instance,
	  Provider<ItineraryUtil> mItineraryUtilProvider) {
    instance.mItineraryUtil = mItineraryUtilProvider.get();
  }

  public static void injectMAdConfiguration(DayViewFragment instance,
	  Provider<AdConfiguration> mAdConfigurationProvider) {
    instance.mAdConfiguration = mAdConfigurationProvider.get();
  }

  public static void injectMFlightsNavigationHelper(DayViewFragment instance,
	  Provider<FlightsNavigationHelper> mFlightsNavigationHelperProvider) {
    instance.mFlightsNavigationHelper = mFlightsNavigationHelperProvider.get();
  }

  public static void injectMNewNavigationExperimentationHandler(DayViewFragment instance,
	  Provider<NewNavigationExperimentationHandler> mNewNavigationExperimentationHandlerProvider) {
    instance.mNewNavigationExperimentationHandler = mNewNavigationExperimentationHandlerProvider.get();
  }

  /**
   * The parameter is a javax.inject Provider whose get() returns a
   * FlightsPlatformConfigurationProvider, hence the doubled suffix; the field assigned is the
   * configuration object, not the Provider.
   */
  public static void injectMFlightsPlatformConfigurationProvider(DayViewFragment instance,
	  Provider<FlightsPlatformConfigurationProvider> mFlightsPlatformConfigurationProviderProvider) {
    instance.mFlightsPlatformConfigurationProvider = mFlightsPlatformConfigurationProviderProvider.get();
  }

  public static void injectMPlatformConfigurationProvider(DayViewFragment instance,
	  Provider<PlatformConfigurationProvider> mPlatformConfigurationProviderProvider) {
    instance.mPlatformConfigurationProvider = mPlatformConfigurationProviderProvider.get();
  }

  public static void injectMFacebookAnalyticsHelper(DayViewFragment instance,
	  Provider<FacebookAnalyticsHelper> mFacebookAnalyticsHelperProvider) {
    instance.mFacebookAnalyticsHelper = mFacebookAnalyticsHelperProvider.get();
  }

  /**
   * Together with the eight helpers above, this covers each of the nine fields that injectMembers
   * assigns directly. None of the helpers here sets the three inherited fields; those go through
   * the base injector.
   */
  public static void injectMDayViewConfigurationProvider(DayViewFragment instance,
	  Provider<DayViewConfigurationProvider> mDayViewConfigurationProviderProvider) {
    instance.mDayViewConfigurationProvider = mDayViewConfigurationProviderProvider.get();
  }
}
