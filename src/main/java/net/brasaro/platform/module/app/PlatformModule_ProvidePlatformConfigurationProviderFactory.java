/*
 * Supplies the PlatformConfigurationProvider by gathering five dependencies, a
 * ConfigurationManager, a RemoteConfigurationManager, an ExperimentManagerHolder, a
 * LocalizationManager and a Context, and passing them to
 * PlatformModule.providePlatformConfigurationProvider. The constructor only records the module and
 * the five providers. Each get() call resolves all five again in that order and throws a
 * NullPointerException instead of returning null.
 */
package net.brasaro.platform.module.app;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.experimentation.ExperimentManagerHolder;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.configuration.PlatformConfigurationProvider;
import net.brasaro.remoteconfig.RemoteConfigurationManager;

public final class PlatformModule_ProvidePlatformConfigurationProviderFactory implements Factory<PlatformConfigurationProvider> {
  private final PlatformModule module;

  private final Provider<ConfigurationManager> containerProvider;

  private final Provider<RemoteConfigurationManager> remoteConfigurationManagerProvider;

  private final Provider<ExperimentManagerHolder> experimentManagerHolderProvider;

  private final Provider<LocalizationManager> localizationManagerProvider;

  private final Provider<Context> contextProvider;

  public PlatformModule_ProvidePlatformConfigurationProviderFactory(PlatformModule module, Provider<ConfigurationManager> containerProvider, Provider<RemoteConfigurationManager> remoteConfigurationManagerProvider, Provider<ExperimentManagerHolder> experimentManagerHolderProvider, Provider<LocalizationManager> localizationManagerProvider, Provider<Context> contextProvider) {  
    // These asserts are skipped unless assertions are enabled, and in that case a null provider
    // only fails when get() dereferences it.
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
  public PlatformConfigurationProvider get() {  
    // Arguments are evaluated left to right: the ConfigurationManager is resolved first and the
    // Context last, and an exception from an earlier provider stops the later ones from being
    // called.
    PlatformConfigurationProvider provided = module.providePlatformConfigurationProvider(containerProvider.get(), remoteConfigurationManagerProvider.get(), experimentManagerHolderProvider.get(), localizationManagerProvider.get(), contextProvider.get());
    // Rejecting null here means every caller of get() receives either a usable
    // PlatformConfigurationProvider or an exception, never null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static shortcut for the constructor that returns the instance typed as
   * Factory<PlatformConfigurationProvider>.
   */
  public static Factory<PlatformConfigurationProvider> create(PlatformModule module, Provider<ConfigurationManager> containerProvider, Provider<RemoteConfigurationManager> remoteConfigurationManagerProvider, Provider<ExperimentManagerHolder> experimentManagerHolderProvider, Provider<LocalizationManager> localizationManagerProvider, Provider<Context> contextProvider) {  
    return new PlatformModule_ProvidePlatformConfigurationProviderFactory(module, containerProvider, remoteConfigurationManagerProvider, experimentManagerHolderProvider, localizationManagerProvider, contextProvider);
  }
}
