/*
 * Wires the dependencies of a DayViewPhoneHeaderFragment from six javax.inject Providers. The
 * constructor or create stores them without resolving anything. injectMembers passes three of them
 * to the base-class injector for inherited fields, then resolves the other three with get() into
 * mPresenter, mFlightsNavigationHelper and mNewNavigationExperimentationHandler. Three static
 * helpers set each of those fields individually.
 */
package net.brasaro.flights.dayview.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.flights.dayview.presenter.DayViewPhoneHeaderPresenter;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.fragment.base.GoFragmentBase_MembersInjector;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;
import net.brasaro.platform.flights.navigation.FlightsNavigationHelper;

public final class DayViewPhoneHeaderFragment_MembersInjector implements MembersInjector<DayViewPhoneHeaderFragment> {
  /**
   * Like the next two fields, this provider is passed on unresolved to
   * GoFragmentBase_MembersInjector and is never read with get() here.
   */
  private final Provider<LocalizationManager> mLocalizationManagerProvider;

  private final Provider<InstrumentationEventBus> mInstrumentationEventBusProvider;

  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;

  private final Provider<DayViewPhoneHeaderPresenter> mPresenterProvider;

  private final Provider<FlightsNavigationHelper> mFlightsNavigationHelperProvider;

  private final Provider<NewNavigationExperimentationHandler> mNewNavigationExperimentationHandlerProvider;

  public DayViewPhoneHeaderFragment_MembersInjector(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<DayViewPhoneHeaderPresenter> mPresenterProvider,
      Provider<FlightsNavigationHelper> mFlightsNavigationHelperProvider,
      Provider<NewNavigationExperimentationHandler> mNewNavigationExperimentationHandlerProvider) {  
    // These asserts are active only under -ea. Without them a null provider is accepted and fails
    // later, at the first get() or base-injector call that uses it.
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
    assert mInstrumentationEventBusProvider != null;
    this.mInstrumentationEventBusProvider = mInstrumentationEventBusProvider;
    assert mNavigationAnalyticsManagerProvider != null;
    this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mFlightsNavigationHelperProvider != null;
    this.mFlightsNavigationHelperProvider = mFlightsNavigationHelperProvider;
    assert mNewNavigationExperimentationHandlerProvider != null;
    this.mNewNavigationExperimentationHandlerProvider = mNewNavigationExperimentationHandlerProvider;
  }

  public static MembersInjector<DayViewPhoneHeaderFragment> create(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<DayViewPhoneHeaderPresenter> mPresenterProvider,
      Provider<FlightsNavigationHelper> mFlightsNavigationHelperProvider,
      Provider<NewNavigationExperimentationHandler> mNewNavigationExperimentationHandlerProvider) {  
    // All six parameter types differ, so the compiler rejects any reordering between this call and
    // the constructor signature.
    return new DayViewPhoneHeaderFragment_MembersInjector(mLocalizationManagerProvider, mInstrumentationEventBusProvider, mNavigationAnalyticsManagerProvider, mPresenterProvider, mFlightsNavigationHelperProvider, mNewNavigationExperimentationHandlerProvider);
  }

  @Override
  public void injectMembers(DayViewPhoneHeaderFragment instance) {
    // This check always runs, unlike the constructor's asserts, so a null fragment is rejected
    // before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled before the subclass's own three, following the class hierarchy
    // from base to derived.
    GoFragmentBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    GoFragmentBase_MembersInjector.injectMInstrumentationEventBus(instance, mInstrumentationEventBusProvider);
    GoFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
    // One get() per field per injection. Whether a second fragment receives the same presenter
    // depends on how its binding is scoped, not on this code.
    instance.mPresenter = mPresenterProvider.get();
    instance.mFlightsNavigationHelper = mFlightsNavigationHelperProvider.get();
    instance.mNewNavigationExperimentationHandler = mNewNavigationExperimentationHandlerProvider.get();
  }

  /**
   * These helpers skip the null check, so passing a null fragment throws a NullPointerException at
   * the assignment. Each helper consumes exactly one get() from its provider.
   */
  public static void injectMPresenter(DayViewPhoneHeaderFragment instance,
	  Provider<DayViewPhoneHeaderPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMFlightsNavigationHelper(DayViewPhoneHeaderFragment instance,
	  Provider<FlightsNavigationHelper> mFlightsNavigationHelperProvider) {
    instance.mFlightsNavigationHelper = mFlightsNavigationHelperProvider.get();
  }

  /**
   * This and the two helpers above together cover exactly the three fields that injectMembers
   * assigns directly.
   */
  public static void injectMNewNavigationExperimentationHandler(
	  DayViewPhoneHeaderFragment instance,
	  Provider<NewNavigationExperimentationHandler> mNewNavigationExperimentationHandlerProvider) {
    instance.mNewNavigationExperimentationHandler = mNewNavigationExperimentationHandlerProvider.get();
  }
}
