/*
 * Supplies a HotelsPricesClientRx by taking a HotelsClient from its provider and passing it to
 * HotelsModule.provideHotelsPricesClientRx. If that method returns null, a NullPointerException is
 * thrown. Each get() fetches a client and calls the module again.
 */
package com.brasaro.attachments.hotels.platform.di;

import com.brasaro.sdk.hotelssdk.HotelsClient;
import com.brasaro.sdk.hotelssdk.clients.HotelsPricesClientRx;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HotelsModule_ProvideHotelsPricesClientRxFactory
    implements Factory<HotelsPricesClientRx> {
  private final HotelsModule module;

  private final Provider<HotelsClient> clientProvider;

  public HotelsModule_ProvideHotelsPricesClientRxFactory(
      HotelsModule module, Provider<HotelsClient> clientProvider) {
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  @Override
  public HotelsPricesClientRx get() {
    return Preconditions.checkNotNull(
        module.provideHotelsPricesClientRx(clientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor for wiring provider graphs; it adds no checks of its
   * own.
   */
  public static Factory<HotelsPricesClientRx> create(
      HotelsModule module, Provider<HotelsClient> clientProvider) {
    return new HotelsModule_ProvideHotelsPricesClientRxFactory(module, clientProvider);
  }
}
