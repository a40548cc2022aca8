/*
 * Contract for the watched-flights store: one subject that holds the current list, plus calls to
 * add a flight, remove one, or apply price updates, whose resulting lists arrive through that
 * subject.
 */
package net.brasaro.platform.flights.datahandler.watchedflights;

import java.util.List;

import net.brasaro.platform.flights.datahandler.watchedflights.input.FlightPriceUpdate;
import net.brasaro.platform.flights.datahandler.watchedflights.input.WatchedFlightUpdateResult;
import net.brasaro.platform.flights.pojo.stored.GoStoredFlight;

import rx.subjects.BehaviorSubject;

public interface WatchedFlightsDataHandler {

    BehaviorSubject<WatchedFlightUpdateResult> getWatchedFlights();

    void addWatchedFlight(GoStoredFlight pGoStoredFlight);

    void removeWatchedFlight(GoStoredFlight pGoStoredFlight);

    void updatePricesOfWatchedFlight(List<FlightPriceUpdate> pFlightPriceUpdates);

}
