/*
 * Sets the dependencies of a CityAirportDetailsFragment from five providers: the three base-class
 * fields through GoFragmentBase_MembersInjector, then mEventBus and mPresenter directly. The
 * constructor stores the providers and create is a static factory for them. injectMembers calls
 * each provider once per injection, so the fragment gets whatever instance each provider returns
 * at that moment.
 */
package net.brasaro.go.fragment.search;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.fragment.base.GoFragmentBase_MembersInjector;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.go.presenter.search.CityAirportDetailsPresenter;
import net.brasaro.localization.manager.LocalizationManager;

public final class CityAirportDetailsFragment_MembersInjector implements MembersInjector<CityAirportDetailsFragment> {
  private final Provider<LocalizationManager> mLocalizationManagerProvider;
  private final Provider<InstrumentationEventBus> mInstrumentationEventBusProvider;
  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;
  private final Provider<EventBus> mEventBusProvider;
  private final Provider<CityAirportDetailsPresenter> mPresenterProvider;

  /**
   * The asserts only reject null providers when Java assertions are enabled.
   */
  public CityAirportDetailsFragment_MembersInjector(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<CityAirportDetailsPresenter> mPresenterProvider) {  assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
    assert mInstrumentationEventBusProvider != null;
    this.mInstrumentationEventBusProvider = mInstrumentationEventBusProvider;
    assert mNavigationAnalyticsManagerProvider != null;
    this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
    assert mEventBusProvider != null;
    this.mEventBusProvider = mEventBusProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CityAirportDetailsFragment> create(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<CityAirportDetailsPresenter> mPresenterProvider) {
    return new CityAirportDetailsFragment_MembersInjector(mLocalizationManagerProvider, mInstrumentationEventBusProvider, mNavigationAnalyticsManagerProvider, mEventBusProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(CityAirportDetailsFragment instance) {
    // A null fragment is rejected at once with a message, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    // Base-class fields are set first, through the base class's own static helpers.
    GoFragmentBase_MembersInjector.<CityAirportDetailsFragment>injectMLocalizationManager(instance, mLocalizationManagerProvider);

    GoFragmentBase_MembersInjector.<CityAirportDetailsFragment>injectMInstrumentationEventBus(instance, mInstrumentationEventBusProvider);

    GoFragmentBase_MembersInjector.<CityAirportDetailsFragment>injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);

    // These two fields are the ones the fragment's onCreateView and onDestroyView depend on, so
    // they must be set by then.
    instance.mEventBus = mEventBusProvider.get();
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static single-field helpers let other code inject just one field, the way the base-class
   * helpers are used above.
   */
  public static void injectMEventBus(CityAirportDetailsFragment instance, Provider<EventBus> mEventBusProvider) {
    instance.mEventBus = mEventBusProvider.get();
  }

  public static void injectMPresenter(CityAirportDetailsFragment instance, Provider<CityAirportDetailsPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
