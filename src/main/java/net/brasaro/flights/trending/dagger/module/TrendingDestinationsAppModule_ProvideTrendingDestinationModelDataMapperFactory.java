/*
 * Produces a TrendingDestinationModelDataMapper by calling the module's provider method on each
 * get(). With no dependencies, it holds only the module.
 */
package net.brasaro.flights.trending.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.flights.trending.presentation.mapper.TrendingDestinationModelDataMapper;

public final class TrendingDestinationsAppModule_ProvideTrendingDestinationModelDataMapperFactory implements Factory<TrendingDestinationModelDataMapper> {
  private final TrendingDestinationsAppModule module;

  public TrendingDestinationsAppModule_ProvideTrendingDestinationModelDataMapperFactory(TrendingDestinationsAppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public TrendingDestinationModelDataMapper get() {  
    // If the module method returns null, this throws a NullPointerException with the given message
    // instead of handing null to the presenter.
    return Preconditions.checkNotNull(
        module.provideTrendingDestinationModelDataMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TrendingDestinationModelDataMapper> create(TrendingDestinationsAppModule module) {  
    return new TrendingDestinationsAppModule_ProvideTrendingDestinationModelDataMapperFactory(module);
  }
}
