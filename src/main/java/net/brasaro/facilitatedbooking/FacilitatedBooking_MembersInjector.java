/*
 * Implements Dagger's MembersInjector for FacilitatedBooking. It keeps one Provider per injected
 * field, and injectMembers calls each provider once and writes the result into the matching
 * package-private field of the instance. The static create factory builds an injector from the
 * four providers. The static per-field methods perform the same assignments one at a time.
 */
package net.brasaro.facilitatedbooking;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.facilitatedbooking.data.api.FacilitatedBookingApi;

import okhttp3.OkHttpClient;

public final class FacilitatedBooking_MembersInjector implements MembersInjector<FacilitatedBooking> {
  private final Provider<FacilitatedBookingApi> facilitatedBookingApiProvider;

  private final Provider<net.brasaro.facilitatedbooking.data.api.v3.FacilitatedBookingApi> facilitatedBookingApiv3Provider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  public FacilitatedBooking_MembersInjector(
      Provider<FacilitatedBookingApi> facilitatedBookingApiProvider,
      Provider<net.brasaro.facilitatedbooking.data.api.v3.FacilitatedBookingApi> facilitatedBookingApiv3Provider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ObjectMapper> objectMapperProvider) {
    // These asserts check the providers only when assertions are enabled; with assertions off, a
    // null provider fails later, at its first get().
    assert facilitatedBookingApiProvider != null;
    this.facilitatedBookingApiProvider = facilitatedBookingApiProvider;
    assert facilitatedBookingApiv3Provider != null;
    this.facilitatedBookingApiv3Provider = facilitatedBookingApiv3Provider;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert objectMapperProvider != null;
    this.objectMapperProvider = objectMapperProvider;
  }

  public static MembersInjector<FacilitatedBooking> create(
      Provider<FacilitatedBookingApi> facilitatedBookingApiProvider,
      Provider<net.brasaro.facilitatedbooking.data.api.v3.FacilitatedBookingApi> facilitatedBookingApiv3Provider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ObjectMapper> objectMapperProvider) {
    return new FacilitatedBooking_MembersInjector(facilitatedBookingApiProvider, facilitatedBookingApiv3Provider, okHttpClientProvider, objectMapperProvider);
  }

  @Override
  public void injectMembers(FacilitatedBooking instance) {
    // A null instance fails before any provider is called, so no provider's get() runs for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are written in declaration order, with one get() per provider on each
    // injectMembers call.
    instance.facilitatedBookingApi = facilitatedBookingApiProvider.get();
    instance.facilitatedBookingApiv3 = facilitatedBookingApiv3Provider.get();
    instance.okHttpClient = okHttpClientProvider.get();
    instance.objectMapper = objectMapperProvider.get();
  }

  /**
   * Sets only facilitatedBookingApi and leaves the other three fields as they were; unlike
   * injectMembers, it does not check the instance for null.
   */
  public static void injectFacilitatedBookingApi(FacilitatedBooking instance, Provider<FacilitatedBookingApi> facilitatedBookingApiProvider) {
    instance.facilitatedBookingApi = facilitatedBookingApiProvider.get();
  }

  public static void injectFacilitatedBookingApiv3(FacilitatedBooking instance, Provider<net.brasaro.facilitatedbooking.data.api.v3.FacilitatedBookingApi> facilitatedBookingApiv3Provider) {
    instance.facilitatedBookingApiv3 = facilitatedBookingApiv3Provider.get();
  }

  public static void injectOkHttpClient(FacilitatedBooking instance, Provider<OkHttpClient> okHttpClientProvider) {
    instance.okHttpClient = okHttpClientProvider.get();
  }

  public static void injectObjectMapper(FacilitatedBooking instance, Provider<ObjectMapper> objectMapperProvider) {
    instance.objectMapper = objectMapperProvider.get();
  }
}
