/*
 * Single callback for a change in watched state; the flag says whether to add.
 */
package net.brasaro.flights.bookingdetails.view.v2;

public interface BookingWatchedFlightsListener {
    void changeWatched(boolean add);
}
