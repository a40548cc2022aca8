/*
 * Declares the calls between a calendar picker and its host: the host learns that the calendar was
 * cancelled or that it changed the search configuration, and is asked to open the calendar for a
 * date, selector type and mode.
 */
package net.brasaro.platform.flights.fragment.callback;

import java.util.Date;

import net.brasaro.platform.flights.enums.CalendarMode;
import net.brasaro.platform.flights.enums.DateSelectorType;
import net.brasaro.platform.flights.parameter.SearchConfig;

public interface CalendarPopper {
    void onCalendarCancelled();

    void onCalendarSearchConfigChanged(SearchConfig searchConfig, boolean isPreSearch);

    void openCalendar(SearchConfig searchConfig, Date date, DateSelectorType selectorType, CalendarMode calendarMode,
                      boolean isOriginChanged, boolean isFromDateChanged);
}
