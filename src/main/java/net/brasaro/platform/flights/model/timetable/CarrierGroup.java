/*
 * Holds the results for one carrier: its itineraries, flight legs grouped in one inner list per
 * leg, and a minimum price, all fixed at construction. The lists are stored by reference, not
 * copied, so changes the caller makes to them show through the getters.
 */
package net.brasaro.platform.flights.model.timetable;

import com.brasaro.sdk.flightssdk.model.DetailedCarrier;
import com.brasaro.sdk.flightssdk.model.DetailedFlightLeg;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.ItineraryV3;

import java.io.Serializable;
import java.util.List;

public class CarrierGroup implements Serializable {

    private final DetailedCarrier mCarrier;
    private final List<ItineraryV3> mItineraries;
    private final List<List<DetailedFlightLeg>> mAggregatedLegsPerLeg;
    private final double mMinPrice;

    /**
     * The only mutable field; it stays 0 until setGroupIndex is called after construction.
     */
    private int mGroupIndex;

    public CarrierGroup(DetailedCarrier carrier, List<ItineraryV3> itineraries, List<List<DetailedFlightLeg>> aggregatedLegsPerLeg, double minPrice) {
        mCarrier = carrier;
        mItineraries = itineraries;
        mAggregatedLegsPerLeg = aggregatedLegsPerLeg;
        mMinPrice = minPrice;
    }

    public double getMinPrice() {
        return mMinPrice;
    }

    public List<List<DetailedFlightLeg>> getAggregatedLegsPerLeg() {
        return mAggregatedLegsPerLeg;
    }

    public List<ItineraryV3> getItineraries() {
        return mItineraries;
    }

    public DetailedCarrier getCarrier() {
        return mCarrier;
    }

    public int getGroupIndex() {
        return mGroupIndex;
    }

    public void setGroupIndex(int pGroupIndex) {
        mGroupIndex = pGroupIndex;
    }



}
