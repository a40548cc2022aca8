/*
 * Measures the two-line text of timetable flight items with one text view created once by the
 * cell, keeping the largest size found. The same view is re-filled for every item, so each
 * measurement overwrites the previous one.
 */
package net.brasaro.flights.bookingdetails.utils;

import android.content.Context;

import java.util.List;

import net.brasaro.flights.bookingdetails.listcell.model.BookingTimetableFlightItem;
import net.brasaro.flights.bookingdetails.listcell.presenter.BookingTimetableFlightCell;
import net.brasaro.go.core.view.GoTextView;

public class TextSizeMeasurer {
    private final GoTextView mTextView;

    private final BookingTimetableFlightCell mBookingTimetableFlightCell;

    public TextSizeMeasurer(BookingTimetableFlightCell bookingTimetableFlightCell, Context context) {
        this.mBookingTimetableFlightCell = bookingTimetableFlightCell;
        this.mTextView = mBookingTimetableFlightCell.createTextView(context);
    }

    public int[] getTextMaxSizesInPx(List<BookingTimetableFlightItem> bookingTimetableFlightItems) {
        // Largest measured width and height over all items' two-line texts
        int[] currentMaxSizes = new int[2];
        for (BookingTimetableFlightItem bookingTimetableFlightItem : bookingTimetableFlightItems) {
            mTextView.setText(mBookingTimetableFlightCell.getTwoLineText(bookingTimetableFlightItem));
            // Passing 0 for both specs means MeasureSpec UNSPECIFIED, so the view reports its
            // natural size with no width limit.
            mTextView.measure(0, 0);
            currentMaxSizes[0] = Math.max(currentMaxSizes[0], mTextView.getMeasuredWidth());
            currentMaxSizes[1] = Math.max(currentMaxSizes[1], mTextView.getMeasuredHeight());
        }
        // Index 0 holds the width and index 1 the height, both in pixels; an empty list returns
        // {0, 0}.
        return currentMaxSizes;
    }
}
