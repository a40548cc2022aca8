/*
 * Fills a MessagesFragment's injected fields from five providers. Three serve the base fragment,
 * one serves the presenter, and the navigation helper is declared on MessagesFragment itself.
 * Base-class injector helpers set the inherited fields before the fragment's own field is
 * assigned.
 */
package net.brasaro.go.collaboration.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.collaboration.fragment.base.GoFragment_MembersInjector;
import net.brasaro.go.collaboration.presenter.MessagesFragmentPresenter;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.fragment.base.GoFragmentBase_MembersInjector;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.navigation.FlightsNavigationHelper;

public final class MessagesFragment_MembersInjector implements MembersInjector<MessagesFragment> {
  private final Provider<LocalizationManager> mLocalizationManagerProvider;
  private final Provider<InstrumentationEventBus> mInstrumentationEventBusProvider;
  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;
  private final Provider<MessagesFragmentPresenter> mPresenterProvider;
  private final Provider<FlightsNavigationHelper> mNavigationHelperProvider;

  public MessagesFragment_MembersInjector(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<MessagesFragmentPresenter> mPresenterProvider,
      Provider<FlightsNavigationHelper> mNavigationHelperProvider) {
    // These asserts only run with Java assertions enabled. Otherwise a null provider is stored and
    // fails later with a NullPointerException when injection calls get().
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
    assert mInstrumentationEventBusProvider != null;
    this.mInstrumentationEventBusProvider = mInstrumentationEventBusProvider;
    assert mNavigationAnalyticsManagerProvider != null;
    this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mNavigationHelperProvider != null;
    this.mNavigationHelperProvider = mNavigationHelperProvider;
  }

  /**
   * Same as the constructor; the return type exposes only the MembersInjector interface.
   */
  public static MembersInjector<MessagesFragment> create(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<MessagesFragmentPresenter> mPresenterProvider,
      Provider<FlightsNavigationHelper> mNavigationHelperProvider) {
    return new MessagesFragment_MembersInjector(
        mLocalizationManagerProvider,
        mInstrumentationEventBusProvider,
        mNavigationAnalyticsManagerProvider,
        mPresenterProvider,
        mNavigationHelperProvider);
  }

  @Override
  public void injectMembers(MessagesFragment instance) {
    // A null fragment is rejected up front with an explicit message, before any provider is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Order is inherited fields first, then the presenter, then mNavigationHelper. Each provider's
    // get() is called at injection time, once per injected instance.
    GoFragmentBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    GoFragmentBase_MembersInjector.injectMInstrumentationEventBus(instance, mInstrumentationEventBusProvider);
    GoFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
    GoFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    instance.mNavigationHelper = mNavigationHelperProvider.get();
  }

  /**
   * Sets only mNavigationHelper, the same as the last step of injectMembers. The field is
   * package-visible, which lets this static method in the same package write it.
   */
  public static void injectMNavigationHelper(MessagesFragment instance, Provider<FlightsNavigationHelper> mNavigationHelperProvider) {
    instance.mNavigationHelper = mNavigationHelperProvider.get();
  }
}
