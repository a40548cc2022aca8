/*
 * Turns the module's provideTidAnalytics method into a Dagger Factory. Each get call yields a new
 * GoSocialAnalytics from the module, and no instance is kept here between calls.
 */
package net.brasaro.go.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.travellerid.core.TidAnalytics;

public final class TravellerIdentityModule_ProvideTidAnalyticsFactory implements Factory<TidAnalytics> {
    private final TravellerIdentityModule module;

    public TravellerIdentityModule_ProvideTidAnalyticsFactory(TravellerIdentityModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public TidAnalytics get() {
        // checkNotNull lets a non-null result through unchanged. A null from the module throws a
        // NullPointerException with this message instead of reaching the caller.
        return Preconditions.checkNotNull(
                module.provideTidAnalytics(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TidAnalytics> create(TravellerIdentityModule module) {
        return new TravellerIdentityModule_ProvideTidAnalyticsFactory(module);
    }
}
