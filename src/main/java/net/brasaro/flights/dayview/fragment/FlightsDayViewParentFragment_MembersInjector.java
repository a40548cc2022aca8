/*
 * Populates the eleven injectable dependencies of a FlightsDayViewParentFragment from javax.inject
 * providers. Building the injector, directly or through create, only records the providers, and
 * objects are pulled when injectMembers is called with a fragment. That method first hands the
 * localization, instrumentation-bus and navigation-analytics providers to the GoFragmentBase
 * helpers. It then assigns the eight fields this fragment declares, in a fixed order. Each public
 * static inject method repeats one of those eight assignments on its own, so a caller can set a
 * single field without constructing this class.
 */
package net.brasaro.flights.dayview.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.flights.dayview.configuration.DayViewConfigurationProvider;
import net.brasaro.flights.dayview.model.sortfilter.SortFilterMediator;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.fragment.base.GoFragmentBase_MembersInjector;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.apprating.AppRater;
import net.brasaro.platform.flights.builder.AppInviteHelper;
import net.brasaro.platform.flights.configuration.PassengerConfigurationProvider;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;
import net.brasaro.platform.flights.util.AppIndexingClientHandler;
import net.brasaro.platform.navdrawer.NavDrawerFragmentProvider;

public final class FlightsDayViewParentFragment_MembersInjector
    implements MembersInjector<FlightsDayViewParentFragment> {
  /**
   * The injector keeps providers rather than the objects they supply, so nothing is resolved until
   * injection time. The first three serve base-class members and the other eight serve this
   * fragment's own fields.
   */
  private final Provider<LocalizationManager> mLocalizationManagerProvider;
  private final Provider<InstrumentationEventBus> mInstrumentationEventBusProvider;
  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;
  private final Provider<SortFilterMediator> mSortFilterMediatorProvider;
  private final Provider<AppIndexingClientHandler> mAppIndexingClientHandlerProvider;
  private final Provider<AppRater> mAppRaterProvider;
  private final Provider<NavDrawerFragmentProvider> mNavDrawerFragmentProvider;
  private final Provider<PassengerConfigurationProvider> mPassengerConfigurationProvider;
  private final Provider<NewNavigationExperimentationHandler>
      mNewNavigationExperimentationHandlerProvider;
  private final Provider<AppInviteHelper> mAppInviteHelperProvider;
  private final Provider<DayViewConfigurationProvider> mDayViewConfigurationProvider;

  /**
   * All eleven parameters have distinct Provider types, so a swapped argument fails to compile
   * instead of silently injecting the wrong object.
   */
  public FlightsDayViewParentFragment_MembersInjector(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<SortFilterMediator> mSortFilterMediatorProvider,
      Provider<AppIndexingClientHandler> mAppIndexingClientHandlerProvider,
      Provider<AppRater> mAppRaterProvider,
      Provider<NavDrawerFragmentProvider> mNavDrawerFragmentProvider,
      Provider<PassengerConfigurationProvider> mPassengerConfigurationProvider,
      Provider<NewNavigationExperimentationHandler> mNewNavigationExperimentationHandlerProvider,
      Provider<AppInviteHelper> mAppInviteHelperProvider,
      Provider<DayViewConfigurationProvider> mDayViewConfigurationProvider) {
    // Each assert is a no-op unless assertions are enabled. In a normal run a null provider is
    // accepted here and only surfaces when injection reaches it.
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
    assert mInstrumentationEventBusProvider != null;
    this.mInstrumentationEventBusProvider = mInstrumentationEventBusProvider;
    assert mNavigationAnalyticsManagerProvider != null;
    this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
    assert mSortFilterMediatorProvider != null;
    this.mSortFilterMediatorProvider = mSortFilterMediatorProvider;
    assert mAppIndexingClientHandlerProvider != null;
    this.mAppIndexingClientHandlerProvider = mAppIndexingClientHandlerProvider;
    assert mAppRaterProvider != null;
    this.mAppRaterProvider = mAppRaterProvider;
    assert mNavDrawerFragmentProvider != null;
    this.mNavDrawerFragmentProvider = mNavDrawerFragmentProvider;
    assert mPassengerConfigurationProvider != null;
    this.mPassengerConfigurationProvider = mPassengerConfigurationProvider;
    assert mNewNavigationExperimentationHandlerProvider != null;
    this.mNewNavigationExperimentationHandlerProvider = mNewNavigationExperimentationHandlerProvider;
    assert mAppInviteHelperProvider != null;
    this.mAppInviteHelperProvider = mAppInviteHelperProvider;
    assert mDayViewConfigurationProvider != null;
    this.mDayViewConfigurationProvider = mDayViewConfigurationProvider;
  }

  /**
   * This is the static entry point typed as the MembersInjector interface. It only forwards the
   * eleven providers in the constructor's order.
   */
  public static MembersInjector<FlightsDayViewParentFragment> create(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<SortFilterMediator> mSortFilterMediatorProvider,
      Provider<AppIndexingClientHandler> mAppIndexingClientHandlerProvider,
      Provider<AppRater> mAppRaterProvider,
      Provider<NavDrawerFragmentProvider> mNavDrawerFragmentProvider,
      Provider<PassengerConfigurationProvider> mPassengerConfigurationProvider,
      Provider<NewNavigationExperimentationHandler> mNewNavigationExperimentationHandlerProvider,
      Provider<AppInviteHelper> mAppInviteHelperProvider,
      Provider<DayViewConfigurationProvider> mDayViewConfigurationProvider) {
    return new FlightsDayViewParentFragment_MembersInjector(
        mLocalizationManagerProvider,
        mInstrumentationEventBusProvider,
        mNavigationAnalyticsManagerProvider,
        mSortFilterMediatorProvider,
        mAppIndexingClientHandlerProvider,
        mAppRaterProvider,
        mNavDrawerFragmentProvider,
        mPassengerConfigurationProvider,
        mNewNavigationExperimentationHandlerProvider,
        mAppInviteHelperProvider,
        mDayViewConfigurationProvider);
  }

  @Override
  public void injectMembers(FlightsDayViewParentFragment instance) {
    // The check runs before any provider is touched, so a null fragment triggers no dependency
    // lookups.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected before the subclass fields, following the class hierarchy
    // from the top down.
    GoFragmentBase_MembersInjector.injectMLocalizationManager(
        instance, mLocalizationManagerProvider);
    GoFragmentBase_MembersInjector.injectMInstrumentationEventBus(
        instance, mInstrumentationEventBusProvider);
    GoFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(
        instance, mNavigationAnalyticsManagerProvider);
    // Each field receives the result of one get() call. If a provider throws, the fields after it
    // stay unassigned while the ones before it keep their new values.
    instance.mSortFilterMediator = mSortFilterMediatorProvider.get();
    instance.mAppIndexingClientHandler = mAppIndexingClientHandlerProvider.get();
    instance.mAppRater = mAppRaterProvider.get();
    // The NavDrawerFragmentProvider field receives the object of that type that get() returns, not
    // a javax.inject Provider.
    instance.mNavDrawerFragmentProvider = mNavDrawerFragmentProvider.get();
    instance.mPassengerConfigurationProvider = mPassengerConfigurationProvider.get();
    instance.mNewNavigationExperimentationHandler = mNewNavigationExperimentationHandlerProvider.get();
    instance.mAppInviteHelper = mAppInviteHelperProvider.get();
    instance.mDayViewConfigurationProvider = mDayViewConfigurationProvider.get();
  }

  /**
   * This method sets only mSortFilterMediator and does no null check on the fragment. It performs
   * the same write as injectMembers.
   */
  public static void injectMSortFilterMediator(
      FlightsDayViewParentFragment instance,
      Provider<SortFilterMediator> mSortFilterMediatorProvider) {
    instance.mSortFilterMediator = mSortFilterMediatorProvider.get();
  }

  public static void injectMAppIndexingClientHandler(
      FlightsDayViewParentFragment instance,
      Provider<AppIndexingClientHandler> mAppIndexingClientHandlerProvider) {
    instance.mAppIndexingClientHandler = mAppIndexingClientHandlerProvider.get();
  }

  /**
   * Calling this after injectMembers replaces the existing AppRater with the result of a second
   * get() call.
   */
  public static void injectMAppRater(
      FlightsDayViewParentFragment instance, Provider<AppRater> mAppRaterProvider) {
    instance.mAppRater = mAppRaterProvider.get();
  }

  /**
   * Despite its name, the field holds a NavDrawerFragmentProvider object obtained from the
   * provider, so it is typed as that class and not as javax.inject.Provider.
   */
  public static void injectMNavDrawerFragmentProvider(
      FlightsDayViewParentFragment instance,
      Provider<NavDrawerFragmentProvider> mNavDrawerFragmentProvider) {
    instance.mNavDrawerFragmentProvider = mNavDrawerFragmentProvider.get();
  }

  /**
   * The field holds a PassengerConfigurationProvider object returned by get(). The Provider suffix
   * belongs to that type, not to the injection mechanism.
   */
  public static void injectMPassengerConfigurationProvider(
      FlightsDayViewParentFragment instance,
      Provider<PassengerConfigurationProvider> mPassengerConfigurationProvider) {
    instance.mPassengerConfigurationProvider = mPassengerConfigurationProvider.get();
  }

  /**
   * This method has the same single-field behaviour as the other static setters: no null check,
   * and a new get() call on each invocation.
   */
  public static void injectMNewNavigationExperimentationHandler(
      FlightsDayViewParentFragment instance,
      Provider<NewNavigationExperimentationHandler> mNewNavigationExperimentationHandlerProvider) {
    instance.mNewNavigationExperimentationHandler =
        mNewNavigationExperimentationHandlerProvider.get();
  }

  public static void injectMAppInviteHelper(
      FlightsDayViewParentFragment instance,
      Provider<AppInviteHelper> mAppInviteHelperProvider) {
    instance.mAppInviteHelper = mAppInviteHelperProvider.get();
  }

  /**
   * DayViewConfigurationProvider is the supplied object type here. The field ends up with the
   * result of get(), not with the javax.inject provider passed in.
   */
  public static void injectMDayViewConfigurationProvider(
      FlightsDayViewParentFragment instance,
      Provider<DayViewConfigurationProvider> mDayViewConfigurationProvider) {
    instance.mDayViewConfigurationProvider = mDayViewConfigurationProvider.get();
  }
}
