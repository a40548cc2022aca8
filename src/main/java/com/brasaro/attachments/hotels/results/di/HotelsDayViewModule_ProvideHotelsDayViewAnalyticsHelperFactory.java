/*
 * Dagger factory that calls the module's provideHotelsDayViewAnalyticsHelper on each get(), so
 * this factory itself caches nothing.
 */
package com.brasaro.attachments.hotels.results.di;

import com.brasaro.attachments.hotels.results.core.analytics.HotelsDayViewPageAnalyticsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HotelsDayViewModule_ProvideHotelsDayViewAnalyticsHelperFactory implements
        Factory<HotelsDayViewPageAnalyticsHelper> {
  private final HotelsDayViewModule module;

  public HotelsDayViewModule_ProvideHotelsDayViewAnalyticsHelperFactory(HotelsDayViewModule module) {
    // The assert runs only when JVM assertions are enabled; otherwise a null module surfaces as a
    // NullPointerException at get().
    assert module != null;
    this.module = module;
  }

  @Override
  public HotelsDayViewPageAnalyticsHelper get() {
    // Throws NullPointerException with this message if the module method ever returns null.
    return Preconditions.checkNotNull(
        module.provideHotelsDayViewAnalyticsHelper(),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HotelsDayViewPageAnalyticsHelper> create(HotelsDayViewModule module) {
    return new HotelsDayViewModule_ProvideHotelsDayViewAnalyticsHelperFactory(module);
  }
}
