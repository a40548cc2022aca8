/*
 * Wraps a timetable model with a polling flag; both fields are final, so the flag changes only
 * through changePolling.
 */
package net.brasaro.flights.bookingdetails.model.timetable;

public class BookingTimetableStateModel {

    private final BookingTimetableModel mBookingTimetableModel;
    private final boolean mIsPolling;

    public BookingTimetableStateModel(BookingTimetableModel bookingTimetableModel, boolean isPolling) {
        mBookingTimetableModel = bookingTimetableModel;
        mIsPolling = isPolling;
    }

    public BookingTimetableModel getBookingTimetableModel() {
        return mBookingTimetableModel;
    }

    public boolean isPolling() {
        return mIsPolling;
    }

    /**
     * Builds a new state instead of mutating this one, so holders of the old state keep their
     * flag; calling changePolling(false) on a polling state yields a non-polling state over the
     * same timetable model reference.
     */
    public BookingTimetableStateModel changePolling(boolean isPolling) {
        return new BookingTimetableStateModel(mBookingTimetableModel, isPolling);
    }

    @Override
    public String toString() {
        return "BookingTimetableStateModel{" +
                "mBookingTimetableModel=" + mBookingTimetableModel +
                ", mIsPolling=" + mIsPolling +
                '}';
    }
}
