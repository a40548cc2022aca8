/*
 * Injects OriginOnboardingFragment. The three inherited fields go through the
 * GoFragmentBase_MembersInjector helpers, and the fragment's own mEventBus is set by calling get()
 * on its provider. All four providers are fixed at construction, and create only forwards to the
 * constructor. injectMEventBus sets the event bus field alone, using the same assignment that
 * injectMembers uses.
 */
package net.brasaro.go.fragment.onboarding;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.fragment.base.GoFragmentBase_MembersInjector;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.localization.manager.LocalizationManager;

public final class OriginOnboardingFragment_MembersInjector implements MembersInjector<OriginOnboardingFragment> {
  private final Provider<LocalizationManager> mLocalizationManagerProvider;
  private final Provider<InstrumentationEventBus> mInstrumentationEventBusProvider;
  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;
  /**
   * Provider for the only field declared on the fragment itself; it is resolved here instead of in
   * a base-class helper.
   */
  private final Provider<EventBus> mEventBusProvider;
  
  public OriginOnboardingFragment_MembersInjector(Provider<LocalizationManager> mLocalizationManagerProvider, Provider<InstrumentationEventBus> mInstrumentationEventBusProvider, Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider, Provider<EventBus> mEventBusProvider) {  
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails once injection calls it.
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
    assert mInstrumentationEventBusProvider != null;
    this.mInstrumentationEventBusProvider = mInstrumentationEventBusProvider;
    assert mNavigationAnalyticsManagerProvider != null;
    this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
    assert mEventBusProvider != null;
    this.mEventBusProvider = mEventBusProvider;
  }

  public static MembersInjector<OriginOnboardingFragment> create(Provider<LocalizationManager> mLocalizationManagerProvider, Provider<InstrumentationEventBus> mInstrumentationEventBusProvider, Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider, Provider<EventBus> mEventBusProvider) {
      return new OriginOnboardingFragment_MembersInjector(mLocalizationManagerProvider, mInstrumentationEventBusProvider, mNavigationAnalyticsManagerProvider, mEventBusProvider);
  }

  @Override
  public void injectMembers(OriginOnboardingFragment instance) {
    // A null fragment fails here with a clear message, before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    GoFragmentBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    GoFragmentBase_MembersInjector.injectMInstrumentationEventBus(instance, mInstrumentationEventBusProvider);
    GoFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
    // get() runs at injection time, so the fragment keeps whatever bus the provider returns at
    // that moment.
    instance.mEventBus = mEventBusProvider.get();
  }
  
  /**
   * Unlike injectMembers, this does no explicit null check; a null instance fails at the field
   * assignment.
   */
  public static void injectMEventBus(OriginOnboardingFragment instance, Provider<EventBus> mEventBusProvider) {
    instance.mEventBus = mEventBusProvider.get();
  }
}
