/*
 * Builds GetTrendingDestinationsList on demand for Dagger. The constructor only stores the module
 * and three providers. Each get() pulls a value from each provider and passes them to
 * TrendingDestinationsAppModule.provideGetTrendingDestinationsList. The result is null-checked, so
 * a provider method that returns null fails at the point of request with a NullPointerException
 * carrying the given message.
 */
package net.brasaro.flights.trending.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.flights.trending.domain.interactor.GetTrendingDestinationsList;
import net.brasaro.flights.trending.domain.repository.TrendingDestinationsRepository;
import net.brasaro.go.core.application.SchedulerProvider;
import net.brasaro.go.core.location.UiLocationProvider;

public final class TrendingDestinationsAppModule_ProvideGetTrendingDestinationsListFactory implements Factory<GetTrendingDestinationsList> {
  private final TrendingDestinationsAppModule module;

  private final Provider<TrendingDestinationsRepository> trendingDestinationsRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<UiLocationProvider> uiLocationProvider;

  public TrendingDestinationsAppModule_ProvideGetTrendingDestinationsListFactory(
      TrendingDestinationsAppModule module,
      Provider<TrendingDestinationsRepository> trendingDestinationsRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<UiLocationProvider> uiLocationProvider) {  
    // These asserts run only when the JVM has assertions enabled. Otherwise a null argument is
    // stored as is and fails only when get() dereferences it.
    assert module != null;
    this.module = module;
    assert trendingDestinationsRepositoryProvider != null;
    this.trendingDestinationsRepositoryProvider = trendingDestinationsRepositoryProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert uiLocationProvider != null;
    this.uiLocationProvider = uiLocationProvider;
  }

  @Override
  public GetTrendingDestinationsList get() {  
    // All three providers are queried on every call and nothing is cached here, so whether values
    // are shared between calls depends entirely on the providers.
    return Preconditions.checkNotNull(
        module.provideGetTrendingDestinationsList(
            trendingDestinationsRepositoryProvider.get(), schedulerProvider.get(), uiLocationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point returning the same factory typed as Factory; it is equivalent to calling
   * the constructor.
   */
  public static Factory<GetTrendingDestinationsList> create(
      TrendingDestinationsAppModule module,
      Provider<TrendingDestinationsRepository> trendingDestinationsRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<UiLocationProvider> uiLocationProvider) {  
    return new TrendingDestinationsAppModule_ProvideGetTrendingDestinationsListFactory(module, trendingDestinationsRepositoryProvider, schedulerProvider, uiLocationProvider);
  }
}
