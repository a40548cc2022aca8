/*
 * Builds a Storage<String> for day view init data by asking pSharedPreferencesProvider for a
 * SharedPreferences and handing it to PlatformModule.provideDayViewInitStringStorage. The factory
 * keeps no instance between calls; each get() queries the provider and the module again.
 */
package net.brasaro.platform.module.app;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brasaro.go.datahandler.general.Storage;

public final class PlatformModule_ProvideDayViewInitStringStorageFactory implements Factory<Storage<String>> {
  private final PlatformModule module;

  private final Provider<SharedPreferences> pSharedPreferencesProvider;

  public PlatformModule_ProvideDayViewInitStringStorageFactory(PlatformModule module, Provider<SharedPreferences> pSharedPreferencesProvider) {  
    assert module != null;
    this.module = module;
    assert pSharedPreferencesProvider != null;
    this.pSharedPreferencesProvider = pSharedPreferencesProvider;
  }

  @Override
  public Storage<String> get() {  
    Storage<String> provided = module.provideDayViewInitStringStorage(pSharedPreferencesProvider.get());
    // Enforces the Factory contract: a null Storage from the module fails fast here rather than at
    // whichever injection site uses it.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Storage<String>> create(PlatformModule module, Provider<SharedPreferences> pSharedPreferencesProvider) {  
    return new PlatformModule_ProvideDayViewInitStringStorageFactory(module, pSharedPreferencesProvider);
  }
}
