/*
 * Combines a list of comparators into one Guava Ordering that compares two itineraries
 * lexicographically. Each comparator is consulted in list order, and the first non-zero result
 * decides. The list is held by reference, so later changes to it affect later comparisons.
 */
package net.brasaro.flights.dayview.util.rating.ordering;

import com.google.common.collect.ComparisonChain;
import com.google.common.collect.Ordering;

import java.util.Comparator;
import java.util.List;

import net.brasaro.flights.dayview.pojo.DayViewItinerary;

public class ComparatorQueueOrdering extends Ordering<DayViewItinerary> {

    private final List<Comparator<DayViewItinerary>> mComparatorQueue;

    public ComparatorQueueOrdering(List<Comparator<DayViewItinerary>> comparatorQueue) {
        mComparatorQueue = comparatorQueue;
    }

    @Override
    public int compare(DayViewItinerary left, DayViewItinerary right) {
        ComparisonChain chain = ComparisonChain.start();
        for (Comparator<DayViewItinerary> comparator : mComparatorQueue) {
            // ComparisonChain ignores further comparators once a result is non-zero, so later
            // entries only matter on ties. An empty list yields 0.
            chain = chain.compare(left, right, comparator);
        }
        return chain.result();
    }
}
