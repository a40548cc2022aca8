/*
 * Declares the callback that receives a new search configuration.
 */
package net.brasaro.platform.flights.fragment;

import net.brasaro.platform.flights.parameter.SearchConfig;

public interface SearchConfigurationChangedListener {
    void onNewSearchConfiguration(SearchConfig config);
}
