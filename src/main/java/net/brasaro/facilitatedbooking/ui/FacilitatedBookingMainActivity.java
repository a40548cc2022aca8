/*
 * Hosts a booking form built from the Totem configuration in the launching intent, keeps its price
 * fields current and submits the filled form to the facilitated booking API. onCreate reads the
 * BookingResponse extra, falls back to the web if it is missing, sets up a price handler and form
 * fragment, and restores saved state. onResume injects formatted prices and subscribes to price
 * change events, and onPause drops that subscription and the submit subscription. A SUBMIT action
 * collects the form model and calls submitBooking, which stores its API observable under
 * "submitBooking" so a request in flight can be rejoined after pause or recreation. The submitting
 * flag blocks duplicate submits, and the processing activity's reply returns through
 * onActivityResult.
 */
package net.brasaro.facilitatedbooking.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import net.brasaro.facilitatedbooking.FacilitatedBooking;
import net.brasaro.facilitatedbooking.data.FaBAnalytics;
import net.brasaro.facilitatedbooking.data.FaBAnalyticsEvent;
import net.brasaro.facilitatedbooking.data.FaBElementInvalidException;
import net.brasaro.facilitatedbooking.data.FaBPriceChangeEvent;
import net.brasaro.facilitatedbooking.data.FaBPriceHandler;
import net.brasaro.facilitatedbooking.data.PermissionEvent;
import net.brasaro.facilitatedbooking.data.PriceHandler;
import net.brasaro.facilitatedbooking.data.api.model.BookingResponse;
import net.brasaro.facilitatedbooking.data.api.model.FaBCompleteModel;
import net.brasaro.facilitatedbooking.util.RxUtils;
import net.brasaro.skyscannerfacilitatedbookingandroid.R;
import net.brasaro.totem.android.lib.data.TotemDataCallback;
import net.brasaro.totem.android.lib.data.event.TotemActionEvent;
import net.brasaro.totem.android.lib.data.model.TotemCompleteModel;
import net.brasaro.totem.android.lib.data.model.TotemMetaData;
import net.brasaro.totem.android.lib.util.TotemEventBus;
import net.brasaro.totem.android.lib.util.exceptions.TotemError;
import net.brasaro.totem.android.lib.util.exceptions.TotemException;

import retrofit2.Response;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public final class FacilitatedBookingMainActivity extends FacilitatedBookingBaseActivity implements FacilitatedBookingConfirmAlertDialogFragment.AlertClickEvent {

    /**
     * Request code for the processing activity; onActivityResult ignores replies with any other
     * code.
     */
    public static final int FAB_PROCESSING_REQUEST_CODE = 100;
    public static final String FAB_TOTEM_FORM_DATA_KEY = "FaBTotemFormData";
    public static final String FAB_BOOKING_RESPONSE = "fab_booking_response";
    private static final String KEY_BASE_PRICE = "basePrice";
    private static final String KEY_TOTAL_PRICE = "totalPrice";
    private static final String KILL_ACTIVITY = "kill_activity";

    private FacilitatedBookingProgressDialogFragment faBProgressDialogFragment;
    private Subscription priceChangeSubscription;
    private Subscription submitSubscription;
    private BookingResponse facilitatedBookingResponse;

    /**
     * True from the start of submitBooking until its success or error callback runs; it is saved
     * in onSaveInstanceState so a recreated activity can rejoin the pending request.
     */
    private AtomicBoolean submitting = new AtomicBoolean(false);
    /**
     * Every price id seen from change events, kept so each new event re-injects all of them and
     * not only the newest.
     */
    private Set<String> injectedPriceIds = new HashSet<>();

    /**
     * The booking response must be non-null, or onCreate publishes END_FALLBACK_URL and leaves for
     * the fallback URL.
     */
    public static Intent newIntent(Context context, String fallbackUrl, BookingResponse bookingResponse) {
        Intent intent = new Intent(context, FacilitatedBookingMainActivity.class);
        intent.putExtra(FAB_BOOKING_RESPONSE, bookingResponse);
        intent.putExtra("fab_deeplink_url", fallbackUrl);
        return intent;
    }

    /**
     * Carries KILL_ACTIVITY with FLAG_ACTIVITY_CLEAR_TOP; when onCreate runs with this intent it
     * finishes at once.
     */
    static Intent killIntent(Context context) {
        Intent intent = new Intent(context, FacilitatedBookingMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(KILL_ACTIVITY, true);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fab_activity_facilitated_booking);
        setTitle(translationManager.getLocalisedString("FAB_BookingTitle"));

        // Checked before the booking response is read, so a kill intent, which has no booking
        // data, does not trigger the web fallback.
        if (getIntent().getBooleanExtra(KILL_ACTIVITY, false)) {
            finish();
            return;
        }

        // Logged only on first creation, not when the activity is rebuilt from saved state.
        if (savedInstanceState == null) {
            TotemEventBus.INSTANCE.publish(new FaBAnalyticsEvent(FaBAnalytics.EventType.START_BOOKING_FORM_LOADED));
        }

        facilitatedBookingResponse = (BookingResponse) getIntent().getSerializableExtra(FAB_BOOKING_RESPONSE);
        if (facilitatedBookingResponse == null) { //handle error case
            TotemEventBus.INSTANCE.publish(new FaBAnalyticsEvent(FaBAnalytics.EventType.END_FALLBACK_URL));
            fallbackToWeb(getFallbackUrl());
            finish();
            return;
        }

        // Default handler built from currency and base price; a saved handler replaces it below,
        // so prices added by events survive recreation.
        setPriceHandler(new FaBPriceHandler(facilitatedBookingResponse.getCurrency(), facilitatedBookingResponse.getBasePrice()));

        // Added only when no fragment is set yet, so the form is not added a second time.
        if (totemFragment == null) addTotemFragment(facilitatedBookingResponse.getTotemConfig(), R.id.facilitated_booking_container);

        if (savedInstanceState != null) {
            // Resubmitting with a null model only rejoins a stored observable; if none is found,
            // submitBooking shows the generic error and clears the flag.
            boolean couldResubmit = savedInstanceState.getBoolean("submitBooking", false);
            if (couldResubmit && !submitting.get()) {
                submitBooking(null);
            }

            if (savedInstanceState.getParcelable("FaBPriceHandler") != null) {
                setPriceHandler((PriceHandler) savedInstanceState.getParcelable("FaBPriceHandler"));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Injected on every resume so the form shows the handler's current values, including a
        // handler restored from saved state.
        totemFragment.handleInjectedValue(KEY_BASE_PRICE, getPriceHandler().getFormattedBasePrice());
        totemFragment.handleInjectedValue(KEY_TOTAL_PRICE, getPriceHandler().getFormattedTotalPrice());

        priceChangeSubscription = TotemEventBus.INSTANCE.filter(FaBPriceChangeEvent.class).subscribe(new Action1<FaBPriceChangeEvent>() {
            @Override
            public void call(FaBPriceChangeEvent faBPriceChangeEvent) {
                // The total is injected before the ids, and every stored id is injected again;
                // after events for "cardFee" then "insurance", the second event injects the total,
                // "cardFee" and "insurance".
                getPriceHandler().addPrice(faBPriceChangeEvent.getId(), faBPriceChangeEvent.getFaBPrice());
                // First inject the total price
                totemFragment.handleInjectedValue(KEY_TOTAL_PRICE, getPriceHandler().getFormattedTotalPrice());

                // Track the injected IDs and inject it along with all past injected ones
                injectedPriceIds.add(faBPriceChangeEvent.getId());
                for (String id : injectedPriceIds) {
                    totemFragment.handleInjectedValue(id, getPriceHandler().getFormattedPrice(id));
                }
            }
        });

        // Reattach to a pending request whose subscription was dropped in onPause.
        if (submitting.get() && (submitSubscription == null || submitSubscription.isUnsubscribed())) {
            submitBooking(null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the subscriptions are dropped; submitting stays true, so onResume rejoins the
        // request.
        if (priceChangeSubscription != null && !priceChangeSubscription.isUnsubscribed()) priceChangeSubscription.unsubscribe();
        if (submitSubscription != null && !submitSubscription.isUnsubscribed()) submitSubscription.unsubscribe();
    }

    @Override
    protected void networkStateChanged(boolean isOffline) {
        toggleOfflineSnackbar(isOffline);
    }

    @Override
    protected boolean onActionEvent(TotemActionEvent actionEvent) {
        // Becomes true only for SUBMIT, even when the press is ignored because a submit is pending
        // or the device is offline.
        boolean handledEvent = false;

        switch (actionEvent.getAction()) {
            case "SUBMIT":
                TotemEventBus.INSTANCE.publish(new FaBAnalyticsEvent(FaBAnalytics.EventType.FORM_BOOK_PRESSED));
                // A press while a submit is pending does nothing beyond the analytics event.
                if (!submitting.get()) {
                    if (isOffline()) {
                        displayError(translationManager.getLocalisedString("FAB_OfflineMessage"));
                    } else {
                        // The fragment is null after the user chose to leave, so the event is left
                        // unhandled.
                        if (totemFragment == null) {
                            break;
                        }
                        toggleProgress(true);
                        totemFragment.getTotemCompleteModel(new TotemDataCallback<TotemCompleteModel>() {
                            @Override
                            public void onDataLoaded(TotemCompleteModel totemCompleteModel) {
                                // The card fee is read from the price handler under the id
                                // "cardFee" and sent beside the total price.
                                submitBooking(new FaBCompleteModel(new TotemMetaData(1, FAB_TOTEM_FORM_DATA_KEY),
                                        totemCompleteModel.getTotemDataModel(), getPriceHandler().getTotalPrice(),
                                        getPriceHandler().getPrice("cardFee")));
                            }
                            @Override
                            public void onError(Exception... exceptions) {
                                TotemEventBus.INSTANCE.publish(new FaBAnalyticsEvent(FaBAnalytics.EventType.FORM_BOOK_PRE_SUBMIT_ERROR));
                                toggleProgress(false);
                                handleExceptions(exceptions);
                            }
                        });
                    }
                }
                handledEvent = true;
                break;
            default:
                break;
        };
        return handledEvent;
    }

    @Override
    public void onBackPressed() {
        //confirm dialog to stay or to leave
        FacilitatedBookingConfirmAlertDialogFragment.show(this,
                translationManager.getLocalisedString("FAB_LeaveAlertTitle"),
                translationManager.getLocalisedString("FAB_LeaveAlertMessage"),
                translationManager.getLocalisedString("FAB_LeaveAlertStayButton"),
                translationManager.getLocalisedString("FAB_LeaveAlertLeaveButton"));
    }

    @Override
    public void onAlertClickEvent(boolean leave) {
        if (leave) {
            TotemEventBus.INSTANCE.publish(new FaBAnalyticsEvent(FaBAnalytics.EventType.END_CANCEL_FORM));
            totemFragment = null; //prevent totem callbacks
            // Calls the superclass directly, skipping this class's override so the confirm dialog
            // is not shown again.
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A "Cancelled" reply, in any letter case, closes the form; any other message is shown as
        // an error and the form stays open.
        if (requestCode == FAB_PROCESSING_REQUEST_CODE && data != null && data.hasExtra("fab_message")) {
            String message = data.getStringExtra("fab_message");
            if (message.equalsIgnoreCase("Cancelled")) {
                finish();
            } else {
                displayError(message);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Republished on the bus with the request code as a string so listeners on the bus can
        // react to the grant results.
        TotemEventBus.INSTANCE.publish(new PermissionEvent(String.valueOf(requestCode), permissions, grantResults));
    }

    @Override
    protected void onTotemException(TotemException e) {
        // Any Totem exception ends the in-app flow and hands the user to the fallback URL.
        TotemEventBus.INSTANCE.publish(new FaBAnalyticsEvent(FaBAnalytics.EventType.END_FALLBACK_URL));
        fallbackToWeb(getFallbackUrl());
        if (!isFinishing()) finish();
    }

    /**
     * A Totem validation failure that is not a FaBElementInvalidException wins and shows the
     * required-fields message; otherwise the messages of FaBElementInvalidException entries are
     * joined, so "A" and "B" give "A\nB". With neither kind present, an empty string is displayed.
     */
    private void handleExceptions(Exception... exceptions) {
        String errorMsg;
        boolean isInvalidTotemElementException = false;
        StringBuilder sb = new StringBuilder();
        for (Exception e : exceptions) {
            if (e instanceof TotemException && ((TotemException) e).totemError == TotemError.ELEMENT_VALIDATION_FAILED && !(e instanceof FaBElementInvalidException)) {
                isInvalidTotemElementException = true;
                break;
            } else if (e instanceof FaBElementInvalidException) {
                if (sb.length() > 0) sb.append("\n");
                sb.append(e.getMessage());
            }
        }
        if (isInvalidTotemElementException) errorMsg = translationManager.getLocalisedString("FAB_CompleteRequiredFieldsMessage");
        else errorMsg = sb.toString();

        displayError(errorMsg);
    }

    private void submitBooking(FaBCompleteModel submitModel) {
        // Checked first so that a resubmit started while offline clears the pending flag and
        // progress instead of leaving them set.
        if (isOffline()) {
            displayError(translationManager.getLocalisedString("FAB_OfflineMessage"));
            submitting.set(false);
            toggleProgress(false);
            return;
        }

        submitting.set(true);
        toggleProgress(true);
        // A stored observable means a request from before a pause or recreation is still pending;
        // rejoining it avoids sending the booking twice.
        Observable<Response<BookingResponse>> submitObs = getObservable("submitBooking");
        if (submitObs == null) {
            if (submitModel == null) { //no pending request and nothing to resubmit, show a generic error
                displayError(translationManager.getLocalisedString("FAB_GenericErrorMessage"));
                submitting.set(false);
                toggleProgress(false);
                return;
            }
            // cacheWithInitialCapacity subscribes to the API call once and replays its response to
            // later subscribers, so a resubscribe after onPause gets the same single result
            // through first.
            submitObs = RxUtils.async(FacilitatedBooking.getInstance().getFacilitatedBookingApi().submitBooking(facilitatedBookingResponse.getBookingId(), submitModel)).cacheWithInitialCapacity(1).first();
            putObservable("submitBooking", submitObs);
        }
        submitSubscription = submitObs.subscribe(new Action1<Response<BookingResponse>>() {
            @Override
            public void call(Response<BookingResponse> response) {
                // The flag and stored observable are cleared before the result is handled, so a
                // later submit starts a new request.
                submitting.set(false);
                removeObservable("submitBooking");
                if (response.isSuccessful()) {
                    TotemEventBus.INSTANCE.publish(new FaBAnalyticsEvent(FaBAnalytics.EventType.FORM_BOOK_SUBMIT_SUCCESS));
                    startActivityForResult(FacilitatedBookingProcessingActivity.newIntent(FacilitatedBookingMainActivity.this, getFallbackUrl(), response.body()), FAB_PROCESSING_REQUEST_CODE);
                } else {
                    TotemEventBus.INSTANCE.publish(new FaBAnalyticsEvent(FaBAnalytics.EventType.FORM_BOOK_SUBMIT_ERROR));
                    String error = null;
                    try {
                        // If reading the error body throws, error stays null and only the generic
                        // message is shown.
                        error = response.errorBody().string();
                    } catch (IOException e) { /* Ignore */ }
                    displayError(translationManager.getLocalisedString("FAB_GenericErrorMessage") + (error == null ? "" : "\n" + error));
                }
                toggleProgress(false);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                TotemEventBus.INSTANCE.publish(new FaBAnalyticsEvent(FaBAnalytics.EventType.FORM_BOOK_SUBMIT_ERROR));
                submitting.set(false);
                removeObservable("submitBooking");
                // On a thrown error the processing activity is still started, with the original
                // booking response instead of a new one.
                startActivityForResult(FacilitatedBookingProcessingActivity.newIntent(FacilitatedBookingMainActivity.this, getFallbackUrl(), facilitatedBookingResponse), FAB_PROCESSING_REQUEST_CODE);
                toggleProgress(false);
            }
        });
    }

    /**
     * Shows a dialog only when none is held and dismisses only one that is held, so repeated calls
     * with the same value do nothing.
     */
    private void toggleProgress(boolean toggle) {
        if (toggle && faBProgressDialogFragment == null) {
            faBProgressDialogFragment = FacilitatedBookingProgressDialogFragment.show(this);
        }
        else if (!toggle && faBProgressDialogFragment != null) {
            faBProgressDialogFragment.dismiss();
            faBProgressDialogFragment = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Both values are read back in onCreate: the flag to rejoin a pending submit, the handler
        // to keep added prices.
        outState.putBoolean("submitBooking", submitting.get());
        outState.putParcelable("FaBPriceHandler", (FaBPriceHandler) getPriceHandler());
        super.onSaveInstanceState(outState);
    }
}
