/*
 * Supplies the v3 Endpoint to Dagger, reading the module's static v3 environment again on every
 * get().
 */
package net.brasaro.facilitatedbooking.data.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.facilitatedbooking.data.api.FacilitatedBookingApiEndpointModule.Endpoint;

/**
 * A Dagger Factory for {@link
 * FacilitatedBookingApiEndpointModule#provideBasePathV3()}
 */
public final class FacilitatedBookingApiEndpointModule_ProvideBasePathV3Factory
    implements Factory<Endpoint> {

  private final FacilitatedBookingApiEndpointModule module;

  public FacilitatedBookingApiEndpointModule_ProvideBasePathV3Factory(
      FacilitatedBookingApiEndpointModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Endpoint get() {
    // Unlike the v1 setter, setCurrentEnvironmentv3 stores null as given; in that case this check
    // throws a NullPointerException carrying the message below instead of returning.
    return Preconditions.checkNotNull(
        module.provideBasePathV3(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Endpoint> create(FacilitatedBookingApiEndpointModule module) {
    return new FacilitatedBookingApiEndpointModule_ProvideBasePathV3Factory(module);
  }
}
