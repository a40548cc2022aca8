/*
 * Fills the injected fields of a NpsNegativeFragment from three providers, with all three writes
 * handed to the GoFragmentBase_MembersInjector helpers. The constructor stores the providers,
 * create is a static factory that does the same thing, and injectMembers pulls one value from each
 * provider every time it is called. The fragment receives only the base-class fields here: the
 * localization manager, the instrumentation event bus and the navigation analytics manager.
 */
package net.brasaro.flights.dayview.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.fragment.base.GoFragmentBase_MembersInjector;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.localization.manager.LocalizationManager;

public final class NpsNegativeFragment_MembersInjector
    implements MembersInjector<NpsNegativeFragment> {
  private final Provider<LocalizationManager> mLocalizationManagerProvider;

  private final Provider<InstrumentationEventBus> mInstrumentationEventBusProvider;

  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;

  public NpsNegativeFragment_MembersInjector(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider) {
    // These asserts run only when the JVM has assertions enabled. Without them, a null provider is
    // stored and fails with a NullPointerException at the first injectMembers call instead of
    // here.
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
    assert mInstrumentationEventBusProvider != null;
    this.mInstrumentationEventBusProvider = mInstrumentationEventBusProvider;
    assert mNavigationAnalyticsManagerProvider != null;
    this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
  }

  public static MembersInjector<NpsNegativeFragment> create(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider) {
    return new NpsNegativeFragment_MembersInjector(
        mLocalizationManagerProvider,
        mInstrumentationEventBusProvider,
        mNavigationAnalyticsManagerProvider);
  }

  @Override
  public void injectMembers(NpsNegativeFragment instance) {
    // The check comes before any provider is touched, so a null fragment never triggers a get()
    // call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each helper calls get() on the provider it receives. Whether a fragment gets a shared or a
    // fresh object depends on how that provider is bound, not on this class.
    GoFragmentBase_MembersInjector.injectMLocalizationManager(
        instance, mLocalizationManagerProvider);
    GoFragmentBase_MembersInjector.injectMInstrumentationEventBus(
        instance, mInstrumentationEventBusProvider);
    GoFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(
        instance, mNavigationAnalyticsManagerProvider);
  }
}
