/*
 * Supplies the PriceAlertsConfiguration by calling
 * FlightsPlatformModule.providePriceAlertsConfiguration with no inputs. The converter and data
 * handler factories in this module take this type as a dependency.
 */
package net.brasaro.platform.flights.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.platform.flights.configuration.PriceAlertsConfiguration;

public final class FlightsPlatformModule_ProvidePriceAlertsConfigurationFactory implements Factory<PriceAlertsConfiguration> {
  private final FlightsPlatformModule module;

  public FlightsPlatformModule_ProvidePriceAlertsConfigurationFactory(FlightsPlatformModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PriceAlertsConfiguration get() {
    // Every call reaches the module again, and a null return throws NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        module.providePriceAlertsConfiguration(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PriceAlertsConfiguration> create(FlightsPlatformModule module) {
    return new FlightsPlatformModule_ProvidePriceAlertsConfigurationFactory(module);
  }
}
