/*
 * Supplies ExperimentManager objects by gathering eight dependencies from providers and passing
 * them to ExperimentationModule.provideExperimentManager. The constructor only stores the module
 * and the providers. Each get() resolves every provider and calls the module, which builds a new
 * ExperimentManagerImpl and hands it to the ExperimentManagerHolder again. A null result is turned
 * into a NullPointerException before it can reach a consumer.
 */
package net.brasaro.go.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.experimentation.ConnectionChecker;
import net.brasaro.experimentation.LocalStorage;
import net.brasaro.go.application.GoConfiguration;
import net.brasaro.go.config.GoConfigurationProvider;
import net.brasaro.go.core.experimentation.ExperimentAnalyticsInfo;
import net.brasaro.go.core.experimentation.ExperimentManager;
import net.brasaro.go.core.experimentation.ExperimentManagerHolder;
import net.brasaro.go.core.experimentation.ExperimentPostJoinProvider;
import net.brasaro.go.experimentation.ExperimentationPropertiesProvider;

/**
 * Suppresses unchecked-conversion compiler warnings for the whole class.
 */
@SuppressWarnings("unchecked")
public final class ExperimentationModule_ProvideExperimentManagerFactory implements Factory<ExperimentManager> {
    /**
     * This module method performs the construction and the holder registration; this class only
     * forwards arguments to it.
     */
    private final ExperimentationModule module;
    /**
     * goConfigurationProvider and configurationProvider supply different types: the first yields a
     * GoConfigurationProvider, the second a GoConfiguration.
     */
    private final Provider<GoConfigurationProvider> goConfigurationProvider;
    private final Provider<GoConfiguration> configurationProvider;
    /**
     * Resolves to the LocalStorage that ExperimentationModule.provideLocalStorage can build.
     */
    private final Provider<LocalStorage> storageProvider;
    private final Provider<ExperimentationPropertiesProvider> propertiesProvider;
    private final Provider<ExperimentAnalyticsInfo> experimentAnalyticsInfoProvider;
    private final Provider<ConnectionChecker> connectionCheckerProvider;
    /**
     * Unlike its neighbours, this field name lacks a "Provider" suffix, but it still holds a
     * Provider that is unwrapped with get() to produce an ExperimentPostJoinProvider.
     */
    private final Provider<ExperimentPostJoinProvider> experimentPostJoinProvider;
    /**
     * The holder obtained here receives each manager that get() builds.
     */
    private final Provider<ExperimentManagerHolder> experimentManagerHolderProvider;

    /**
     * The parameters must arrive in this order because create and get() both pass them
     * positionally in the module method's sequence.
     */
    public ExperimentationModule_ProvideExperimentManagerFactory(ExperimentationModule module, Provider<GoConfigurationProvider> goConfigurationProvider, Provider<GoConfiguration> configurationProvider, Provider<LocalStorage> storageProvider, Provider<ExperimentationPropertiesProvider> propertiesProvider, Provider<ExperimentAnalyticsInfo> experimentAnalyticsInfoProvider, Provider<ConnectionChecker> connectionCheckerProvider, Provider<ExperimentPostJoinProvider> experimentPostJoinProvider, Provider<ExperimentManagerHolder> experimentManagerHolderProvider) {
        // These asserts run only with assertions enabled; without them, a null provider is stored
        // and later fails in get() with a NullPointerException.
        assert module != null;
        this.module = module;
        assert goConfigurationProvider != null;
        this.goConfigurationProvider = goConfigurationProvider;
        assert configurationProvider != null;
        this.configurationProvider = configurationProvider;
        assert storageProvider != null;
        this.storageProvider = storageProvider;
        assert propertiesProvider != null;
        this.propertiesProvider = propertiesProvider;
        assert experimentAnalyticsInfoProvider != null;
        this.experimentAnalyticsInfoProvider = experimentAnalyticsInfoProvider;
        assert connectionCheckerProvider != null;
        this.connectionCheckerProvider = connectionCheckerProvider;
        assert experimentPostJoinProvider != null;
        this.experimentPostJoinProvider = experimentPostJoinProvider;
        assert experimentManagerHolderProvider != null;
        this.experimentManagerHolderProvider = experimentManagerHolderProvider;
    }

    @Override
    public ExperimentManager get() {
        // The providers are resolved left to right in the module's parameter order. If any
        // provider throws, the module method does not run and the holder is left untouched.
        // checkNotNull raises a NullPointerException with the message if the module returns null.
        return Preconditions.checkNotNull(module.provideExperimentManager(goConfigurationProvider.get(), configurationProvider.get(), storageProvider.get(), propertiesProvider.get(), experimentAnalyticsInfoProvider.get(), connectionCheckerProvider.get(), experimentPostJoinProvider.get(), experimentManagerHolderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Convenience method that only calls the constructor with the same arguments in the same
     * order.
     */
    public static Factory<ExperimentManager> create(ExperimentationModule module, Provider<GoConfigurationProvider> goConfigurationProvider, Provider<GoConfiguration> configurationProvider, Provider<LocalStorage> storageProvider, Provider<ExperimentationPropertiesProvider> propertiesProvider, Provider<ExperimentAnalyticsInfo> experimentAnalyticsInfoProvider, Provider<ConnectionChecker> connectionCheckerProvider, Provider<ExperimentPostJoinProvider> experimentPostJoinProvider, Provider<ExperimentManagerHolder> experimentManagerHolderProvider) {
        return new ExperimentationModule_ProvideExperimentManagerFactory(module, goConfigurationProvider, configurationProvider, storageProvider, propertiesProvider, experimentAnalyticsInfoProvider, connectionCheckerProvider, experimentPostJoinProvider, experimentManagerHolderProvider);
    }

}
