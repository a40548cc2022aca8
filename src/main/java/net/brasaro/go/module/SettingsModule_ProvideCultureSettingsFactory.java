/*
 * Supplies CultureSettings by resolving a FlightsClient from its provider and passing it to
 * SettingsModule.provideCultureSettings. This happens on every get(), with no caching between
 * calls.
 */
package net.brasaro.go.module;

import com.brasaro.sdk.common.model.CultureSettings;
import com.brasaro.sdk.flightssdk.FlightsClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvideCultureSettingsFactory
    implements Factory<CultureSettings> {
  private final SettingsModule module;
  private final Provider<FlightsClient> clientProvider;

  public SettingsModule_ProvideCultureSettingsFactory(
      SettingsModule module, Provider<FlightsClient> clientProvider) {
    // These asserts act only when JVM assertions are on. Otherwise a null provider only shows up
    // as a failure at get().
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  @Override
  public CultureSettings get() {
    // A null from the client's getter is turned into a NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideCultureSettings(clientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CultureSettings> create(
      SettingsModule module, Provider<FlightsClient> clientProvider) {
    return new SettingsModule_ProvideCultureSettingsFactory(module, clientProvider);
  }
}
