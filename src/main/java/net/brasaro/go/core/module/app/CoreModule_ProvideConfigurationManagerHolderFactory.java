/*
 * Dagger factory that gets the ConfigurationManager holder from CoreModule and refuses a null
 * result. It has no dependencies, so it keeps only the module.
 */
package net.brasaro.go.core.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreModule_ProvideConfigurationManagerHolderFactory implements Factory<ConfigurationManagerHolder> {
  private final CoreModule module;

  public CoreModule_ProvideConfigurationManagerHolderFactory(CoreModule module) {  
    assert module != null;
    this.module = module;  
  }

  @Override 
  public ConfigurationManagerHolder get() {  
    // Each call asks the module again, so it yields a new, empty holder every time unless scoping
    // caches it.
    return Preconditions.checkNotNull(module.provideConfigurationManagerHolder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConfigurationManagerHolder> create(CoreModule module) {  
    return new CoreModule_ProvideConfigurationManagerHolderFactory(module);
  }
}
