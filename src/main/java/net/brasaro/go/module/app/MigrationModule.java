/*
 * Dagger module that wires the objects used to move data from the old app.
 * MigrationDataHandlerImpl is built from a boolean Storage, a FlightsMigrator, a search-config
 * converter and further handlers. The storage argument carries @MigrationHappenedFlagStorage, so
 * it receives the SharedPreferences-backed flag made in provideBooleanStorage rather than any
 * other Storage<Boolean>. The file name and key for that flag come from MigrationConfiguration.
 * FlightsMigrator receives the ObjectMapper qualified with
 * @DoNotFailOnUnkownPropertiesObjectMapper.
 */
package net.brasaro.go.module.app;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.Module;
import dagger.Provides;

import net.brasaro.go.core.application.SharedPreferencesProvider;
import net.brasaro.go.core.qualifier.DoNotFailOnUnkownPropertiesObjectMapper;
import net.brasaro.go.datahandler.general.SharedPrefsBooleanStorage;
import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.go.datahandler.migration.MigrationDataHandler;
import net.brasaro.go.datahandler.migration.MigrationDataHandlerImpl;
import net.brasaro.go.qualifier.MigrationHappenedFlagStorage;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.converter.SdkPrimitiveModelConverter;
import net.brasaro.platform.flights.configuration.MigrationConfiguration;
import net.brasaro.platform.flights.datahandler.converter.SearchConfigConverterFromOldAppToStored;
import net.brasaro.platform.flights.datahandler.geo.GeoLookupDataHandler;
import net.brasaro.platform.flights.datahandler.migratedwatched.MigratedWatchedSearchConfigDataHandler;
import net.brasaro.platform.flights.util.migration.FlightsMigrator;

/**
 * This module contains the dependencies needed for migrating data from the old app
 */
@Module
public class MigrationModule {

    /**
     * The qualifier on pStorage must stay identical to the one on provideBooleanStorage. Without
     * it, Dagger would look for an unqualified Storage<Boolean> binding instead of this flag.
     */
    @Provides
    MigrationDataHandler provideMigrationDataHandler(@MigrationHappenedFlagStorage Storage<Boolean> pStorage,
                                                     LocalizationManager pLocalizationManager,
                                                     FlightsMigrator pFlightsMigrator,
                                                     MigratedWatchedSearchConfigDataHandler pMigratedWatchedSearchConfigDataHandler,
                                                     SearchConfigConverterFromOldAppToStored pSearchConfigConverterFromOldAppToStored,
                                                     GeoLookupDataHandler pGeoLookupDataHandler) {

        return new MigrationDataHandlerImpl(pStorage,
                pLocalizationManager,
                pFlightsMigrator,
                pMigratedWatchedSearchConfigDataHandler,
                pSearchConfigConverterFromOldAppToStored,
                pGeoLookupDataHandler);
    }

    @MigrationHappenedFlagStorage
    @Provides
    Storage<Boolean> provideBooleanStorage(Context pContext,
                                    SharedPreferencesProvider pSharedPreferencesProvider,
                                    MigrationConfiguration pMigrationConfiguration) {

        // The flag is kept in the SharedPreferences file named by getMigrationFlagFileName, under
        // the key getMigrationFlagKey. Changing either one makes the storage read a different
        // entry.
        return new SharedPrefsBooleanStorage(pSharedPreferencesProvider.getSharedPreference(pContext,
                        pMigrationConfiguration.getMigrationFlagFileName()),
                        pMigrationConfiguration.getMigrationFlagKey());
    }

    @Provides
    FlightsMigrator provideFlightsMigrator (Context pContext,
                                            @DoNotFailOnUnkownPropertiesObjectMapper ObjectMapper pObjectMapper) {
        return new FlightsMigrator(pContext, pObjectMapper);
    }

    @Provides
    SearchConfigConverterFromOldAppToStored provideSearchConfigConverterFromOldAppToStored(
            SdkPrimitiveModelConverter pSdkPrimitiveModelConverter) {
        // Each call builds a new converter around the injected SdkPrimitiveModelConverter.
        return new SearchConfigConverterFromOldAppToStored(pSdkPrimitiveModelConverter);
    }
}
