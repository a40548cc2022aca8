/*
 * Dagger members injector for CarHireErrorHandlingBaseFragment. It keeps three providers from
 * create or the constructor. In injectMembers it hands each provider to a static method of
 * GoFragmentBase_MembersInjector, so the localization manager, instrumentation event bus and
 * navigation analytics manager go into fields of the GoFragmentBase superclass. The localization
 * manager is the one that showTimeOutError and showNetworkError pass to
 * ErrorDialogFragment.newInstance.
 */
package com.brasaro.attachment.carhire.platform.UI.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.fragment.base.GoFragmentBase_MembersInjector;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.localization.manager.LocalizationManager;

public final class CarHireErrorHandlingBaseFragment_MembersInjector implements MembersInjector<CarHireErrorHandlingBaseFragment> {
  private final Provider<LocalizationManager> mLocalizationManagerProvider;

  private final Provider<InstrumentationEventBus> mInstrumentationEventBusProvider;

  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;

  public CarHireErrorHandlingBaseFragment_MembersInjector(Provider<LocalizationManager> mLocalizationManagerProvider, Provider<InstrumentationEventBus> mInstrumentationEventBusProvider, Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider) {  
    // These asserts take effect only with assertions enabled; without them a null provider is
    // stored silently.
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
    assert mInstrumentationEventBusProvider != null;
    this.mInstrumentationEventBusProvider = mInstrumentationEventBusProvider;
    assert mNavigationAnalyticsManagerProvider != null;
    this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
  }

  /**
   * Static factory that does the same as the constructor, returning the injector typed as
   * MembersInjector.
   */
  public static MembersInjector<CarHireErrorHandlingBaseFragment> create(Provider<LocalizationManager> mLocalizationManagerProvider, Provider<InstrumentationEventBus> mInstrumentationEventBusProvider, Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider) {  
      return new CarHireErrorHandlingBaseFragment_MembersInjector(mLocalizationManagerProvider, mInstrumentationEventBusProvider, mNavigationAnalyticsManagerProvider);
  }

  @Override
  public void injectMembers(CarHireErrorHandlingBaseFragment instance) {
    // A null target fails with an explicit NullPointerException before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    GoFragmentBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    GoFragmentBase_MembersInjector.injectMInstrumentationEventBus(instance, mInstrumentationEventBusProvider);
    GoFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
  }

}
