/*
 * Supplies PlaceConverterFromStoredToSdk objects by calling
 * FlightsPlatformModule.providePlaceConverterFromStoredToSdk, which takes no inputs, on every
 * get().
 */
package net.brasaro.platform.flights.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.platform.flights.datahandler.converter.PlaceConverterFromStoredToSdk;

public final class FlightsPlatformModule_ProvidePlaceConverterFromStoredToSdkFactory implements Factory<PlaceConverterFromStoredToSdk> {
  private final FlightsPlatformModule module;

  public FlightsPlatformModule_ProvidePlaceConverterFromStoredToSdkFactory(FlightsPlatformModule module) {
    // Checked only when assertions are enabled; otherwise a null module stays stored and fails
    // with NullPointerException on the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public PlaceConverterFromStoredToSdk get() {
    return Preconditions.checkNotNull(
        module.providePlaceConverterFromStoredToSdk(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor, typed as the Factory interface.
   */
  public static Factory<PlaceConverterFromStoredToSdk> create(FlightsPlatformModule module) {
    return new FlightsPlatformModule_ProvidePlaceConverterFromStoredToSdkFactory(module);
  }
}
