/*
 * Fills the injected fields of a WebViewFragment for Dagger: first the three fields declared in
 * GoFragmentBase, through that class's injector, then mPresenter. Each provider is stored at
 * construction and queried again on every injectMembers call.
 */
package net.brasaro.flights.bookingdetails.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.flights.bookingdetails.presenter.WebBrowserPresenter;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.fragment.base.GoFragmentBase_MembersInjector;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.localization.manager.LocalizationManager;

public final class WebViewFragment_MembersInjector implements MembersInjector<WebViewFragment> {
  public WebViewFragment_MembersInjector(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<WebBrowserPresenter> mPresenterProvider) {
    // These checks act only when the JVM runs with assertions enabled; otherwise a null provider
    // is accepted here and fails only when injectMembers calls it.
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
    assert mInstrumentationEventBusProvider != null;
    this.mInstrumentationEventBusProvider = mInstrumentationEventBusProvider;
    assert mNavigationAnalyticsManagerProvider != null;
    this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(WebViewFragment instance) {
    // A null fragment is rejected with NullPointerException before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are filled first, then the one field that WebViewFragment declares.
    GoFragmentBase_MembersInjector.injectMLocalizationManager(
        instance, mLocalizationManagerProvider);
    GoFragmentBase_MembersInjector.injectMInstrumentationEventBus(
        instance, mInstrumentationEventBusProvider);
    GoFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(
        instance, mNavigationAnalyticsManagerProvider);
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Does the same as the constructor but returns the result typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<WebViewFragment> create(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<WebBrowserPresenter> mPresenterProvider) {
    return new WebViewFragment_MembersInjector(mLocalizationManagerProvider,
        mInstrumentationEventBusProvider,
        mNavigationAnalyticsManagerProvider,
        mPresenterProvider);
  }

  /**
   * Sets only mPresenter and leaves the base-class fields untouched.
   */
  public static void injectMPresenter(
      WebViewFragment instance, Provider<WebBrowserPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  private final Provider<LocalizationManager> mLocalizationManagerProvider;
  private final Provider<InstrumentationEventBus> mInstrumentationEventBusProvider;
  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;
  private final Provider<WebBrowserPresenter> mPresenterProvider;
}
