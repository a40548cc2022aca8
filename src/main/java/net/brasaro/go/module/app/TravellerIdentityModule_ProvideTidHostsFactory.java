/*
 * Produces the traveller identity hosts by resolving the app configuration from its provider and
 * handing it to the module's hosts method, then checking the result is not null.
 */
package net.brasaro.go.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.application.GoConfiguration;
import net.brasaro.travellerid.core.TidHosts;

public final class TravellerIdentityModule_ProvideTidHostsFactory implements Factory<TidHosts> {
  private final TravellerIdentityModule module;
  private final Provider<GoConfiguration> configurationProvider;

  public TravellerIdentityModule_ProvideTidHostsFactory(
      TravellerIdentityModule module, Provider<GoConfiguration> configurationProvider) {
    assert module != null;
    this.module = module;
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public TidHosts get() {
    // The configuration is fetched again and the module method runs again on every call; a null
    // hosts value makes checkNotNull throw a NullPointerException with the message below instead
    // of returning it.
    return Preconditions.checkNotNull(
        module.provideTidHosts(configurationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TidHosts> create(
      TravellerIdentityModule module, Provider<GoConfiguration> configurationProvider) {
    return new TravellerIdentityModule_ProvideTidHostsFactory(module, configurationProvider);
  }
}
