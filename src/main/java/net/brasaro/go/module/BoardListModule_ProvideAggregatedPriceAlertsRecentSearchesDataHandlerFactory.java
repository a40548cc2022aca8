/*
 * Dagger factory that produces the aggregated price-alerts and recent-searches handler by calling
 * BoardListModule's matching provide method. It keeps the module and one Provider per parameter.
 * On each get() it asks every provider for a value and forwards them in order. It does no caching
 * of its own: scoping is applied by whatever holds the factory. A null result is turned into an
 * exception rather than being handed on.
 */
package net.brasaro.go.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.datahandler.recentsearches.RecentSearchesDataHandler;
import net.brasaro.platform.flights.datahandler.aggregated.AggregatedPriceAlertsRecentSearchesDataHandler;
import net.brasaro.platform.flights.datahandler.migratedwatched.MigratedWatchedSearchConfigDataHandler;
import net.brasaro.platform.flights.datahandler.pricealerts.PriceAlertsDataHandler;
import net.brasaro.platform.flights.util.ImageLoadingUtil;

/**
 * The class is final and has only final fields, so its wiring is fixed once it is constructed.
 */
public final class BoardListModule_ProvideAggregatedPriceAlertsRecentSearchesDataHandlerFactory
  implements Factory<AggregatedPriceAlertsRecentSearchesDataHandler> {
  private final BoardListModule module;
  private final Provider<RecentSearchesDataHandler> pRecentSearchesDataHandlerProvider;
  private final Provider<PriceAlertsDataHandler> pPriceAlertsDataHandlerProvider;
  private final Provider<GoPlacesDatabase> pGoPlacesDatabaseProvider;
  private final Provider<MigratedWatchedSearchConfigDataHandler>
    pMigratedWatchedSearchConfigDataHandlerProvider;
  private final Provider<ImageLoadingUtil> imageLoadingUtilProvider;

  public BoardListModule_ProvideAggregatedPriceAlertsRecentSearchesDataHandlerFactory(
    BoardListModule module,
    Provider<RecentSearchesDataHandler> pRecentSearchesDataHandlerProvider,
    Provider<PriceAlertsDataHandler> pPriceAlertsDataHandlerProvider,
    Provider<GoPlacesDatabase> pGoPlacesDatabaseProvider,
    Provider<MigratedWatchedSearchConfigDataHandler>
      pMigratedWatchedSearchConfigDataHandlerProvider,
    Provider<ImageLoadingUtil> imageLoadingUtilProvider) {
    // These assert statements run only when JVM assertions are enabled. Otherwise a null provider
    // is stored and fails later, with a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert pRecentSearchesDataHandlerProvider != null;
    this.pRecentSearchesDataHandlerProvider = pRecentSearchesDataHandlerProvider;
    assert pPriceAlertsDataHandlerProvider != null;
    this.pPriceAlertsDataHandlerProvider = pPriceAlertsDataHandlerProvider;
    assert pGoPlacesDatabaseProvider != null;
    this.pGoPlacesDatabaseProvider = pGoPlacesDatabaseProvider;
    assert pMigratedWatchedSearchConfigDataHandlerProvider != null;
    this.pMigratedWatchedSearchConfigDataHandlerProvider =
      pMigratedWatchedSearchConfigDataHandlerProvider;
    assert imageLoadingUtilProvider != null;
    this.imageLoadingUtilProvider = imageLoadingUtilProvider;
  }

  /**
   * Java evaluates arguments left to right, so the providers are called in parameter order. If one
   * throws, the later ones are never called and the module method does not run.
   */
  @Override
  public AggregatedPriceAlertsRecentSearchesDataHandler get() {
    // checkNotNull throws a NullPointerException with this message if the module method returns
    // null. Every caller of get() can therefore rely on a non-null handler.
    return Preconditions.checkNotNull(
      module.provideAggregatedPriceAlertsRecentSearchesDataHandler(
        pRecentSearchesDataHandlerProvider.get(),
        pPriceAlertsDataHandlerProvider.get(),
        pGoPlacesDatabaseProvider.get(),
        pMigratedWatchedSearchConfigDataHandlerProvider.get(),
        imageLoadingUtilProvider.get()),
      "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that is the same as the constructor. It returns the Factory interface type,
   * so callers do not depend on this class.
   */
  public static Factory<AggregatedPriceAlertsRecentSearchesDataHandler> create(
    BoardListModule module,
    Provider<RecentSearchesDataHandler> pRecentSearchesDataHandlerProvider,
    Provider<PriceAlertsDataHandler> pPriceAlertsDataHandlerProvider,
    Provider<GoPlacesDatabase> pGoPlacesDatabaseProvider,
    Provider<MigratedWatchedSearchConfigDataHandler>
      pMigratedWatchedSearchConfigDataHandlerProvider,
    Provider<ImageLoadingUtil> imageLoadingUtilProvider) {
    return new BoardListModule_ProvideAggregatedPriceAlertsRecentSearchesDataHandlerFactory(
      module,
      pRecentSearchesDataHandlerProvider,
      pPriceAlertsDataHandlerProvider,
      pGoPlacesDatabaseProvider,
      pMigratedWatchedSearchConfigDataHandlerProvider,
      imageLoadingUtilProvider);
  }
}
