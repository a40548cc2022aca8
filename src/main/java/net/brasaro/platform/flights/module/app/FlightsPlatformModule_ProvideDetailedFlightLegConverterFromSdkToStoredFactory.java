/*
 * Adapts the module's SDK-to-stored detailed flight leg converter method to Dagger's Factory
 * interface. Each get() resolves an SDK-to-stored carrier converter and an SDK-to-stored place
 * converter, in that order, and passes both to the module. The carrier converter can come from the
 * carrier converter factory in this package, so building a leg converter may build a carrier
 * converter first.
 */
package net.brasaro.platform.flights.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.platform.flights.datahandler.converter.CarrierConverterFromSdkToStored;
import net.brasaro.platform.flights.datahandler.converter.DetailedFlightLegConverterFromSdkToStored;
import net.brasaro.platform.flights.datahandler.converter.PlaceConverterFromSdkToStored;

public final class FlightsPlatformModule_ProvideDetailedFlightLegConverterFromSdkToStoredFactory implements Factory<DetailedFlightLegConverterFromSdkToStored> {
  private final FlightsPlatformModule module;

  /**
   * The carrier converter provider is resolved on every get(), so the leg converter receives
   * whatever the provider yields at that moment.
   */
  private final Provider<CarrierConverterFromSdkToStored> pCarrierConverterFromSdkToStoredProvider;

  /**
   * The place converter is also held as a provider and looked up only when get() runs.
   */
  private final Provider<PlaceConverterFromSdkToStored> pPlaceConverterFromSdkToStoredProvider;

  /**
   * These null checks on the module and the two providers take effect only when assertions are
   * enabled.
   */
  public FlightsPlatformModule_ProvideDetailedFlightLegConverterFromSdkToStoredFactory(FlightsPlatformModule module, Provider<CarrierConverterFromSdkToStored> pCarrierConverterFromSdkToStoredProvider, Provider<PlaceConverterFromSdkToStored> pPlaceConverterFromSdkToStoredProvider) {  
    assert module != null;
    this.module = module;
    assert pCarrierConverterFromSdkToStoredProvider != null;
    this.pCarrierConverterFromSdkToStoredProvider = pCarrierConverterFromSdkToStoredProvider;
    assert pPlaceConverterFromSdkToStoredProvider != null;
    this.pPlaceConverterFromSdkToStoredProvider = pPlaceConverterFromSdkToStoredProvider;
  }

  @Override 
  public DetailedFlightLegConverterFromSdkToStored get() {  
    // The carrier converter is passed before the place converter, matching the module method's
    // parameters. Each call builds anew, and a null result throws with the message.
    return Preconditions.checkNotNull(
        module.provideDetailedFlightLegConverterFromSdkToStored(pCarrierConverterFromSdkToStoredProvider.get(), pPlaceConverterFromSdkToStoredProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The static create() method takes the same arguments as the constructor and simply forwards
   * them, so callers need not use the constructor.
   */
  public static Factory<DetailedFlightLegConverterFromSdkToStored> create(FlightsPlatformModule module, Provider<CarrierConverterFromSdkToStored> pCarrierConverterFromSdkToStoredProvider, Provider<PlaceConverterFromSdkToStored> pPlaceConverterFromSdkToStoredProvider) {  
    return new FlightsPlatformModule_ProvideDetailedFlightLegConverterFromSdkToStoredFactory(module, pCarrierConverterFromSdkToStoredProvider, pPlaceConverterFromSdkToStoredProvider);
  }
}
