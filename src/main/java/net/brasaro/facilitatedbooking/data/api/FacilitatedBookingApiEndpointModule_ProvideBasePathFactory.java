/*
 * Supplies the current v1 Endpoint to Dagger by asking the module on every get(), so a change made
 * through FacilitatedBookingApiEndpointModule.setCurrentEnvironment is returned by the next get().
 */
package net.brasaro.facilitatedbooking.data.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.facilitatedbooking.data.api.FacilitatedBookingApiEndpointModule.Endpoint;

/** A Dagger Factory for {@link FacilitatedBookingApiEndpointModule#provideBasePath()}. */
public final class FacilitatedBookingApiEndpointModule_ProvideBasePathFactory
implements Factory<Endpoint> {
  private final FacilitatedBookingApiEndpointModule module;

  public FacilitatedBookingApiEndpointModule_ProvideBasePathFactory(FacilitatedBookingApiEndpointModule module) {
    assert module != null;
    this.module = module;
  }

  @Override public Endpoint get() {
    // The module's setter skips null and the static field starts at PROD, so the value checked
    // here stays non-null.
    return Preconditions.checkNotNull(
    module.provideBasePath(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Endpoint> create(FacilitatedBookingApiEndpointModule module) {
    return new FacilitatedBookingApiEndpointModule_ProvideBasePathFactory(module);
  }
}
