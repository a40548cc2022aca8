/*
 * Supplies a remote configuration manager. Each get first pulls a context from the provider, then
 * has the module build a manager around it, and fails with a NullPointerException if the module
 * returns null. Every get yields a new manager, since the module constructs one per call.
 */
package net.brasaro.platform.flights.sample.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.remoteconfig.RemoteConfigurationManager;

public final class SampleFlightsPlatformAppModule_ProvideRemoteConfigurationManagerFactory implements Factory<RemoteConfigurationManager> {
  private final SampleFlightsPlatformAppModule module;
  private final Provider<Context> contextProvider;

  public SampleFlightsPlatformAppModule_ProvideRemoteConfigurationManagerFactory(SampleFlightsPlatformAppModule module, Provider<Context> contextProvider) {
    // Both null checks work only with Java assertions enabled.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public RemoteConfigurationManager get() {
    // The context is taken at each get, not when the factory is created.
    return Preconditions.checkNotNull(module.provideRemoteConfigurationManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RemoteConfigurationManager> create(SampleFlightsPlatformAppModule module, Provider<Context> contextProvider) {
    return new SampleFlightsPlatformAppModule_ProvideRemoteConfigurationManagerFactory(module, contextProvider);
  }
}
