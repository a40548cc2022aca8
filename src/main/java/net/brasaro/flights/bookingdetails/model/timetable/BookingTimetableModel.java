/*
 * Holds the data for a booking timetable: the selected itinerary, its carrier group, a list of leg
 * models and whether the itinerary is watched. All four fields are final and set only in the
 * constructor; the leg list is kept by reference, not copied, so its contents can still change
 * through the caller.
 */
package net.brasaro.flights.bookingdetails.model.timetable;

import com.brasaro.sdk.flightssdk.model.flightspricesv3.ItineraryV3;

import java.util.List;

import net.brasaro.platform.flights.model.timetable.CarrierGroup;

public class BookingTimetableModel {
    private final ItineraryV3 mSelectedItinerary;
    private final CarrierGroup mCarrierGroup;
    private final List<BookingTimetableLegModel> mTimetableLegModels;
    private final boolean mIsWatched;

    public BookingTimetableModel(ItineraryV3 selectedItinerary, CarrierGroup carrierGroup, List<BookingTimetableLegModel> timetableLegModels, boolean isWatched) {
        mSelectedItinerary = selectedItinerary;
        mCarrierGroup = carrierGroup;
        mTimetableLegModels = timetableLegModels;
        mIsWatched = isWatched;
    }

    public boolean isWatched() {
        return mIsWatched;
    }

    public List<BookingTimetableLegModel> getTimetableLegModels() {
        return mTimetableLegModels;
    }

    public ItineraryV3 getSelectedItinerary() {
        return mSelectedItinerary;
    }

    public CarrierGroup getCarrierGroup() {
        return mCarrierGroup;
    }

    /**
     * The string includes the itinerary, carrier group and leg models but not mIsWatched, so two
     * models that differ only in watch state print the same.
     */
    @Override
    public String toString() {
        return "BookingTimetableModel{" +
                "mSelectedItinerary=" + mSelectedItinerary +
                ", mCarrierGroup=" + mCarrierGroup +
                ", mTimetableLegModels=" + mTimetableLegModels +
                '}';
    }
}
