/*
 * Dagger factory for Storage<Boolean>. Each get() resolves a context, a SharedPreferencesProvider
 * and a MigrationConfiguration, passes them to MigrationModule.provideBooleanStorage, and throws
 * if the module returns null. Nothing is cached, so every call yields a new storage object over
 * the same preferences file and key.
 */
package net.brasaro.go.module.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.core.application.SharedPreferencesProvider;
import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.platform.flights.configuration.MigrationConfiguration;

public final class MigrationModule_ProvideBooleanStorageFactory implements Factory<Storage<Boolean>> {
  private final MigrationModule module;
  private final Provider<Context> pContextProvider;
  /**
   * Despite its name, this field holds a Provider of SharedPreferencesProvider, not the
   * SharedPreferencesProvider itself.
   */
  private final Provider<SharedPreferencesProvider> pSharedPreferencesProvider;
  private final Provider<MigrationConfiguration> pMigrationConfigurationProvider;

  public MigrationModule_ProvideBooleanStorageFactory(MigrationModule module,
      Provider<Context> pContextProvider,
      Provider<SharedPreferencesProvider> pSharedPreferencesProvider,
      Provider<MigrationConfiguration> pMigrationConfigurationProvider) {
    // Assert statements only; with assertions off, a null provider is accepted here and fails at
    // get().
    assert module != null;
    this.module = module;
    assert pContextProvider != null;
    this.pContextProvider = pContextProvider;
    assert pSharedPreferencesProvider != null;
    this.pSharedPreferencesProvider = pSharedPreferencesProvider;
    assert pMigrationConfigurationProvider != null;
    this.pMigrationConfigurationProvider = pMigrationConfigurationProvider;
  }

  @Override
  public Storage<Boolean> get() {  
    return Preconditions.checkNotNull(
        module.provideBooleanStorage(pContextProvider.get(), pSharedPreferencesProvider.get(), pMigrationConfigurationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that only forwards to the constructor.
   */
  public static Factory<Storage<Boolean>> create(MigrationModule module,
      Provider<Context> pContextProvider,
      Provider<SharedPreferencesProvider> pSharedPreferencesProvider,
      Provider<MigrationConfiguration> pMigrationConfigurationProvider) {  
    return new MigrationModule_ProvideBooleanStorageFactory(module, pContextProvider, pSharedPreferencesProvider, pMigrationConfigurationProvider);
  }
}
