/*
 * Supplies a DeviceIdGenerator by passing a Context, the push provider configuration and a
 * SharedPreferencesProvider to the module's provideDeviceIdGenerator. The configuration decides
 * which preferences file and key back the generator. The three values are fetched from their
 * Providers only when get runs, and each get builds a new generator over that storage.
 */
package net.brasaro.go.module.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.application.PushProviderConfiguration;
import net.brasaro.go.core.application.SharedPreferencesProvider;
import net.brasaro.go.datahandler.deviceid.DeviceIdGenerator;

public final class TravellerIdentityModule_ProvideDeviceIdGeneratorFactory implements Factory<DeviceIdGenerator> {
    private final TravellerIdentityModule module;
    private final Provider<Context> pContextProvider;
    private final Provider<PushProviderConfiguration> pPushProviderConfigurationProvider;
    private final Provider<SharedPreferencesProvider> sharedPreferencesProvider;

    public TravellerIdentityModule_ProvideDeviceIdGeneratorFactory(
            TravellerIdentityModule module,
            Provider<Context> pContextProvider,
            Provider<PushProviderConfiguration> pPushProviderConfigurationProvider,
            Provider<SharedPreferencesProvider> sharedPreferencesProvider) {
        // These asserts only check for null when assertions are enabled. Otherwise a null Provider
        // is kept and fails on first use in get.
        assert module != null;
        this.module = module;
        assert pContextProvider != null;
        this.pContextProvider = pContextProvider;
        assert pPushProviderConfigurationProvider != null;
        this.pPushProviderConfigurationProvider = pPushProviderConfigurationProvider;
        assert sharedPreferencesProvider != null;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public DeviceIdGenerator get() {
        // The Providers are called in order: context, configuration, preferences provider. One
        // failing Provider stops the rest and the module call. A null generator from the module
        // becomes a NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideDeviceIdGenerator(
                        pContextProvider.get(),
                        pPushProviderConfigurationProvider.get(),
                        sharedPreferencesProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point with the same four arguments in the same order as the constructor. It
     * builds the factory and resolves no dependency.
     */
    public static Factory<DeviceIdGenerator> create(
            TravellerIdentityModule module,
            Provider<Context> pContextProvider,
            Provider<PushProviderConfiguration> pPushProviderConfigurationProvider,
            Provider<SharedPreferencesProvider> sharedPreferencesProvider) {
        return new TravellerIdentityModule_ProvideDeviceIdGeneratorFactory(
                module,
                pContextProvider,
                pPushProviderConfigurationProvider,
                sharedPreferencesProvider);
    }
}
