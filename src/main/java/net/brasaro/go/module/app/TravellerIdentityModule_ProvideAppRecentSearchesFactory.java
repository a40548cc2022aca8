/*
 * Turns the module's provideAppRecentSearches method into a Dagger Factory. Each get call asks the
 * module for an AppRecentSearches, and the module builds a new GoAppRecentSearches every time, so
 * instances are not shared by this class.
 */
package net.brasaro.go.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.travellerid.core.AppRecentSearches;

public final class TravellerIdentityModule_ProvideAppRecentSearchesFactory implements Factory<AppRecentSearches> {
    private final TravellerIdentityModule module;

    public TravellerIdentityModule_ProvideAppRecentSearchesFactory(TravellerIdentityModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public AppRecentSearches get() {
        // A null from the module is turned into a NullPointerException with the message below, so
        // get never returns null.
        return Preconditions.checkNotNull(
                module.provideAppRecentSearches(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AppRecentSearches> create(TravellerIdentityModule module) {
        return new TravellerIdentityModule_ProvideAppRecentSearchesFactory(module);
    }
}
