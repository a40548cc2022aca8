/*
 * Builds a HotelsPollingDataHandler by taking an accommodations client and a prices client from
 * their providers and passing both to HotelsModule.provideHotelsPollingDataHandler. Nothing is
 * cached here. Each get() asks both providers again and calls the module method again, so whether
 * callers share one handler depends on those providers and on the module. The constructor and
 * create only store the three references.
 */
package com.brasaro.attachments.hotels.platform.di;

import com.brasaro.attachments.hotels.platform.datahandler.HotelsPollingDataHandler;
import com.brasaro.sdk.hotelssdk.clients.HotelsAccommodationsClientRx;
import com.brasaro.sdk.hotelssdk.clients.HotelsPricesClientRx;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HotelsModule_ProvideHotelsPollingDataHandlerFactory implements Factory<HotelsPollingDataHandler> {
  private final HotelsModule module;

  private final Provider<HotelsAccommodationsClientRx> hotelsAccommodationsClientRxProvider;

  private final Provider<HotelsPricesClientRx> hotelsPricesClientRxProvider;

  public HotelsModule_ProvideHotelsPollingDataHandlerFactory(
      HotelsModule module,
      Provider<HotelsAccommodationsClientRx> hotelsAccommodationsClientRxProvider,
      Provider<HotelsPricesClientRx> hotelsPricesClientRxProvider) {
    assert module != null;
    this.module = module;
    assert hotelsAccommodationsClientRxProvider != null;
    this.hotelsAccommodationsClientRxProvider = hotelsAccommodationsClientRxProvider;
    assert hotelsPricesClientRxProvider != null;
    this.hotelsPricesClientRxProvider = hotelsPricesClientRxProvider;
  }

  @Override
  public HotelsPollingDataHandler get() {
    // A null from the module method becomes a NullPointerException with the message below. The
    // failure therefore shows up where the handler is requested, not later where it is used.
    return Preconditions.checkNotNull(
        module.provideHotelsPollingDataHandler(
            hotelsAccommodationsClientRxProvider.get(), hotelsPricesClientRxProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HotelsPollingDataHandler> create(
      HotelsModule module,
      Provider<HotelsAccommodationsClientRx> hotelsAccommodationsClientRxProvider,
      Provider<HotelsPricesClientRx> hotelsPricesClientRxProvider) {
    return new HotelsModule_ProvideHotelsPollingDataHandlerFactory(
        module, hotelsAccommodationsClientRxProvider, hotelsPricesClientRxProvider);
  }
}
