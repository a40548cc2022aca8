/*
 * Supplies a PushProviderConfiguration by handing a GoConfiguration and a Context to the module,
 * which asks the configuration object for its push settings. The DeviceIdGenerator and
 * PushProviders factories both depend on this result. Each get call asks again.
 */
package net.brasaro.go.module.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.application.GoConfiguration;
import net.brasaro.go.application.PushProviderConfiguration;

public final class TravellerIdentityModule_ProvidePushProviderConfigurationFactory implements Factory<PushProviderConfiguration> {
    private final TravellerIdentityModule module;
    private final Provider<GoConfiguration> pGoConfigurationProvider;
    private final Provider<Context> pContextProvider;

    public TravellerIdentityModule_ProvidePushProviderConfigurationFactory(
            TravellerIdentityModule module,
            Provider<GoConfiguration> pGoConfigurationProvider,
            Provider<Context> pContextProvider) {
        // With assertions disabled these checks do nothing, and a null Provider only fails later
        // inside get.
        assert module != null;
        this.module = module;
        assert pGoConfigurationProvider != null;
        this.pGoConfigurationProvider = pGoConfigurationProvider;
        assert pContextProvider != null;
        this.pContextProvider = pContextProvider;
    }

    @Override
    public PushProviderConfiguration get() {
        // The configuration Provider is called before the context Provider. A null configuration
        // returned by the module is rejected with a NullPointerException and the message below.
        return Preconditions.checkNotNull(
                module.providePushProviderConfiguration(
                        pGoConfigurationProvider.get(),
                        pContextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PushProviderConfiguration> create(
            TravellerIdentityModule module,
            Provider<GoConfiguration> pGoConfigurationProvider,
            Provider<Context> pContextProvider) {
        return new TravellerIdentityModule_ProvidePushProviderConfigurationFactory(
                module,
                pGoConfigurationProvider,
                pContextProvider);
    }
}
