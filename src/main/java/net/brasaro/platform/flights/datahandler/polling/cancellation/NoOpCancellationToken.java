/*
 * Token whose cancel() does nothing, for when no poll needs stopping.
 */
package net.brasaro.platform.flights.datahandler.polling.cancellation;

public class NoOpCancellationToken implements FlightsCancellationToken {
    @Override
    public void cancel() {
    }
}
