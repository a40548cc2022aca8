/*
 * Bundles one pricing option with the flight legs of an itinerary as a Serializable value.
 */
package net.brasaro.platform.flights.parameter;

import com.brasaro.sdk.flightssdk.model.DetailedFlightLeg;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.ItineraryV3;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.PricingOptionV3;

import java.io.Serializable;
import java.util.List;

public class MultiTicketParameters implements Serializable {

    private final PricingOptionV3 mPricingOption;
    private final List<DetailedFlightLeg> mLegs;

    /**
     * Takes only the first pricing option, so an itinerary with an empty option list makes get(0)
     * throw IndexOutOfBoundsException. The legs list is stored as returned, not copied.
     */
    public static MultiTicketParameters of(ItineraryV3 itineraryV3) {
        return new MultiTicketParameters(itineraryV3.getPricingOptions().get(0), itineraryV3.getLegs());
    }

    public MultiTicketParameters(PricingOptionV3 pricingOption, List<DetailedFlightLeg> legs) {
        mPricingOption = pricingOption;
        mLegs = legs;
    }

    public PricingOptionV3 getPricingOption() {
        return mPricingOption;
    }

    public List<DetailedFlightLeg> getLegs() {
        return mLegs;
    }
}
