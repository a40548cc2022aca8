/*
 * Supplies the RecentPlacesConfiguration through
 * FlightsPlatformModule.provideRecentPlacesConfiguration. The origin string storage factory in
 * this module takes this type as an input.
 */
package net.brasaro.platform.flights.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.platform.flights.configuration.RecentPlacesConfiguration;

public final class FlightsPlatformModule_ProvideRecentPlacesConfigurationFactory implements Factory<RecentPlacesConfiguration> {
  private final FlightsPlatformModule module;

  public FlightsPlatformModule_ProvideRecentPlacesConfigurationFactory(FlightsPlatformModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RecentPlacesConfiguration get() {
    // No caching happens here: each get() asks the module, and a null answer becomes a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideRecentPlacesConfiguration(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecentPlacesConfiguration> create(FlightsPlatformModule module) {
    return new FlightsPlatformModule_ProvideRecentPlacesConfigurationFactory(module);
  }
}
