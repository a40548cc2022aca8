/*
 * Supplies a WatchedFlightConverterFromBookingToStored to Dagger's object graph by delegating
 * construction to FlightsPlatformModule. The constructor, or the static create method, receives
 * the module and three providers and only stores them. Each get call then pulls one value from
 * each provider, passes them to the module's provide method and rejects a null result. Nothing is
 * cached here, so every get call asks the module for a new result, and any reuse depends on how
 * the caller wraps this factory.
 */
package net.brasaro.platform.flights.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.datahandler.converter.DetailedFlightLegConverterFromSdkToStored;
import net.brasaro.platform.flights.datahandler.converter.SearchConfigConverterFromSdkToStored;
import net.brasaro.platform.flights.datahandler.converter.WatchedFlightConverterFromBookingToStored;

public final class FlightsPlatformModule_ProvideWatchedFlightConverterFromBookingToStoredFactory
        implements Factory<WatchedFlightConverterFromBookingToStored> {
    /**
     * Module whose provide method builds the converter; held for the whole life of the factory and
     * called again on every get.
     */
    private final FlightsPlatformModule module;
    private final Provider<SearchConfigConverterFromSdkToStored>
    searchConfigConverterFromSdkToStoredProvider;
    private final Provider<DetailedFlightLegConverterFromSdkToStored>
    detailedFlightLegConverterFromSdkToStoredProvider;
    private final Provider<LocalizationManager> localizationManagerProvider;

    public FlightsPlatformModule_ProvideWatchedFlightConverterFromBookingToStoredFactory(
            FlightsPlatformModule module,
            Provider<SearchConfigConverterFromSdkToStored>
                    searchConfigConverterFromSdkToStoredProvider,
            Provider<DetailedFlightLegConverterFromSdkToStored>
                    detailedFlightLegConverterFromSdkToStoredProvider,
            Provider<LocalizationManager> localizationManagerProvider) {
        // These asserts run only when the JVM has assertions enabled; without them a null argument
        // is stored silently and only fails later, as a NullPointerException inside get.
        assert module != null;
        this.module = module;
        assert searchConfigConverterFromSdkToStoredProvider != null;
        this.searchConfigConverterFromSdkToStoredProvider =
                searchConfigConverterFromSdkToStoredProvider;
        assert detailedFlightLegConverterFromSdkToStoredProvider != null;
        this.detailedFlightLegConverterFromSdkToStoredProvider =
                detailedFlightLegConverterFromSdkToStoredProvider;
        assert localizationManagerProvider != null;
        this.localizationManagerProvider = localizationManagerProvider;
    }

    @Override
    public WatchedFlightConverterFromBookingToStored get() {
        // Dependencies are resolved at call time, not at construction, in the module method's
        // parameter order: search config converter, detailed leg converter, then localization
        // manager. If one provider throws, the later ones and the module are not called.
        // checkNotNull throws a NullPointerException carrying the given message when the module
        // returns null.
        return Preconditions.checkNotNull(
                module.provideWatchedFlightConverterFromBookingToStored(
                        searchConfigConverterFromSdkToStoredProvider.get(),
                        detailedFlightLegConverterFromSdkToStoredProvider.get(),
                        localizationManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Same as calling the constructor, but returns the factory typed as the Factory interface so
     * callers depend only on get.
     */
    public static Factory<WatchedFlightConverterFromBookingToStored> create(
            FlightsPlatformModule module,
            Provider<SearchConfigConverterFromSdkToStored>
                    searchConfigConverterFromSdkToStoredProvider,
            Provider<DetailedFlightLegConverterFromSdkToStored>
                    detailedFlightLegConverterFromSdkToStoredProvider,
            Provider<LocalizationManager> localizationManagerProvider) {
        return new FlightsPlatformModule_ProvideWatchedFlightConverterFromBookingToStoredFactory(
                module,
                searchConfigConverterFromSdkToStoredProvider,
                detailedFlightLegConverterFromSdkToStoredProvider,
                localizationManagerProvider);
    }
}
