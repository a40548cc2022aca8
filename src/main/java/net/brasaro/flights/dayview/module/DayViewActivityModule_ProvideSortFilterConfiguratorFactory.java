/*
 * Supplies a SortFilterConfigurator to the Dagger graph. Each get() takes an ItineraryUtil from
 * its provider and passes it to DayViewActivityModule.provideSortFilterConfigurator, and nothing
 * is cached here.
 */
package net.brasaro.flights.dayview.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.flights.dayview.model.sortfilter.SortFilterConfigurator;
import net.brasaro.platform.flights.util.ItineraryUtil;

public final class DayViewActivityModule_ProvideSortFilterConfiguratorFactory
    implements Factory<SortFilterConfigurator> {
  private final DayViewActivityModule module;
  private final Provider<ItineraryUtil> itineraryUtilProvider;

  public DayViewActivityModule_ProvideSortFilterConfiguratorFactory(
      DayViewActivityModule module, Provider<ItineraryUtil> itineraryUtilProvider) {
    // These asserts check for null only when the JVM runs with assertions enabled. Without them a
    // null argument is stored as is and fails later, when get() dereferences it.
    assert module != null;
    this.module = module;
    assert itineraryUtilProvider != null;
    this.itineraryUtilProvider = itineraryUtilProvider;
  }

  @Override
  public SortFilterConfigurator get() {
    return Preconditions.checkNotNull(
        module.provideSortFilterConfigurator(itineraryUtilProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SortFilterConfigurator> create(
      DayViewActivityModule module, Provider<ItineraryUtil> itineraryUtilProvider) {
    return new DayViewActivityModule_ProvideSortFilterConfiguratorFactory(
        module, itineraryUtilProvider);
  }
}
