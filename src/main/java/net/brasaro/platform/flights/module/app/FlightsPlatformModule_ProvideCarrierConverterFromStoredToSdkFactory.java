/*
 * Exposes the module's factory method for the stored-to-SDK carrier converter as a Dagger Factory.
 * The converter takes no injected inputs.
 */
package net.brasaro.platform.flights.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.platform.flights.datahandler.converter.CarrierConverterFromStoredToSdk;

public final class FlightsPlatformModule_ProvideCarrierConverterFromStoredToSdkFactory implements Factory<CarrierConverterFromStoredToSdk> {
  private final FlightsPlatformModule module;

  /**
   * A null module is caught here only when assertions are enabled.
   */
  public FlightsPlatformModule_ProvideCarrierConverterFromStoredToSdkFactory(FlightsPlatformModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override 
  public CarrierConverterFromStoredToSdk get() {  
    // Each call delegates to the module with no caching in this class. A null return throws a
    // NullPointerException carrying the message.
    return Preconditions.checkNotNull(
        module.provideCarrierConverterFromStoredToSdk(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CarrierConverterFromStoredToSdk> create(FlightsPlatformModule module) {  
    return new FlightsPlatformModule_ProvideCarrierConverterFromStoredToSdkFactory(module);
  }
}
