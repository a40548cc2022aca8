/*
 * Callbacks for a poll: each partial or final result, or an error.
 */
package net.brasaro.platform.flights.datahandler.polling;

public interface FlightsPollingDataHandlerListener<T,S,E> {
    void onPollResult(T result, S session, boolean isComplete);

    void onPollError(E error);
}
