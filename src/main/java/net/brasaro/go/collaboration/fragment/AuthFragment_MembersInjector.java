/*
 * Fills AuthFragment's dependencies from four Providers: three fields declared by the base
 * fragment classes, then the presenter field. The providers are fixed at construction and read on
 * every injectMembers call, so one injector can fill any number of fragments. Base-class fields
 * are set before the presenter, so the localization, instrumentation and navigation analytics
 * members are in place by the time the presenter field is filled.
 */
package net.brasaro.go.collaboration.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.collaboration.fragment.base.GoFragment_MembersInjector;
import net.brasaro.go.collaboration.presenter.AuthFragmentPresenter;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.fragment.base.GoFragmentBase_MembersInjector;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.localization.manager.LocalizationManager;

public final class AuthFragment_MembersInjector implements MembersInjector<AuthFragment> {
  private final Provider<LocalizationManager> mLocalizationManagerProvider;

  private final Provider<InstrumentationEventBus> mInstrumentationEventBusProvider;

  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;

  private final Provider<AuthFragmentPresenter> mPresenterProvider;

  public AuthFragment_MembersInjector(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<AuthFragmentPresenter> mPresenterProvider) {
    // These asserts run only when the JVM enables assertions; otherwise a null provider is stored
    // unchecked.
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
    assert mInstrumentationEventBusProvider != null;
    this.mInstrumentationEventBusProvider = mInstrumentationEventBusProvider;
    assert mNavigationAnalyticsManagerProvider != null;
    this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Equivalent to calling the constructor with the same four providers in the same order.
   */
  public static MembersInjector<AuthFragment> create(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<AuthFragmentPresenter> mPresenterProvider) {
    return new AuthFragment_MembersInjector(
        mLocalizationManagerProvider,
        mInstrumentationEventBusProvider,
        mNavigationAnalyticsManagerProvider,
        mPresenterProvider);
  }

  @Override
  public void injectMembers(AuthFragment instance) {
    // Rejects a null fragment before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    GoFragmentBase_MembersInjector.injectMLocalizationManager(
        instance, mLocalizationManagerProvider);
    GoFragmentBase_MembersInjector.injectMInstrumentationEventBus(
        instance, mInstrumentationEventBusProvider);
    GoFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(
        instance, mNavigationAnalyticsManagerProvider);
    // The presenter goes last, after the three base-class fields above.
    GoFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
