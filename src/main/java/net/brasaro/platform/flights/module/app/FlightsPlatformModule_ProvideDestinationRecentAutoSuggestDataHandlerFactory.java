/*
 * Adapts the module's recent-places data handler method to Dagger's Factory interface. It holds
 * providers for two string storages, a GoPlacesDatabase, a Jackson ObjectMapper and a
 * LocalizationManager. On each get() it resolves them in that order and passes them to the module.
 * The storages can come from the string storage factories in this package, so one get() may first
 * create the storages.
 */
package net.brasaro.platform.flights.module.app;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.flights.datahandler.recentplaces.RecentPlacesDataHandler;

public final class FlightsPlatformModule_ProvideDestinationRecentAutoSuggestDataHandlerFactory implements Factory<RecentPlacesDataHandler> {
  private final FlightsPlatformModule module;

  /**
   * Both storage providers have the type Provider<Storage<String>>, so the compiler cannot tell
   * them apart. Only their position in the constructor and in the get() call keeps destination
   * storage separate from origin storage.
   */
  private final Provider<Storage<String>> pDestinationStorageProvider;

  /**
   * If this provider were swapped with the destination storage provider in any argument list, the
   * code would still compile. The module would then receive the two storages the wrong way round.
   */
  private final Provider<Storage<String>> pOriginStorageProvider;

  private final Provider<GoPlacesDatabase> goPlacesDatabaseProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  private final Provider<LocalizationManager> localizationManagerProvider;

  /**
   * The asserts check each of the six arguments for null only when assertions are enabled.
   */
  public FlightsPlatformModule_ProvideDestinationRecentAutoSuggestDataHandlerFactory(FlightsPlatformModule module, Provider<Storage<String>> pDestinationStorageProvider, Provider<Storage<String>> pOriginStorageProvider, Provider<GoPlacesDatabase> goPlacesDatabaseProvider, Provider<ObjectMapper> objectMapperProvider, Provider<LocalizationManager> localizationManagerProvider) {  
    assert module != null;
    this.module = module;
    assert pDestinationStorageProvider != null;
    this.pDestinationStorageProvider = pDestinationStorageProvider;
    assert pOriginStorageProvider != null;
    this.pOriginStorageProvider = pOriginStorageProvider;
    assert goPlacesDatabaseProvider != null;
    this.goPlacesDatabaseProvider = goPlacesDatabaseProvider;
    assert objectMapperProvider != null;
    this.objectMapperProvider = objectMapperProvider;
    assert localizationManagerProvider != null;
    this.localizationManagerProvider = localizationManagerProvider;
  }

  @Override 
  public RecentPlacesDataHandler get() {  
    // Destination storage is passed first and origin storage second, then the database, mapper and
    // localization manager. Each call resolves all five providers anew and calls the module again.
    // A null result throws with the message.
    return Preconditions.checkNotNull(
        module.provideDestinationRecentAutoSuggestDataHandler(pDestinationStorageProvider.get(), pOriginStorageProvider.get(), goPlacesDatabaseProvider.get(), objectMapperProvider.get(), localizationManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecentPlacesDataHandler> create(FlightsPlatformModule module, Provider<Storage<String>> pDestinationStorageProvider, Provider<Storage<String>> pOriginStorageProvider, Provider<GoPlacesDatabase> goPlacesDatabaseProvider, Provider<ObjectMapper> objectMapperProvider, Provider<LocalizationManager> localizationManagerProvider) {  
    return new FlightsPlatformModule_ProvideDestinationRecentAutoSuggestDataHandlerFactory(module, pDestinationStorageProvider, pOriginStorageProvider, goPlacesDatabaseProvider, objectMapperProvider, localizationManagerProvider);
  }
}
