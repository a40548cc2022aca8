/*
 * Callback pair: one call on completion, one when polling restarts.
 */
package net.brasaro.flights.bookingdetails.view.v2;

public interface BookingPriceListener {
    void onComplete();

    void onPollRestart();
}
