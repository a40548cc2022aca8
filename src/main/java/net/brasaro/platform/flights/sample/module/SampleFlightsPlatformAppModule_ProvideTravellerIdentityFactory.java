/*
 * Supplies the traveller identity. Each get pulls a context and has the module initialise and
 * return the identity, so initialisation reruns on every get, and a null result becomes a
 * NullPointerException.
 */
package net.brasaro.platform.flights.sample.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.travellerid.core.TravellerIdentity;

public final class SampleFlightsPlatformAppModule_ProvideTravellerIdentityFactory implements Factory<TravellerIdentity> {
  private final SampleFlightsPlatformAppModule module;
  private final Provider<Context> contextProvider;

  public SampleFlightsPlatformAppModule_ProvideTravellerIdentityFactory(SampleFlightsPlatformAppModule module, Provider<Context> contextProvider) {
    // The null checks apply only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public TravellerIdentity get() {
    // The context is fetched per call, so a provider that returns different contexts hands init a
    // different one each time.
    return Preconditions.checkNotNull(module.provideTravellerIdentity(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TravellerIdentity> create(SampleFlightsPlatformAppModule module, Provider<Context> contextProvider) {
    return new SampleFlightsPlatformAppModule_ProvideTravellerIdentityFactory(module, contextProvider);
  }
}
