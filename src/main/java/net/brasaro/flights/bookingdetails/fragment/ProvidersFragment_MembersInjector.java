/*
 * Fills ProvidersFragment's injected fields from five Dagger providers. injectMembers first sets
 * the three base-class fields through GoFragmentBase_MembersInjector helpers and then assigns
 * presenter and mPricingOptionUtil directly. The providers are stored rather than their values, so
 * each injectMembers call fetches values through get(), and whether those are shared depends on
 * the providers. The static inject methods set a single field each from a given provider.
 */
package net.brasaro.flights.bookingdetails.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.flights.bookingdetails.presenter.ProvidersPresenter;
import net.brasaro.flights.bookingdetails.utils.PricingOptionUtil;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.fragment.base.GoFragmentBase_MembersInjector;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.localization.manager.LocalizationManager;

public final class ProvidersFragment_MembersInjector implements MembersInjector<ProvidersFragment> {
  private final Provider<LocalizationManager> mLocalizationManagerProvider;

  private final Provider<InstrumentationEventBus> mInstrumentationEventBusProvider;

  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;

  private final Provider<ProvidersPresenter> presenterProvider;

  private final Provider<PricingOptionUtil> mPricingOptionUtilProvider;

  public ProvidersFragment_MembersInjector(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<ProvidersPresenter> presenterProvider,
      Provider<PricingOptionUtil> mPricingOptionUtilProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later, when get() is called.
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
    assert mInstrumentationEventBusProvider != null;
    this.mInstrumentationEventBusProvider = mInstrumentationEventBusProvider;
    assert mNavigationAnalyticsManagerProvider != null;
    this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert mPricingOptionUtilProvider != null;
    this.mPricingOptionUtilProvider = mPricingOptionUtilProvider;
  }

  public static MembersInjector<ProvidersFragment> create(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<ProvidersPresenter> presenterProvider,
      Provider<PricingOptionUtil> mPricingOptionUtilProvider) {
    return new ProvidersFragment_MembersInjector(
        mLocalizationManagerProvider,
        mInstrumentationEventBusProvider,
        mNavigationAnalyticsManagerProvider,
        presenterProvider,
        mPricingOptionUtilProvider);
  }

  @Override
  public void injectMembers(ProvidersFragment instance) {
    // A null instance is rejected explicitly before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set first, and then the fields declared on ProvidersFragment.
    GoFragmentBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    GoFragmentBase_MembersInjector.injectMInstrumentationEventBus(
        instance, mInstrumentationEventBusProvider);
    GoFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(
        instance, mNavigationAnalyticsManagerProvider);
    // Direct assignment works because both fields are package-private and this class is in the
    // same package.
    instance.presenter = presenterProvider.get();
    instance.mPricingOptionUtil = mPricingOptionUtilProvider.get();
  }

  /**
   * Sets only presenter, drawing a value from the supplied provider on each call.
   */
  public static void injectPresenter(
      ProvidersFragment instance, Provider<ProvidersPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectMPricingOptionUtil(
      ProvidersFragment instance, Provider<PricingOptionUtil> mPricingOptionUtilProvider) {
    instance.mPricingOptionUtil = mPricingOptionUtilProvider.get();
  }
}
