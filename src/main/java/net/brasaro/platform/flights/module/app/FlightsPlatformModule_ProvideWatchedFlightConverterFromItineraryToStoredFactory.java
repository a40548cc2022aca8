/*
 * Supplies a WatchedFlightConverterFromItineraryToStored to Dagger's object graph by handing four
 * resolved dependencies to FlightsPlatformModule. Construction only stores the module and the
 * providers; no dependency is fetched until get is called. Each get fetches one value per
 * provider, calls the module's provide method with them and throws a NullPointerException if the
 * module returns null. The factory keeps no result, so repeated get calls build repeatedly unless
 * the caller adds scoping around it.
 */
package net.brasaro.platform.flights.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.datahandler.converter.DetailedFlightLegConverterFromSdkToStored;
import net.brasaro.platform.flights.datahandler.converter.SearchConfigConverterFromSdkToStored;
import net.brasaro.platform.flights.datahandler.converter.WatchedFlightConverterFromItineraryToStored;
import net.brasaro.platform.flights.util.ItineraryUtil;

public final class FlightsPlatformModule_ProvideWatchedFlightConverterFromItineraryToStoredFactory
        implements Factory<WatchedFlightConverterFromItineraryToStored> {
    private final FlightsPlatformModule module;
    private final Provider<SearchConfigConverterFromSdkToStored>
    searchConfigConverterFromSdkToStoredProvider;
    private final Provider<DetailedFlightLegConverterFromSdkToStored>
    detailedFlightLegConverterFromSdkToStoredProvider;
    private final Provider<LocalizationManager> localizationManagerProvider;
    /**
     * ItineraryUtil provider; it is the one dependency this converter needs beyond the three that
     * the booking-to-stored factory also takes.
     */
    private final Provider<ItineraryUtil> itineraryUtilProvider;

    public FlightsPlatformModule_ProvideWatchedFlightConverterFromItineraryToStoredFactory(
            FlightsPlatformModule module,
            Provider<SearchConfigConverterFromSdkToStored>
                    searchConfigConverterFromSdkToStoredProvider,
            Provider<DetailedFlightLegConverterFromSdkToStored>
                    detailedFlightLegConverterFromSdkToStoredProvider,
            Provider<LocalizationManager> localizationManagerProvider,
            Provider<ItineraryUtil> itineraryUtilProvider) {
        // Checks only take effect with assertions enabled; otherwise a null provider surfaces
        // later as a NullPointerException when get calls it.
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
        assert itineraryUtilProvider != null;
        this.itineraryUtilProvider = itineraryUtilProvider;
    }

    @Override
    public WatchedFlightConverterFromItineraryToStored get() {
        // Provider order must match the module method's parameters: search config converter,
        // detailed leg converter, localization manager, then itinerary util. Each provider is
        // asked once per get; a provider that throws stops the call before the module runs. A null
        // from the module is turned into a NullPointerException with the given message.
        return Preconditions.checkNotNull(
                module.provideWatchedFlightConverterFromItineraryToStored(
                        searchConfigConverterFromSdkToStoredProvider.get(),
                        detailedFlightLegConverterFromSdkToStoredProvider.get(),
                        localizationManagerProvider.get(),
                        itineraryUtilProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point equivalent to the constructor; the arguments are passed through in the
     * same order and stored unchanged.
     */
    public static Factory<WatchedFlightConverterFromItineraryToStored> create(
            FlightsPlatformModule module,
            Provider<SearchConfigConverterFromSdkToStored>
                    searchConfigConverterFromSdkToStoredProvider,
            Provider<DetailedFlightLegConverterFromSdkToStored>
                    detailedFlightLegConverterFromSdkToStoredProvider,
            Provider<LocalizationManager> localizationManagerProvider,
            Provider<ItineraryUtil> itineraryUtilProvider) {
        return new FlightsPlatformModule_ProvideWatchedFlightConverterFromItineraryToStoredFactory(
                module,
                searchConfigConverterFromSdkToStoredProvider,
                detailedFlightLegConverterFromSdkToStoredProvider,
                localizationManagerProvider,
                itineraryUtilProvider);
    }
}
