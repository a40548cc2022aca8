/*
 * Implements Dagger's MembersInjector for SimpleOnboardingFragment. It holds three providers and
 * passes each one to GoFragmentBase_MembersInjector, which sets the matching inherited field on
 * the fragment. create builds the injector, and each injectMembers call reuses the same providers.
 */
package net.brasaro.go.fragment.onboarding;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.fragment.base.GoFragmentBase_MembersInjector;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.localization.manager.LocalizationManager;

public final class SimpleOnboardingFragment_MembersInjector implements MembersInjector<SimpleOnboardingFragment> {
  public SimpleOnboardingFragment_MembersInjector(
      Provider<LocalizationManager> mLocalizationManagerProvider, 
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider, 
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider) {
    // The asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // as given.
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
    assert mInstrumentationEventBusProvider != null;
    this.mInstrumentationEventBusProvider = mInstrumentationEventBusProvider;
    assert mNavigationAnalyticsManagerProvider != null;
    this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
  }

  @Override
  public void injectMembers(SimpleOnboardingFragment instance) {
    // A null target is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call passes the provider itself, not a value, so the base injector decides when get
    // runs; the order follows the constructor's parameters.
    GoFragmentBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    GoFragmentBase_MembersInjector.injectMInstrumentationEventBus(instance, mInstrumentationEventBusProvider);
    GoFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
  }

  /**
   * Fixed at construction and reused by every injectMembers call.
   */
  private final Provider<LocalizationManager> mLocalizationManagerProvider;

  private final Provider<InstrumentationEventBus> mInstrumentationEventBusProvider;

  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;

  /**
   * Static factory that only forwards the three providers to the constructor.
   */
  public static MembersInjector<SimpleOnboardingFragment> create(
      Provider<LocalizationManager> mLocalizationManagerProvider, 
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider, 
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider) {  
      return new SimpleOnboardingFragment_MembersInjector(mLocalizationManagerProvider, mInstrumentationEventBusProvider, mNavigationAnalyticsManagerProvider);
  }
}
