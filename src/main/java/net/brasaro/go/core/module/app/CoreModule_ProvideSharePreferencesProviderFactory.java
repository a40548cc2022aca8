/*
 * Dagger factory for the SharedPreferencesProvider; it delegates to CoreModule and throws when the
 * module method returns null.
 */
package net.brasaro.go.core.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.go.core.application.SharedPreferencesProvider;

public final class CoreModule_ProvideSharePreferencesProviderFactory implements Factory<SharedPreferencesProvider> {
  private final CoreModule module;

  public CoreModule_ProvideSharePreferencesProviderFactory(CoreModule module) {  
    assert module != null;
    this.module = module;  
  }

  @Override 
  public SharedPreferencesProvider get() {  
    // Each call gets a new provider implementation from the module; nothing is cached here.
    return Preconditions.checkNotNull(module.provideSharePreferencesProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferencesProvider> create(CoreModule module) {  
    return new CoreModule_ProvideSharePreferencesProviderFactory(module);
  }
}
