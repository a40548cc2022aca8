/*
 * Shows a booking-in-progress screen and polls the booking status API every 5 seconds while the
 * activity is resumed and online. The booking comes in through the launch intent, and onCreate
 * renders its Totem config. onResume and a return to online start polling; onPause and going
 * offline stop it. Each successful status response goes to handleBookingStatusResponse, which
 * either refreshes the Totem content while pending or stops polling and ends the activity, by
 * opening the completion screen or by returning a message to the caller. pollingSubscription and
 * pollingStartTime hold the polling state shared by these paths.
 */
package net.brasaro.facilitatedbooking.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.concurrent.TimeUnit;

import net.brasaro.facilitatedbooking.FacilitatedBooking;
import net.brasaro.facilitatedbooking.data.FaBAnalytics;
import net.brasaro.facilitatedbooking.data.FaBAnalyticsEvent;
import net.brasaro.facilitatedbooking.data.FacilitatedBookingResult;
import net.brasaro.facilitatedbooking.data.api.model.BookingResponse;
import net.brasaro.facilitatedbooking.data.api.model.BookingStatusResponse;
import net.brasaro.facilitatedbooking.util.RxUtils;
import net.brasaro.skyscannerfacilitatedbookingandroid.R;
import net.brasaro.totem.android.lib.data.TotemParent;
import net.brasaro.totem.android.lib.data.event.TotemActionEvent;
import net.brasaro.totem.android.lib.util.TotemEventBus;
import net.brasaro.totem.android.lib.util.exceptions.TotemException;

import retrofit2.Response;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public final class FacilitatedBookingProcessingActivity extends FacilitatedBookingBaseActivity
    implements FacilitatedBookingConfirmAlertDialogFragment.AlertClickEvent, TotemParent {

    /**
     * Result-intent key for the message string handed back by setMessageAndFinish; CANCELLED is
     * the value sent when the user confirms leaving.
     */
    public static final String FAB_MESSAGE = "fab_message";
    public static final String CANCELLED = "Cancelled";
    /**
     * Intent extra key for the serialized BookingResponse that newIntent stores and onCreate reads
     * back.
     */
    public static final String KEY_BOOKING_RESPONSE = "booking_response";

    /**
     * The first status request goes out at once, then one every 5000 ms; the timeout is 120000 ms
     * counted from pollingStartTime.
     */
    private static final long POLLING_INTERVAL_MILLIS = TimeUnit.SECONDS.toMillis(5);
    private static final long POLLING_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(120);

    private Subscription pollingSubscription;
    /**
     * Zero means polling has never started; it is set once per activity instance, so pauses and
     * offline spells do not restart the window. Example: start at 0 s, pause at 100 s, resume at
     * 130 s, and the first successful response after resuming is already treated as timed out.
     */
    private long pollingStartTime;
    /**
     * Its booking id keys every status request issued by startPolling.
     */
    private BookingResponse bookingResponse;

    public static Intent newIntent(Context context, String fallbackUrl, BookingResponse bookingResponse) {
        Intent intent = new Intent(context, FacilitatedBookingProcessingActivity.class);
        intent.putExtra("fab_deeplink_url", fallbackUrl);
        intent.putExtra(KEY_BOOKING_RESPONSE, bookingResponse);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fab_activity_processing);
        setTitle(translationManager.getLocalisedString("FAB_ProcessingTitle"));

        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        // A null bundle means a fresh launch, so the PROCESSING_LOADED event is not published
        // again when the activity is recreated.
        if (savedInstanceState == null) {
            TotemEventBus.INSTANCE.publish(new FaBAnalyticsEvent(FaBAnalytics.EventType.PROCESSING_LOADED));
        }

        bookingResponse = (BookingResponse) getIntent().getSerializableExtra(KEY_BOOKING_RESPONSE);

        // Skipped when totemFragment is already set; the processing-specific config is preferred,
        // and the general Totem config is the fallback.
        if (totemFragment == null && bookingResponse != null) {
            if (bookingResponse.getProcessingTotemConfig() != null) {
                addTotemFragment(bookingResponse.getProcessingTotemConfig(), R.id.fab_processing_container);
            } else {
                addTotemFragment(bookingResponse.getTotemConfig(), R.id.fab_processing_container);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        startPolling();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopPolling();
    }

    @Override
    protected void onTotemException(TotemException exception) {
        // Do nothing
    }

    @Override
    protected boolean onActionEvent(TotemActionEvent actionEvent) {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour: the activity stays open and keeps polling until the
        // user picks the leave button in the dialog.
        FacilitatedBookingConfirmAlertDialogFragment.show(this,
            translationManager.getLocalisedString("FAB_LeaveAlertTitle"),
            translationManager.getLocalisedString("FAB_LeaveProcessingAlertMessage"),
            translationManager.getLocalisedString("FAB_LeaveAlertStayButton"),
            translationManager.getLocalisedString("FAB_LeaveAlertLeaveButton")
        );
    }

    @Override
    public void onAlertClickEvent(boolean leave) {
        // When leave is false nothing happens here and polling carries on.
        if (leave) {
            TotemEventBus.INSTANCE.publish(new FaBAnalyticsEvent(FaBAnalytics.EventType.END_ALREADY_IN_PROGRESS));
            setMessageAndFinish(CANCELLED);
        }
    }

    @Override
    protected void networkStateChanged(boolean isOffline) {
        toggleOfflineSnackbar(isOffline);
        if (isOffline) {
            stopPolling();
        } else {
            startPolling();
        }
    }

    private void startPolling() {
        // Cancels any running poller first, so a resume followed by a back-online event never
        // leaves two subscriptions running.
        stopPolling();
        if (pollingStartTime == 0L) {
            pollingStartTime = System.currentTimeMillis();
        }

        // interval emits on the io scheduler; flatMap turns each tick into one status call, so
        // slow calls can overlap. retry() resubscribes after any error, which restarts the
        // interval and sends a new request at once.
        pollingSubscription =
            RxUtils.async(
                Observable.interval(0L, POLLING_INTERVAL_MILLIS,
                    TimeUnit.MILLISECONDS, Schedulers.io())
                    .flatMap(new Func1<Long, Observable<Response<BookingStatusResponse>>>() {
                        @Override
                        public Observable<Response<BookingStatusResponse>> call(Long interval) {
                            return FacilitatedBooking.getInstance().getFacilitatedBookingApi().getBookingStatus(bookingResponse.getBookingId());
                        }
                    })
                    .doOnError(new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Each failed attempt is reported here before retry resubscribes.
                            TotemEventBus.INSTANCE.publish(new FaBAnalyticsEvent(FaBAnalytics.EventType.PROCESSING_STATUS_ERROR));
                            throwable.printStackTrace();
                        }
                    })
                    .retry())
                .subscribe(new Action1<Response<BookingStatusResponse>>() {
                    @Override
                    public void call(Response<BookingStatusResponse> bookingStatusResponse) {
                        // The timeout is only checked when a response arrives; no timer fires on
                        // its own. Once 120 s have passed, the next successful response is handled
                        // as timed out. Unsuccessful responses are always skipped and polling
                        // continues.
                        if (bookingStatusResponse.isSuccessful()
                            && System.currentTimeMillis() - pollingStartTime >= POLLING_TIMEOUT_MILLIS) {
                            // Polling stops before the timed-out response is handled, so no later
                            // tick can deliver another response.
                            stopPolling();
                            handleBookingStatusResponse(bookingStatusResponse.body(), true);
                        } else if (bookingStatusResponse.isSuccessful()) {
                            handleBookingStatusResponse(bookingStatusResponse.body(), false);
                        }
                    }
                },
                    new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            TotemEventBus.INSTANCE.publish(new FaBAnalyticsEvent(FaBAnalytics.EventType.PROCESSING_STATUS_ERROR));
                            throwable.printStackTrace();
                        }
                    });
    }

    private boolean stopPolling() {
        boolean wasPolling = false;
        if (pollingSubscription != null && !pollingSubscription.isUnsubscribed()) {
            pollingSubscription.unsubscribe();
            wasPolling = true;
        }
        return wasPolling;
    }

    /**
     * A null body is ignored and polling goes on. timedOut only changes the PENDING branch; every
     * other status is handled the same either way.
     */
    private void handleBookingStatusResponse(BookingStatusResponse response, boolean timedOut) {
        if (response != null) {
            switch (response.getStatus()) {
                case PENDING: {
                    // A booking still pending after the timeout ends on the completion screen as
                    // UNCONFIRMED, the same result an UNCONFIRMED status gives.
                    if (timedOut) {
                        // Show unconfirmed after 2 minutes
                        TotemEventBus.INSTANCE.publish(new FaBAnalyticsEvent(FaBAnalytics.EventType.PROCESSING_TIMEOUT));
                        stopPolling();
                        finish();
                        startActivity(FacilitatedBookingCompleteActivity.newIntent(this, getFallbackUrl(), response.getTotemConfig(), FacilitatedBookingResult.UNCONFIRMED));
                    } else {
                        // Refreshes the on-screen Totem content in place while the booking stays
                        // pending; an update that throws TotemException leaves the current content
                        // as it is.
                        if (totemFragment != null && response.getTotemConfig() != null) {
                            try {
                                totemFragment.update(response.getTotemConfig());
                            } catch (TotemException ignored) {/* Do nothing */}
                        }
                    }
                    break;
                }
                // CONFIRMED, UNCONFIRMED and FAILED each stop polling, close this screen and open
                // the completion screen with the matching result and the response's Totem config.
                case CONFIRMED: {
                    stopPolling();
                    finish();
                    startActivity(FacilitatedBookingCompleteActivity.newIntent(this, getFallbackUrl(), response.getTotemConfig(), FacilitatedBookingResult.CONFIRMED));
                    break;
                }
                case UNCONFIRMED: {
                    stopPolling();
                    finish();
                    startActivity(FacilitatedBookingCompleteActivity.newIntent(this, getFallbackUrl(), response.getTotemConfig(), FacilitatedBookingResult.UNCONFIRMED));
                    break;
                }
                case FAILED: {
                    stopPolling();
                    finish();
                    startActivity(FacilitatedBookingCompleteActivity.newIntent(this, getFallbackUrl(), response.getTotemConfig(), FacilitatedBookingResult.FAILED));
                    break;
                }
                case PRICE_CHANGE: {
                    stopPolling();
                    // TODO: Handle price change response type
                    break;
                }
                // CARD_DECLINED, RETRY and UNKNOWN all hand the server's message back to the
                // caller instead of opening the completion screen.
                case CARD_DECLINED: {
                    stopPolling();
                    setMessageAndFinish(response.getMessage());
                    break;
                }
                case RETRY: {
                    stopPolling();
                    displayRetry(response);
                    break;
                }
                case UNKNOWN: {
                    stopPolling();
                    displayRetry(response);
                    break;
                }
            }
        }
    }

    private void displayRetry(BookingStatusResponse bookingResponse) {
        setMessageAndFinish(bookingResponse.getMessage());
    }

    private void setMessageAndFinish(String message) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(FAB_MESSAGE, message);
        // Reuses the launching intent, so the result still carries fab_deeplink_url and
        // booking_response along with FAB_MESSAGE. RESULT_OK is sent for every message, including
        // CANCELLED, so the caller can only tell cases apart by the message.
        Intent intent = getIntent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }
}
