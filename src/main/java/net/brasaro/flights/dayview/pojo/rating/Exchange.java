/*
 * A plain bean: the no-argument constructor and the setters let a JSON mapper fill it, and both
 * fields stay null until they are set.
 */
package net.brasaro.flights.dayview.pojo.rating;

import java.util.Map;

/**
 * Exchange rates read from the exchangeRates.json asset: how many units of each currency make one
 * unit of the base currency. An empty instance has no base and no rates.
 */
public class Exchange {

    private String base;

    /**
     * Keyed by currency; the setter stores the map reference as given, so later changes to that
     * map show through getRates.
     */
    private Map<String, Double> rates;

    public Exchange() {
    }

    public String getBase() {
        return base;
    }

    public void setBase(String base) {
        this.base = base;
    }

    public Map<String, Double> getRates() {
        return rates;
    }

    public void setRates(Map<String, Double> rates) {
        this.rates = rates;
    }
}
