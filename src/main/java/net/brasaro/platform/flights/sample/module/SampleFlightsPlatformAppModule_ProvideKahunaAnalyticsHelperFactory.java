/*
 * Supplies the push-campaign analytics handler. Each get call asks the module for a new handler
 * whose callbacks ignore their calls, and a null result raises a NullPointerException with the
 * fixed message.
 */
package net.brasaro.platform.flights.sample.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.platform.flights.analytics.helper.PushCampaignAnalyticsHandler;

public final class SampleFlightsPlatformAppModule_ProvideKahunaAnalyticsHelperFactory implements Factory<PushCampaignAnalyticsHandler> {
  private final SampleFlightsPlatformAppModule module;

  public SampleFlightsPlatformAppModule_ProvideKahunaAnalyticsHelperFactory(SampleFlightsPlatformAppModule module) {
    // The null check applies only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public PushCampaignAnalyticsHandler get() {
    return Preconditions.checkNotNull(module.provideKahunaAnalyticsHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation path, equivalent to calling the constructor.
   */
  public static Factory<PushCampaignAnalyticsHandler> create(SampleFlightsPlatformAppModule module) {
    return new SampleFlightsPlatformAppModule_ProvideKahunaAnalyticsHelperFactory(module);
  }
}
