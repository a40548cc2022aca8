/*
 * Adapts PlatformModule.getSmartLockFiredStorage to a Dagger Factory: it holds the module plus one
 * Provider per parameter and, on each get(), resolves the three providers and passes their values
 * to the module in parameter order.
 */
package net.brasaro.platform.module.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.core.application.SharedPreferencesProvider;
import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.platform.configuration.SmartLockConfiguration;

public final class PlatformModule_GetSmartLockFiredStorageFactory
    implements Factory<Storage<Boolean>> {
  private final PlatformModule module;
  private final Provider<SharedPreferencesProvider> sharedPreferencesProvider;
  private final Provider<Context> contextProvider;
  private final Provider<SmartLockConfiguration> smartLockConfigurationProvider;

  public PlatformModule_GetSmartLockFiredStorageFactory(
      PlatformModule module,
      Provider<SharedPreferencesProvider> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<SmartLockConfiguration> smartLockConfigurationProvider) {
    // The assert checks run only when Java assertions are enabled; otherwise a null argument is
    // stored and fails later, when get() dereferences it.
    assert module != null;
    this.module = module;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert smartLockConfigurationProvider != null;
    this.smartLockConfigurationProvider = smartLockConfigurationProvider;
  }

  @Override
  public Storage<Boolean> get() {  
    // Providers are resolved afresh on every call, so each get() builds new storage from whatever
    // SharedPreferencesProvider, Context and configuration those bindings supply at that moment; a
    // null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.getSmartLockFiredStorage(
            sharedPreferencesProvider.get(),
            contextProvider.get(),
            smartLockConfigurationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Storage<Boolean>> create(
      PlatformModule module,
      Provider<SharedPreferencesProvider> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<SmartLockConfiguration> smartLockConfigurationProvider) {  
    return new PlatformModule_GetSmartLockFiredStorageFactory(module, sharedPreferencesProvider, contextProvider, smartLockConfigurationProvider);
  }
}
