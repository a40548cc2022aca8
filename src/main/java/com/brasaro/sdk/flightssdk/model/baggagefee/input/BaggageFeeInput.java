package com.brasaro.sdk.flightssdk.model.baggagefee.input;

import com.brasaro.sdk.flightssdk.model.enums.CabinClass;

import java.io.Serializable;
import java.util.List;

/**
 * Encapsulates the information needed to look up baggage fees.
 *
 */
public class BaggageFeeInput implements Serializable {

    private List<BaggageItinerary> mItineraries;
    private int mAdults;
    private int mChildren;
    private int mInfants;
    private CabinClass mCabinClass;

    /**
     * Create a new input for looking up baggage fees
     * @param itineraries                   The itineraries to search baggage fees for
     * @param adults                        The number of adults in the search
     * @param children                      The number of children in the search
     * @param infants                       The number of infants in the search
     * @param cabinClass                    The cabin class in the search
     */
    public BaggageFeeInput(List<BaggageItinerary> itineraries, int adults, int children, int infants, CabinClass cabinClass) {
        // Values are stored as given. The list is not copied, and the passenger counts are not
        // checked, so negative or all-zero counts pass through.
        mItineraries = itineraries;
        mAdults = adults;
        mChildren = children;
        mInfants = infants;
        mCabinClass = cabinClass;
    }

    /**
     * Returns the caller's own list, so editing it changes this input.
     */
    public List<BaggageItinerary> getItineraries() {
        return mItineraries;
    }

    public int getAdults() {
        return mAdults;
    }

    public int getChildren() {
        return mChildren;
    }

    public int getInfants() {
        return mInfants;
    }

    public CabinClass getCabinClass() {
        return mCabinClass;
    }
}
