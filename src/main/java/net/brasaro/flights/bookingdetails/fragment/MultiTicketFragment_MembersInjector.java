/*
 * Fills the six injected fields of a MultiTicketFragment from Providers held since construction,
 * and create builds the injector. injectMembers sets the three base-class fields through
 * GoFragmentBase_MembersInjector, then assigns presenter, mItineraryContextFiller and
 * mCustomTabsHandler directly, calling get once on each provider per call. The three static
 * helpers each set just one of those fragment fields.
 */
package net.brasaro.flights.bookingdetails.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.flights.bookingdetails.analytics.core.ItineraryContextFiller;
import net.brasaro.flights.bookingdetails.presenter.MultiTicketPresenter;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.fragment.base.GoFragmentBase_MembersInjector;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.customtabs.CustomTabsHandler;

public final class MultiTicketFragment_MembersInjector implements MembersInjector<MultiTicketFragment> {
  private final Provider<LocalizationManager> mLocalizationManagerProvider;

  private final Provider<InstrumentationEventBus> mInstrumentationEventBusProvider;

  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;

  private final Provider<MultiTicketPresenter> presenterProvider;

  private final Provider<ItineraryContextFiller> mItineraryContextFillerProvider;

  private final Provider<CustomTabsHandler> mCustomTabsHandlerProvider;

  public MultiTicketFragment_MembersInjector(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<MultiTicketPresenter> presenterProvider,
      Provider<ItineraryContextFiller> mItineraryContextFillerProvider,
      Provider<CustomTabsHandler> mCustomTabsHandlerProvider) {
    // The null checks on the providers are asserts, so they are skipped unless the JVM runs with
    // assertions enabled, and a null provider then fails only at injection time.
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
    assert mInstrumentationEventBusProvider != null;
    this.mInstrumentationEventBusProvider = mInstrumentationEventBusProvider;
    assert mNavigationAnalyticsManagerProvider != null;
    this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert mItineraryContextFillerProvider != null;
    this.mItineraryContextFillerProvider = mItineraryContextFillerProvider;
    assert mCustomTabsHandlerProvider != null;
    this.mCustomTabsHandlerProvider = mCustomTabsHandlerProvider;
  }

  public static MembersInjector<MultiTicketFragment> create(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<MultiTicketPresenter> presenterProvider,
      Provider<ItineraryContextFiller> mItineraryContextFillerProvider,
      Provider<CustomTabsHandler> mCustomTabsHandlerProvider) {
    return new MultiTicketFragment_MembersInjector(
        mLocalizationManagerProvider,
        mInstrumentationEventBusProvider,
        mNavigationAnalyticsManagerProvider,
        presenterProvider,
        mItineraryContextFillerProvider,
        mCustomTabsHandlerProvider);
  }

  @Override
  public void injectMembers(MultiTicketFragment instance) {
    // A null fragment is rejected before any provider's get is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set before the fragment's own fields, so the presenter, filler and
    // handler providers run after the base fields are already filled.
    GoFragmentBase_MembersInjector.injectMLocalizationManager(
        instance, mLocalizationManagerProvider);
    GoFragmentBase_MembersInjector.injectMInstrumentationEventBus(
        instance, mInstrumentationEventBusProvider);
    GoFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(
        instance, mNavigationAnalyticsManagerProvider);
    // These direct writes depend on the three fields being package-private in MultiTicketFragment,
    // which sits in the same package; making them private would break this injector.
    instance.presenter = presenterProvider.get();
    instance.mItineraryContextFiller = mItineraryContextFillerProvider.get();
    instance.mCustomTabsHandler = mCustomTabsHandlerProvider.get();
  }

  /**
   * Each static helper calls get on the supplied provider once and writes only its one field,
   * leaving the fragment's other injected fields untouched.
   */
  public static void injectPresenter(MultiTicketFragment instance,
      Provider<MultiTicketPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectMItineraryContextFiller(MultiTicketFragment instance,
      Provider<ItineraryContextFiller> mItineraryContextFillerProvider) {
    instance.mItineraryContextFiller = mItineraryContextFillerProvider.get();
  }

  public static void injectMCustomTabsHandler(MultiTicketFragment instance,
      Provider<CustomTabsHandler> mCustomTabsHandlerProvider) {
    instance.mCustomTabsHandler = mCustomTabsHandlerProvider.get();
  }
}
