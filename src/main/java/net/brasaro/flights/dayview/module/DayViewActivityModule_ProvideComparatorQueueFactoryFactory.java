/*
 * Supplies ComparatorQueueFactory for Dagger by calling
 * DayViewActivityModule.provideComparatorQueueFactory, which takes no dependencies, so only the
 * module is stored.
 */
package net.brasaro.flights.dayview.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.flights.dayview.util.rating.ordering.ComparatorQueueFactory;

public final class DayViewActivityModule_ProvideComparatorQueueFactoryFactory implements Factory<ComparatorQueueFactory> {
  private final DayViewActivityModule module;

  public DayViewActivityModule_ProvideComparatorQueueFactoryFactory(
      DayViewActivityModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ComparatorQueueFactory get() {  
    // Calls the module on every get(), and throws NullPointerException with this message if it
    // ever returns null.
    return Preconditions.checkNotNull(
        module.provideComparatorQueueFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ComparatorQueueFactory> create(
      DayViewActivityModule module) {  
    return new DayViewActivityModule_ProvideComparatorQueueFactoryFactory(module);
  }
}
