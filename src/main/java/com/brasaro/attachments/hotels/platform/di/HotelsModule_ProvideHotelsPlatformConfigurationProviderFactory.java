/*
 * Supplies HotelsPlatformConfigurationProvider instances by passing values from five providers to
 * the module's provider method. This class keeps no instance, so every get builds a new
 * configuration provider and registers its feature again through the module method. The
 * constructor's asserts check for nulls only when Java assertions are on, and get fails with a
 * descriptive message if the module returns null.
 */
package com.brasaro.attachments.hotels.platform.di;

import android.content.Context;

import com.brasaro.attachments.hotels.platform.configuration.HotelsPlatformConfigurationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.experimentation.ExperimentManagerHolder;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.remoteconfig.RemoteConfigurationManager;

public final class HotelsModule_ProvideHotelsPlatformConfigurationProviderFactory implements Factory<HotelsPlatformConfigurationProvider> {

    private final HotelsModule module;
    private final Provider<ConfigurationManager> containerProvider;
    private final Provider<RemoteConfigurationManager> remoteConfigurationManagerProvider;
    private final Provider<ExperimentManagerHolder> experimentManagerHolderProvider;
    private final Provider<LocalizationManager> localizationManagerProvider;
    private final Provider<Context> contextProvider;

    /**
     * Stores the module and the five providers; none of them is queried until get is called.
     */
    public HotelsModule_ProvideHotelsPlatformConfigurationProviderFactory(HotelsModule module, Provider<ConfigurationManager> containerProvider, Provider<RemoteConfigurationManager> remoteConfigurationManagerProvider, Provider<ExperimentManagerHolder> experimentManagerHolderProvider, Provider<LocalizationManager> localizationManagerProvider, Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert containerProvider != null;
        this.containerProvider = containerProvider;
        assert remoteConfigurationManagerProvider != null;
        this.remoteConfigurationManagerProvider = remoteConfigurationManagerProvider;
        assert experimentManagerHolderProvider != null;
        this.experimentManagerHolderProvider = experimentManagerHolderProvider;
        assert localizationManagerProvider != null;
        this.localizationManagerProvider = localizationManagerProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public HotelsPlatformConfigurationProvider get() {
        // Arguments follow the module method's order: configuration manager, remote configuration
        // manager, experiment holder, localization manager, context. Each provider is queried once
        // per get.
        return Preconditions.checkNotNull(
                module.provideHotelsPlatformConfigurationProvider(containerProvider.get(), remoteConfigurationManagerProvider.get(), experimentManagerHolderProvider.get(), localizationManagerProvider.get(), contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    /**
     * Static entry point that only wraps the constructor, with the same null checks.
     */
    public static Factory<HotelsPlatformConfigurationProvider> create(HotelsModule module, Provider<ConfigurationManager> containerProvider, Provider<RemoteConfigurationManager> remoteConfigurationManagerProvider, Provider<ExperimentManagerHolder> experimentManagerHolderProvider, Provider<LocalizationManager> localizationManagerProvider, Provider<Context> contextProvider) {
        return new HotelsModule_ProvideHotelsPlatformConfigurationProviderFactory(module, containerProvider, remoteConfigurationManagerProvider, experimentManagerHolderProvider, localizationManagerProvider, contextProvider);
    }


}
