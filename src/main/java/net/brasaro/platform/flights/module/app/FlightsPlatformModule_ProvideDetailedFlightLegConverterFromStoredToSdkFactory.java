/*
 * Builds a DetailedFlightLegConverterFromStoredToSdk on demand. It pulls a carrier converter and a
 * place converter from their providers and passes both to the module's provide method. The class
 * holds only the module and the two providers, so nothing is cached here, and every get() call
 * repeats both lookups and the module call.
 */
package net.brasaro.platform.flights.module.app;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brasaro.platform.flights.datahandler.converter.CarrierConverterFromStoredToSdk;
import net.brasaro.platform.flights.datahandler.converter.DetailedFlightLegConverterFromStoredToSdk;
import net.brasaro.platform.flights.datahandler.converter.PlaceConverterFromStoredToSdk;

public final class FlightsPlatformModule_ProvideDetailedFlightLegConverterFromStoredToSdkFactory implements Factory<DetailedFlightLegConverterFromStoredToSdk> {
    private final FlightsPlatformModule module;
    private final Provider<CarrierConverterFromStoredToSdk> pCarrierConverterFromStoredToSdkProvider;
    private final Provider<PlaceConverterFromStoredToSdk> pPlaceConverterFromStoredToSdkProvider;

    /**
     * Stores the module and both providers. The asserts reject null only when the JVM runs with
     * assertions enabled; otherwise a null provider gets through and fails later as a
     * NullPointerException inside get().
     */
    public FlightsPlatformModule_ProvideDetailedFlightLegConverterFromStoredToSdkFactory(FlightsPlatformModule module, Provider<CarrierConverterFromStoredToSdk> pCarrierConverterFromStoredToSdkProvider, Provider<PlaceConverterFromStoredToSdk> pPlaceConverterFromStoredToSdkProvider) {
        assert module != null;
        this.module = module;
        assert pCarrierConverterFromStoredToSdkProvider != null;
        this.pCarrierConverterFromStoredToSdkProvider = pCarrierConverterFromStoredToSdkProvider;
        assert pPlaceConverterFromStoredToSdkProvider != null;
        this.pPlaceConverterFromStoredToSdkProvider = pPlaceConverterFromStoredToSdkProvider;
    }

    @Override
    public DetailedFlightLegConverterFromStoredToSdk get() {
        // Java evaluates arguments left to right, so the carrier provider is queried before the
        // place provider.
        DetailedFlightLegConverterFromStoredToSdk provided = module.provideDetailedFlightLegConverterFromStoredToSdk(pCarrierConverterFromStoredToSdkProvider.get(), pPlaceConverterFromStoredToSdkProvider.get());
        // A null from the module becomes an immediate NullPointerException here, instead of being
        // handed to whatever depends on the converter.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Static shortcut that builds the same object as the public constructor with the same three
     * arguments.
     */
    public static Factory<DetailedFlightLegConverterFromStoredToSdk> create(FlightsPlatformModule module, Provider<CarrierConverterFromStoredToSdk> pCarrierConverterFromStoredToSdkProvider, Provider<PlaceConverterFromStoredToSdk> pPlaceConverterFromStoredToSdkProvider) {
        return new FlightsPlatformModule_ProvideDetailedFlightLegConverterFromStoredToSdkFactory(module, pCarrierConverterFromStoredToSdkProvider, pPlaceConverterFromStoredToSdkProvider);
    }
}
