/*
 * Dagger factory that builds the ConfigurationManager. get() pulls a holder from its provider and
 * hands it to CoreModule.provideConfigurationContainer, which fills the holder as a side effect.
 * Every call runs the module method again, so reuse depends on the component's scoping.
 */
package net.brasaro.go.core.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.core.configuration.ConfigurationManager;

public final class CoreModule_ProvideConfigurationContainerFactory implements Factory<ConfigurationManager> {
  private final CoreModule module;
  private final Provider<ConfigurationManagerHolder> configurationManagerHolderProvider;

  public CoreModule_ProvideConfigurationContainerFactory(CoreModule module, Provider<ConfigurationManagerHolder> configurationManagerHolderProvider) {  
    // Java assertions only run with -ea enabled. Without it, a null module or provider is caught
    // only when get() dereferences it.
    assert module != null;
    this.module = module;  
    assert configurationManagerHolderProvider != null;
    this.configurationManagerHolderProvider = configurationManagerHolderProvider;
  }

  @Override 
  public ConfigurationManager get() {  
    // checkNotNull throws a NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(module.provideConfigurationContainer(configurationManagerHolderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConfigurationManager> create(CoreModule module, Provider<ConfigurationManagerHolder> configurationManagerHolderProvider) {  
    return new CoreModule_ProvideConfigurationContainerFactory(module, configurationManagerHolderProvider);
  }
}
