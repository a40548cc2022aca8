/*
 * Serializable holder for a list of detailed flight legs, which DetailsPresenterImpl hands to its
 * view; the list reference is kept exactly as given.
 */
package net.brasaro.flights.bookingdetails.parameter;

import com.brasaro.sdk.flightssdk.model.DetailedFlightLeg;

import java.io.Serializable;
import java.util.List;

public class DetailParams implements Serializable {

    private final List<DetailedFlightLeg> mLegs;

    public DetailParams(List<DetailedFlightLeg> legs) {
        mLegs = legs;
    }

    public List<DetailedFlightLeg> getLegs() {
        return mLegs;
    }
}
