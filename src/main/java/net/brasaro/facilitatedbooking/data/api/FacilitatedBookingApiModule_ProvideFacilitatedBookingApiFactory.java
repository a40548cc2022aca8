/*
 * Builds the FacilitatedBookingApi for Dagger by pulling an Endpoint, a Jackson ObjectMapper and
 * an OkHttpClient from their providers and passing them to the module's
 * provideFacilitatedBookingApi. The providers are stored at construction and only read when get()
 * runs, so the endpoint used is whatever the endpoint provider yields at that moment.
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
 * FacilitatedBookingApiModule#provideFacilitatedBookingApi(Endpoint, ObjectMapper,
 * OkHttpClient)}
 */
public final class FacilitatedBookingApiModule_ProvideFacilitatedBookingApiFactory
    implements Factory<FacilitatedBookingApi> {

  private final FacilitatedBookingApiModule module;
  private final Provider<Endpoint> endpointProvider;
  private final Provider<ObjectMapper> objectMapperProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;

  public FacilitatedBookingApiModule_ProvideFacilitatedBookingApiFactory(
      FacilitatedBookingApiModule module,
      Provider<Endpoint> endpointProvider,
      Provider<ObjectMapper> objectMapperProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    // These asserts check arguments only when the JVM runs with assertions enabled; otherwise a
    // null provider surfaces later as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert endpointProvider != null;
    this.endpointProvider = endpointProvider;
    assert objectMapperProvider != null;
    this.objectMapperProvider = objectMapperProvider;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public FacilitatedBookingApi get() {
    // The module is called again on each get(), and the providers are invoked left to right,
    // endpoint first.
    return Preconditions.checkNotNull(
        module.provideFacilitatedBookingApi(
            endpointProvider.get(), objectMapperProvider.get(), okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FacilitatedBookingApi> create(
      FacilitatedBookingApiModule module,
      Provider<Endpoint> endpointProvider,
      Provider<ObjectMapper> objectMapperProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new FacilitatedBookingApiModule_ProvideFacilitatedBookingApiFactory(
        module, endpointProvider, objectMapperProvider, okHttpClientProvider);
  }
}
