/*
 * A mutable date value, built from millis or from fields, shifted with add, and turned back into
 * midnight UTC through toCalendar. Its yyyymmdd keys let CalendarRange compare dates as plain
 * ints, and getFirstKey and getLastKey widen a MONTH to its first and last day. Equality covers
 * year, month, day and type, so a DAY and a MONTH on the same date are not equal.
 */
package net.brasaro.common.datepicker.date;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import net.brasaro.common.datepicker.DateType;

/**
 * A calendar date by its UTC fields (month is 0-based, as in Calendar) and its precision. A MONTH
 * day stands for the whole month of year/month.
 */
public class CalendarDay implements Serializable {
    private static final long serialVersionUID = 1L;
    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    /**
     * These fields are public and writable, and setDay and add change them in place. Because
     * hashCode depends on them, a CalendarDay must not be changed while it is a key in a hash map
     * or set.
     */
    public int year;
    public int month;
    public int day;
    /**
     * Never null after construction, because both constructors replace a null type with DAY.
     */
    private DateType mType;

    /**
     * Today in UTC, as a DAY.
     */
    public CalendarDay() {
        this(System.currentTimeMillis(), DateType.DAY);
    }

    public CalendarDay(long timeInMillis, DateType type) {
        Calendar cal = Calendar.getInstance(UTC);
        cal.setTimeInMillis(timeInMillis);
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);
        day = cal.get(Calendar.DAY_OF_MONTH);
        mType = type == null ? DateType.DAY : type;
    }

    public CalendarDay(int year, int month, int day, DateType type) {
        // Fields are stored unchecked. Out-of-range values, such as day 32, are normalized only
        // when a Calendar is built from them, in add or getDate.
        setDay(year, month, day);
        mType = type == null ? DateType.DAY : type;
    }

    public void setDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * Moves the date like Calendar.add, e.g. add(Calendar.DAY_OF_MONTH, 1) on 31 January gives 1
     * February.
     */
    public void add(int field, int amount) {
        // Working through a Calendar carries overflow into the next month or year.
        Calendar cal = toCalendar();
        cal.add(field, amount);
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);
        day = cal.get(Calendar.DAY_OF_MONTH);
    }

    public DateType getType() {
        return mType;
    }

    /**
     * Midnight UTC of this day (for a MONTH, of the day it holds, normally the 1st).
     */
    public Date getDate() {
        return toCalendar().getTime();
    }

    private Calendar toCalendar() {
        Calendar cal = Calendar.getInstance(UTC);
        // clear() drops the current time's milliseconds, so the result is exactly midnight.
        cal.clear();
        cal.set(year, month, day, 0, 0, 0);
        return cal;
    }

    /**
     * Orders dates as yyyymmdd numbers, e.g. 5 March 2017 (month 2) gives 20170205.
     */
    static int toKey(int year, int month, int day) {
        // month is at most 11 and day at most 31, so month * 100 + day stays below 10000. That
        // keeps keys distinct and in date order.
        return year * 10000 + month * 100 + day;
    }

    /**
     * First day this date covers: the day itself, or the 1st for a MONTH.
     */
    int getFirstKey() {
        return toKey(year, month, mType == DateType.MONTH ? 1 : day);
    }

    /**
     * Last day this date covers: the day itself, or the month's last day for a MONTH.
     */
    int getLastKey() {
        if (mType == DateType.MONTH) {
            Calendar cal = toCalendar();
            // getActualMaximum follows the month and leap years, so February 2016 gives 29 and the
            // key ends in 0129.
            return toKey(year, month, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
        return toKey(year, month, day);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CalendarDay)) {
            return false;
        }
        CalendarDay other = (CalendarDay) o;
        return year == other.year && month == other.month && day == other.day && mType == other.mType;
    }

    @Override
    public int hashCode() {
        // Built from the same fields and type that equals compares, so equal days always hash
        // alike.
        return 31 * toKey(year, month, day) + (mType == null ? 0 : mType.hashCode());
    }

    @Override
    public String toString() {
        return "CalendarDay [year=" + year + ", month=" + month + ", day=" + day + ", type=" + mType + "]";
    }
}
