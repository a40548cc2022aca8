/*
 * Holds two CalendarDay ends and classifies any day against them for drawing. getDrawType turns
 * the day into a yyyymmdd key and checks it first against the span each end covers, then against
 * the gap between the ends. Ends are stored as given. If the start is after the end, the gap is
 * empty and no day is RANGE.
 */
package net.brasaro.common.datepicker.date;

import java.io.Serializable;

import net.brasaro.common.datepicker.DateType;

/**
 * The picked start and end of a calendar selection; either may be null (nothing picked yet). It
 * tells each drawn day whether it is an end of the selection or lies between the two ends.
 */
public class CalendarRange implements Serializable {
    private static final long serialVersionUID = 1L;

    public enum DrawType {
        /**
         * Not part of the selection.
         */
        NONE,
        /**
         * The start or the end (any day of it, for a MONTH).
         */
        SELECTED,
        /**
         * Strictly between start and end.
         */
        RANGE
    }

    /**
     * Package-private, so other classes in this package can read the ends directly.
     */
    CalendarDay mStart;
    CalendarDay mEnd;

    public CalendarRange() {
    }

    public CalendarRange(CalendarDay start, CalendarDay end) {
        mStart = start;
        mEnd = end;
    }

    public CalendarDay getStart() {
        return mStart;
    }

    public void setStart(CalendarDay start) {
        mStart = start;
    }

    public CalendarDay getEnd() {
        return mEnd;
    }

    public void setEnd(CalendarDay end) {
        mEnd = end;
    }

    /**
     * True when both ends are picked.
     */
    public boolean isRange() {
        return mStart != null && mEnd != null;
    }

    /**
     * True when both ends are picked and are the same date with the same precision.
     */
    public boolean isOnTheSameDate() {
        return isRange() && mStart.getType() == mEnd.getType()
                && mStart.year == mEnd.year && mStart.month == mEnd.month && mStart.day == mEnd.day;
    }

    /**
     * True when the given day (month 0-based) is covered by selectedDay: the same day, or any day
     * of its month for a MONTH. The year is not compared; callers use it on days that are already
     * an end of the range.
     */
    public boolean isInRange(CalendarDay selectedDay, int month, int day) {
        return selectedDay != null && selectedDay.month == month
                && (selectedDay.getType() == DateType.MONTH || selectedDay.day == day);
    }

    public DrawType getDrawType(int year, int month, int day) {
        int key = CalendarDay.toKey(year, month, day);
        // Ends win over the gap: a day covered by either end is SELECTED even when it also lies
        // between them.
        if (covers(mStart, key) || covers(mEnd, key)) {
            return DrawType.SELECTED;
        }
        // For example, a MONTH start in March 2017 (last key 20170231) and a DAY end on 10 April
        // (key 20170310): every March day is SELECTED, 1 to 9 April are RANGE, and 10 April is
        // SELECTED.
        if (isRange() && key > mStart.getLastKey() && key < mEnd.getFirstKey()) {
            return DrawType.RANGE;
        }
        return DrawType.NONE;
    }

    private static boolean covers(CalendarDay calendarDay, int key) {
        // A null end covers nothing; a MONTH end covers its whole month.
        return calendarDay != null && key >= calendarDay.getFirstKey() && key <= calendarDay.getLastKey();
    }

    @Override
    public String toString() {
        return "CalendarRange [start=" + mStart + ", end=" + mEnd + "]";
    }
}
