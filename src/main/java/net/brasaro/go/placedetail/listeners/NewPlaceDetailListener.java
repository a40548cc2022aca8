/*
 * Callback that hands over a new search configuration and a direct-only flag when the destination
 * changes.
 */
package net.brasaro.go.placedetail.listeners;

import net.brasaro.platform.flights.parameter.SearchConfig;

public interface NewPlaceDetailListener {
    void onDestinationChange(SearchConfig searchConfig, boolean isDirectOnly);
}
