/*
 * Dagger factory for MigrationDataHandler. Each get() resolves six providers and passes the values
 * straight to MigrationModule.provideMigrationDataHandler, which returns a new
 * MigrationDataHandlerImpl. No instance is kept between calls. Three of the arguments, the flag
 * storage, the migrator and the converter, are also produced by MigrationModule's own provide
 * methods, so a single get() here can lead to those objects being built as well. If the module
 * returns null, Preconditions.checkNotNull throws with the fixed message.
 */
package net.brasaro.go.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.go.datahandler.migration.MigrationDataHandler;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.datahandler.converter.SearchConfigConverterFromOldAppToStored;
import net.brasaro.platform.flights.datahandler.geo.GeoLookupDataHandler;
import net.brasaro.platform.flights.datahandler.migratedwatched.MigratedWatchedSearchConfigDataHandler;
import net.brasaro.platform.flights.util.migration.FlightsMigrator;

public final class MigrationModule_ProvideMigrationDataHandlerFactory implements Factory<MigrationDataHandler> {
  private final MigrationModule module;
  private final Provider<Storage<Boolean>> pStorageProvider;
  private final Provider<LocalizationManager> pLocalizationManagerProvider;
  private final Provider<FlightsMigrator> pFlightsMigratorProvider;
  private final Provider<MigratedWatchedSearchConfigDataHandler> pMigratedWatchedSearchConfigDataHandlerProvider;
  /**
   * Kept in the same position as the module method's fifth parameter; get() passes the providers
   * in field order.
   */
  private final Provider<SearchConfigConverterFromOldAppToStored> pSearchConfigConverterFromOldAppToStoredProvider;
  private final Provider<GeoLookupDataHandler> pGeoLookupDataHandlerProvider;

  public MigrationModule_ProvideMigrationDataHandlerFactory(MigrationModule module,
      Provider<Storage<Boolean>> pStorageProvider,
      Provider<LocalizationManager> pLocalizationManagerProvider,
      Provider<FlightsMigrator> pFlightsMigratorProvider,
      Provider<MigratedWatchedSearchConfigDataHandler> pMigratedWatchedSearchConfigDataHandlerProvider,
      Provider<SearchConfigConverterFromOldAppToStored> pSearchConfigConverterFromOldAppToStoredProvider,
      Provider<GeoLookupDataHandler> pGeoLookupDataHandlerProvider) {
    // Assert statements only. With assertions disabled, any of these six providers may be null and
    // will throw only when get() reaches it.
    assert module != null;
    this.module = module;
    assert pStorageProvider != null;
    this.pStorageProvider = pStorageProvider;
    assert pLocalizationManagerProvider != null;
    this.pLocalizationManagerProvider = pLocalizationManagerProvider;
    assert pFlightsMigratorProvider != null;
    this.pFlightsMigratorProvider = pFlightsMigratorProvider;
    assert pMigratedWatchedSearchConfigDataHandlerProvider != null;
    this.pMigratedWatchedSearchConfigDataHandlerProvider = pMigratedWatchedSearchConfigDataHandlerProvider;
    assert pSearchConfigConverterFromOldAppToStoredProvider != null;
    this.pSearchConfigConverterFromOldAppToStoredProvider = pSearchConfigConverterFromOldAppToStoredProvider;
    assert pGeoLookupDataHandlerProvider != null;
    this.pGeoLookupDataHandlerProvider = pGeoLookupDataHandlerProvider;
  }

  @Override
  public MigrationDataHandler get() {  
    // Providers are resolved left to right, storage first and geo lookup handler last. A provider
    // that throws stops the call before the later ones are resolved and before the module runs.
    return Preconditions.checkNotNull(
        module.provideMigrationDataHandler(pStorageProvider.get(), pLocalizationManagerProvider.get(), pFlightsMigratorProvider.get(), pMigratedWatchedSearchConfigDataHandlerProvider.get(), pSearchConfigConverterFromOldAppToStoredProvider.get(), pGeoLookupDataHandlerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that only forwards to the constructor, with the same parameter order.
   */
  public static Factory<MigrationDataHandler> create(MigrationModule module,
      Provider<Storage<Boolean>> pStorageProvider,
      Provider<LocalizationManager> pLocalizationManagerProvider,
      Provider<FlightsMigrator> pFlightsMigratorProvider,
      Provider<MigratedWatchedSearchConfigDataHandler> pMigratedWatchedSearchConfigDataHandlerProvider,
      Provider<SearchConfigConverterFromOldAppToStored> pSearchConfigConverterFromOldAppToStoredProvider,
      Provider<GeoLookupDataHandler> pGeoLookupDataHandlerProvider) {  
    return new MigrationModule_ProvideMigrationDataHandlerFactory(module, pStorageProvider, pLocalizationManagerProvider, pFlightsMigratorProvider, pMigratedWatchedSearchConfigDataHandlerProvider, pSearchConfigConverterFromOldAppToStoredProvider, pGeoLookupDataHandlerProvider);
  }
}
