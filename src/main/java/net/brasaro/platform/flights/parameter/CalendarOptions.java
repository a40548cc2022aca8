/*
 * Describes how a date picker screen should open: the search config, initial date, which date is
 * being picked, calendar mode, done-button text key, selection mode and several flags. Objects
 * come only from the nested Builder; createBuilder() copies the current values into a builder so
 * each change method can swap one field and build a new object. changeSearchConfig is the one
 * exception: it writes the field on this object and returns it. Java serialization of an instance
 * needs the objects it holds to be serializable as well.
 */
package net.brasaro.platform.flights.parameter;

import java.io.Serializable;
import java.util.Date;

import net.brasaro.common.datepicker.SelectionMode;
import net.brasaro.platform.flights.enums.CalendarMode;
import net.brasaro.platform.flights.enums.DateSelectorType;

public class CalendarOptions implements Serializable {
    /**
     * Fixed key offered for putting this object in a Bundle or Intent extras; nothing in this
     * class reads it.
     */
    public static final String BUNDLE_KEY = "bundle_key_CalendarOptions";

    SearchConfig mSearchConfig;
    Date mInitDate;
    /**
     * These initialisers never survive, since the only constructor overwrites every field from the
     * builder; the defaults that take effect are the Builder's OUTBOUND, CALENDAR and
     * any-date-available true.
     */
    DateSelectorType mDatePosition = DateSelectorType.OUTBOUND;
    CalendarMode mCalendarMode = CalendarMode.CALENDAR;
    /**
     * Stays null unless setDoneTextKey is called, so readers of getDoneTextKey must handle null.
     */
    Integer mDoneTextKey;
    SelectionMode mSelectionMode;
    boolean mIsDirectOnly;
    boolean mIsRetourOnly;
    boolean mIsOneMonthSelectionOnly;
    boolean mIsAnyDateAvailable = true;
    boolean mOpenDayviewOnDateSelection;

    /**
     * Copies all eleven builder fields; object references such as the SearchConfig and dates are
     * shared, not cloned.
     */
    private CalendarOptions(Builder builder) {
        this.mSearchConfig = builder.mSearchConfig;
        this.mInitDate = builder.mInitDate;
        this.mDatePosition = builder.mDatePosition;
        this.mCalendarMode = builder.mCalendarMode;
        this.mDoneTextKey = builder.mDoneTextKey;
        this.mSelectionMode = builder.mSelectionMode;
        this.mIsDirectOnly = builder.isDirectOnly;
        this.mIsRetourOnly = builder.mIsRetourOnly;
        this.mIsAnyDateAvailable = builder.mIsAnyDateAvailable;
        this.mIsOneMonthSelectionOnly = builder.mIsOneMonthSelectionOnly;
        this.mOpenDayviewOnDateSelection = builder.mOpenDayviewOnDateSelection;
    }

    public static Builder createBuilder(SearchConfig config) {
        return new Builder(config);
    }

    /**
     * Returns a builder holding every current value, the starting point for each change method
     * below.
     */
    public Builder createBuilder() {
        Builder builder = createBuilder(mSearchConfig);
        builder.mSearchConfig = this.mSearchConfig;
        builder.mInitDate = this.mInitDate;
        builder.mDatePosition = this.mDatePosition;
        builder.mCalendarMode = this.mCalendarMode;
        builder.mDoneTextKey = this.mDoneTextKey;
        builder.mSelectionMode = this.mSelectionMode;
        builder.isDirectOnly = this.mIsDirectOnly;
        builder.mIsRetourOnly = this.mIsRetourOnly;
        builder.mIsAnyDateAvailable = this.mIsAnyDateAvailable;
        builder.mIsOneMonthSelectionOnly = this.mIsOneMonthSelectionOnly;
        builder.mOpenDayviewOnDateSelection = this.mOpenDayviewOnDateSelection;

        return builder;
    }

    /**
     * Mutable and without checks: any field may be left null, and setters may be called in any
     * order before build.
     */
    public static class Builder {
        SearchConfig mSearchConfig;
        Date mInitDate;
        DateSelectorType mDatePosition = DateSelectorType.OUTBOUND;
        CalendarMode mCalendarMode = CalendarMode.CALENDAR;
        Integer mDoneTextKey;
        SelectionMode mSelectionMode;
        boolean isDirectOnly;
        boolean mIsRetourOnly;
        boolean mIsOneMonthSelectionOnly;
        boolean mIsAnyDateAvailable = true;
        boolean mOpenDayviewOnDateSelection;

        /**
         * Only the search config is set here. Date position, calendar mode and any-date availability
         * start at the CalendarOptions defaults; every other field keeps the Java default (null or
         * false) until its setter is called.
         */
        public Builder(SearchConfig config) {
            mSearchConfig = config;
        }

        public Builder setInitDate(Date initDate) {
            this.mInitDate = initDate;
            return this;
        }

        public Builder setDatePosition(DateSelectorType datePosition) {
            this.mDatePosition = datePosition;
            return this;
        }

        public Builder setCalendarMode(CalendarMode mode) {
            this.mCalendarMode = mode;
            return this;
        }

        public Builder setDoneTextKey(Integer doneTextKey) {
            this.mDoneTextKey = doneTextKey;
            return this;
        }

        public Builder setIsDirectOnly(boolean isHighlightDirect) {
            this.isDirectOnly = isHighlightDirect;
            return this;
        }

        public Builder setIsRetourOnly(boolean retourOnly) {
            this.mIsRetourOnly = retourOnly;
            return this;
        }

        public Builder setSelectionMode(SelectionMode selectionMode) {
            this.mSelectionMode = selectionMode;
            return this;
        }

        public Builder setOneMonthSelectionOnly(boolean oneMonthSelectionOnly) {
            this.mIsOneMonthSelectionOnly = oneMonthSelectionOnly;
            return this;
        }

        /**
         * Setting false overrides the Builder's default of true, the only boolean here that starts
         * true.
         */
        public Builder setAnyDateAvailable(boolean anyDateAvailable) {
            this.mIsAnyDateAvailable = anyDateAvailable;
            return this;
        }

        public Builder setOpenDayviewOnDateSelection(boolean openDayviewOnDateSelection) {
            this.mOpenDayviewOnDateSelection = openDayviewOnDateSelection;
            return this;
        }

        /**
         * Each call returns a new object, so a builder can be reused; later builder changes do not
         * reach objects already built.
         */
        public CalendarOptions build() {
            CalendarOptions calendarOptions = new CalendarOptions(this);

            return calendarOptions;
        }

    }

    public SearchConfig getSearchConfig() {
        return mSearchConfig;
    }

    public Date getInitDate() {
        return mInitDate;
    }

    public DateSelectorType getDatePosition() {
        return mDatePosition;
    }

    public CalendarMode getCalendarMode() {
        return mCalendarMode;
    }

    public Integer getDoneTextKey() {
        return mDoneTextKey;
    }

    public SelectionMode getSelectionMode() {
        return mSelectionMode;
    }

    public boolean isDirectOnly() {
        return mIsDirectOnly;
    }

    public boolean isRetourOnly() {
        return mIsRetourOnly;
    }

    public boolean isAnyDateAvailable() {
        return mIsAnyDateAvailable;
    }

    public boolean isOneMonthSelectionOnly() {
        return mIsOneMonthSelectionOnly;
    }

    public boolean isOpenDayviewOnDateSelection() {
        return mOpenDayviewOnDateSelection;
    }

    /**
     * Unlike the other change methods this mutates the receiver and returns it, so every holder of
     * the same reference sees the new config. Example: after b = a.changeSearchConfig(c), b == a
     * and a.getSearchConfig() is c.
     */
    public CalendarOptions changeSearchConfig(SearchConfig searchConfig) {
        mSearchConfig = searchConfig;
        return this;
    }

    /**
     * Returns a copy with only the initial date replaced; the receiver keeps its old date, and the
     * same holds for each change method below.
     */
    public CalendarOptions changeInitDate(Date initDate) {
        return createBuilder().setInitDate(initDate).build();
    }

    public CalendarOptions changeDatePosition(DateSelectorType datePosition) {
        return createBuilder().setDatePosition(datePosition).build();
    }

    public CalendarOptions changeCalendarMode(CalendarMode calendarMode) {
        return createBuilder().setCalendarMode(calendarMode).build();
    }

    public CalendarOptions changeDoneTextKey(Integer doneTextKey) {
        return createBuilder().setDoneTextKey(doneTextKey).build();
    }

    public CalendarOptions changeSelectionMode(SelectionMode selectionMode) {
        return createBuilder().setSelectionMode(selectionMode).build();
    }

    public CalendarOptions changeIsDirectOnly(boolean isDirectOnly) {
        return createBuilder().setIsDirectOnly(isDirectOnly).build();
    }

    public CalendarOptions changeIsRetourOnly(boolean isRetourOnly) {
        return createBuilder().setIsRetourOnly(isRetourOnly).build();
    }

    public CalendarOptions changeAnyDateAvailable(boolean isAnyDateAvailable) {
        return createBuilder().setAnyDateAvailable(isAnyDateAvailable).build();
    }

    public CalendarOptions changeOneMonthSelectionOnly(boolean oneMonthSelectionOnly) {
        return createBuilder().setOneMonthSelectionOnly(oneMonthSelectionOnly).build();
    }

    /**
     * Despite the set prefix this copies like the change methods and leaves the receiver as it
     * was.
     */
    public CalendarOptions setOpenDayviewOnDateSelection(boolean openDayviewOnDateSelection) {
        return createBuilder().setOpenDayviewOnDateSelection(openDayviewOnDateSelection).build();
    }

}
