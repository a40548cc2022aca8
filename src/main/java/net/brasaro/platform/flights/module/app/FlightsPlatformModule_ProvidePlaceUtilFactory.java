/*
 * Supplies PlaceUtil objects by delegating to FlightsPlatformModule.providePlaceUtil, with no
 * dependencies of its own.
 */
package net.brasaro.platform.flights.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.platform.flights.util.PlaceUtil;

public final class FlightsPlatformModule_ProvidePlaceUtilFactory implements Factory<PlaceUtil> {
  private final FlightsPlatformModule module;

  public FlightsPlatformModule_ProvidePlaceUtilFactory(FlightsPlatformModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PlaceUtil get() {
    // If the module returns null, this throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providePlaceUtil(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor.
   */
  public static Factory<PlaceUtil> create(FlightsPlatformModule module) {
    return new FlightsPlatformModule_ProvidePlaceUtilFactory(module);
  }
}
