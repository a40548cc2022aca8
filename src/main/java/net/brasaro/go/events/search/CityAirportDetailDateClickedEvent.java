/*
 * Carries the state a date picker needs after a date is clicked: the search config, an optional
 * start month, a selector type, a calendar mode and a direct-only flag. Every field is set once in
 * the constructor and only read afterwards.
 */
package net.brasaro.go.events.search;

import com.google.common.base.Optional;

import java.util.Date;

import net.brasaro.platform.flights.enums.CalendarMode;
import net.brasaro.platform.flights.enums.DateSelectorType;
import net.brasaro.platform.flights.parameter.SearchConfig;

public class CityAirportDetailDateClickedEvent {
    private SearchConfig mSearchConfig;
    /**
     * Never null itself; it is absent when no start month was given.
     */
    private Optional<Date> mInitMonth;
    private DateSelectorType mDateSelectorType;
    private CalendarMode mCalendarMode;
    private boolean mIsDirectOnly;

    public CityAirportDetailDateClickedEvent(SearchConfig searchConfig, Date initMonth, DateSelectorType dateSelectorType,
                                             CalendarMode calendarMode, boolean isDirectOnly) {
        mSearchConfig = searchConfig;
        // Guava's fromNullable turns a null initMonth into Optional.absent(), so callers must
        // check isPresent() before calling get().
        mInitMonth = Optional.fromNullable(initMonth);
        mDateSelectorType = dateSelectorType;
        mCalendarMode = calendarMode;
        mIsDirectOnly = isDirectOnly;
    }

    public SearchConfig getSearchConfig() {
        return mSearchConfig;
    }

    public Optional<Date> getInitMonth() {
        return mInitMonth;
    }

    public DateSelectorType getDateSelectorType() {
        return mDateSelectorType;
    }

    public CalendarMode getCalendarMode() {
        return mCalendarMode;
    }

    public boolean isDirectOnly() {
        return mIsDirectOnly;
    }
}
