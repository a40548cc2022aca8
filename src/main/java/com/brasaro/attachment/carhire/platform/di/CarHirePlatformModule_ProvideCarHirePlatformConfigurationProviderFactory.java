/*
 * Dagger factory that produces a CarHirePlatformConfigurationProvider by calling
 * CarHirePlatformModule.provideCarHirePlatformConfigurationProvider. The configuration manager,
 * remote configuration manager, experiment holder, localization manager and context are each
 * pulled from their Provider at the moment get() runs. Nothing is cached here, so every get()
 * builds a new configuration provider and registers the HTTPS feature on it again. Keeping the
 * single instance that the client's base-URL choice relies on depends on scoping applied outside
 * this class.
 */
package com.brasaro.attachment.carhire.platform.di;

import android.content.Context;

import com.brasaro.attachment.carhire.platform.configuration.CarHirePlatformConfigurationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.experimentation.ExperimentManagerHolder;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.remoteconfig.RemoteConfigurationManager;

public final class CarHirePlatformModule_ProvideCarHirePlatformConfigurationProviderFactory implements Factory<CarHirePlatformConfigurationProvider> {
  private final CarHirePlatformModule module;
  /**
   * Supplies the module parameter named container. The provider's name follows that parameter.
   */
  private final Provider<ConfigurationManager> containerProvider;
  private final Provider<RemoteConfigurationManager> remoteConfigurationManagerProvider;
  private final Provider<ExperimentManagerHolder> experimentManagerHolderProvider;
  private final Provider<LocalizationManager> localizationManagerProvider;
  private final Provider<Context> contextProvider;

  public CarHirePlatformModule_ProvideCarHirePlatformConfigurationProviderFactory(
      CarHirePlatformModule module,
      Provider<ConfigurationManager> containerProvider,
      Provider<RemoteConfigurationManager> remoteConfigurationManagerProvider,
      Provider<ExperimentManagerHolder> experimentManagerHolderProvider,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<Context> contextProvider) {
    // These asserts guard against null only when JVM assertions are enabled. Otherwise a null
    // provider is stored and fails at get().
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
  public CarHirePlatformConfigurationProvider get() {
    // The arguments are pulled in the module method's parameter order, with the context last. A
    // null result makes checkNotNull throw a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideCarHirePlatformConfigurationProvider(
            containerProvider.get(),
            remoteConfigurationManagerProvider.get(),
            experimentManagerHolderProvider.get(),
            localizationManagerProvider.get(),
            contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that is equivalent to the constructor and returns the instance typed as a
   * Factory.
   */
  public static Factory<CarHirePlatformConfigurationProvider> create(
      CarHirePlatformModule module,
      Provider<ConfigurationManager> containerProvider,
      Provider<RemoteConfigurationManager> remoteConfigurationManagerProvider,
      Provider<ExperimentManagerHolder> experimentManagerHolderProvider,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<Context> contextProvider) {
    return new CarHirePlatformModule_ProvideCarHirePlatformConfigurationProviderFactory(
        module,
        containerProvider,
        remoteConfigurationManagerProvider,
        experimentManagerHolderProvider,
        localizationManagerProvider,
        contextProvider);
  }
}
