/*
 * Fills the injected fields of a ContestFragment from four providers. The three fields declared in
 * GoFragmentBase are set through GoFragmentBase_MembersInjector, then mPresenter is taken from its
 * own provider. A component builds one instance through create and calls injectMembers for each
 * fragment; every call asks each provider again, so whether objects are shared depends on how
 * those providers cache.
 */
package net.brasaro.go.contest.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.contest.presenter.ContestFragmentPresenter;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.fragment.base.GoFragmentBase_MembersInjector;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.localization.manager.LocalizationManager;

public final class ContestFragment_MembersInjector implements MembersInjector<ContestFragment> {
  private final Provider<LocalizationManager> mLocalizationManagerProvider;

  private final Provider<InstrumentationEventBus> mInstrumentationEventBusProvider;

  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;

  private final Provider<ContestFragmentPresenter> mPresenterProvider;

  public ContestFragment_MembersInjector(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<ContestFragmentPresenter> mPresenterProvider) {  
    // These checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later in injectMembers.
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;  
    assert mInstrumentationEventBusProvider != null;
    this.mInstrumentationEventBusProvider = mInstrumentationEventBusProvider;  
    assert mNavigationAnalyticsManagerProvider != null;
    this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;  
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ContestFragment> create(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<ContestFragmentPresenter> mPresenterProvider) {  
      return new ContestFragment_MembersInjector(
      mLocalizationManagerProvider,   mInstrumentationEventBusProvider,   mNavigationAnalyticsManagerProvider,   mPresenterProvider);
  }

  @Override
  public void injectMembers(ContestFragment instance) {
    // Null is rejected up front, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class fields are filled first and the subclass field last, matching the order the
    // classes are declared in.
    GoFragmentBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    GoFragmentBase_MembersInjector.injectMInstrumentationEventBus(instance, mInstrumentationEventBusProvider);
    GoFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Sets only the presenter, without touching the base-class fields that injectMembers also fills.
   */
  public static void injectMPresenter(ContestFragment instance, Provider<ContestFragmentPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
