/*
 * Gets and sets one boolean saying whether the sort/filter configuration is remembered.
 */
package net.brasaro.flights.dayview.model.sortfilter;

public interface SortFilterRememberMyFiltersProvider {
    boolean isRememberConfiguration();

    void setRememberConfiguration(boolean value);
}
