/*
 * Supplies an ExchangeLoader to the Dagger graph. Each get() resolves a Context and an
 * ObjectMapper from their providers and passes them to DayViewAppModule.provideExchangeLoader,
 * which constructs a new loader from them.
 */
package net.brasaro.flights.dayview.module;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.flights.dayview.util.rating.ExchangeLoader;

public final class DayViewAppModule_ProvideExchangeLoaderFactory
    implements Factory<ExchangeLoader> {
  private final DayViewAppModule module;
  private final Provider<Context> contextProvider;
  private final Provider<ObjectMapper> objectMapperProvider;

  public DayViewAppModule_ProvideExchangeLoaderFactory(
      DayViewAppModule module,
      Provider<Context> contextProvider,
      Provider<ObjectMapper> objectMapperProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert objectMapperProvider != null;
    this.objectMapperProvider = objectMapperProvider;
  }

  @Override
  public ExchangeLoader get() {
    // The module method returns the result of a constructor call, which is never null in Java.
    // This check therefore fails only if that method is changed to return something else.
    return Preconditions.checkNotNull(
        module.provideExchangeLoader(contextProvider.get(), objectMapperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ExchangeLoader> create(
      DayViewAppModule module,
      Provider<Context> contextProvider,
      Provider<ObjectMapper> objectMapperProvider) {
    return new DayViewAppModule_ProvideExchangeLoaderFactory(
        module, contextProvider, objectMapperProvider);
  }
}
