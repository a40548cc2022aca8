/*
 * Dagger factory that produces a CarHirePollingDataHandler by passing the client from its Provider
 * to the module method on each get(). Nothing is cached here, and a null result causes a
 * NullPointerException with the given message.
 */
package com.brasaro.attachment.carhire.platform.di;

import com.brasaro.attachment.carhire.platform.core.polling.CarHirePollingDataHandler;
import com.brasaro.sdk.carhiresdk.CarHireClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CarHirePlatformModule_ProvideCarHirePollingDataHandlerFactory implements Factory<CarHirePollingDataHandler> {
  private final CarHirePlatformModule module;
  private final Provider<CarHireClient> carHireClientProvider;

  public CarHirePlatformModule_ProvideCarHirePollingDataHandlerFactory(
      CarHirePlatformModule module, Provider<CarHireClient> carHireClientProvider) {
    // These asserts are checked only when JVM assertions are enabled.
    assert module != null;
    this.module = module;
    assert carHireClientProvider != null;
    this.carHireClientProvider = carHireClientProvider;
  }

  @Override
  public CarHirePollingDataHandler get() {
    // The client is resolved on each call, so whether it is shared depends on that provider's own
    // scoping.
    return Preconditions.checkNotNull(
        module.provideCarHirePollingDataHandler(carHireClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CarHirePollingDataHandler> create(
      CarHirePlatformModule module, Provider<CarHireClient> carHireClientProvider) {
    return new CarHirePlatformModule_ProvideCarHirePollingDataHandlerFactory(
        module, carHireClientProvider);
  }
}
