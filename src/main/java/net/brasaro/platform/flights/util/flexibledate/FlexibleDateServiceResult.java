/*
 * Holds the output of FlexibleDateServiceImpl.getPrices: the two per-date maps, set first, and the
 * min, max and average figures that calculateStatistics then derives from each date's
 * minimumPrice. Every number starts at 0.0 and stays there when its map is empty.
 */
package net.brasaro.platform.flights.util.flexibledate;

import java.util.Date;
import java.util.Map;

public class FlexibleDateServiceResult {
    /**
     * Keyed by outbound departure date.
     */
    Map<Date, FlexiblePrice> departurePrices;
    /**
     * Keyed by inbound departure date.
     */
    Map<Date, FlexiblePrice> returnPrices;


    /**
     * Lowest per-date minimum; while it is still 0.0, the next price overwrites it.
     */
    double departureMinPrice;
    double returnMinPrice;
    /**
     * Highest per-date minimum, or 0.0 if none is above zero.
     */
    double departureMaxPrice;
    double returnMaxPrice;

    /**
     * Mean over dates, not over quotes: one date with several quotes counts once.
     */
    double departureAveragePrice;
    double returnAvergePrice;

    public Map<Date, FlexiblePrice> getDeparturePrices() {
        return departurePrices;
    }

    public void setDeparturePrices(Map<Date, FlexiblePrice> departurePrices) {
        this.departurePrices = departurePrices;
    }

    public Map<Date, FlexiblePrice> getReturnPrices() {
        return returnPrices;
    }

    public void setReturnPrices(Map<Date, FlexiblePrice> returnPrices) {
        this.returnPrices = returnPrices;
    }

    public double getDepartureMinPrice() {
        return departureMinPrice;
    }

    public void setDepartureMinPrice(double departureMinPrice) {
        this.departureMinPrice = departureMinPrice;
    }

    public double getReturnMinPrice() {
        return returnMinPrice;
    }

    public void setReturnMinPrice(double returnMinPrice) {
        this.returnMinPrice = returnMinPrice;
    }


    public double getDepartureMaxPrice() {
        return departureMaxPrice;
    }

    public void setDepartureMaxPrice(double departureMaxPrice) {
        this.departureMaxPrice = departureMaxPrice;
    }

    public double getReturnMaxPrice() {
        return returnMaxPrice;
    }

    public void setReturnMaxPrice(double returnMaxPrice) {
        this.returnMaxPrice = returnMaxPrice;
    }

    public double getDepartureAveragePrice() {
        return departureAveragePrice;
    }

    public void setDepartureAveragePrice(double departureAveragePrice) {
        this.departureAveragePrice = departureAveragePrice;
    }

    public double getReturnAvergePrice() {
        return returnAvergePrice;
    }

    public void setReturnAvergePrice(double returnAvergePrice) {
        this.returnAvergePrice = returnAvergePrice;
    }
}
