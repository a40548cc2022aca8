/*
 * Exposes the SearchConfig held by a DayViewFragmentModule to the Dagger graph. get() returns the
 * module's stored value and throws NullPointerException if the module was built with a null search
 * config.
 */
package net.brasaro.flights.dayview.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.platform.flights.parameter.SearchConfig;

public final class DayViewFragmentModule_ProvideDayViewActivityParametersFactory
    implements Factory<SearchConfig> {
  private final DayViewFragmentModule module;

  public DayViewFragmentModule_ProvideDayViewActivityParametersFactory(
      DayViewFragmentModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SearchConfig get() {
    return Preconditions.checkNotNull(
        module.provideDayViewActivityParameters(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes only the module, because the value comes from the module's own field and needs no other
   * providers.
   */
  public static Factory<SearchConfig> create(DayViewFragmentModule module) {
    return new DayViewFragmentModule_ProvideDayViewActivityParametersFactory(module);
  }
}
