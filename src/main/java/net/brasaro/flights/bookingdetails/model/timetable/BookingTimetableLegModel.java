/*
 * Pairs one SDK flight leg with the timetable flight items listed for it; both fields are set once
 * in the constructor and only read afterwards.
 */
package net.brasaro.flights.bookingdetails.model.timetable;

import com.brasaro.sdk.flightssdk.model.DetailedFlightLeg;

import java.util.List;

import net.brasaro.flights.bookingdetails.listcell.model.BookingTimetableFlightItem;

public class BookingTimetableLegModel {

    private final DetailedFlightLeg mLeg;
    /**
     * Kept as the caller's list rather than a copy, so later changes to that list show through the
     * getter.
     */
    private final List<BookingTimetableFlightItem> mBookingTimetableFlightItems;

    public BookingTimetableLegModel(DetailedFlightLeg leg, List<BookingTimetableFlightItem> bookingTimetableFlightItems) {
        mLeg = leg;
        mBookingTimetableFlightItems = bookingTimetableFlightItems;
    }

    public DetailedFlightLeg getLeg() {
        return mLeg;
    }

    public List<BookingTimetableFlightItem> getBookingTimetableFlightItems() {
        return mBookingTimetableFlightItems;
    }
}
