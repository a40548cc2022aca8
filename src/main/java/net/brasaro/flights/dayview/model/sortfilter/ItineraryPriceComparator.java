/*
 * Comparator that ranks itineraries by ascending minimum price from ItineraryUtil.getMinPrice;
 * ItinerarySortPipeLine makes it primary for PRICE and otherwise the next key after any chosen
 * one.
 */
package net.brasaro.flights.dayview.model.sortfilter;

import com.google.common.collect.Ordering;

import net.brasaro.flights.dayview.pojo.DayViewItinerary;
import net.brasaro.platform.flights.util.ItineraryUtil;

/**
 * This class orders the itineraries based on the LowestPrice
 */
public class ItineraryPriceComparator extends Ordering<DayViewItinerary> {
    private ItineraryUtil itineraryUtil;

    public ItineraryPriceComparator(ItineraryUtil itineraryUtil) {
        this.itineraryUtil = itineraryUtil;
    }

    @Override
    public int compare(DayViewItinerary lhs, DayViewItinerary rhs) {
        Double minPricel = itineraryUtil.getMinPrice(lhs.getItinerary());
        // Null prices map to Double.MAX_VALUE, so unpriced itineraries sort after priced ones;
        // Double.compare also ranks NaN above Double.MAX_VALUE.
        double lPrice = minPricel == null ? Double.MAX_VALUE : minPricel;
        Double minPricer = itineraryUtil.getMinPrice(rhs.getItinerary());
        return Double.compare(lPrice, minPricer == null ? Double.MAX_VALUE : minPricer);
    }

}
