/*
 * Hands Dagger a TidPriceAlerts made by the module's provideTidPriceAlerts from a
 * TravellerIdentity fetched fresh from its provider on each get.
 */
package net.brasaro.platform.flights.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.travellerid.core.TidPriceAlerts;
import net.brasaro.travellerid.core.TravellerIdentity;

public final class FlightsPlatformModule_ProvideTidPriceAlertsFactory implements Factory<TidPriceAlerts> {
    private final FlightsPlatformModule module;
    /**
     * The factory keeps the provider rather than an identity, so each get uses whatever identity
     * the provider returns at that moment.
     */
    private final Provider<TravellerIdentity> pTravellerIdentityProvider;

    public FlightsPlatformModule_ProvideTidPriceAlertsFactory(FlightsPlatformModule module, Provider<TravellerIdentity> pTravellerIdentityProvider) {
        assert module != null;
        this.module = module;
        // This check is active only with assertions enabled.
        assert pTravellerIdentityProvider != null;
        this.pTravellerIdentityProvider = pTravellerIdentityProvider;
    }

    @Override
    public TidPriceAlerts get() {
        // A null from the module throws NullPointerException instead of reaching the injection
        // site.
        return Preconditions.checkNotNull(this.module.provideTidPriceAlerts(this.pTravellerIdentityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TidPriceAlerts> create(FlightsPlatformModule module, Provider<TravellerIdentity> pTravellerIdentityProvider) {
        return new FlightsPlatformModule_ProvideTidPriceAlertsFactory(module, pTravellerIdentityProvider);
    }
}
