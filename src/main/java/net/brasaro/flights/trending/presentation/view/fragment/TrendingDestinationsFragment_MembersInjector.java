/*
 * Fills a TrendingDestinationsFragment from four providers. Three go to
 * GoFragmentBase_MembersInjector for the base-class fields, and the presenter provider sets the
 * package-private presenter field directly. The component creates one instance in initialize and
 * calls injectMembers for each fragment it injects.
 */
package net.brasaro.flights.trending.presentation.view.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.flights.trending.presentation.presenter.TrendingDestinationsListPresenter;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.fragment.base.GoFragmentBase_MembersInjector;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.localization.manager.LocalizationManager;

public final class TrendingDestinationsFragment_MembersInjector implements MembersInjector<TrendingDestinationsFragment> {
  private final Provider<LocalizationManager> mLocalizationManagerProvider;

  private final Provider<InstrumentationEventBus> mInstrumentationEventBusProvider;

  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;

  private final Provider<TrendingDestinationsListPresenter> presenterProvider;

  /**
   * The asserts run only when Java assertions are enabled; otherwise null providers are stored and
   * fail later, at injection.
   */
  public TrendingDestinationsFragment_MembersInjector(Provider<LocalizationManager> mLocalizationManagerProvider, Provider<InstrumentationEventBus> mInstrumentationEventBusProvider, Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider, Provider<TrendingDestinationsListPresenter> presenterProvider) {  
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
    assert mInstrumentationEventBusProvider != null;
    this.mInstrumentationEventBusProvider = mInstrumentationEventBusProvider;
    assert mNavigationAnalyticsManagerProvider != null;
    this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TrendingDestinationsFragment> create(Provider<LocalizationManager> mLocalizationManagerProvider, Provider<InstrumentationEventBus> mInstrumentationEventBusProvider, Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider, Provider<TrendingDestinationsListPresenter> presenterProvider) {  
      return new TrendingDestinationsFragment_MembersInjector(mLocalizationManagerProvider, mInstrumentationEventBusProvider, mNavigationAnalyticsManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(TrendingDestinationsFragment instance) {  
    // Fails on null before any provider is touched, so a null argument cannot leave a partly
    // filled fragment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled first, then presenter. Each call asks its provider, so every
    // injection gets whatever that provider returns at that moment.
    GoFragmentBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    GoFragmentBase_MembersInjector.injectMInstrumentationEventBus(instance, mInstrumentationEventBusProvider);
    GoFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only presenter and leaves the three base-class fields as they were.
   */
  public static void injectPresenter(TrendingDestinationsFragment instance, Provider<TrendingDestinationsListPresenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
