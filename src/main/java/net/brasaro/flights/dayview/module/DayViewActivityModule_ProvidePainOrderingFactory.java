/*
 * Supplies the pain ordering for Dagger by calling DayViewActivityModule.providePainOrdering,
 * which needs no dependencies, so only the module is stored.
 */
package net.brasaro.flights.dayview.module;

import com.google.common.collect.Ordering;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.flights.dayview.pojo.DayViewItinerary;

public final class DayViewActivityModule_ProvidePainOrderingFactory implements Factory<Ordering<DayViewItinerary>> {
  private final DayViewActivityModule module;

  public DayViewActivityModule_ProvidePainOrderingFactory(DayViewActivityModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Ordering<DayViewItinerary> get() {  
    // Shares its Ordering of DayViewItinerary type with the duration and price orderings; a null
    // result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providePainOrdering(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Ordering<DayViewItinerary>> create(DayViewActivityModule module) {  
    return new DayViewActivityModule_ProvidePainOrderingFactory(module);
  }
}
