/*
 * Maps any non-null WatchedSearch to a GoStoredFlight from the no-argument constructor, copying no
 * field from the input. A null search maps to null.
 */
package net.brasaro.platform.flights.datahandler.converter;

import com.google.common.base.Function;

import net.brasaro.platform.flights.pojo.stored.GoStoredFlight;
import net.brasaro.platform.flights.util.migration.pojo.WatchedSearch;

public class WatchedFlightConverterFromOldAppToStored implements Function<WatchedSearch, GoStoredFlight> {
    @Override
    public GoStoredFlight apply(WatchedSearch pInput) {
        GoStoredFlight flight = null;

        if (pInput != null) {
            flight = new GoStoredFlight();
        }

        return flight;
    }
}
