/*
 * A Dagger factory that builds a new SortFilterConfigurator, with its own filters and sort
 * pipeline, on every get() call, fetching ItineraryUtil from the provider each time.
 */
package net.brasaro.flights.dayview.model.sortfilter;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brasaro.platform.flights.util.ItineraryUtil;

public final class SortFilterConfigurator_Factory implements Factory<SortFilterConfigurator> {
  private final Provider<ItineraryUtil> itineraryUtilProvider;

  public SortFilterConfigurator_Factory(Provider<ItineraryUtil> itineraryUtilProvider) {  
    // This null check runs only when Java assertions are enabled.
    assert itineraryUtilProvider != null;
    this.itineraryUtilProvider = itineraryUtilProvider;
  }

  @Override
  public SortFilterConfigurator get() {  
    return new SortFilterConfigurator(itineraryUtilProvider.get());
  }

  public static Factory<SortFilterConfigurator> create(Provider<ItineraryUtil> itineraryUtilProvider) {  
    return new SortFilterConfigurator_Factory(itineraryUtilProvider);
  }
}
