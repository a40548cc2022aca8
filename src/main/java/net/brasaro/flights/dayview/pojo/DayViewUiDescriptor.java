/*
 * Bundles what the day view renders at one moment: the itinerary collection, a timetable widget
 * descriptor, a total result count and whether polling has finished. All four fields are final and
 * set once by the constructor. equals, hashCode and toString use all four fields, and null is
 * accepted for both references.
 */
package net.brasaro.flights.dayview.pojo;

import java.util.ArrayList;
import java.util.Collection;

import net.brasaro.platform.flights.model.timetable.TimetableWidgetDescriptor;

public class DayViewUiDescriptor {

    /**
     * Shared starting value with an empty ArrayList, no timetable descriptor, zero results and
     * polling not finished. Because it is a single static instance, every getItineraries call on
     * it returns the same list object.
     */
    public static final DayViewUiDescriptor DEFAULT = new DayViewUiDescriptor(new ArrayList<DayViewItinerary>(), null, 0, false);

    private final Collection<DayViewItinerary> mItineraries;
    private final TimetableWidgetDescriptor mTimetableWidgetDescriptor;
    private final int mAllResults;
    private final boolean mIsPollFinished;

    public DayViewUiDescriptor(final Collection<DayViewItinerary> itineraries,
                               final TimetableWidgetDescriptor timetableWidgetDescriptor,
                               final int allResults,
                               final boolean isPollFinished) {
        mItineraries = itineraries;
        mTimetableWidgetDescriptor = timetableWidgetDescriptor;
        mAllResults = allResults;
        mIsPollFinished = isPollFinished;
    }

    /**
     * Returns the stored collection itself, not a copy.
     */
    public Collection<DayViewItinerary> getItineraries() {
        return mItineraries;
    }

    public int getAllResults() {
        return mAllResults;
    }

    public boolean isPollFinished() {
        return mIsPollFinished;
    }

    public TimetableWidgetDescriptor getTimetableWidgetDescriptor() {
        return mTimetableWidgetDescriptor;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // The getClass comparison means a subclass instance never equals a DayViewUiDescriptor,
        // even when all fields match.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final DayViewUiDescriptor that = (DayViewUiDescriptor) o;

        // The primitive fields are checked first; the collection and descriptor checks below treat
        // two nulls as equal.
        if (mAllResults != that.mAllResults) {
            return false;
        }
        if (mIsPollFinished != that.mIsPollFinished) {
            return false;
        }
        if (mItineraries != null ? !mItineraries.equals(that.mItineraries) : that.mItineraries != null) {
            return false;
        }
        return mTimetableWidgetDescriptor != null
                ? mTimetableWidgetDescriptor.equals(that.mTimetableWidgetDescriptor)
                : that.mTimetableWidgetDescriptor == null;
    }

    @Override
    public int hashCode() {
        // Folds the same four fields that equals compares, multiplying by 31 at each step, so
        // equal descriptors hash alike. Example: null itineraries, null descriptor, 3 results and
        // poll finished give 0, then 0, then 3, then 31*3+1 = 94.
        int result = mItineraries != null ? mItineraries.hashCode() : 0;
        result = 31 * result + (mTimetableWidgetDescriptor != null ? mTimetableWidgetDescriptor.hashCode() : 0);
        result = 31 * result + mAllResults;
        result = 31 * result + (mIsPollFinished ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DayViewUiDescriptor{"
                + "mItineraries=" + mItineraries
                + ", mTimetableWidgetDescriptor=" + mTimetableWidgetDescriptor
                + ", mAllResults=" + mAllResults
                + ", mIsPollFinished=" + mIsPollFinished
                + '}';
    }
}
