/*
 * Supplies a GoConfigurationProvider by gathering a ConfigurationManager, a
 * RemoteConfigurationManager, an ExperimentManagerHolder, a LocalizationManager and a Context from
 * their providers. It passes them to GoApplicationModule.providePlatformConfigurationProvider. The
 * providers are stored once and each get() queries all five again in that order, then returns the
 * module's result. A null result becomes a NullPointerException carrying a fixed message.
 */
package net.brasaro.go.module.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.config.GoConfigurationProvider;
import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.experimentation.ExperimentManagerHolder;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.remoteconfig.RemoteConfigurationManager;

public final class GoApplicationModule_ProvidePlatformConfigurationProviderFactory implements Factory<GoConfigurationProvider> {
  private final GoApplicationModule module;
  /**
   * Despite its name, this holds a provider of ConfigurationManager; it is the first argument to
   * the module method.
   */
  private final Provider<ConfigurationManager> containerProvider;
  private final Provider<RemoteConfigurationManager> remoteConfigurationManagerProvider;
  /**
   * Provider of the holder object, not the experiment manager itself; what the module takes out of
   * it is decided there.
   */
  private final Provider<ExperimentManagerHolder> experimentManagerHolderProvider;
  private final Provider<LocalizationManager> localizationManagerProvider;
  private final Provider<Context> contextProvider;

  /**
   * The asserts run only when Java assertions are enabled; the static create method goes through
   * this constructor, so the same rule applies there.
   */
  public GoApplicationModule_ProvidePlatformConfigurationProviderFactory(GoApplicationModule module, Provider<ConfigurationManager> containerProvider, Provider<RemoteConfigurationManager> remoteConfigurationManagerProvider, Provider<ExperimentManagerHolder> experimentManagerHolderProvider, Provider<LocalizationManager> localizationManagerProvider, Provider<Context> contextProvider) {  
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

  /**
   * Nothing is cached, so each call may make the module build a new configuration provider, unless
   * the module or the surrounding component keeps one.
   */
  @Override
  public GoConfigurationProvider get() {  
    return Preconditions.checkNotNull(
        module.providePlatformConfigurationProvider(containerProvider.get(), remoteConfigurationManagerProvider.get(), experimentManagerHolderProvider.get(), localizationManagerProvider.get(), contextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Shortcut for the constructor, returned as the Factory interface.
   */
  public static Factory<GoConfigurationProvider> create(GoApplicationModule module, Provider<ConfigurationManager> containerProvider, Provider<RemoteConfigurationManager> remoteConfigurationManagerProvider, Provider<ExperimentManagerHolder> experimentManagerHolderProvider, Provider<LocalizationManager> localizationManagerProvider, Provider<Context> contextProvider) {  
    return new GoApplicationModule_ProvidePlatformConfigurationProviderFactory(module, containerProvider, remoteConfigurationManagerProvider, experimentManagerHolderProvider, localizationManagerProvider, contextProvider);
  }
}
