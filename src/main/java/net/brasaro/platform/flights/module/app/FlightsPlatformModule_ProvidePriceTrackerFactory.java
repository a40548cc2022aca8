/*
 * Supplies the PriceTracker, which FlightsPlatformModule.providePriceTracker builds from a
 * MixpanelAPI instance obtained through a provider.
 */
package net.brasaro.platform.flights.module.app;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.platform.flights.util.pricetracking.PriceTracker;

public final class FlightsPlatformModule_ProvidePriceTrackerFactory implements Factory<PriceTracker> {
  private final FlightsPlatformModule module;

  /**
   * Resolved only inside get(), not at construction, so the analytics client does not need to
   * exist when this factory is created.
   */
  private final Provider<MixpanelAPI> mixpanelAPIProvider;

  public FlightsPlatformModule_ProvidePriceTrackerFactory(FlightsPlatformModule module, Provider<MixpanelAPI> mixpanelAPIProvider) {
    assert module != null;
    this.module = module;
    assert mixpanelAPIProvider != null;
    this.mixpanelAPIProvider = mixpanelAPIProvider;
  }

  @Override
  public PriceTracker get() {
    // One module call per get(); a null tracker throws NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        module.providePriceTracker(mixpanelAPIProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PriceTracker> create(FlightsPlatformModule module, Provider<MixpanelAPI> mixpanelAPIProvider) {
    return new FlightsPlatformModule_ProvidePriceTrackerFactory(module, mixpanelAPIProvider);
  }
}
