/*
 * Assembles the FlightsPlatformConfigurationProvider from five inputs: a ConfigurationManager, a
 * RemoteConfigurationManager, an ExperimentManagerHolder, a LocalizationManager and an Android
 * Context. The factory holds only providers for them. On each get() it resolves all five and
 * passes them to FlightsPlatformModule.providePlatformConfigurationProvider, then returns that
 * result as long as it is not null.
 */
package net.brasaro.platform.flights.module.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.experimentation.ExperimentManagerHolder;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;
import net.brasaro.remoteconfig.RemoteConfigurationManager;

public final class FlightsPlatformModule_ProvidePlatformConfigurationProviderFactory implements Factory<FlightsPlatformConfigurationProvider> {
  private final FlightsPlatformModule module;

  /**
   * Supplies the ConfigurationManager, which becomes the module method's first argument.
   */
  private final Provider<ConfigurationManager> containerProvider;

  private final Provider<RemoteConfigurationManager> remoteConfigurationManagerProvider;

  private final Provider<ExperimentManagerHolder> experimentManagerHolderProvider;

  private final Provider<LocalizationManager> localizationManagerProvider;

  private final Provider<Context> contextProvider;

  /**
   * Each provider is asserted non-null and stored in parameter order. With assertions disabled, a
   * null provider is noticed only when get() calls it.
   */
  public FlightsPlatformModule_ProvidePlatformConfigurationProviderFactory(FlightsPlatformModule module, Provider<ConfigurationManager> containerProvider, Provider<RemoteConfigurationManager> remoteConfigurationManagerProvider, Provider<ExperimentManagerHolder> experimentManagerHolderProvider, Provider<LocalizationManager> localizationManagerProvider, Provider<Context> contextProvider) {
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
  public FlightsPlatformConfigurationProvider get() {
    // The five providers are called left to right in argument order, so any work done while
    // resolving one finishes before the next starts. If any provider throws, the module method is
    // never reached.
    return Preconditions.checkNotNull(
        module.providePlatformConfigurationProvider(containerProvider.get(), remoteConfigurationManagerProvider.get(), experimentManagerHolderProvider.get(), localizationManagerProvider.get(), contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation path that takes the same six arguments, in the same order, as the constructor.
   */
  public static Factory<FlightsPlatformConfigurationProvider> create(FlightsPlatformModule module, Provider<ConfigurationManager> containerProvider, Provider<RemoteConfigurationManager> remoteConfigurationManagerProvider, Provider<ExperimentManagerHolder> experimentManagerHolderProvider, Provider<LocalizationManager> localizationManagerProvider, Provider<Context> contextProvider) {
    return new FlightsPlatformModule_ProvidePlatformConfigurationProviderFactory(module, containerProvider, remoteConfigurationManagerProvider, experimentManagerHolderProvider, localizationManagerProvider, contextProvider);
  }
}
