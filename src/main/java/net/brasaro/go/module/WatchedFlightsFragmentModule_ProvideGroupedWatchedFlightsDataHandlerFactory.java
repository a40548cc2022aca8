/*
 * Supplies the grouped watched-flights handler by resolving a WatchedFlightsDataHandler, a
 * GoPlacesDatabase and an ImageLoadingUtil from their providers and passing them to
 * WatchedFlightsFragmentModule.provideGroupedWatchedFlightsDataHandler. Each get() repeats both
 * the lookups and the module call, with no caching in the factory. A null result is rejected with
 * a NullPointerException carrying the message below.
 */
package net.brasaro.go.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.flights.datahandler.watchedflights.GroupedWatchedFlightsDataHandler;
import net.brasaro.platform.flights.datahandler.watchedflights.WatchedFlightsDataHandler;
import net.brasaro.platform.flights.util.ImageLoadingUtil;

public final class WatchedFlightsFragmentModule_ProvideGroupedWatchedFlightsDataHandlerFactory
    implements Factory<GroupedWatchedFlightsDataHandler> {
  /**
   * All get() calls share this one module instance, while the three providers are consulted anew
   * each time.
   */
  private final WatchedFlightsFragmentModule module;
  private final Provider<WatchedFlightsDataHandler> pWatchedFlightsDataHandlerProvider;
  private final Provider<GoPlacesDatabase> pGoPlacesDatabaseProvider;
  private final Provider<ImageLoadingUtil> imageLoadingUtilProvider;

  public WatchedFlightsFragmentModule_ProvideGroupedWatchedFlightsDataHandlerFactory(
      WatchedFlightsFragmentModule module,
      Provider<WatchedFlightsDataHandler> pWatchedFlightsDataHandlerProvider,
      Provider<GoPlacesDatabase> pGoPlacesDatabaseProvider,
      Provider<ImageLoadingUtil> imageLoadingUtilProvider) {
    // These null checks depend on JVM assertions being enabled. Otherwise a null argument is
    // stored and fails at get().
    assert module != null;
    this.module = module;
    assert pWatchedFlightsDataHandlerProvider != null;
    this.pWatchedFlightsDataHandlerProvider = pWatchedFlightsDataHandlerProvider;
    assert pGoPlacesDatabaseProvider != null;
    this.pGoPlacesDatabaseProvider = pGoPlacesDatabaseProvider;
    assert imageLoadingUtilProvider != null;
    this.imageLoadingUtilProvider = imageLoadingUtilProvider;
  }

  @Override
  public GroupedWatchedFlightsDataHandler get() {
    // Dependencies are resolved in parameter order: the watched-flights handler first, then the
    // database, then the image utility.
    return Preconditions.checkNotNull(
        module.provideGroupedWatchedFlightsDataHandler(
            pWatchedFlightsDataHandlerProvider.get(),
            pGoPlacesDatabaseProvider.get(),
            imageLoadingUtilProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GroupedWatchedFlightsDataHandler> create(
      WatchedFlightsFragmentModule module,
      Provider<WatchedFlightsDataHandler> pWatchedFlightsDataHandlerProvider,
      Provider<GoPlacesDatabase> pGoPlacesDatabaseProvider,
      Provider<ImageLoadingUtil> imageLoadingUtilProvider) {
    // Takes the same arguments, in the same order, as the public constructor.
    return new WatchedFlightsFragmentModule_ProvideGroupedWatchedFlightsDataHandlerFactory(
        module,
        pWatchedFlightsDataHandlerProvider,
        pGoPlacesDatabaseProvider,
        imageLoadingUtilProvider);
  }
}
