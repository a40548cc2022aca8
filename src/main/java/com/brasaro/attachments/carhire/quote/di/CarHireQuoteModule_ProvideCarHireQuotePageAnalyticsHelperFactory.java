/*
 * Factory that wraps the module's provider method, returning its analytics helper on each get()
 * and rejecting a null result.
 */
package com.brasaro.attachments.carhire.quote.di;

import com.brasaro.attachments.carhire.quote.core.analytics.CarHireQuotePageAnalyticsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CarHireQuoteModule_ProvideCarHireQuotePageAnalyticsHelperFactory
    implements Factory<CarHireQuotePageAnalyticsHelper> {
  private final CarHireQuoteModule module;

  public CarHireQuoteModule_ProvideCarHireQuotePageAnalyticsHelperFactory(
      CarHireQuoteModule module) {
    // The assert only runs when assertions are enabled; otherwise a null module fails later, on
    // get().
    assert module != null;
    this.module = module;
  }

  @Override
  public CarHireQuotePageAnalyticsHelper get() {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideCarHireQuotePageAnalyticsHelper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CarHireQuotePageAnalyticsHelper>
      create(CarHireQuoteModule module) {
    return new CarHireQuoteModule_ProvideCarHireQuotePageAnalyticsHelperFactory(module);
  }
}
