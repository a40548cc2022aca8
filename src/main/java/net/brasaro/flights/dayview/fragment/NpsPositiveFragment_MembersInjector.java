/*
 * Injects a NpsPositiveFragment. The three base-class fields are set through the
 * GoFragmentBase_MembersInjector helpers, and then the fragment's own configuration-provider field
 * is written directly. injectMembers does all four writes. The static
 * injectMFlightsPlatformConfigurationProvider does only the last one, for callers that need that
 * field alone.
 */
package net.brasaro.flights.dayview.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.fragment.base.GoFragmentBase_MembersInjector;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;

public final class NpsPositiveFragment_MembersInjector
    implements MembersInjector<NpsPositiveFragment> {
  private final Provider<LocalizationManager> mLocalizationManagerProvider;

  private final Provider<InstrumentationEventBus> mInstrumentationEventBusProvider;

  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;

  /**
   * Although it shares its name with the fragment field, this holds the Provider whose get()
   * supplies the value for that field.
   */
  private final Provider<FlightsPlatformConfigurationProvider>
      mFlightsPlatformConfigurationProvider;

  public NpsPositiveFragment_MembersInjector(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<FlightsPlatformConfigurationProvider> mFlightsPlatformConfigurationProvider) {
    // The checks are active only with assertions enabled. Otherwise a null provider surfaces later
    // as a NullPointerException inside injectMembers.
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
    assert mInstrumentationEventBusProvider != null;
    this.mInstrumentationEventBusProvider = mInstrumentationEventBusProvider;
    assert mNavigationAnalyticsManagerProvider != null;
    this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
    assert mFlightsPlatformConfigurationProvider != null;
    this.mFlightsPlatformConfigurationProvider = mFlightsPlatformConfigurationProvider;
  }

  public static MembersInjector<NpsPositiveFragment> create(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<FlightsPlatformConfigurationProvider> mFlightsPlatformConfigurationProvider) {
    return new NpsPositiveFragment_MembersInjector(
        mLocalizationManagerProvider,
        mInstrumentationEventBusProvider,
        mNavigationAnalyticsManagerProvider,
        mFlightsPlatformConfigurationProvider);
  }

  @Override
  public void injectMembers(NpsPositiveFragment instance) {
    // This rejects a null fragment before any provider's get() is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are filled before the subclass field, following Dagger's usual order for
    // members injection.
    GoFragmentBase_MembersInjector.injectMLocalizationManager(
        instance, mLocalizationManagerProvider);
    GoFragmentBase_MembersInjector.injectMInstrumentationEventBus(
        instance, mInstrumentationEventBusProvider);
    GoFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(
        instance, mNavigationAnalyticsManagerProvider);
    // This direct write compiles only because the fragment field is package-private and in the
    // same package. Making it private would break this line.
    instance.mFlightsPlatformConfigurationProvider =
        mFlightsPlatformConfigurationProvider.get();
  }

  /**
   * This performs only the configuration-provider write and skips the base-class fields. It calls
   * get() on every invocation, so repeated calls may assign different objects, depending on the
   * binding.
   */
  public static void injectMFlightsPlatformConfigurationProvider(
      NpsPositiveFragment instance,
      Provider<FlightsPlatformConfigurationProvider> mFlightsPlatformConfigurationProvider) {
    instance.mFlightsPlatformConfigurationProvider =
        mFlightsPlatformConfigurationProvider.get();
  }
}
