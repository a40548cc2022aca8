/*
 * Supplies the TrendingDestinationsRepository binding. It reads the Context provider on each get()
 * and passes the context to the module's provideTrendingDestinationsRepository.
 */
package net.brasaro.flights.trending.dagger.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.flights.trending.domain.repository.TrendingDestinationsRepository;

public final class TrendingDestinationsAppModule_ProvideTrendingDestinationsRepositoryFactory implements Factory<TrendingDestinationsRepository> {
  private final TrendingDestinationsAppModule module;

  private final Provider<Context> contextProvider;

  public TrendingDestinationsAppModule_ProvideTrendingDestinationsRepositoryFactory(TrendingDestinationsAppModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public TrendingDestinationsRepository get() {  
    // Callers see only the TrendingDestinationsRepository interface, never the concrete class the
    // module creates. A null result throws with the given message.
    return Preconditions.checkNotNull(
        module.provideTrendingDestinationsRepository(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static Factory<TrendingDestinationsRepository> create(TrendingDestinationsAppModule module, Provider<Context> contextProvider) {  
    return new TrendingDestinationsAppModule_ProvideTrendingDestinationsRepositoryFactory(module, contextProvider);
  }
}
