/*
 * Exposes CalendarModule.provideDateService to Dagger. Each get returns whatever the module
 * creates, which is a new FlexibleDateServiceImpl per call, and a null result is rejected.
 */
package net.brasaro.platform.flights.module.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.platform.flights.util.flexibledate.FlexibleDateService;

public final class CalendarModule_ProvideDateServiceFactory implements Factory<FlexibleDateService> {
  private final CalendarModule module;

  public CalendarModule_ProvideDateServiceFactory(
      CalendarModule module) {  
    // Enforced only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public FlexibleDateService get() {  
    return Preconditions.checkNotNull(
        module.provideDateService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FlexibleDateService> create(
      CalendarModule module) {  
    return new CalendarModule_ProvideDateServiceFactory(module);
  }
}
