/*
 * Hands out PlaceConverterFromSdkToStored objects by calling
 * FlightsPlatformModule.providePlaceConverterFromSdkToStored, which takes no inputs, so the module
 * decides whether each result is new or shared.
 */
package net.brasaro.platform.flights.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.platform.flights.datahandler.converter.PlaceConverterFromSdkToStored;

public final class FlightsPlatformModule_ProvidePlaceConverterFromSdkToStoredFactory implements Factory<PlaceConverterFromSdkToStored> {
  private final FlightsPlatformModule module;

  public FlightsPlatformModule_ProvidePlaceConverterFromSdkToStoredFactory(FlightsPlatformModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PlaceConverterFromSdkToStored get() {
    // A null from the module becomes a NullPointerException with this message, so callers of get()
    // never receive null.
    return Preconditions.checkNotNull(
        module.providePlaceConverterFromSdkToStored(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlaceConverterFromSdkToStored> create(FlightsPlatformModule module) {
    return new FlightsPlatformModule_ProvidePlaceConverterFromSdkToStoredFactory(module);
  }
}
