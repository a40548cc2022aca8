/*
 * Adapts PlatformModule.getTravellerIdentityHelper to a Dagger Factory, fetching a
 * TravellerIdentity from its provider on each get() and wrapping it through the module.
 */
package net.brasaro.platform.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.platform.identity.TravellerIdentityHandler;
import net.brasaro.travellerid.core.TravellerIdentity;

public final class PlatformModule_GetTravellerIdentityHelperFactory
    implements Factory<TravellerIdentityHandler> {
  private final PlatformModule module;
  private final Provider<TravellerIdentity> travellerIdentityProvider;

  public PlatformModule_GetTravellerIdentityHelperFactory(
      PlatformModule module, Provider<TravellerIdentity> travellerIdentityProvider) {
    // Null arguments are caught here only when Java assertions are enabled.
    assert module != null;
    this.module = module;
    assert travellerIdentityProvider != null;
    this.travellerIdentityProvider = travellerIdentityProvider;
  }

  @Override
  public TravellerIdentityHandler get() {
    // Each call yields a new handler from the module; a null return becomes a NullPointerException
    // carrying the message below.
    return Preconditions.checkNotNull(
        module.getTravellerIdentityHelper(travellerIdentityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TravellerIdentityHandler> create(
      PlatformModule module, Provider<TravellerIdentity> travellerIdentityProvider) {
    return new PlatformModule_GetTravellerIdentityHelperFactory(
        module, travellerIdentityProvider);
  }
}
