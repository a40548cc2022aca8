/*
 * Builds a LastOriginReader on demand from six providers: the flights client, recent places,
 * location, places database, geo lookup and place utility. get pulls one value from each provider
 * in declaration order and forwards them to
 * OnboardingActivityModule.provideOriginAutoSuggestManager. That method takes the auto-suggest and
 * geo clients out of the FlightsClient. The constructor and create only store references, so no
 * dependency is resolved until get runs.
 */
package net.brasaro.go.module.onboarding;

import com.brasaro.sdk.flightssdk.FlightsClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.core.location.LocationProvider;
import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.flights.datahandler.geo.GeoLookupDataHandler;
import net.brasaro.platform.flights.datahandler.recentplaces.RecentPlacesDataHandler;
import net.brasaro.platform.flights.util.PlaceUtil;
import net.brasaro.platform.flights.util.autosuggest.LastOriginReader;

public final class OnboardingActivityModule_ProvideOriginAutoSuggestManagerFactory implements Factory<LastOriginReader> {
    private final OnboardingActivityModule module;
    private final Provider<FlightsClient> flightsClientProvider;
    private final Provider<RecentPlacesDataHandler> recentPlacesDataHandlerProvider;
    /**
     * Despite its name, this holds a Provider of LocationProvider, not a LocationProvider itself.
     */
    private final Provider<LocationProvider> locationProvider;
    private final Provider<GoPlacesDatabase> placesDatabaseProvider;
    private final Provider<GeoLookupDataHandler> pGeoLookupDataHandlerProvider;
    private final Provider<PlaceUtil> pPlaceUtilProvider;

    /**
     * Each provider is stored in the field of the same position. The asserts check for null only
     * when JVM assertions are enabled.
     */
    public OnboardingActivityModule_ProvideOriginAutoSuggestManagerFactory(OnboardingActivityModule module, Provider<FlightsClient> flightsClientProvider, Provider<RecentPlacesDataHandler> recentPlacesDataHandlerProvider, Provider<LocationProvider> locationProvider, Provider<GoPlacesDatabase> placesDatabaseProvider, Provider<GeoLookupDataHandler> pGeoLookupDataHandlerProvider, Provider<PlaceUtil> pPlaceUtilProvider) {
        assert module != null;
        this.module = module;
        assert flightsClientProvider != null;
        this.flightsClientProvider = flightsClientProvider;
        assert recentPlacesDataHandlerProvider != null;
        this.recentPlacesDataHandlerProvider = recentPlacesDataHandlerProvider;
        assert locationProvider != null;
        this.locationProvider = locationProvider;
        assert placesDatabaseProvider != null;
        this.placesDatabaseProvider = placesDatabaseProvider;
        assert pGeoLookupDataHandlerProvider != null;
        this.pGeoLookupDataHandlerProvider = pGeoLookupDataHandlerProvider;
        assert pPlaceUtilProvider != null;
        this.pPlaceUtilProvider = pPlaceUtilProvider;
    }

    @Override
    public LastOriginReader get() {
        // The providers are called in the same order as the module method's parameters. Whether a
        // call returns a shared or a new instance depends on how each provider was bound. A null
        // result is turned into a NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideOriginAutoSuggestManager(flightsClientProvider.get(), recentPlacesDataHandlerProvider.get(), locationProvider.get(), placesDatabaseProvider.get(), pGeoLookupDataHandlerProvider.get(), pPlaceUtilProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point with the same parameter order as the constructor.
     */
    public static Factory<LastOriginReader> create(OnboardingActivityModule module, Provider<FlightsClient> flightsClientProvider, Provider<RecentPlacesDataHandler> recentPlacesDataHandlerProvider, Provider<LocationProvider> locationProvider, Provider<GoPlacesDatabase> placesDatabaseProvider, Provider<GeoLookupDataHandler> pGeoLookupDataHandlerProvider, Provider<PlaceUtil> pPlaceUtilProvider) {
        return new OnboardingActivityModule_ProvideOriginAutoSuggestManagerFactory(module, flightsClientProvider, recentPlacesDataHandlerProvider, locationProvider, placesDatabaseProvider, pGeoLookupDataHandlerProvider, pPlaceUtilProvider);
    }
}
