/*
 * Exposes the module's factory method for the SDK-to-stored carrier converter as a Dagger Factory.
 * The converter needs no injected inputs.
 */
package net.brasaro.platform.flights.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.platform.flights.datahandler.converter.CarrierConverterFromSdkToStored;

public final class FlightsPlatformModule_ProvideCarrierConverterFromSdkToStoredFactory implements Factory<CarrierConverterFromSdkToStored> {
  private final FlightsPlatformModule module;

  /**
   * The assert guards against a null module only when assertions are enabled.
   */
  public FlightsPlatformModule_ProvideCarrierConverterFromSdkToStoredFactory(FlightsPlatformModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override 
  public CarrierConverterFromSdkToStored get() {  
    // Nothing is memoised here, so each call asks the module for a converter. A null result throws
    // rather than reaching the injection site.
    return Preconditions.checkNotNull(
        module.provideCarrierConverterFromSdkToStored(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CarrierConverterFromSdkToStored> create(FlightsPlatformModule module) {  
    return new FlightsPlatformModule_ProvideCarrierConverterFromSdkToStoredFactory(module);
  }
}
