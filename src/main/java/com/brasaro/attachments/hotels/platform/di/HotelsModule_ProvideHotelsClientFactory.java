/*
 * Supplies HotelsClient instances by calling the module's provideHotelsClient with one value drawn
 * from each of four providers. This class keeps no instance, so each get draws fresh values and
 * builds another client, each with its own culture-change registration. The constructor's asserts
 * check for nulls only when Java assertions are enabled.
 */
package com.brasaro.attachments.hotels.platform.di;

import com.brasaro.sdk.hotelssdk.HotelsClient;
import com.brasaro.sdk.hotelssdk.HotelsServiceConfig;
import com.brasaro.sdk.hotelssdk.internal.factory.HotelsFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.localization.provider.LocalizationDataProvider;

public final class HotelsModule_ProvideHotelsClientFactory implements Factory<HotelsClient> {

    private final HotelsModule module;
    private final Provider<HotelsServiceConfig> configProvider;
    private final Provider<HotelsFactory> factoryProvider;
    private final Provider<LocalizationManager> localizationManagerProvider;
    private final Provider<LocalizationDataProvider> localizationDataProvider;

    public HotelsModule_ProvideHotelsClientFactory(HotelsModule module, Provider<HotelsServiceConfig> configProvider,
                                                   Provider<HotelsFactory> factoryProvider, Provider<LocalizationManager> localizationManagerProvider,
                                                   Provider<LocalizationDataProvider> localizationDataProvider) {
        assert module != null;
        this.module = module;
        assert configProvider != null;
        this.configProvider = configProvider;
        assert factoryProvider != null;
        this.factoryProvider = factoryProvider;
        assert localizationManagerProvider != null;
        this.localizationManagerProvider = localizationManagerProvider;
        assert localizationDataProvider != null;
        this.localizationDataProvider = localizationDataProvider;
    }

    @Override
    public HotelsClient get() {
        // Providers are read in the order config, factory, localization manager, localization data
        // provider, matching the module method's parameters. A null result fails here with the
        // message below instead of reaching injected code.
        return Preconditions.checkNotNull(
                module.provideHotelsClient(configProvider.get(), factoryProvider.get(), localizationManagerProvider.get(), localizationDataProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    /**
     * Static entry point that only wraps the constructor, with the same null checks.
     */
    public static Factory<HotelsClient> create(HotelsModule module, Provider<HotelsServiceConfig> configProvider, Provider<HotelsFactory> factoryProvider,
                                               Provider<LocalizationManager> localizationManagerProvider, Provider<LocalizationDataProvider> localizationDataProvider) {
        return new HotelsModule_ProvideHotelsClientFactory(module, configProvider, factoryProvider, localizationManagerProvider, localizationDataProvider);
    }
}
