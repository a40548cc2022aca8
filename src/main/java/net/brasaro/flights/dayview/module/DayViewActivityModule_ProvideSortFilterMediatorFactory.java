/*
 * Supplies a SortFilterMediator to the Dagger graph. It collects four dependencies from their
 * providers and passes them to DayViewActivityModule.provideSortFilterMediator. The module
 * instance and the four providers are set once in the constructor and never change. Each get()
 * resolves all four providers anew, left to right: configurator, initial configuration, itinerary
 * util, then converter.
 */
package net.brasaro.flights.dayview.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.flights.dayview.model.sortfilter.SortFilterConfigurator;
import net.brasaro.flights.dayview.model.sortfilter.SortFilterInitialConfigurationProvider;
import net.brasaro.flights.dayview.model.sortfilter.SortFilterMediator;
import net.brasaro.flights.dayview.util.rating.DayViewConverter;
import net.brasaro.platform.flights.util.ItineraryUtil;

public final class DayViewActivityModule_ProvideSortFilterMediatorFactory
    implements Factory<SortFilterMediator> {
  private final DayViewActivityModule module;
  private final Provider<SortFilterConfigurator> sortFilterConfiguratorProvider;
  private final Provider<SortFilterInitialConfigurationProvider> initialConfigurationProvider;
  private final Provider<ItineraryUtil> itineraryUtilProvider;
  private final Provider<DayViewConverter> pDayViewConverterProvider;

  public DayViewActivityModule_ProvideSortFilterMediatorFactory(
      DayViewActivityModule module,
      Provider<SortFilterConfigurator> sortFilterConfiguratorProvider,
      Provider<SortFilterInitialConfigurationProvider> initialConfigurationProvider,
      Provider<ItineraryUtil> itineraryUtilProvider,
      Provider<DayViewConverter> pDayViewConverterProvider) {
    assert module != null;
    this.module = module;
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
  public SortFilterMediator get() {
    // The provider results are passed by position, so their order here must match the module
    // method's parameter list. A null result from the module becomes a NullPointerException
    // carrying the message below.
    return Preconditions.checkNotNull(
        module.provideSortFilterMediator(
            sortFilterConfiguratorProvider.get(),
            initialConfigurationProvider.get(),
            itineraryUtilProvider.get(),
            pDayViewConverterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point for wiring code. It does nothing beyond calling the constructor, so the
   * same null checks apply.
   */
  public static Factory<SortFilterMediator> create(
      DayViewActivityModule module,
      Provider<SortFilterConfigurator> sortFilterConfiguratorProvider,
      Provider<SortFilterInitialConfigurationProvider> initialConfigurationProvider,
      Provider<ItineraryUtil> itineraryUtilProvider,
      Provider<DayViewConverter> pDayViewConverterProvider) {
    return new DayViewActivityModule_ProvideSortFilterMediatorFactory(
        module,
        sortFilterConfiguratorProvider,
        initialConfigurationProvider,
        itineraryUtilProvider,
        pDayViewConverterProvider);
  }
}
