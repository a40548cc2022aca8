/*
 * Listener with empty bodies for both callbacks, so a subclass overrides only the one it needs.
 */
package net.brasaro.platform.flights.datahandler.polling;

public class FlightsPollingDataHandlerAdapter<T,S,E> implements FlightsPollingDataHandlerListener<T,S,E> {

    @Override
    public void onPollResult(T result, S session, boolean isComplete) {

    }

    @Override
    public void onPollError(E error) {

    }
}
