/*
 * Supplies the flights service config. Every get call has the module build a fresh config, and a
 * null result raises a NullPointerException carrying the message below.
 */
package net.brasaro.platform.flights.sample.module;

import com.brasaro.sdk.flightssdk.FlightsServiceConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SampleFlightsPlatformAppModule_ProvideFlightsConfigFactory implements Factory<FlightsServiceConfig> {
  private final SampleFlightsPlatformAppModule module;

  public SampleFlightsPlatformAppModule_ProvideFlightsConfigFactory(SampleFlightsPlatformAppModule module) {
    // The null check applies only under enabled assertions.
    assert module != null;
    this.module = module;
  }

  @Override
  public FlightsServiceConfig get() {
    return Preconditions.checkNotNull(module.provideFlightsConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation path, equivalent to calling the constructor.
   */
  public static Factory<FlightsServiceConfig> create(SampleFlightsPlatformAppModule module) {
    return new SampleFlightsPlatformAppModule_ProvideFlightsConfigFactory(module);
  }
}
