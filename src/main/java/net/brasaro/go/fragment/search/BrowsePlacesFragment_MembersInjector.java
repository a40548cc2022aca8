/*
 * Fills a BrowsePlacesFragment's fields from four providers. The localization manager, the
 * instrumentation event bus and the navigation analytics manager go through
 * GoFragmentBase_MembersInjector's helpers, while the presenter is fetched and assigned directly.
 * Providers are stored at construction and queried on every injectMembers call, so whether
 * repeated injections share a presenter depends on how the provider is scoped.
 */
package net.brasaro.go.fragment.search;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.fragment.base.GoFragmentBase_MembersInjector;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.go.presenter.search.BrowsePlacesPresenter;
import net.brasaro.localization.manager.LocalizationManager;

public final class BrowsePlacesFragment_MembersInjector implements MembersInjector<BrowsePlacesFragment> {
  private final Provider<LocalizationManager> mLocalizationManagerProvider;

  private final Provider<InstrumentationEventBus> mInstrumentationEventBusProvider;

  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;

  private final Provider<BrowsePlacesPresenter> mPresenterProvider;

  public BrowsePlacesFragment_MembersInjector(Provider<LocalizationManager> mLocalizationManagerProvider, Provider<InstrumentationEventBus> mInstrumentationEventBusProvider, Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider, Provider<BrowsePlacesPresenter> mPresenterProvider) {  
    // These null checks run only when Java assertions are enabled; otherwise a null provider shows
    // up later as a NullPointerException in injectMembers.
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
    assert mInstrumentationEventBusProvider != null;
    this.mInstrumentationEventBusProvider = mInstrumentationEventBusProvider;
    assert mNavigationAnalyticsManagerProvider != null;
    this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BrowsePlacesFragment> create(Provider<LocalizationManager> mLocalizationManagerProvider, Provider<InstrumentationEventBus> mInstrumentationEventBusProvider, Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider, Provider<BrowsePlacesPresenter> mPresenterProvider) {  
      return new BrowsePlacesFragment_MembersInjector(mLocalizationManagerProvider, mInstrumentationEventBusProvider, mNavigationAnalyticsManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(BrowsePlacesFragment instance) {
    // A null instance is rejected up front instead of failing partway through the assignments.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class fields are filled before the fragment's own presenter field.
    GoFragmentBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    GoFragmentBase_MembersInjector.injectMInstrumentationEventBus(instance, mInstrumentationEventBusProvider);
    GoFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Sets only mPresenter, for callers that inject that one field alone.
   */
  public static void injectMPresenter(BrowsePlacesFragment instance, Provider<BrowsePlacesPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
