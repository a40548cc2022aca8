/*
 * Builds the v3 FacilitatedBookingApi for Dagger the same way as the v1 factory: an Endpoint, an
 * ObjectMapper and an OkHttpClient are pulled from stored providers on each get() and handed to
 * the module's provideFacilitatedBookingApiv3.
 */
package net.brasaro.facilitatedbooking.data.api;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.facilitatedbooking.data.api.FacilitatedBookingApiEndpointModule.Endpoint;

import okhttp3.OkHttpClient;

/**
 * A Dagger Factory for {@link
 * FacilitatedBookingApiModule#provideFacilitatedBookingApiv3(Endpoint, ObjectMapper,
 * OkHttpClient)}
 */
public final class FacilitatedBookingApiModule_ProvideFacilitatedBookingApiv3Factory
    implements Factory<net.brasaro.facilitatedbooking.data.api.v3.FacilitatedBookingApi> {

  private final FacilitatedBookingApiModule module;
  private final Provider<Endpoint> endpointProvider;
  private final Provider<ObjectMapper> objectMapperProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;

  public FacilitatedBookingApiModule_ProvideFacilitatedBookingApiv3Factory(
      FacilitatedBookingApiModule module,
      Provider<Endpoint> endpointProvider,
      Provider<ObjectMapper> objectMapperProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    // As in the v1 factory, these checks run only with assertions enabled, so without them a null
    // provider fails only once get() calls it.
    assert module != null;
    this.module = module;
    assert endpointProvider != null;
    this.endpointProvider = endpointProvider;
    assert objectMapperProvider != null;
    this.objectMapperProvider = objectMapperProvider;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * The return type is spelled with its full package because the simple name FacilitatedBookingApi
   * would resolve to the interface in this same package, not the v3 one.
   */
  @Override
  public net.brasaro.facilitatedbooking.data.api.v3.FacilitatedBookingApi get() {
    // A null from the module makes checkNotNull throw with the message below rather than pass null
    // to the injection site.
    return Preconditions.checkNotNull(
        module.provideFacilitatedBookingApiv3(
            endpointProvider.get(), objectMapperProvider.get(), okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<net.brasaro.facilitatedbooking.data.api.v3.FacilitatedBookingApi> create(
      FacilitatedBookingApiModule module,
      Provider<Endpoint> endpointProvider,
      Provider<ObjectMapper> objectMapperProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new FacilitatedBookingApiModule_ProvideFacilitatedBookingApiv3Factory(
        module, endpointProvider, objectMapperProvider, okHttpClientProvider);
  }
}
