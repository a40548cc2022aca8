/*
 * Supplies a DayViewInitDataHandler on demand by pulling a string Storage, a Jackson ObjectMapper
 * and a GoPlacesDatabase from their providers and passing them, in that order, to
 * PlatformModule.provideDayViewInitDataHandler. The constructor only stores the module and the
 * providers. All the work happens in get(), which runs the full chain again on each call and never
 * returns null.
 */
package net.brasaro.platform.module.app;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.datahandler.dayviewinit.DayViewInitDataHandler;

public final class PlatformModule_ProvideDayViewInitDataHandlerFactory implements Factory<DayViewInitDataHandler> {
  private final PlatformModule module;

  private final Provider<Storage<String>> storageProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  private final Provider<GoPlacesDatabase> goPlacesDatabaseProvider;

  public PlatformModule_ProvideDayViewInitDataHandlerFactory(PlatformModule module, Provider<Storage<String>> storageProvider, Provider<ObjectMapper> objectMapperProvider, Provider<GoPlacesDatabase> goPlacesDatabaseProvider) {  
    // Assertions only run when they are enabled in the JVM; otherwise a null module or provider is
    // stored and shows up later as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
    assert objectMapperProvider != null;
    this.objectMapperProvider = objectMapperProvider;
    assert goPlacesDatabaseProvider != null;
    this.goPlacesDatabaseProvider = goPlacesDatabaseProvider;
  }

  @Override
  public DayViewInitDataHandler get() {  
    // Java evaluates the three provider calls left to right, so if the storage provider throws,
    // the mapper and the database are never requested.
    DayViewInitDataHandler provided = module.provideDayViewInitDataHandler(storageProvider.get(), objectMapperProvider.get(), goPlacesDatabaseProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DayViewInitDataHandler> create(PlatformModule module, Provider<Storage<String>> storageProvider, Provider<ObjectMapper> objectMapperProvider, Provider<GoPlacesDatabase> goPlacesDatabaseProvider) {  
    return new PlatformModule_ProvideDayViewInitDataHandlerFactory(module, storageProvider, objectMapperProvider, goPlacesDatabaseProvider);
  }
}
