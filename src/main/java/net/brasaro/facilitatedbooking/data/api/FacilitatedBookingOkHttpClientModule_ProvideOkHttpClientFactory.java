/*
 * Dagger factory that returns the module's OkHttpClient on each get() and refuses to return null.
 */
package net.brasaro.facilitatedbooking.data.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

/** A Dagger Factory for {@link FacilitatedBookingOkHttpClientModule#provideOkHttpClient()}. */
public final class FacilitatedBookingOkHttpClientModule_ProvideOkHttpClientFactory
    implements Factory<OkHttpClient> {
  private final FacilitatedBookingOkHttpClientModule module;

  public FacilitatedBookingOkHttpClientModule_ProvideOkHttpClientFactory(
      FacilitatedBookingOkHttpClientModule module) {
    // The assert runs only when assertions are enabled. Otherwise a null module fails later, at
    // get().
    assert module != null;
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    // Calls the module on every get(), so each caller receives a new client. A null result throws
    // a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The static entry point through which the component builds this factory.
   */
  public static Factory<OkHttpClient> create(FacilitatedBookingOkHttpClientModule module) {
    return new FacilitatedBookingOkHttpClientModule_ProvideOkHttpClientFactory(module);
  }
}
