/*
 * Factory behind the TrendingDestinationsConfigurationProvider binding. It keeps the module plus
 * providers for the configuration manager, remote configuration manager, experiment manager
 * holder, localization manager and Android context. On each get() it resolves all five and calls
 * provideTrendingDestinationsConfigurationProvider. Because that module method also registers the
 * trending feature, every instance it returns already has the feature added.
 */
package net.brasaro.flights.trending.dagger.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.flights.trending.configuration.TrendingDestinationsConfigurationProvider;
import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.experimentation.ExperimentManagerHolder;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.remoteconfig.RemoteConfigurationManager;

public final class TrendingDestinationsAppModule_ProvideTrendingDestinationsConfigurationProviderFactory implements Factory<TrendingDestinationsConfigurationProvider> {
  private final TrendingDestinationsAppModule module;

  /**
   * Supplies the ConfigurationManager that the module passes on as the wrapped container of the
   * configuration provider.
   */
  private final Provider<ConfigurationManager> containerProvider;

  private final Provider<RemoteConfigurationManager> remoteConfigurationManagerProvider;

  private final Provider<ExperimentManagerHolder> experimentManagerHolderProvider;

  private final Provider<LocalizationManager> localizationManagerProvider;

  private final Provider<Context> contextProvider;

  public TrendingDestinationsAppModule_ProvideTrendingDestinationsConfigurationProviderFactory(
      TrendingDestinationsAppModule module,
      Provider<ConfigurationManager> containerProvider,
      Provider<RemoteConfigurationManager> remoteConfigurationManagerProvider,
      Provider<ExperimentManagerHolder> experimentManagerHolderProvider,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<Context> contextProvider) {  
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
  public TrendingDestinationsConfigurationProvider get() {  
    // Values are resolved in the same order as the module method's parameters, ending with the
    // context. A null result triggers a NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.provideTrendingDestinationsConfigurationProvider(
            containerProvider.get(), remoteConfigurationManagerProvider.get(), experimentManagerHolderProvider.get(), localizationManagerProvider.get(), contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor. It keeps the same parameter order, so
   * callers must supply the providers in that order.
   */
  public static Factory<TrendingDestinationsConfigurationProvider> create(
      TrendingDestinationsAppModule module,
      Provider<ConfigurationManager> containerProvider,
      Provider<RemoteConfigurationManager> remoteConfigurationManagerProvider,
      Provider<ExperimentManagerHolder> experimentManagerHolderProvider,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<Context> contextProvider) {  
    return new TrendingDestinationsAppModule_ProvideTrendingDestinationsConfigurationProviderFactory(module, containerProvider, remoteConfigurationManagerProvider, experimentManagerHolderProvider, localizationManagerProvider, contextProvider);
  }
}
