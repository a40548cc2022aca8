/*
 * A Dagger factory that creates a new SortFilterInitialConfigurationProviderImpl on each get()
 * call. It fetches the Context, SharedPreferencesProvider, DayViewConfiguration and ObjectMapper
 * from their providers at that moment. Because every call makes a separate instance, airline ids
 * and the direct-only flag set on one instance are not seen by another. Stored values are still
 * shared, through the preferences file that each instance opens.
 */
package net.brasaro.flights.dayview.model.sortfilter;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brasaro.go.core.application.SharedPreferencesProvider;
import net.brasaro.platform.flights.configuration.DayViewConfiguration;

public final class SortFilterInitialConfigurationProviderImpl_Factory implements Factory<SortFilterInitialConfigurationProviderImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferencesProvider> sharedPreferencesProvider;

  private final Provider<DayViewConfiguration> dayViewConfigurationProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  /**
   * Provider nulls are checked only when Java assertions are enabled. Otherwise a null provider
   * fails later, when get() dereferences it.
   */
  public SortFilterInitialConfigurationProviderImpl_Factory(Provider<Context> contextProvider, Provider<SharedPreferencesProvider> sharedPreferencesProvider, Provider<DayViewConfiguration> dayViewConfigurationProvider, Provider<ObjectMapper> objectMapperProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert dayViewConfigurationProvider != null;
    this.dayViewConfigurationProvider = dayViewConfigurationProvider;
    assert objectMapperProvider != null;
    this.objectMapperProvider = objectMapperProvider;
  }

  @Override
  public SortFilterInitialConfigurationProviderImpl get() {  
    // Provider values are fetched at call time, in constructor parameter order, and this factory
    // does not cache them.
    return new SortFilterInitialConfigurationProviderImpl(contextProvider.get(), sharedPreferencesProvider.get(), dayViewConfigurationProvider.get(), objectMapperProvider.get());
  }

  public static Factory<SortFilterInitialConfigurationProviderImpl> create(Provider<Context> contextProvider, Provider<SharedPreferencesProvider> sharedPreferencesProvider, Provider<DayViewConfiguration> dayViewConfigurationProvider, Provider<ObjectMapper> objectMapperProvider) {  
    return new SortFilterInitialConfigurationProviderImpl_Factory(contextProvider, sharedPreferencesProvider, dayViewConfigurationProvider, objectMapperProvider);
  }
}
