/*
 * Builds DayViewConverter instances for Dagger's Factory interface. Each get() call pulls a value
 * from every provider and passes it to the constructor. A single Ordering provider supplies the
 * duration, price and pain orderings, so get() calls it three times, once for each constructor
 * slot. Whether those calls return one shared ordering or three separate ones depends on how that
 * provider is bound.
 */
package net.brasaro.flights.dayview.util.rating;

import com.google.common.collect.Ordering;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brasaro.flights.dayview.pojo.DayViewItinerary;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.configuration.PassengerConfigurationProvider;
import net.brasaro.platform.flights.util.ItineraryUtil;

public final class DayViewConverter_Factory implements Factory<DayViewConverter> {

    private final Provider<LocalizationManager> localizationManagerProvider;
    private final Provider<ItineraryUtil> itineraryUtilProvider;
    private final Provider<PassengerConfigurationProvider> passengerConfigurationProvider;
    private final Provider<ExchangeLoader> exchangeLoaderProvider;
    /**
     * Single source for all three orderings the converter takes.
     */
    private final Provider<Ordering<DayViewItinerary>> durationOrderingAndPainOrderingAndPriceOrderingProvider;

    public DayViewConverter_Factory(Provider<LocalizationManager> localizationManagerProvider, Provider<ItineraryUtil> itineraryUtilProvider, Provider<PassengerConfigurationProvider> passengerConfigurationProvider, Provider<ExchangeLoader> exchangeLoaderProvider, Provider<Ordering<DayViewItinerary>> durationOrderingAndPainOrderingAndPriceOrderingProvider) {
        // These asserts run only when assertions are enabled. Otherwise a null provider fails
        // later, in get().
        assert localizationManagerProvider != null;
        this.localizationManagerProvider = localizationManagerProvider;
        assert itineraryUtilProvider != null;
        this.itineraryUtilProvider = itineraryUtilProvider;
        assert passengerConfigurationProvider != null;
        this.passengerConfigurationProvider = passengerConfigurationProvider;
        assert exchangeLoaderProvider != null;
        this.exchangeLoaderProvider = exchangeLoaderProvider;
        assert durationOrderingAndPainOrderingAndPriceOrderingProvider != null;
        this.durationOrderingAndPainOrderingAndPriceOrderingProvider = durationOrderingAndPainOrderingAndPriceOrderingProvider;
    }

    @Override
    public DayViewConverter get() {
        // Arguments follow the constructor order: localization, itinerary util, passenger
        // configuration and exchange loader, then the duration, price and pain orderings.
        return new DayViewConverter(
                localizationManagerProvider.get(),
                itineraryUtilProvider.get(),
                passengerConfigurationProvider.get(),
                exchangeLoaderProvider.get(),
                durationOrderingAndPainOrderingAndPriceOrderingProvider.get(),
                durationOrderingAndPainOrderingAndPriceOrderingProvider.get(),
                durationOrderingAndPainOrderingAndPriceOrderingProvider.get());
    }

    /**
     * Static helper that matches the constructor but returns the Factory interface type.
     */
    public static Factory<DayViewConverter> create(Provider<LocalizationManager> localizationManagerProvider, Provider<ItineraryUtil> itineraryUtilProvider, Provider<PassengerConfigurationProvider> passengerConfigurationProvider, Provider<ExchangeLoader> exchangeLoaderProvider, Provider<Ordering<DayViewItinerary>> durationOrderingAndPainOrderingAndPriceOrderingProvider) {
        return new DayViewConverter_Factory(localizationManagerProvider, itineraryUtilProvider, passengerConfigurationProvider, exchangeLoaderProvider, durationOrderingAndPainOrderingAndPriceOrderingProvider);
    }
}
