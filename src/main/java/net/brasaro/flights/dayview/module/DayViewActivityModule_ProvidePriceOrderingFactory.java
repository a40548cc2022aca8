/*
 * Supplies an Ordering of DayViewItinerary values to the Dagger graph. Each get() takes a
 * ComparatorQueueFactory and an ItineraryUtil from their providers and hands both to
 * DayViewActivityModule.providePriceOrdering. The module and both providers are fixed when the
 * object is built, through the constructor or create. This class caches nothing, so each get()
 * asks the module for a new ordering.
 */
package net.brasaro.flights.dayview.module;

import com.google.common.collect.Ordering;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.flights.dayview.pojo.DayViewItinerary;
import net.brasaro.flights.dayview.util.rating.ordering.ComparatorQueueFactory;
import net.brasaro.platform.flights.util.ItineraryUtil;

public final class DayViewActivityModule_ProvidePriceOrderingFactory implements Factory<Ordering<DayViewItinerary>> {
  private final DayViewActivityModule module;
  private final Provider<ComparatorQueueFactory> comparatorQueueFactoryProvider;
  private final Provider<ItineraryUtil> itineraryUtilProvider;

  public DayViewActivityModule_ProvidePriceOrderingFactory(DayViewActivityModule module,
      Provider<ComparatorQueueFactory> comparatorQueueFactoryProvider,
      Provider<ItineraryUtil> itineraryUtilProvider) {
    assert module != null;
    this.module = module;
    assert comparatorQueueFactoryProvider != null;
    this.comparatorQueueFactoryProvider = comparatorQueueFactoryProvider;
    assert itineraryUtilProvider != null;
    this.itineraryUtilProvider = itineraryUtilProvider;
  }

  @Override
  public Ordering<DayViewItinerary> get() {
    // Throws NullPointerException with the message below if the module returns null, so callers
    // never receive a null ordering.
    return Preconditions.checkNotNull(
        module.providePriceOrdering(
            comparatorQueueFactoryProvider.get(), itineraryUtilProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Ordering<DayViewItinerary>> create(
      DayViewActivityModule module,
      Provider<ComparatorQueueFactory> comparatorQueueFactoryProvider,
      Provider<ItineraryUtil> itineraryUtilProvider) {
    return new DayViewActivityModule_ProvidePriceOrderingFactory(
        module, comparatorQueueFactoryProvider, itineraryUtilProvider);
  }
}
