/*
 * Holds a list of carriers together with one minimum price; both are set once and the list is kept
 * as passed, not copied.
 */
package net.brasaro.platform.flights.model.timetable;

import com.brasaro.sdk.flightssdk.model.DetailedCarrier;

import java.util.List;

public class MultipleCarriersGroup {

    private final List<DetailedCarrier> mCarriers;
    private final double mMinPrice;

    public MultipleCarriersGroup(List<DetailedCarrier> carriers, double minPrice) {
        mCarriers = carriers;
        mMinPrice = minPrice;
    }

    public List<DetailedCarrier> getCarriers() {
        return mCarriers;
    }

    public double getMinPrice() {
        return mMinPrice;
    }
}
