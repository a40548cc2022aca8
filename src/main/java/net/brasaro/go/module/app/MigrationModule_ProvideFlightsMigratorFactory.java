/*
 * Dagger factory for FlightsMigrator. Each get() resolves a context and an ObjectMapper, passes
 * them to MigrationModule.provideFlightsMigrator, and throws if the result is null; no instance is
 * kept between calls.
 */
package net.brasaro.go.module.app;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.platform.flights.util.migration.FlightsMigrator;

public final class MigrationModule_ProvideFlightsMigratorFactory implements Factory<FlightsMigrator> {
  private final MigrationModule module;
  private final Provider<Context> pContextProvider;
  /**
   * Typed as a plain Provider<ObjectMapper>, so the qualifier chosen in MigrationModule is not
   * checked here. The caller must pass the provider for the qualified mapper.
   */
  private final Provider<ObjectMapper> objectMapperProvider;

  public MigrationModule_ProvideFlightsMigratorFactory(MigrationModule module,
      Provider<Context> pContextProvider,
      Provider<ObjectMapper> objectMapperProvider) {
    assert module != null;
    this.module = module;
    assert pContextProvider != null;
    this.pContextProvider = pContextProvider;
    assert objectMapperProvider != null;
    this.objectMapperProvider = objectMapperProvider;
  }

  @Override
  public FlightsMigrator get() {  
    // The context is resolved before the mapper, following Java's left-to-right argument
    // evaluation.
    return Preconditions.checkNotNull(
        module.provideFlightsMigrator(pContextProvider.get(), objectMapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FlightsMigrator> create(MigrationModule module,
      Provider<Context> pContextProvider,
      Provider<ObjectMapper> objectMapperProvider) {  
    return new MigrationModule_ProvideFlightsMigratorFactory(module, pContextProvider, objectMapperProvider);
  }
}
