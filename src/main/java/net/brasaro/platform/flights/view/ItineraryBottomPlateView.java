/*
 * Declares one binding method that passes an itinerary plate its price, currency, deep link,
 * partner, booking, expiry, cancellation, cheapest and fastest flags, and position.
 */
package net.brasaro.platform.flights.view;

import java.util.Date;

import net.brasaro.localization.manager.model.Currency;

public interface ItineraryBottomPlateView {

    void bindData(double pPrice, Currency pCurrency, String pDeepLink, int pPartnerId, boolean pIsBooking, Date pExpiryDate, boolean pIsFreeCancellations, boolean pIsCheapest, boolean pIsFastest, int positionOrder);

}
