/*
 * Builds SortFilterMediatorImpl instances for Dagger by pulling one value from each of four
 * injected providers and passing them to the constructor. The static create method and the public
 * constructor both just store the providers. No value is fetched until get() is called, so the
 * providers themselves may resolve lazily.
 */
package net.brasaro.flights.dayview.model.sortfilter;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brasaro.flights.dayview.util.rating.DayViewConverter;
import net.brasaro.platform.flights.util.ItineraryUtil;

public final class SortFilterMediatorImpl_Factory implements Factory<SortFilterMediatorImpl> {
  private final Provider<SortFilterConfigurator> sortFilterConfiguratorProvider;

  private final Provider<SortFilterInitialConfigurationProvider> initialConfigurationProvider;

  private final Provider<ItineraryUtil> itineraryUtilProvider;

  private final Provider<DayViewConverter> pDayViewConverterProvider;

  public SortFilterMediatorImpl_Factory(
      Provider<SortFilterConfigurator> sortFilterConfiguratorProvider,
      Provider<SortFilterInitialConfigurationProvider> initialConfigurationProvider,
      Provider<ItineraryUtil> itineraryUtilProvider,
      Provider<DayViewConverter> pDayViewConverterProvider) {  
    // These checks only run when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later with a NullPointerException inside get().
    assert sortFilterConfiguratorProvider != null;
    this.sortFilterConfiguratorProvider = sortFilterConfiguratorProvider;  
    assert initialConfigurationProvider != null;
    this.initialConfigurationProvider = initialConfigurationProvider;  
    assert itineraryUtilProvider != null;
    this.itineraryUtilProvider = itineraryUtilProvider;  
    assert pDayViewConverterProvider != null;
    this.pDayViewConverterProvider = pDayViewConverterProvider;
  }

  @Override
  public SortFilterMediatorImpl get() {  
    // Each call reads the four providers in constructor argument order and builds a new mediator;
    // this class keeps no instance between calls.
    return new SortFilterMediatorImpl(
        sortFilterConfiguratorProvider.get(), initialConfigurationProvider.get(), itineraryUtilProvider.get(), pDayViewConverterProvider.get());
  }

  public static Factory<SortFilterMediatorImpl> create(
      Provider<SortFilterConfigurator> sortFilterConfiguratorProvider,
      Provider<SortFilterInitialConfigurationProvider> initialConfigurationProvider,
      Provider<ItineraryUtil> itineraryUtilProvider,
      Provider<DayViewConverter> pDayViewConverterProvider) {  
    return new SortFilterMediatorImpl_Factory(sortFilterConfiguratorProvider, initialConfigurationProvider, itineraryUtilProvider, pDayViewConverterProvider);
  }
}
