/*
 * Injects the three fields AutoSuggestWrapperFragment inherits from GoFragmentBase: a localization
 * manager, an instrumentation event bus and a navigation analytics manager. Each comes from a
 * Provider passed to create. injectMembers hands the three providers, in a fixed order, to the
 * static helpers of GoFragmentBase_MembersInjector for the given instance. The Dagger component
 * builds one injector and reuses it on every inject call.
 */
package net.brasaro.go.fragment.wrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.fragment.base.GoFragmentBase_MembersInjector;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.localization.manager.LocalizationManager;

public final class AutoSuggestWrapperFragment_MembersInjector implements MembersInjector<AutoSuggestWrapperFragment> {
  private final Provider<LocalizationManager> mLocalizationManagerProvider;

  private final Provider<InstrumentationEventBus> mInstrumentationEventBusProvider;

  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;

  public AutoSuggestWrapperFragment_MembersInjector(
      Provider<LocalizationManager> mLocalizationManagerProvider, Provider<InstrumentationEventBus> mInstrumentationEventBusProvider, Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider) {  
    // These asserts reject null providers only when Java assertions are enabled; otherwise a null
    // provider is stored as is.
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
    assert mInstrumentationEventBusProvider != null;
    this.mInstrumentationEventBusProvider = mInstrumentationEventBusProvider;
    assert mNavigationAnalyticsManagerProvider != null;
    this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
  }

  /**
   * Static factory the Dagger component calls; it does the same as the constructor.
   */
  public static MembersInjector<AutoSuggestWrapperFragment> create(
      Provider<LocalizationManager> mLocalizationManagerProvider, Provider<InstrumentationEventBus> mInstrumentationEventBusProvider, Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider) {
    return new AutoSuggestWrapperFragment_MembersInjector(mLocalizationManagerProvider, mInstrumentationEventBusProvider, mNavigationAnalyticsManagerProvider);
  }

  @Override
  public void injectMembers(AutoSuggestWrapperFragment instance) {
    // A null target is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Order is localization, then instrumentation bus, then analytics manager; each helper
    // receives the provider itself, not a resolved instance.
    GoFragmentBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    GoFragmentBase_MembersInjector.injectMInstrumentationEventBus(instance, mInstrumentationEventBusProvider);
    GoFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
  }
}
