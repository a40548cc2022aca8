/*
 * Declares one accessor for an activity's SortFilterMediator.
 */
package net.brasaro.flights.dayview.activity;

import net.brasaro.flights.dayview.model.sortfilter.SortFilterMediator;

public interface DayViewActivityInt {
    public SortFilterMediator getSortFilterMediator();
}
