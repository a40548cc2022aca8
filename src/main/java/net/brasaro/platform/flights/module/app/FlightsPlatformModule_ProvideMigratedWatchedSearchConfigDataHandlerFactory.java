/*
 * Produces a MigratedWatchedSearchConfigDataHandler from a String Storage and a Jackson
 * ObjectMapper, each taken from its provider when get() runs and passed to the module. The class
 * holds no built handler, so each call fetches both inputs again and repeats the module call.
 */
package net.brasaro.platform.flights.module.app;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.platform.flights.datahandler.migratedwatched.MigratedWatchedSearchConfigDataHandler;

public final class FlightsPlatformModule_ProvideMigratedWatchedSearchConfigDataHandlerFactory implements Factory<MigratedWatchedSearchConfigDataHandler> {
    private final FlightsPlatformModule module;
    private final Provider<Storage<String>> pStringStorageProvider;
    private final Provider<ObjectMapper> objectMapperProvider;

    /**
     * The asserts on the module and providers run only when assertions are enabled.
     */
    public FlightsPlatformModule_ProvideMigratedWatchedSearchConfigDataHandlerFactory(FlightsPlatformModule module, Provider<Storage<String>> pStringStorageProvider, Provider<ObjectMapper> objectMapperProvider) {
        assert module != null;
        this.module = module;
        assert pStringStorageProvider != null;
        this.pStringStorageProvider = pStringStorageProvider;
        assert objectMapperProvider != null;
        this.objectMapperProvider = objectMapperProvider;
    }

    @Override
    public MigratedWatchedSearchConfigDataHandler get() {
        // Storage is requested before the ObjectMapper, matching the module method's parameter
        // order.
        MigratedWatchedSearchConfigDataHandler provided = module.provideMigratedWatchedSearchConfigDataHandler(pStringStorageProvider.get(), objectMapperProvider.get());
        // Rejects a null handler, so get() never returns null.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<MigratedWatchedSearchConfigDataHandler> create(FlightsPlatformModule module, Provider<Storage<String>> pStringStorageProvider, Provider<ObjectMapper> objectMapperProvider) {
        return new FlightsPlatformModule_ProvideMigratedWatchedSearchConfigDataHandlerFactory(module, pStringStorageProvider, objectMapperProvider);
    }
}
