/*
 * Supplies a WatchedFlightConverterFromStoredToBooking to Dagger's object graph, the reverse
 * direction of the booking-to-stored factory. The module and two providers are stored at
 * construction; each get call fetches a search config converter and a detailed leg converter, both
 * of the stored-to-SDK kind, and hands them to the module's provide method. A null result is
 * rejected with a NullPointerException, and no instance is kept between calls.
 */
package net.brasaro.platform.flights.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.platform.flights.datahandler.converter.DetailedFlightLegConverterFromStoredToSdk;
import net.brasaro.platform.flights.datahandler.converter.SearchConfigConverterFromStoredToSdk;
import net.brasaro.platform.flights.datahandler.converter.WatchedFlightConverterFromStoredToBooking;

public final class FlightsPlatformModule_ProvideWatchedFlightConverterFromStoredToBookingFactory
        implements Factory<WatchedFlightConverterFromStoredToBooking> {
    private final FlightsPlatformModule module;
    /**
     * These providers carry the StoredToSdk converters, whereas the booking-to-stored factory
     * takes SdkToStored ones; the types differ, so mixing them up is a compile error rather than a
     * wrong runtime conversion.
     */
    private final Provider<SearchConfigConverterFromStoredToSdk>
    searchConfigConverterFromStoredToSdkProvider;
    private final Provider<DetailedFlightLegConverterFromStoredToSdk>
    detailedFlightLegConverterFromStoredToSdkProvider;

    public FlightsPlatformModule_ProvideWatchedFlightConverterFromStoredToBookingFactory(
            FlightsPlatformModule module,
            Provider<SearchConfigConverterFromStoredToSdk>
                    searchConfigConverterFromStoredToSdkProvider,
            Provider<DetailedFlightLegConverterFromStoredToSdk>
                    detailedFlightLegConverterFromStoredToSdkProvider) {
        // Enforced only when assertions are enabled; a null provider otherwise fails on first use
        // in get.
        assert module != null;
        this.module = module;
        assert searchConfigConverterFromStoredToSdkProvider != null;
        this.searchConfigConverterFromStoredToSdkProvider =
                searchConfigConverterFromStoredToSdkProvider;
        assert detailedFlightLegConverterFromStoredToSdkProvider != null;
        this.detailedFlightLegConverterFromStoredToSdkProvider =
                detailedFlightLegConverterFromStoredToSdkProvider;
    }

    @Override
    public WatchedFlightConverterFromStoredToBooking get() {
        // The search config converter is fetched before the detailed leg converter, matching the
        // module method's parameters; each get resolves both anew and throws a
        // NullPointerException with the given message if the module returns null.
        return Preconditions.checkNotNull(
                module.provideWatchedFlightConverterFromStoredToBooking(
                        searchConfigConverterFromStoredToSdkProvider.get(),
                        detailedFlightLegConverterFromStoredToSdkProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Equivalent to the constructor, returning the factory as the Factory interface.
     */
    public static Factory<WatchedFlightConverterFromStoredToBooking> create(
            FlightsPlatformModule module,
            Provider<SearchConfigConverterFromStoredToSdk>
                    searchConfigConverterFromStoredToSdkProvider,
            Provider<DetailedFlightLegConverterFromStoredToSdk>
                    detailedFlightLegConverterFromStoredToSdkProvider) {
        return new FlightsPlatformModule_ProvideWatchedFlightConverterFromStoredToBookingFactory(
                module,
                searchConfigConverterFromStoredToSdkProvider,
                detailedFlightLegConverterFromStoredToSdkProvider);
    }
}
