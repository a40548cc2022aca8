/*
 * Supplies a PushProviders object by giving the module the push provider configuration, a
 * DeviceIdGenerator and a Context. The module unpacks that configuration into GoPushProviders. The
 * three values come from Providers resolved only inside get, and each get call builds a new
 * GoPushProviders through the module.
 */
package net.brasaro.go.module.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.application.PushProviderConfiguration;
import net.brasaro.go.datahandler.deviceid.DeviceIdGenerator;
import net.brasaro.travellerid.core.PushProviders;

public final class TravellerIdentityModule_ProvidePushProvidersFactory implements Factory<PushProviders> {
    private final TravellerIdentityModule module;
    private final Provider<PushProviderConfiguration> pPushProviderConfigurationProvider;
    private final Provider<DeviceIdGenerator> pDeviceIdGeneratorProvider;
    private final Provider<Context> pContextProvider;

    public TravellerIdentityModule_ProvidePushProvidersFactory(
            TravellerIdentityModule module,
            Provider<PushProviderConfiguration> pPushProviderConfigurationProvider,
            Provider<DeviceIdGenerator> pDeviceIdGeneratorProvider,
            Provider<Context> pContextProvider) {
        // These asserts guard against null arguments only when assertions are enabled. Otherwise
        // the null reaches get and fails there.
        assert module != null;
        this.module = module;
        assert pPushProviderConfigurationProvider != null;
        this.pPushProviderConfigurationProvider = pPushProviderConfigurationProvider;
        assert pDeviceIdGeneratorProvider != null;
        this.pDeviceIdGeneratorProvider = pDeviceIdGeneratorProvider;
        assert pContextProvider != null;
        this.pContextProvider = pContextProvider;
    }

    @Override
    public PushProviders get() {
        // The Providers are called in order: configuration, device id generator, context.
        // Resolving the generator may in turn resolve the configuration again through its own
        // Provider. A null result from the module is turned into a NullPointerException with the
        // message below.
        return Preconditions.checkNotNull(
                module.providePushProviders(
                        pPushProviderConfigurationProvider.get(),
                        pDeviceIdGeneratorProvider.get(),
                        pContextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point taking the same four arguments in the constructor's order. It only
     * creates the factory.
     */
    public static Factory<PushProviders> create(
            TravellerIdentityModule module,
            Provider<PushProviderConfiguration> pPushProviderConfigurationProvider,
            Provider<DeviceIdGenerator> pDeviceIdGeneratorProvider,
            Provider<Context> pContextProvider) {
        return new TravellerIdentityModule_ProvidePushProvidersFactory(
                module,
                pPushProviderConfigurationProvider,
                pDeviceIdGeneratorProvider,
                pContextProvider);
    }
}
