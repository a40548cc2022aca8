/*
 * Exposes the SortFilterMediator instance that presenters take their sort and filter state from.
 */
package net.brasaro.flights.dayview.provider;

import net.brasaro.flights.dayview.model.sortfilter.SortFilterMediator;

public interface SortFilterMediatorProvider {
    SortFilterMediator getSortFilterMediator();
}
