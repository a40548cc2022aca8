/*
 * Drives a booking summary screen for one booking ID. On first creation it fetches booking
 * information, fares, passengers, billing and payment. Each request is polled, and the five
 * results are zipped into a BookingWrapper that fills the passenger rows, the fare breakdown and
 * the payment summary. Results coming back from the passenger and payment forms are kept in
 * fields, and these decide whether the book button is enabled. Pressing book validates the form
 * and may first ask the view to tokenize the card. It then submits fares, passengers, billing and
 * payment one after another and routes the outcome to the processing screen or an error dialog.
 */
package net.brasaro.facilitatedbooking.ui.summary;

import android.util.SparseArray;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import net.brasaro.facilitatedbooking.data.FaBAnalytics;
import net.brasaro.facilitatedbooking.data.FaBAnalyticsEvent;
import net.brasaro.facilitatedbooking.data.FaBPriceChangeEvent;
import net.brasaro.facilitatedbooking.data.TranslationManager;
import net.brasaro.facilitatedbooking.data.api.v3.FacilitatedBookingApi;
import net.brasaro.facilitatedbooking.data.api.v3.model.Billing;
import net.brasaro.facilitatedbooking.data.api.v3.model.BookingInformation;
import net.brasaro.facilitatedbooking.data.api.v3.model.BookingWrapper;
import net.brasaro.facilitatedbooking.data.api.v3.model.Fares;
import net.brasaro.facilitatedbooking.data.api.v3.model.Offer;
import net.brasaro.facilitatedbooking.data.api.v3.model.Passenger;
import net.brasaro.facilitatedbooking.data.api.v3.model.PassengerData;
import net.brasaro.facilitatedbooking.data.api.v3.model.Passengers;
import net.brasaro.facilitatedbooking.data.api.v3.model.Payment;
import net.brasaro.facilitatedbooking.data.api.v3.model.SelectedOffer;
import net.brasaro.facilitatedbooking.data.api.v3.model.Status;
import net.brasaro.facilitatedbooking.data.model.FaBPaymentCardDetailsModel;
import net.brasaro.facilitatedbooking.data.model.FaBSummaryRow;
import net.brasaro.facilitatedbooking.ui.base.BasePresenter;
import net.brasaro.facilitatedbooking.util.PollException;
import net.brasaro.facilitatedbooking.util.RxUtils;
import net.brasaro.facilitatedbooking.util.TotemUtils;
import net.brasaro.skyscannerfacilitatedbookingandroid.R;
import net.brasaro.totem.android.lib.data.event.TotemActionEvent;
import net.brasaro.totem.android.lib.data.event.TotemClickEvent;
import net.brasaro.totem.android.lib.data.event.TotemValueChangedEvent;
import net.brasaro.totem.android.lib.data.model.TotemDataModel;
import net.brasaro.totem.android.lib.data.model.TotemElementModel;
import net.brasaro.totem.android.lib.util.TotemEventBus;
import net.brasaro.totem.android.lib.util.exceptions.TotemException;

import retrofit2.Response;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func5;

/**
 * State lives in the presenter rather than the view. When onCreate runs with bookingWrapper
 * already set, the cached rows and payment texts are pushed to the new view instead of fetching
 * again.
 */
public class FaBSummaryPresenter extends BasePresenter<FaBSummaryView> {

    /**
     * These IDs are published as analytics click or value-changed targets. PASSENGER_ID gets the
     * row position appended, so position 0 gives "passenger0".
     */
    private static final String BOOK_ID = "book";
    private static final String TERMS_ID = "terms";
    private static final String PASSENGER_ID = "passenger";
    private static final String ITINERARY_ID = "itinerary";
    private static final String FARES_ID = "fares";
    private static final String PAYMENT_ID = "payment";
    private static final String PROVIDER_DETAILS_ID = "provider_details";
    /**
     * Used in submitBooking, where a map {totalPrice: total} is stored under "price" in
     * billingPaymentData before billing and payment are sent.
     */
    private static final String KEY_TOTAL_PRICE = "totalPrice";
    private static final String KEY_PRICE = "price";

    /**
     * These alert IDs are passed to displayError and come back through onDismissAlert.
     * UNAVAILABLE_ID leads to a search redirect and GENERIC_ERROR_ID to a partner redirect.
     */
    private static final int GENERIC_ERROR_ID = 201;
    private static final int UNAVAILABLE_ID = 200;

    final FacilitatedBookingApi facilitatedBookingApi;

    final SimpleDateFormat simpleDateFormat;
    final TranslationManager translationManager;
    /**
     * Non-null and still subscribed while the initial fetch runs. onCreate and onResume check it
     * to avoid starting a second fetch.
     */
    Subscription getBookingSubscription;
    /**
     * Null until the zipped fetch succeeds. Most click handlers and passengerSectionCompleted
     * dereference it, so they assume loading has finished.
     */
    BookingWrapper bookingWrapper;
    /**
     * One row per passenger config, and a row's index equals the passenger position.
     * onAddPassengerResult swaps the row at that index.
     */
    List<FaBSummaryRow> passengers = new ArrayList<>();
    /**
     * Appended by populateFareBreakdown and re-sent as is when onCreate rebinds to a recreated
     * view.
     */
    List<FaBPriceBreakdownRow> faresBreakdown = new ArrayList<>();


    // Booking ID
    String bookingId;

    /**
     * Summary texts for the payment row. paymentSubDescription is set to the add-details prompt
     * once loading completes. paymentDescription stays null until a payment result arrives, which
     * makes onCreate pick the default arrow instead of the complete one.
     */
    String paymentDescription;
    String paymentSubDescription;
    String paymentPrice;


    /**
     * Summary totem per passenger position. If present, onPassengerClick reopens the form with it,
     * labelled as an update.
     */
    SparseArray<String> passengerConfigs = new SparseArray<>();
    /**
     * Entered data per passenger position. Its key count is compared with the number of passenger
     * configs to decide completeness, and its values are sent by submitPassengers.
     */
    Map<Integer, TotemDataModel> passengerData = new HashMap<>();

    // Fares data
    int selectedFare = 0;

    // Payment data
    String paymentConfig;

    // Checkbox
    boolean termsChecked = false;

    /**
     * Combined billing and payment form data. A non-empty model counts as a completed payment
     * section. Before submission it also receives the price map and, after tokenization, the
     * payment token.
     */
    TotemDataModel billingPaymentData;

    /**
     * Updated by onNetworkStateChanged and checked only when book is pressed.
     */
    boolean online = true;
    /**
     * Cleared by every payment result and set again by onProcessingResult. So after a processing
     * outcome, the next book press tokenizes the card again before submitting.
     */
    boolean requiresTokenization = false;

    /**
     * Created in each onResume and released in onPause, so price events are only handled while the
     * screen is resumed.
     */
    Subscription priceChangeSubscription;
    /**
     * Kept so a view recreated during submission can show the loader again, and so onDestroy can
     * cancel the request chain.
     */
    Subscription submitSubscription;

    public FaBSummaryPresenter(FacilitatedBookingApi facilitatedBookingApi, SimpleDateFormat simpleDateFormat, TranslationManager translationManager) {
        this.facilitatedBookingApi = facilitatedBookingApi;
        this.simpleDateFormat = simpleDateFormat;
        this.translationManager = translationManager;
    }

    /**
     * On first creation, fetches the booking unless an error is already showing or a fetch is
     * running. Otherwise it rebinds every cached piece of state to the view.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        if (bookingWrapper == null) {
            if (!getView().isErrorDisplayed() && (getBookingSubscription == null || getBookingSubscription.isUnsubscribed())) {
                TotemEventBus.INSTANCE.publish(new FaBAnalyticsEvent(FaBAnalytics.EventType.START_BOOKING_FORM_LOADED));
                getView().displayLoading(translationManager.getLocalisedString("FAB_LoadingMessage"));
                getBooking();
            }
        } else {
            getView().bind(bookingWrapper);
            getView().updatePassengers(passengers);
            getView().updateFareSummary(faresBreakdown, R.drawable.fab_ic_icon_arrow_complete);
            // The payment row is re-pushed only once loading has set the sub-description. The
            // arrow shows complete only if a payment result has set the description.
            if (paymentSubDescription != null) {
                int arrowDrawable;
                if (paymentDescription == null) {
                    arrowDrawable = R.drawable.fab_ic_icon_arrow_default;
                } else {
                    arrowDrawable = R.drawable.fab_ic_icon_arrow_complete;
                }
                getView().updatePaymentSummary(paymentDescription, paymentSubDescription, paymentPrice, arrowDrawable);
            }
            // A submission still running means the user is waiting on it, so the loader is shown
            // again over the recreated view.
            if (submitSubscription != null && !submitSubscription.isUnsubscribed()) {
                getView().displayLoading(translationManager.getLocalisedString("FAB_LoadingMessage"));
            }
            toggleBookButton();
        }
    }

    /**
     * Cancelling an unfinished fetch leaves bookingWrapper null, which makes onResume start the
     * fetch over. A running submission is not cancelled here, only in onDestroy.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (priceChangeSubscription != null && !priceChangeSubscription.isUnsubscribed()) {
            priceChangeSubscription.unsubscribe();
        }
        if (getBookingSubscription != null && !getBookingSubscription.isUnsubscribed()) {
            getView().stopLoading();
            getBookingSubscription.unsubscribe();
        }
    }

    /**
     * Restarts a fetch that onPause interrupted, refreshes the total price text, and listens for
     * price change events. Each event adds its price under its ID to the view's price handler and
     * redisplays the formatted total.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (bookingWrapper == null && !getView().isErrorDisplayed() && (getBookingSubscription == null || getBookingSubscription.isUnsubscribed())) {
            getView().displayLoading(translationManager.getLocalisedString("FAB_LoadingMessage"));
            getBooking();
        }
        if (getView().getPriceHandler() != null) {
            getView().updatePriceText(getView().getPriceHandler().getFormattedTotalPrice());
        }
        priceChangeSubscription = TotemEventBus.INSTANCE.filter(FaBPriceChangeEvent.class).subscribe(new Action1<FaBPriceChangeEvent>() {
            @Override
            public void call(FaBPriceChangeEvent faBPriceChangeEvent) {
                getView().getPriceHandler().addPrice(faBPriceChangeEvent.getId(), faBPriceChangeEvent.getFaBPrice());
                getView().updatePriceText(getView().getPriceHandler().getFormattedTotalPrice());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getBookingSubscription != null && !getBookingSubscription.isUnsubscribed()) {
            getBookingSubscription.unsubscribe();
        }
        if (submitSubscription != null && !submitSubscription.isUnsubscribed()) {
            submitSubscription.unsubscribe();
        }
    }

    /**
     * Must be called before the first onCreate or onResume, because getBooking and every submit
     * call use this ID.
     */
    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public void onTotemError(TotemException exception) {
        getView().displayError(translationManager.getLocalisedString("FAB_GenericErrorMessage"));
    }

    /**
     * Besides the analytics events, nothing is sent unless checkBookingValid passes and the device
     * is online. With tokenization required, submission continues later in onTokenizationSuccess,
     * called back by the view.
     */
    public void onBookButtonClick() {
        TotemEventBus.INSTANCE.publish(new FaBAnalyticsEvent(new TotemClickEvent(BOOK_ID)));
        TotemEventBus.INSTANCE.publish(new FaBAnalyticsEvent(FaBAnalytics.EventType.FORM_BOOK_PRESSED));
        if (checkBookingValid()) {
            if (!online) {
                getView().displayError(translationManager.getLocalisedString("FAB_OfflineMessage"));
            } else {
                getView().displayLoading(translationManager.getLocalisedString("FAB_LoadingMessage"));
                if (requiresTokenization) {
                    tokenize();
                } else {
                    submitBooking();
                }
            }
        }
    }

    /**
     * Finds the card details element inside the payment summary totem and hands its client token,
     * card number and expiry date to the view. The result comes back through onTokenizationSuccess
     * or onTokenizationFail.
     */
    private void tokenize() {
        FaBPaymentCardDetailsModel paymentCardDetailsModel = null;
        try {
            TotemElementModel paymentModel = TotemUtils.getModelById(paymentConfig, "cardDetailsModule", "cardDetailsModule.creditCardField");
            if (paymentModel != null) {
                paymentCardDetailsModel = ((FaBPaymentCardDetailsModel) paymentModel);
            }
        } catch (TotemException e) {
            // Alert ID -1 matches no case in onDismissAlert, so dismissing this dialog triggers no
            // redirect.
            getView().displayError(translationManager.getLocalisedString("FAB_ErrorTitle"), translationManager.getLocalisedString("FAB_BookingNotSubmitted"), translationManager.getLocalisedString("FAB_OK"), -1);
            return;
        }
        getView().tokenize(paymentCardDetailsModel.getBraintreeConfig().getClientToken(), paymentCardDetailsModel.getCardNumber(), paymentCardDetailsModel.getExpiryDate());
    }

    public void onItineraryClick() {
        TotemEventBus.INSTANCE.publish(new FaBAnalyticsEvent(new TotemClickEvent(ITINERARY_ID)));
        // Needs bookingWrapper loaded, since the itinerary totem config comes from the fetched
        // booking information.
        getView().showItinerary(bookingWrapper.getBookingInformation().getItineraryTotemConfig());
    }

    public void onTermsChecked(boolean termsChecked) {
        TotemEventBus.INSTANCE.publish(new FaBAnalyticsEvent(new TotemValueChangedEvent(TERMS_ID)));
        TotemEventBus.INSTANCE.publish(new FaBAnalyticsEvent(new TotemClickEvent(TERMS_ID)));
        // Stores the checkbox state so both toggleBookButton and checkBookingValid can read it.
        this.termsChecked = termsChecked;
        toggleBookButton();
    }

    public void onPaymentClick() {
        TotemEventBus.INSTANCE.publish(new FaBAnalyticsEvent(new TotemClickEvent(PAYMENT_ID)));
        // After a payment result, the form reopens from its summary totem with the update label.
        // Otherwise a fresh form is built by concatenating the billing and payment totem configs,
        // filled with any saved data.
        if (paymentConfig != null) {
            getView().goToAddPayment(translationManager.getLocalisedString("FAB_PaymentTitle"), translationManager.getLocalisedString("FAB_Update"), paymentConfig);
        } else {
            try {
                String totem = TotemUtils.concatTotem(bookingWrapper.getBilling().getBillingTotemConfig(), bookingWrapper.getPayment().getPaymentTotemConfig());
                if (paymentSectionCompleted()) {
                    totem = TotemUtils.injectData(totem, billingPaymentData);
                }
                getView().goToAddPayment(translationManager.getLocalisedString("FAB_PaymentTitle"), translationManager.getLocalisedString("FAB_AddPaymentTitle"), totem);
            } catch (TotemException e) {
                // If building the totem fails, the stack trace is printed and no form opens.
                e.printStackTrace();
            }
        }
    }

    /**
     * The title shows a 1-based number, so position 0 opens with the passenger title followed by
     * "1".
     */
    public void onPassengerClick(int position) {
        TotemEventBus.INSTANCE.publish(new FaBAnalyticsEvent(new TotemClickEvent(PASSENGER_ID + position)));
        String passengerSummary = passengerConfigs.get(position);
        if (passengerSummary != null) {
            // A saved summary totem takes priority. Without one, the passenger's config is opened,
            // filled with any data saved for that position.
            getView().goToAddPassenger(translationManager.getLocalisedString("FAB_PassengerTitle") + (position + 1), translationManager.getLocalisedString("FAB_Update"), position, passengerSummary);
        } else {
            Passenger passenger = bookingWrapper.getPassengers().getPassengerTotemConfigs()[position];
            try {
                getView().goToAddPassenger(translationManager.getLocalisedString("FAB_PassengerTitle") + (position + 1), translationManager.getLocalisedString("FAB_AddPassengerTitle"), position,
                        passengerData.containsKey(position) ? TotemUtils.injectData(passenger.getTotemConfig(), passengerData.get(position)) : passenger.getTotemConfig());
            } catch (TotemException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Saves the form data and summary for this position, then rebuilds that passenger's row. For
     * example, a lead passenger gets the title "<first_name> <last_name> (<lead type name>)" and
     * the subtitle "<adult type name> <dob>".
     */
    public void onAddPassengerResult(int position, TotemDataModel data, String summaryTotem) {
        passengerData.put(position, data);
        passengerConfigs.put(position, summaryTotem);
        // Because position is an int, this calls List.remove(int index) and removes the row at
        // that index. The add below puts the new row back at the same index.
        passengers.remove(position);
        Passenger passenger = bookingWrapper.getPassengers().getPassengerTotemConfigs()[position];
        StringBuilder titleBuilder = new StringBuilder();
        titleBuilder.append(data.get("first_name").get("text")).append(" ").append(data.get("last_name").get("text"));
        if (passenger.getPassengerType() == Passenger.Type.LEAD) {
            titleBuilder.append(" (");
            titleBuilder.append(passenger.getPassengerType().getName());
            titleBuilder.append(")");
        }
        String dob = (String) data.get("dob").get("selectedDate");
        // A lead passenger is labelled with the adult type name in the subtitle, and its lead
        // status appears only in the title.
        String subtitle = (passenger.getPassengerType() == Passenger.Type.LEAD ? Passenger.Type.ADULT.getName() : passenger.getPassengerType().getName()) + " " + dob;
        passengers.add(position, new FaBSummaryRow(titleBuilder.toString(), subtitle, R.drawable.fab_ic_icon_passenger_tick));
        getView().updatePassengers(passengers);
        if (getView().getPriceHandler() != null) {
            getView().updatePriceText(getView().getPriceHandler().getFormattedTotalPrice());
        }
        toggleBookButton();
    }

    /**
     * Stores the combined data and summary totem, then derives the payment row texts from the card
     * details element if the summary contains one.
     */
    public void onAddPaymentResult(TotemDataModel data, String summaryTotem) {
        requiresTokenization = false;
        billingPaymentData = data;
        paymentConfig = summaryTotem;
        try {
            TotemElementModel paymentModel = TotemUtils.getModelById(paymentConfig, "cardDetailsModule", "cardDetailsModule.creditCardField");
            if (paymentModel != null) {
                FaBPaymentCardDetailsModel paymentCardDetailsModel = ((FaBPaymentCardDetailsModel) paymentModel);
                paymentDescription = paymentCardDetailsModel.getSelectedPaymentOption().getPaymentMethod();
                // Keeps the last four characters of the card number, so a 16-digit number yields
                // substring(12, 16). The number must be at least four characters long.
                paymentSubDescription = " • • • " + paymentCardDetailsModel.getCardNumber().substring(paymentCardDetailsModel.getCardNumber().length() - 4, paymentCardDetailsModel.getCardNumber().length());
                // The fee shown on the payment row is the price handler's entry under "cardFee".
                paymentPrice = getView().getPriceHandler().getFormattedPrice("cardFee");
                getView().updatePaymentSummary(paymentDescription, paymentSubDescription, paymentPrice, R.drawable.fab_ic_icon_arrow_complete);
            }
        } catch (TotemException e) {
        }
        if (getView().getPriceHandler() != null) {
            getView().updatePriceText(getView().getPriceHandler().getFormattedTotalPrice());
        }
        toggleBookButton();
    }

    /**
     * Only the positive button leaves the screen, after recording the cancel event.
     */
    public void onLeaveAlertClick(boolean positiveButton) {
        if (positiveButton) {
            TotemEventBus.INSTANCE.publish(new FaBAnalyticsEvent(FaBAnalytics.EventType.END_CANCEL_FORM));
            getView().goBack();
        }
    }

    public void onBackPressed() {
        getView().showLeaveAlert();
    }

    /**
     * The fares screen gets a Fares object holding just the selected offer, so the offer is opened
     * at index 0.
     */
    public void onFaresClick() {
        TotemEventBus.INSTANCE.publish(new FaBAnalyticsEvent(new TotemClickEvent(FARES_ID)));
        Offer selectedOffer = bookingWrapper.getFares().getOffers()[selectedFare];
        Fares fares = new Fares(new Offer[]{selectedOffer});
        getView().goToFares(fares, 0);
    }

    public void onFaresResult(int position) {
    }

    /**
     * Called with a processing outcome. A READY status means the booking was not submitted. Any
     * other status gathers validation messages in the order passengers, fares, billing, payment,
     * each prefixed with a newline. For example, one passenger error "A" and one payment error "B"
     * give "\nA\nB". An empty result falls back to the generic message.
     */
    public void onProcessingResult(Status status) {
        requiresTokenization = true;
        if (status.getStatus() == Status.BookingStatus.READY) {
            getView().displayError(translationManager.getLocalisedString("FAB_BookingNotSubmitted"));
        } else {
            StringBuilder errorMessage = new StringBuilder();
            if (status.getValidationErrors() != null) {
                Status.ValidationErrors errors = status.getValidationErrors();
                if (errors.getPassengers() != null && errors.getPassengers().length > 0) {
                    for (Status.ValidationError error : errors.getPassengers()) {
                        errorMessage.append("\n");
                        errorMessage.append(error.getMessage());
                    }
                }
                if (errors.getFares() != null && errors.getFares().length > 0) {
                    for (Status.ValidationError error : errors.getFares()) {
                        errorMessage.append("\n");
                        errorMessage.append(error.getMessage());
                    }
                }
                if (errors.getBilling() != null && errors.getBilling().length > 0) {
                    for (Status.ValidationError error : errors.getBilling()) {
                        errorMessage.append("\n");
                        errorMessage.append(error.getMessage());
                    }
                }
                if (errors.getPayment() != null && errors.getPayment().length > 0) {
                    for (Status.ValidationError error : errors.getPayment()) {
                        errorMessage.append("\n");
                        errorMessage.append(error.getMessage());
                    }
                }
            }
            if (errorMessage.length() > 0) {
                getView().displayError(errorMessage.toString());
            } else {
                getView().displayError(translationManager.getLocalisedString("FAB_GenericErrorMessage"));
            }
        }
    }

    /**
     * Every detail shown comes from the loaded booking information, so bookingWrapper must be set.
     */
    public void onDetailsClick() {
        TotemEventBus.INSTANCE.publish(new FaBAnalyticsEvent(new TotemClickEvent(PROVIDER_DETAILS_ID)));
        getView().showDetails(bookingWrapper.getBookingInformation().getProviderInformation().getName(), bookingWrapper.getBookingInformation().getProviderInformation().getId(),
                bookingWrapper.getBookingInformation().getBookingSummary().getProviderDeeplink(), bookingWrapper.getBookingInformation().getProviderInformation().getSupportLink(),
                bookingWrapper.getBookingInformation().getProviderInformation().getWebAddress()
        );
    }

    /**
     * Maps the dismissed alert's ID to a redirect action on the event bus. Any other ID, such as
     * the -1 from tokenize, does nothing.
     */
    public void onDismissAlert(int id) {
        switch (id) {
            case UNAVAILABLE_ID:
                TotemEventBus.INSTANCE.publish(new TotemActionEvent("", "REDIRECT_SEARCH"));
                break;
            case GENERIC_ERROR_ID:
                TotemEventBus.INSTANCE.publish(new TotemActionEvent("", "REDIRECT_PARTNER"));
                break;
            default:
                break;
        }
    }

    public void onTermsUrlClicked(String url) {
        getView().goToUrl(url);
    }

    /**
     * Only stored. The online check happens when book is pressed.
     */
    public void onNetworkStateChanged(boolean isOffline) {
        online = !isOffline;
    }

    /**
     * Collects the title of each unfinished section: passengers, payment, terms. If any are
     * missing, it shows one dialog listing them. With passengers and terms missing, the message is
     * the plural hint + ":\n• <passengers title>\n• <terms title>\n", and a single missing section
     * uses the singular hint instead.
     */
    private boolean checkBookingValid() {
        boolean complete = true;
        List<String> warnings = new ArrayList<>();
        if (!passengerSectionCompleted()) {
            complete = false;
            warnings.add(translationManager.getLocalisedString("FAB_PassengersTitle"));
        }
        if (!paymentSectionCompleted()) {
            complete = false;
            warnings.add(translationManager.getLocalisedString("FAB_PaymentTitle"));
        }
        if (!termsChecked) {
            complete = false;
            warnings.add(translationManager.getLocalisedString("FAB_SummaryTermsSectionTitle"));
        }
        if (!warnings.isEmpty()) {
            String title = translationManager.getLocalisedString("FAB_WarningTitle");
            String message;
            if (warnings.size() > 1) {
                message = translationManager.getLocalisedString("FAB_SummaryIncompleteWarningHintPlural") + ":\n";
            } else {
                message = translationManager.getLocalisedString("FAB_SummaryIncompleteWarningHintSingular") + ":\n";
            }
            for (String warning : warnings) {
                message += "• " + warning + "\n";
            }
            String button = translationManager.getLocalisedString("FAB_OK");
            getView().displayIncompleteFormMessage(title, message, button);
        }
        // The button state is refreshed whatever the outcome, so it always matches the three
        // completion checks.
        toggleBookButton();
        if (!complete) {
            TotemEventBus.INSTANCE.publish(new FaBAnalyticsEvent(FaBAnalytics.EventType.FORM_BOOK_PRE_SUBMIT_ERROR));
        }
        return complete;
    }

    /**
     * Enabled only when the passenger section, the payment section and the terms checkbox are all
     * complete.
     */
    private void toggleBookButton() {
        if (passengerSectionCompleted() && paymentSectionCompleted() && termsChecked) {
            getView().enableBook();
        } else {
            getView().disableBook();
        }
    }

    private boolean paymentSectionCompleted() {
        // A null model or a model with zero entries both count as incomplete.
        return billingPaymentData != null && billingPaymentData.size() > 0;
    }

    private boolean passengerSectionCompleted() {
        // Complete when every passenger position has saved data. For example, 3 configs need 3
        // distinct keys in passengerData. Saving the same position again keeps the count
        // unchanged.
        return passengerData.size() == bookingWrapper.getPassengers().getPassengerTotemConfigs().length;
    }

    /**
     * Polls five endpoints for the booking ID. The zip emits once each of them has produced a
     * value and combines their response bodies into a BookingWrapper. The success handler fills
     * the screen, and the error handler shows a dialog whose ID decides the redirect.
     */
    private void getBooking() {
        getBookingSubscription = RxUtils.async(Observable.zip(
                RxUtils.poll(facilitatedBookingApi.getBooking(bookingId)),
                RxUtils.poll(facilitatedBookingApi.getFares(bookingId)),
                RxUtils.poll(facilitatedBookingApi.getPassengers(bookingId)),
                RxUtils.poll(facilitatedBookingApi.getBilling(bookingId)),
                RxUtils.poll(facilitatedBookingApi.getPayment(bookingId)),
                new Func5<Response<BookingInformation>, Response<Fares>, Response<Passengers>, Response<Billing>, Response<Payment>, BookingWrapper>() {
                    @Override
                    public BookingWrapper call(Response<BookingInformation> bookingInformationResponse, Response<Fares> faresResponse, Response<Passengers> passengersResponse, Response<Billing> billingResponse, Response<Payment> paymentResponse) {
                        return new BookingWrapper(bookingInformationResponse.body(), faresResponse.body(), passengersResponse.body(), billingResponse.body(), paymentResponse.body());
                    }
                })).subscribe(new Action1<BookingWrapper>() {
            @Override
            public void call(BookingWrapper bookingWrapper) {
                // Stored before the view updates so later clicks and completeness checks can read
                // it.
                FaBSummaryPresenter.this.bookingWrapper = bookingWrapper;
                getView().stopLoading();
                getView().bind(bookingWrapper);

                // Passengers
                passengers = new ArrayList<>();
                // Builds placeholder rows with the add-passenger title plus a 1-based number, and
                // a lead suffix for the lead passenger. onAddPassengerResult replaces these rows
                // as forms are completed.
                Passenger[] passengerTotemConfigs = bookingWrapper.getPassengers().getPassengerTotemConfigs();
                for (int i = 0; i < passengerTotemConfigs.length; i++) {
                    Passenger passenger = passengerTotemConfigs[i];
                    passengers.add(new FaBSummaryRow(translationManager.getLocalisedString("FAB_AddPassengerTitle")
                            + (i + 1)
                            + (passenger.getPassengerType() == Passenger.Type.LEAD ? " (" + Passenger.Type.LEAD.getName() + ")" : ""),
                            passenger.getPassengerType() == Passenger.Type.LEAD ? Passenger.Type.ADULT.getName() : passenger.getPassengerType().getName(), R.drawable.fab_ic_icon_passenger));
                }
                getView().updatePassengers(passengers);

                // Fare
                if (bookingWrapper.getFares() != null && bookingWrapper.getFares().getOffers().length > 0) {
                    double bookingPrice = bookingWrapper.getBookingInformation().getBookingSummary().getPrice();
                    Offer[] offers = bookingWrapper.getFares().getOffers();
                    for (int i = 0; i < offers.length; i++) {
                        Offer offer = offers[i];
                        if (offer.getPrices().getTotal() == bookingPrice) {
                            selectedFare = i;
                            break;
                        }
                    }
                }
                Offer selectedOffer = bookingWrapper.getFares().getOffers()[selectedFare];
                int nPassengers = bookingWrapper.getPassengers().getPassengerTotemConfigs().length;
                populateFareBreakdown(selectedOffer, nPassengers);

                // Payment
                paymentSubDescription = translationManager.getLocalisedString("FAB_AddPaymentDetailsTitle");
                getView().updatePaymentSummary(paymentDescription, paymentSubDescription, paymentPrice, R.drawable.fab_ic_icon_arrow_default);

                getView().disableBook();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                getView().stopLoading();
                // A poll failure with HTTP 410 shows the unavailable message, whose dismissal
                // redirects to search. Other codes, and errors that are not poll failures, show
                // the generic message, whose dismissal redirects to the partner.
                if (throwable instanceof PollException) {
                    PollException exception = (PollException) throwable;
                    Response response = exception.getResponse();
                    switch (response.code()) {
                        case 410:
                            getView().displayError(translationManager.getLocalisedString("FAB_ErrorTitle"), translationManager.getLocalisedString("FAB_UnavailableMessage"), translationManager.getLocalisedString("FAB_OK"), UNAVAILABLE_ID);
                            break;
                        default:
                            getView().displayError(translationManager.getLocalisedString("FAB_ErrorTitle"), translationManager.getLocalisedString("FAB_GenericErrorMessage"), translationManager.getLocalisedString("FAB_OK"), GENERIC_ERROR_ID);
                            break;
                    }
                } else {
                    getView().displayError(translationManager.getLocalisedString("FAB_ErrorTitle"), translationManager.getLocalisedString("FAB_GenericErrorMessage"), translationManager.getLocalisedString("FAB_OK"), GENERIC_ERROR_ID);
                }
            }
        });
    }

    /**
     * Adds a header row such as "2 x <marketing name>" priced at the offer's total. Then one row
     * per baggage allowance, with the bag type capitalized ("cabin" becomes "Cabin"), the
     * passenger count, a size text and a zero price.
     */
    private void populateFareBreakdown(Offer defaultOffer, int nPassengers) {
        String itemHeader = String.format(Locale.getDefault(), "%d x %s", nPassengers, defaultOffer.getMarketingName());
        faresBreakdown.add(new FaBPriceBreakdownRow(itemHeader, getView().getPriceHandler().formatPrice(defaultOffer.getPrices().getTotal())));
        for (Offer.BaggageAllowance baggageAllowance : defaultOffer.getBaggageAllowance()) {
            String firstLetter = baggageAllowance.getBagType().substring(0, 1).toUpperCase();
            String remainingLetters = baggageAllowance.getBagType().substring(1);
            String itemPrice = String.format(Locale.getDefault(), "%d x %s", nPassengers, firstLetter + remainingLetters);
            StringBuilder sizeString = new StringBuilder();
            // Reads exactly the first two measurements. The metric size goes first and the other
            // unit is appended in parentheses, giving e.g. "55x40x20cm (22x16x8in)" whatever the
            // list order.
            for (int i = 0; i < 2; i++) {
                Offer.Measurement size = baggageAllowance.getMeasurement().get(i);
                if (Objects.equals(size.getUnit(), "metric")) {
                    sizeString.insert(0, String.format(Locale.getDefault(), "%dx%dx%d%s", size.getLength(), size.getHeight(), size.getWidth(), "cm"));
                } else {
                    sizeString.append(String.format(Locale.getDefault(), " (%dx%dx%d%s)", size.getLength(), size.getHeight(), size.getWidth(), "in"));
                }
            }
            faresBreakdown.add(new FaBPriceBreakdownRow(itemPrice, sizeString.toString(), getView().getPriceHandler().formatPrice(0.0)));
        }
        // Pushes the rows accumulated so far to the view with the complete arrow.
        getView().updateFareSummary(faresBreakdown, R.drawable.fab_ic_icon_arrow_complete);
    }

    public void onTokenizationSuccess(String nonce) {
        // The nonce is stored as paymentToken on the credit card field inside billingPaymentData,
        // which is then sent by submitBilling and submitPayment.
        billingPaymentData.get("cardDetailsModule.creditCardField").put("paymentToken", nonce);
        submitBooking();
    }

    public void onTokenizationFail(Exception exception) {
        getView().stopLoading();
        getView().displayError(translationManager.getLocalisedString("FAB_BookingNotSubmitted"));
    }

    /**
     * Adds the current total price to billingPaymentData, then chains the four submit calls with
     * flatMap so each starts only after the previous one emits. Only the final payment response
     * reaches the success handler.
     */
    private void submitBooking() {
        Map<String, Object> price = new HashMap();
        price.put(KEY_TOTAL_PRICE, getView().getPriceHandler().getTotalPrice());
        billingPaymentData.put(KEY_PRICE, price);


        submitSubscription = RxUtils.async(facilitatedBookingApi.submitFares(bookingId, new SelectedOffer(bookingWrapper.getFares().getOffers()[selectedFare].getId()))
                .flatMap(new Func1<Response<Void>, Observable<Response<Void>>>() {
                    @Override
                    public Observable<Response<Void>> call(Response<Void> voidResponse) {
                        return facilitatedBookingApi.submitPassengers(bookingId, new PassengerData(new ArrayList<TotemDataModel>(passengerData.values())));
                    }
                })
                .flatMap(new Func1<Response<Void>, Observable<Response<Void>>>() {
                    @Override
                    public Observable<Response<Void>> call(Response<Void> voidResponse) {
                        return facilitatedBookingApi.submitBilling(bookingId, billingPaymentData);
                    }
                })
                .flatMap(new Func1<Response<Void>, Observable<Response<Void>>>() {
                    @Override
                    public Observable<Response<Void>> call(Response<Void> voidResponse) {
                        return facilitatedBookingApi.submitPayment(bookingId, billingPaymentData);
                    }
                })

        ).subscribe(new Action1<Response<Void>>() {
            @Override
            public void call(Response<Void> voidResponse) {
                getView().stopLoading();
                // A successful response goes to processing. A 410 shows the unavailable dialog.
                // Any other error code, like a thrown error below, still goes to processing, which
                // reports back through onProcessingResult.
                if (voidResponse.isSuccessful()) {
                    TotemEventBus.INSTANCE.publish(new FaBAnalyticsEvent(FaBAnalytics.EventType.FORM_BOOK_SUBMIT_SUCCESS));
                    getView().goToProcessing(bookingId, bookingWrapper.getBookingInformation().getProviderInformation().getName());
                } else {
                    TotemEventBus.INSTANCE.publish(new FaBAnalyticsEvent(FaBAnalytics.EventType.FORM_BOOK_SUBMIT_ERROR));
                    switch (voidResponse.code()) {
                        case 410:
                            getView().displayError(translationManager.getLocalisedString("FAB_ErrorTitle"), translationManager.getLocalisedString("FAB_UnavailableMessage"), translationManager.getLocalisedString("FAB_OK"), UNAVAILABLE_ID);
                            break;
                        default:
                            getView().goToProcessing(bookingId, bookingWrapper.getBookingInformation().getProviderInformation().getName());
                            break;
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                TotemEventBus.INSTANCE.publish(new FaBAnalyticsEvent(FaBAnalytics.EventType.FORM_BOOK_SUBMIT_ERROR));
                getView().stopLoading();
                getView().goToProcessing(bookingId, bookingWrapper.getBookingInformation().getProviderInformation().getName());
            }
        });
    }
}
