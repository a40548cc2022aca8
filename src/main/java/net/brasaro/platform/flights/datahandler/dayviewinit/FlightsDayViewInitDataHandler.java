/*
 * Flights view of the shared day-view init data: it exposes the latest basic config with its
 * resolved place, saves new values from flights, and clears.
 */
package net.brasaro.platform.flights.datahandler.dayviewinit;

import com.google.common.base.Optional;

import java.util.Date;

/**
 * DayViewDataHandler for flights
 */
public interface FlightsDayViewInitDataHandler  {
    Optional<FlightsBasicSearchConfig> getBasicSearchConfig();
    void translateIdAndSaveFromFlights(String flightsOutboundPlaceId, String flightsOutboundPlaceName, Date startDate, Date returnDate);
    void clear();
}
