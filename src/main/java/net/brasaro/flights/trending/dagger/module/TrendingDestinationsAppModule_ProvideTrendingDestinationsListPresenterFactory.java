/*
 * Builds TrendingDestinationsListPresenter on demand. get() resolves the
 * GetTrendingDestinationsList interactor and the model mapper from their providers and hands both
 * to the module method. Those providers may themselves be factories, so one presenter request can
 * also create a new interactor, repository and mapper.
 */
package net.brasaro.flights.trending.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.flights.trending.domain.interactor.GetTrendingDestinationsList;
import net.brasaro.flights.trending.presentation.mapper.TrendingDestinationModelDataMapper;
import net.brasaro.flights.trending.presentation.presenter.TrendingDestinationsListPresenter;

public final class TrendingDestinationsAppModule_ProvideTrendingDestinationsListPresenterFactory implements Factory<TrendingDestinationsListPresenter> {
  private final TrendingDestinationsAppModule module;

  private final Provider<GetTrendingDestinationsList> getTrendingDestinationsListProvider;

  private final Provider<TrendingDestinationModelDataMapper> trendingDestinationModelDataMapperProvider;

  public TrendingDestinationsAppModule_ProvideTrendingDestinationsListPresenterFactory(
      TrendingDestinationsAppModule module,
      Provider<GetTrendingDestinationsList> getTrendingDestinationsListProvider,
      Provider<TrendingDestinationModelDataMapper> trendingDestinationModelDataMapperProvider) {  
    assert module != null;
    this.module = module;
    assert getTrendingDestinationsListProvider != null;
    this.getTrendingDestinationsListProvider = getTrendingDestinationsListProvider;
    assert trendingDestinationModelDataMapperProvider != null;
    this.trendingDestinationModelDataMapperProvider = trendingDestinationModelDataMapperProvider;
  }

  @Override
  public TrendingDestinationsListPresenter get() {  
    // The interactor is resolved before the mapper, matching the module method's parameter order.
    // A null presenter fails here with the given message.
    return Preconditions.checkNotNull(
        module.provideTrendingDestinationsListPresenter(
            getTrendingDestinationsListProvider.get(), trendingDestinationModelDataMapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point returning this factory typed as Factory, equivalent to the constructor.
   */
  public static Factory<TrendingDestinationsListPresenter> create(
      TrendingDestinationsAppModule module,
      Provider<GetTrendingDestinationsList> getTrendingDestinationsListProvider,
      Provider<TrendingDestinationModelDataMapper> trendingDestinationModelDataMapperProvider) {  
    return new TrendingDestinationsAppModule_ProvideTrendingDestinationsListPresenterFactory(module, getTrendingDestinationsListProvider, trendingDestinationModelDataMapperProvider);
  }
}
