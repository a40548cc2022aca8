/*
 * Returns a new copy of the first list in which each itinerary is replaced by one from the second
 * list with equal legs in the same order. Itineraries found only in the second list are not added,
 * and a null first list gives an empty result.
 */
package net.brasaro.flights.bookingdetails.converter;

import com.brasaro.sdk.flightssdk.model.flightspricesv3.ItineraryV3;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func2;

public class ItineraryMerger implements Func2<List<ItineraryV3>, List<ItineraryV3>, List<ItineraryV3>> {
    @Override
    public List<ItineraryV3> call(List<ItineraryV3> mergeIntoThisList, List<ItineraryV3> mergeThisList) {
        List<ItineraryV3> mergedList = new ArrayList<>();
        if (mergeIntoThisList != null) {
            mergedList.addAll(mergeIntoThisList);
        }
        for(int i = 0; i < mergedList.size(); i++)
        {
            // The inner loop does not stop at a match, so when several entries match, the last one
            // wins.
            for(ItineraryV3 possibleMergeThisItinerary : mergeThisList) {
                if (isEqualTo(mergedList.get(i), possibleMergeThisItinerary)) {
                    mergedList.set(i, possibleMergeThisItinerary);
                }
            }
        }
        return mergedList;
    }

    /**
     * Itineraries count as equal when they have the same number of legs and the legs are equal at
     * each index.
     */
    private boolean isEqualTo(ItineraryV3 itinerary1, ItineraryV3 itinerary2) {
        if(itinerary1.getLegs().size() == itinerary2.getLegs().size()) {
            for(int i = 0; i < itinerary1.getLegs().size(); i++) {
                if(!itinerary1.getLegs().get(i).equals(itinerary2.getLegs().get(i))) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }
}
