/*
 * Fills three fields that CarHireDayViewListFragment inherits, by implementing Dagger's
 * MembersInjector. Providers are supplied once, through the constructor or the create factory.
 * injectMembers then hands each provider to the matching static GoFragmentBase_MembersInjector
 * method.
 */
package attachment.carhire.dayview.UI.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.fragment.base.GoFragmentBase_MembersInjector;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.localization.manager.LocalizationManager;

public final class CarHireDayViewListFragment_MembersInjector implements MembersInjector<CarHireDayViewListFragment> {
  private final Provider<LocalizationManager> mLocalizationManagerProvider;

  private final Provider<InstrumentationEventBus> mInstrumentationEventBusProvider;

  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;

  /**
   * Each provider must be non-null; this is checked only with assert, so it is enforced only when
   * assertions are enabled.
   */
  public CarHireDayViewListFragment_MembersInjector(Provider<LocalizationManager> mLocalizationManagerProvider, Provider<InstrumentationEventBus> mInstrumentationEventBusProvider, Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider) {  
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
    assert mInstrumentationEventBusProvider != null;
    this.mInstrumentationEventBusProvider = mInstrumentationEventBusProvider;
    assert mNavigationAnalyticsManagerProvider != null;
    this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
  }

  public static MembersInjector<CarHireDayViewListFragment> create(Provider<LocalizationManager> mLocalizationManagerProvider, Provider<InstrumentationEventBus> mInstrumentationEventBusProvider, Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider) {  
      return new CarHireDayViewListFragment_MembersInjector(mLocalizationManagerProvider, mInstrumentationEventBusProvider, mNavigationAnalyticsManagerProvider);
  }

  @Override
  public void injectMembers(CarHireDayViewListFragment instance) {
    // A null fragment fails fast with a NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider goes to the helper named for its field, in the order localization, event bus,
    // analytics.
    GoFragmentBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    GoFragmentBase_MembersInjector.injectMInstrumentationEventBus(instance, mInstrumentationEventBusProvider);
    GoFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
  }
}
