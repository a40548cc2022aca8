/*
 * Produces the traveller identity object from a configurator that is itself resolved through a
 * provider, so the configurator and all of its own dependencies are resolved first on each get.
 */
package net.brasaro.go.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.application.configurator.TravellerIdentityConfigurator;
import net.brasaro.travellerid.core.TravellerIdentity;

public final class TravellerIdentityModule_ProvideTravellerIdentityFactory implements Factory<TravellerIdentity> {
  private final TravellerIdentityModule module;
  /**
   * Supplies the configurator that the module turns into the identity object.
   */
  private final Provider<TravellerIdentityConfigurator> configuratorProvider;

  public TravellerIdentityModule_ProvideTravellerIdentityFactory(
      TravellerIdentityModule module,
      Provider<TravellerIdentityConfigurator> configuratorProvider) {
    assert module != null;
    this.module = module;
    assert configuratorProvider != null;
    this.configuratorProvider = configuratorProvider;
  }

  @Override
  public TravellerIdentity get() {
    // Resolving the configurator happens before the module method is entered; if the module
    // returns null, checkNotNull throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideTravellerIdentity(configuratorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TravellerIdentity> create(
      TravellerIdentityModule module,
      Provider<TravellerIdentityConfigurator> configuratorProvider) {
    return new TravellerIdentityModule_ProvideTravellerIdentityFactory(module, configuratorProvider);
  }
}
