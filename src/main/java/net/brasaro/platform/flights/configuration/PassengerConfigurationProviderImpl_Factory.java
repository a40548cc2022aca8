/*
 * A Dagger factory that builds a PassengerConfigurationProviderImpl from three injected providers.
 */
package net.brasaro.platform.flights.configuration;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brasaro.go.core.application.SharedPreferencesProvider;

public final class PassengerConfigurationProviderImpl_Factory implements Factory<PassengerConfigurationProviderImpl> {
  private final Provider<Context> contextProvider;
  private final Provider<SharedPreferencesProvider> sharedPreferencesProvider;
  private final Provider<DayViewConfiguration> dayViewConfigurationProvider;

  public PassengerConfigurationProviderImpl_Factory(
      Provider<Context> contextProvider,
      Provider<SharedPreferencesProvider> sharedPreferencesProvider,
      Provider<DayViewConfiguration> dayViewConfigurationProvider) {  
    // These null checks run only when Java assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert dayViewConfigurationProvider != null;
    this.dayViewConfigurationProvider = dayViewConfigurationProvider;
  }

  @Override
  public PassengerConfigurationProviderImpl get() {  
    return new PassengerConfigurationProviderImpl(
        contextProvider.get(), 
        sharedPreferencesProvider.get(), 
        dayViewConfigurationProvider.get());
  }

  /**
   * A static entry point equivalent to calling the constructor with the same three providers.
   */
  public static Factory<PassengerConfigurationProviderImpl> create(
      Provider<Context> contextProvider,
      Provider<SharedPreferencesProvider> sharedPreferencesProvider,
      Provider<DayViewConfiguration> dayViewConfigurationProvider) {  
    return new PassengerConfigurationProviderImpl_Factory(contextProvider, sharedPreferencesProvider, dayViewConfigurationProvider);
  }
}
