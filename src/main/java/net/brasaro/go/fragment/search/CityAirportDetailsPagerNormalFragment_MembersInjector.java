/*
 * Fills the dependency fields of a CityAirportDetailsPagerNormalFragment from seven providers
 * supplied once at construction. A caller obtains an injector through create or the constructor
 * and then calls injectMembers on each fragment instance. injectMembers sets the three fields
 * inherited from the base fragment through GoFragmentBase_MembersInjector's static helpers, then
 * assigns the fragment's four own fields directly. Those four fields are written from this
 * package, so they cannot be private on the fragment. The static inject helpers at the end set one
 * field each, in the same form as the base-class helpers used here.
 */
package net.brasaro.go.fragment.search;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import net.brasaro.go.config.GoConfigurationProvider;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.fragment.base.GoFragmentBase_MembersInjector;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.go.presenter.search.CityAirportDetailsPagerFragmentPresenter;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;

public final class CityAirportDetailsPagerNormalFragment_MembersInjector implements MembersInjector<CityAirportDetailsPagerNormalFragment> {
  private final Provider<LocalizationManager> mLocalizationManagerProvider;
  private final Provider<InstrumentationEventBus> mInstrumentationEventBusProvider;
  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;
  private final Provider<EventBus> mEventBusProvider;
  private final Provider<CityAirportDetailsPagerFragmentPresenter> mPresenterProvider;
  private final Provider<NewNavigationExperimentationHandler> mNewNavigationExperimentationHandlerProvider;
  private final Provider<GoConfigurationProvider> mGoConfigurationProvider;

  /**
   * The asserts only run when the JVM has assertions enabled. Without them a null provider is
   * stored silently and fails later with a NullPointerException on the first get() inside
   * injectMembers.
   */
  public CityAirportDetailsPagerNormalFragment_MembersInjector(Provider<LocalizationManager> mLocalizationManagerProvider, Provider<InstrumentationEventBus> mInstrumentationEventBusProvider, Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider, Provider<EventBus> mEventBusProvider, Provider<CityAirportDetailsPagerFragmentPresenter> mPresenterProvider, Provider<NewNavigationExperimentationHandler> mNewNavigationExperimentationHandlerProvider, Provider<GoConfigurationProvider> mGoConfigurationProvider) {  
      assert mLocalizationManagerProvider != null;
      this.mLocalizationManagerProvider = mLocalizationManagerProvider;
      assert mInstrumentationEventBusProvider != null;
      this.mInstrumentationEventBusProvider = mInstrumentationEventBusProvider;
      assert mNavigationAnalyticsManagerProvider != null;
      this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
      assert mEventBusProvider != null;
      this.mEventBusProvider = mEventBusProvider;
      assert mPresenterProvider != null;
      this.mPresenterProvider = mPresenterProvider;
      assert mNewNavigationExperimentationHandlerProvider != null;
      this.mNewNavigationExperimentationHandlerProvider = mNewNavigationExperimentationHandlerProvider;
      assert mGoConfigurationProvider != null;
      this.mGoConfigurationProvider = mGoConfigurationProvider;
  }

  /**
   * Static factory with the same seven providers in the same order as the constructor. Each
   * parameter has a different type argument, so passing two arguments in the wrong order fails to
   * compile rather than mixing up fields.
   */
  public static MembersInjector<CityAirportDetailsPagerNormalFragment> create(Provider<LocalizationManager> mLocalizationManagerProvider, Provider<InstrumentationEventBus> mInstrumentationEventBusProvider, Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider, Provider<EventBus> mEventBusProvider, Provider<CityAirportDetailsPagerFragmentPresenter> mPresenterProvider, Provider<NewNavigationExperimentationHandler> mNewNavigationExperimentationHandlerProvider, Provider<GoConfigurationProvider> mGoConfigurationProvider) {  
      return new CityAirportDetailsPagerNormalFragment_MembersInjector(mLocalizationManagerProvider, mInstrumentationEventBusProvider, mNavigationAnalyticsManagerProvider, mEventBusProvider, mPresenterProvider, mNewNavigationExperimentationHandlerProvider, mGoConfigurationProvider);
  }


  @Override
  public void injectMembers(CityAirportDetailsPagerNormalFragment instance) {
    // The null check runs before any provider is touched, so a null fragment fails with this
    // message and triggers no get() calls.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited fields are set first, through the base class's own static helpers, and only
    // then the fields this fragment declares.
    GoFragmentBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    GoFragmentBase_MembersInjector.injectMInstrumentationEventBus(instance, mInstrumentationEventBusProvider);
    GoFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
    // Each provider's get() is called exactly once per injectMembers call. Whether two fragments
    // receive the same object or separate ones depends on the provider passed in, not on this
    // class.
    instance.mEventBus = mEventBusProvider.get();
    instance.mPresenter = mPresenterProvider.get();
    instance.mNewNavigationExperimentationHandler = mNewNavigationExperimentationHandlerProvider.get();
    instance.mGoConfigurationProvider = mGoConfigurationProvider.get();
  }

  /**
   * Sets only this one field, reading the provider once. Unlike injectMembers, there is no null
   * check on instance, so a null instance gives a plain NullPointerException with no message.
   */
  public static void injectMEventBus(CityAirportDetailsPagerNormalFragment instance, Provider<EventBus> mEventBusProvider) {
    instance.mEventBus = mEventBusProvider.get();
  }

  public static void injectMPresenter(CityAirportDetailsPagerNormalFragment instance, Provider<CityAirportDetailsPagerFragmentPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMNewNavigationExperimentationHandler(CityAirportDetailsPagerNormalFragment instance, Provider<NewNavigationExperimentationHandler> mNewNavigationExperimentationHandlerProvider) {
    instance.mNewNavigationExperimentationHandler = mNewNavigationExperimentationHandlerProvider.get();
  }

  public static void injectMGoConfigurationProvider(CityAirportDetailsPagerNormalFragment instance, Provider<GoConfigurationProvider> mGoConfigurationProvider) {
    instance.mGoConfigurationProvider = mGoConfigurationProvider.get();
  }
}
