/*
 * Supplies DayViewConverter for Dagger by fetching seven values from their providers and passing
 * them to DayViewActivityModule.provideDayViewConverter. Three of the providers yield the same
 * type, Ordering of DayViewItinerary, and are told apart only by position: duration, price, then
 * pain. The constructor and create method just store the module and providers, and all fetching
 * happens inside get().
 */
package net.brasaro.flights.dayview.module;

import com.google.common.collect.Ordering;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.flights.dayview.pojo.DayViewItinerary;
import net.brasaro.flights.dayview.util.rating.DayViewConverter;
import net.brasaro.flights.dayview.util.rating.ExchangeLoader;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.configuration.PassengerConfigurationProvider;
import net.brasaro.platform.flights.util.ItineraryUtil;

public final class DayViewActivityModule_ProvideDayViewConverterFactory implements Factory<DayViewConverter> {
  private final DayViewActivityModule module;

  private final Provider<LocalizationManager> localizationManagerProvider;

  private final Provider<ItineraryUtil> itineraryUtilProvider;

  private final Provider<PassengerConfigurationProvider> passengerConfigurationProvider;

  private final Provider<ExchangeLoader> exchangeLoaderProvider;

  /**
   * This field and the next two share one type, so the compiler cannot catch a swapped provider;
   * their order must match the module method's duration, price and pain parameters.
   */
  private final Provider<Ordering<DayViewItinerary>> durationOrderingProvider;

  private final Provider<Ordering<DayViewItinerary>> priceOrderingProvider;

  private final Provider<Ordering<DayViewItinerary>> painOrderingProvider;

  public DayViewActivityModule_ProvideDayViewConverterFactory(
      DayViewActivityModule module, Provider<LocalizationManager> localizationManagerProvider,
      Provider<ItineraryUtil> itineraryUtilProvider,
      Provider<PassengerConfigurationProvider> passengerConfigurationProvider,
      Provider<ExchangeLoader> exchangeLoaderProvider,
      Provider<Ordering<DayViewItinerary>> durationOrderingProvider,
      Provider<Ordering<DayViewItinerary>> priceOrderingProvider,
      Provider<Ordering<DayViewItinerary>> painOrderingProvider) {  
    // These null checks are assertions and do nothing when the JVM runs without assertions
    // enabled.
    assert module != null;
    this.module = module;  
    assert localizationManagerProvider != null;
    this.localizationManagerProvider = localizationManagerProvider;  
    assert itineraryUtilProvider != null;
    this.itineraryUtilProvider = itineraryUtilProvider;  
    assert passengerConfigurationProvider != null;
    this.passengerConfigurationProvider = passengerConfigurationProvider;  
    assert exchangeLoaderProvider != null;
    this.exchangeLoaderProvider = exchangeLoaderProvider;  
    assert durationOrderingProvider != null;
    this.durationOrderingProvider = durationOrderingProvider;  
    assert priceOrderingProvider != null;
    this.priceOrderingProvider = priceOrderingProvider;  
    assert painOrderingProvider != null;
    this.painOrderingProvider = painOrderingProvider;
  }

  @Override
  public DayViewConverter get() {  
    // On every call the providers are read left to right in the module method's parameter order,
    // and a null converter throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideDayViewConverter(localizationManagerProvider.get(), itineraryUtilProvider.get(), passengerConfigurationProvider.get(), exchangeLoaderProvider.get(), durationOrderingProvider.get(), priceOrderingProvider.get(), painOrderingProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes its arguments in the same order as the constructor, including the three orderings, and
   * forwards them unchanged.
   */
  public static Factory<DayViewConverter> create(
      DayViewActivityModule module, Provider<LocalizationManager> localizationManagerProvider,
      Provider<ItineraryUtil> itineraryUtilProvider,
      Provider<PassengerConfigurationProvider> passengerConfigurationProvider,
      Provider<ExchangeLoader> exchangeLoaderProvider,
      Provider<Ordering<DayViewItinerary>> durationOrderingProvider,
      Provider<Ordering<DayViewItinerary>> priceOrderingProvider,
      Provider<Ordering<DayViewItinerary>> painOrderingProvider) {  
    return new DayViewActivityModule_ProvideDayViewConverterFactory(module, localizationManagerProvider, itineraryUtilProvider, passengerConfigurationProvider, exchangeLoaderProvider, durationOrderingProvider, priceOrderingProvider, painOrderingProvider);
  }
}
