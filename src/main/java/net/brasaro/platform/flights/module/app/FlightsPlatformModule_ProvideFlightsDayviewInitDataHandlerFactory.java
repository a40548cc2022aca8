/*
 * Wraps the module's provideFlightsDayviewInitDataHandler so it can be used as a Provider. get()
 * fetches a general DayViewInitDataHandler and a GeoLookupDataHandler and hands them to the
 * module, which returns the flights-specific handler. Nothing is cached, so each get() pulls both
 * dependencies and calls the module again.
 */
package net.brasaro.platform.flights.module.app;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brasaro.platform.datahandler.dayviewinit.DayViewInitDataHandler;
import net.brasaro.platform.flights.datahandler.dayviewinit.FlightsDayViewInitDataHandler;
import net.brasaro.platform.flights.datahandler.geo.GeoLookupDataHandler;

public final class FlightsPlatformModule_ProvideFlightsDayviewInitDataHandlerFactory implements Factory<FlightsDayViewInitDataHandler> {
    private final FlightsPlatformModule module;
    private final Provider<DayViewInitDataHandler> dayViewInitDataHandlerProvider;
    private final Provider<GeoLookupDataHandler> geoLookupDataHandlerProvider;

    /**
     * Keeps the module and the two dependency providers; the null asserts are active only with
     * assertions enabled.
     */
    public FlightsPlatformModule_ProvideFlightsDayviewInitDataHandlerFactory(FlightsPlatformModule module, Provider<DayViewInitDataHandler> dayViewInitDataHandlerProvider, Provider<GeoLookupDataHandler> geoLookupDataHandlerProvider) {
        assert module != null;
        this.module = module;
        assert dayViewInitDataHandlerProvider != null;
        this.dayViewInitDataHandlerProvider = dayViewInitDataHandlerProvider;
        assert geoLookupDataHandlerProvider != null;
        this.geoLookupDataHandlerProvider = geoLookupDataHandlerProvider;
    }

    @Override
    public FlightsDayViewInitDataHandler get() {
        // The general handler is fetched before the geo lookup handler, following left-to-right
        // argument evaluation.
        FlightsDayViewInitDataHandler provided = module.provideFlightsDayviewInitDataHandler(dayViewInitDataHandlerProvider.get(), geoLookupDataHandlerProvider.get());
        // A null handler from the module fails fast with a NullPointerException.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Static shortcut equivalent to calling the constructor with the same three arguments.
     */
    public static Factory<FlightsDayViewInitDataHandler> create(FlightsPlatformModule module, Provider<DayViewInitDataHandler> dayViewInitDataHandlerProvider, Provider<GeoLookupDataHandler> geoLookupDataHandlerProvider) {
        return new FlightsPlatformModule_ProvideFlightsDayviewInitDataHandlerFactory(module, dayViewInitDataHandlerProvider, geoLookupDataHandlerProvider);
    }
}
