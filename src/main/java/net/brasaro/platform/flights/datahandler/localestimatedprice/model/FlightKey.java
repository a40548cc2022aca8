/*
 * Cache key combining language, market and currency with a FlightOptions value, all passed to
 * LocalizedWrapper.
 */
package net.brasaro.platform.flights.datahandler.localestimatedprice.model;

import net.brasaro.platform.flights.parameter.LocalizedWrapper;

public class FlightKey extends LocalizedWrapper<FlightOptions> {
    public FlightKey(String language, String market, String currency, FlightOptions wrapped) {
        super(language, market, currency, wrapped);
    }
}
