/*
 * The contract for reading and storing the sort/filter configuration, together with the
 * remember-my-filters flag it inherits.
 */
package net.brasaro.flights.dayview.model.sortfilter;

public interface SortFilterInitialConfigurationProvider extends SortFilterRememberMyFiltersProvider {
    SortFilterConfiguration getConfiguration();
    void setConfiguration(SortFilterConfiguration currentConfiguration);
}
