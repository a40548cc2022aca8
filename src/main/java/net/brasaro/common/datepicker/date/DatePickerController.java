/*
 * The only link between the month list and the screen that owns it. The list reads borders, range,
 * selection mode, colours and texts through it when building and drawing months. Taps come back
 * through onMonthSelected and onDayOfMonthSelected, after which MonthAdapter redraws every month.
 */
package net.brasaro.common.datepicker.date;

import java.util.Calendar;
import java.util.Date;

/**
 * What the calendar list (DayPickerView) asks of its owner: the selectable borders, the picked
 * range, per-day colours and localized texts, and where taps on days and month headers go.
 */
public interface DatePickerController {

    /**
     * A month header was tapped; selectedMonth is a MONTH day on the 1st of that month.
     */
    void onMonthSelected(CalendarDay selectedMonth);

    /**
     * A selectable day was tapped; selectedDay is a DAY.
     */
    void onDayOfMonthSelected(CalendarDay selectedDay);

    /**
     * Calendar.SUNDAY .. Calendar.SATURDAY; the first column of every month.
     */
    int getFirstDayOfWeek();

    /**
     * The end of the range that the next tap fills; may be null.
     */
    CalendarDay getSelectedDay();

    /**
     * Holds both picked ends; may hold nulls while nothing or only one end is picked.
     */
    CalendarRange getRange();

    /**
     * The ordinal of a SelectionMode.
     */
    int getSelectionMode();

    /**
     * First selectable day (a UTC calendar at midnight); also the first month shown.
     */
    Calendar getMinDate();

    /**
     * Last selectable day (a UTC calendar at midnight); also the last month shown.
     */
    Calendar getMaxDate();

    /**
     * Colour of the day's marker, or 0 for none; Color.WHITE means no data.
     */
    int getDayColor(CalendarDay day);

    String getLocalizedDate(Date date, String pattern);

    /**
     * Text of the month header's select-month action; empty for none.
     */
    String getLocalizedHeaderMonthText(Date date, String pattern);
}
