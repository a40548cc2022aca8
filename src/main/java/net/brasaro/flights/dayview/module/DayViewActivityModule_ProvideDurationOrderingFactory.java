/*
 * Supplies the duration ordering for Dagger by fetching a ComparatorQueueFactory and an
 * ItineraryUtil and passing them to DayViewActivityModule.provideDurationOrdering. Its declared
 * type, Ordering of DayViewItinerary, is the same as that of the price and pain orderings, so
 * which ordering it produces is decided only by the module method it calls.
 */
package net.brasaro.flights.dayview.module;

import com.google.common.collect.Ordering;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.flights.dayview.pojo.DayViewItinerary;
import net.brasaro.flights.dayview.util.rating.ordering.ComparatorQueueFactory;
import net.brasaro.platform.flights.util.ItineraryUtil;

public final class DayViewActivityModule_ProvideDurationOrderingFactory implements Factory<Ordering<DayViewItinerary>> {
  private final DayViewActivityModule module;

  private final Provider<ComparatorQueueFactory> comparatorQueueFactoryProvider;

  private final Provider<ItineraryUtil> itineraryUtilProvider;

  public DayViewActivityModule_ProvideDurationOrderingFactory(
      DayViewActivityModule module, Provider<ComparatorQueueFactory> comparatorQueueFactoryProvider,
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
    // Both dependencies are fetched fresh on each call before the module builds the ordering; a
    // null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideDurationOrdering(comparatorQueueFactoryProvider.get(), itineraryUtilProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the same argument order as the constructor.
   */
  public static Factory<Ordering<DayViewItinerary>> create(
      DayViewActivityModule module, Provider<ComparatorQueueFactory> comparatorQueueFactoryProvider,
      Provider<ItineraryUtil> itineraryUtilProvider) {  
    return new DayViewActivityModule_ProvideDurationOrderingFactory(module, comparatorQueueFactoryProvider, itineraryUtilProvider);
  }
}
