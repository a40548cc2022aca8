/*
 * Carries the state behind a timetable widget: carrier counts, an average leg duration, optional
 * multiple-carrier and cheapest non-direct entries, the carrier groups, open and shown flags, and
 * a map of last selected itineraries. Every field is set in the constructor and has no setter.
 * Changes go through the change methods, each building a new descriptor that copies every other
 * field and swaps in one value. The list, map and Optionals are shared by reference between old
 * and new descriptors, so mutating them affects both. Callers must keep the returned instance,
 * since the original stays unchanged.
 */
package net.brasaro.platform.flights.model.timetable;

import com.google.common.base.Optional;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.ItineraryV3;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class TimetableWidgetDescriptor implements Serializable {
    private final int mDirectResultsOfCarriersNumber;
    private final int mMaxDirectResultsOfCarriersCount;
    private final int mAverageLegDuration;
    /**
     * Guava Optional marks entries that may be missing; absent means none was supplied.
     */
    private final Optional<MultipleCarriersGroup> mMultipleCarriersGroup;
    private final Optional<ItineraryV3> mNonDirectCheapestItinerary;
    private final List<CarrierGroup> mCarrierGroups;
    private final boolean mIsOpened;
    private final boolean mIsShown;
    /**
     * Not final unlike the other fields, yet nothing in this class reassigns it after
     * construction.
     */
    private Map<String, ItineraryV3> mLastSelectedItineraries;

    public TimetableWidgetDescriptor(
            final int directResultsOfCarriersNumber,
            final int maxDirectResultsOfCarriersCount,
            final int averageLegDuration,
            final Optional<MultipleCarriersGroup> multipleCarriersGroup,
            final Optional<ItineraryV3> nonDirectCheapestItinerary,
            final List<CarrierGroup> carrierGroups,
            final boolean isOpened,
            final boolean isShown,
            final Map<String, ItineraryV3> lastSelectedItineraries) {
        mDirectResultsOfCarriersNumber = directResultsOfCarriersNumber;
        mMaxDirectResultsOfCarriersCount = maxDirectResultsOfCarriersCount;
        mAverageLegDuration = averageLegDuration;
        mMultipleCarriersGroup = multipleCarriersGroup;
        mNonDirectCheapestItinerary = nonDirectCheapestItinerary;
        mCarrierGroups = carrierGroups;

        mIsOpened = isOpened;
        mIsShown = isShown;
        mLastSelectedItineraries = lastSelectedItineraries;
    }

    public Optional<MultipleCarriersGroup> getMultipleCarriersGroup() {
        return mMultipleCarriersGroup;
    }

    public boolean isOpened() {
        return mIsOpened;
    }

    public boolean isShown() {
        return mIsShown;
    }

    public int getMaxDirectResultsOfCarriersCount() {
        return mMaxDirectResultsOfCarriersCount;
    }

    public int getAverageLegDuration() {
        return mAverageLegDuration;
    }

    public List<CarrierGroup> getCarrierGroups() {
        return mCarrierGroups;
    }

    public int getDirectResultsOfCarriersNumber() {
        return mDirectResultsOfCarriersNumber;
    }

    public Optional<ItineraryV3> getNonDirectCheapestItinerary() {
        return mNonDirectCheapestItinerary;
    }

    public Map<String, ItineraryV3> getLastSelectedItineraries() {
        return mLastSelectedItineraries;
    }

    /**
     * Returns a copy differing only in the opened flag; changeIsOpened(true) on a closed
     * descriptor leaves that original closed.
     */
    public TimetableWidgetDescriptor changeIsOpened(boolean isOpened) {
        return new TimetableWidgetDescriptor(mDirectResultsOfCarriersNumber, mMaxDirectResultsOfCarriersCount, mAverageLegDuration, mMultipleCarriersGroup, mNonDirectCheapestItinerary, mCarrierGroups, isOpened, mIsShown, mLastSelectedItineraries);
    }

    public TimetableWidgetDescriptor changeIsShown(boolean isShown) {
        return new TimetableWidgetDescriptor(mDirectResultsOfCarriersNumber, mMaxDirectResultsOfCarriersCount, mAverageLegDuration, mMultipleCarriersGroup, mNonDirectCheapestItinerary, mCarrierGroups, mIsOpened, isShown, mLastSelectedItineraries);
    }

    /**
     * Replaces the whole map rather than merging, so entries missing from the argument are dropped
     * in the copy.
     */
    public TimetableWidgetDescriptor changeSelectedItinerary(Map<String, ItineraryV3> lastSelectedItinerary) {
        return new TimetableWidgetDescriptor(mDirectResultsOfCarriersNumber, mMaxDirectResultsOfCarriersCount, mAverageLegDuration, mMultipleCarriersGroup, mNonDirectCheapestItinerary, mCarrierGroups, mIsOpened, mIsShown, lastSelectedItinerary);
    }
}
