/*
 * Dagger factory that calls provideHotelsDayViewConfiguration on the held module for each get(),
 * creating a new configuration every time unless the caller caches it.
 */
package com.brasaro.attachments.hotels.results.di;

import com.brasaro.attachments.hotels.results.configuration.HotelsDayViewConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HotelsDayViewModule_ProvideHotelsDayViewConfigurationFactory implements
        Factory<HotelsDayViewConfiguration> {
  private final HotelsDayViewModule module;

  public HotelsDayViewModule_ProvideHotelsDayViewConfigurationFactory(HotelsDayViewModule module) {
    // Without JVM assertions enabled, a null module is accepted here and fails only when get() is
    // called.
    assert module != null;
    this.module = module;
  }

  @Override
  public HotelsDayViewConfiguration get() {
    return Preconditions.checkNotNull(
        module.provideHotelsDayViewConfiguration(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HotelsDayViewConfiguration> create(HotelsDayViewModule module) {
    return new HotelsDayViewModule_ProvideHotelsDayViewConfigurationFactory(module);
  }
}
