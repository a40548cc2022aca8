/*
 * Contract for a source that emits the watched flights already grouped under shared route headers.
 */
package net.brasaro.platform.flights.datahandler.watchedflights;

import java.util.List;

import net.brasaro.platform.flights.pojo.aggregated.GroupedWatchedFlight;

import rx.Observable;

public interface GroupedWatchedFlightsDataHandler {

    Observable<List<GroupedWatchedFlight>> getGroupedWatchedFlights();

}
