/*
 * Fills a WatchedFlightsFragment's injected fields from four providers. Three fields of the base
 * fragment are set through GoFragmentBase_MembersInjector, and mPresenter is set directly.
 * injectMembers applies all four providers to one instance, while injectMPresenter sets only the
 * presenter.
 */
package net.brasaro.go.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.fragment.base.GoFragmentBase_MembersInjector;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.go.presenter.WatchedFlightsPresenter;
import net.brasaro.localization.manager.LocalizationManager;

public final class WatchedFlightsFragment_MembersInjector implements MembersInjector<WatchedFlightsFragment> {
  private final Provider<LocalizationManager> mLocalizationManagerProvider;
  private final Provider<InstrumentationEventBus> mInstrumentationEventBusProvider;
  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;
  private final Provider<WatchedFlightsPresenter> mPresenterProvider;

  public WatchedFlightsFragment_MembersInjector(Provider<LocalizationManager> mLocalizationManagerProvider, Provider<InstrumentationEventBus> mInstrumentationEventBusProvider, Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider, Provider<WatchedFlightsPresenter> mPresenterProvider) {  
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider
    // fails later, during injection.
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
    assert mInstrumentationEventBusProvider != null;
    this.mInstrumentationEventBusProvider = mInstrumentationEventBusProvider;
    assert mNavigationAnalyticsManagerProvider != null;
    this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WatchedFlightsFragment> create(Provider<LocalizationManager> mLocalizationManagerProvider, Provider<InstrumentationEventBus> mInstrumentationEventBusProvider, Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider, Provider<WatchedFlightsPresenter> mPresenterProvider) {  
      return new WatchedFlightsFragment_MembersInjector(mLocalizationManagerProvider, mInstrumentationEventBusProvider, mNavigationAnalyticsManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(WatchedFlightsFragment instance) {
    // A null fragment is rejected at once with a clear message instead of failing inside the first
    // setter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled first, then the presenter. Each provider's get() is called once
    // per injection, so whether objects are shared depends on how each provider is scoped.
    GoFragmentBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    GoFragmentBase_MembersInjector.injectMInstrumentationEventBus(instance, mInstrumentationEventBusProvider);
    GoFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Sets only mPresenter and leaves the inherited fields untouched, for callers that inject that
   * one field on its own.
   */
  public static void injectMPresenter(WatchedFlightsFragment instance, Provider<WatchedFlightsPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
