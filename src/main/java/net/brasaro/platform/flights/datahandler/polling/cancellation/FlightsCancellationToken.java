/*
 * Handle that polling calls return; calling cancel() asks for the poll to stop.
 */
package net.brasaro.platform.flights.datahandler.polling.cancellation;

public interface FlightsCancellationToken {
    void cancel();
}
