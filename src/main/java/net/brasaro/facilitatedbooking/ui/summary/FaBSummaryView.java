/*
 * Lists what a summary screen must offer to the code that drives it. That covers pushing price,
 * fare, passenger and payment data into the display, enabling or disabling the book action, and
 * moving to the passenger, payment, fare, processing, itinerary or URL screens. It also covers
 * showing errors, loading state and a leave prompt. isErrorDisplayed and getPriceHandler are the
 * only calls that return something to the caller. Because it extends BaseView, implementers must
 * also meet that contract.
 */
package net.brasaro.facilitatedbooking.ui.summary;

import java.util.List;

import net.brasaro.facilitatedbooking.data.PriceHandler;
import net.brasaro.facilitatedbooking.data.api.v3.model.BookingWrapper;
import net.brasaro.facilitatedbooking.data.api.v3.model.Fares;
import net.brasaro.facilitatedbooking.data.model.FaBSummaryRow;
import net.brasaro.facilitatedbooking.ui.base.BaseView;

public interface FaBSummaryView extends BaseView {

    void updatePriceText(String price);

    void updateFareSummary(List<FaBPriceBreakdownRow> fareTable, int legacyFareIndex);

    void updatePassengers(List<FaBSummaryRow> traveller);

    void updatePaymentSummary(String cardType, String last4Digits, String cardName, int paymentCardIconId);

    void goToAddPassenger(String tid, String itineraryId, int passengerIndex, String addPassengerUrl);

    void goToAddPayment(String tid, String itineraryId, String addPaymentUrl);

    void disableBook();

    void enableBook();

    void tokenize(String cardholderName, String cardNumber, String expiryDate);

    void displayError(String errorTitle, String errorMessage, String buttonText, int statusCode);

    /**
     * Short overload that takes only a message, next to the four-argument form that also carries a
     * title, a button label and a status code.
     */
    void displayError(String errorMessage);

    void showLeaveAlert();

    void goBack();

    boolean isErrorDisplayed();

    void goToFares(Fares fare, int tid);

    void goToUrl(String url);

    void showItinerary(String itineraryId);

    void goToProcessing(String tid, String itineraryId);

    void bind(BookingWrapper bookingWrapper);

    PriceHandler getPriceHandler();

    void displayIncompleteFormMessage(String title, String message, String button);

    void displayLoading(String loadingMessage);

    void stopLoading();

    void showDetails(String agentName, String bookingFee, String airlineName, String flightNumber, String leavingTime);

}
