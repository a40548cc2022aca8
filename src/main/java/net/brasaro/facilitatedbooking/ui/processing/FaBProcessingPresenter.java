/*
 * Drives the booking-processing screen by polling the booking status and reacting to the result.
 * Lifecycle calls start and stop the poll and the waiting display. A ready or invalid status, or
 * any other status carrying a Totem config, hands control to the view. A missing body, an error or
 * a timeout shows an error dialog tagged with END_ID; dismissing that dialog publishes a
 * search-redirect action. bookingId and providerName must be set before onResume, because polling
 * and message building read them.
 */
package net.brasaro.facilitatedbooking.ui.processing;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import net.brasaro.facilitatedbooking.data.FaBAnalytics;
import net.brasaro.facilitatedbooking.data.FaBAnalyticsEvent;
import net.brasaro.facilitatedbooking.data.TranslationManager;
import net.brasaro.facilitatedbooking.data.api.v3.FacilitatedBookingApi;
import net.brasaro.facilitatedbooking.data.api.v3.model.Status;
import net.brasaro.facilitatedbooking.ui.base.BasePresenter;
import net.brasaro.facilitatedbooking.util.RxUtils;
import net.brasaro.totem.android.lib.data.event.TotemActionEvent;
import net.brasaro.totem.android.lib.util.TotemEventBus;

import retrofit2.Response;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Presenter for the processing screen.
 */
public class FaBProcessingPresenter extends BasePresenter<FaBProcessingView> {

    /**
     * Passed to RxUtils.poll as the polling time limit. A TimeoutException from the poll is
     * reported separately in the error callback.
     */
    private static final int POLLING_TIMEOUT_SECONDS = 120;

    /**
     * Tags the error dialogs raised while polling. onErrorDismiss acts only when it receives this
     * id.
     */
    private static final int END_ID = 200;

    private final TranslationManager translationManager;
    private final FacilitatedBookingApi facilitatedBookingApi;

    /**
     * The active status poll. It is null until the first startPolling call.
     */
    private Subscription pollSubscription;

    private String bookingId;
    private String providerName;

    public FaBProcessingPresenter(FacilitatedBookingApi facilitatedBookingApi,
                                  TranslationManager translationManager) {
        this.facilitatedBookingApi = facilitatedBookingApi;
        this.translationManager = translationManager;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The loaded event is published only while bookingId is still null, which means before
        // setBookingId has stored a value.
        if (bookingId == null) {
            TotemEventBus.INSTANCE.publish(new FaBAnalyticsEvent(FaBAnalytics.EventType.PROCESSING_LOADED));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Polling restarts only when no poll is running, so resuming never creates a second
        // concurrent subscription.
        if (pollSubscription == null || pollSubscription.isUnsubscribed()) {
            startPolling();
        }
        displayProcessing();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the waiting display but leaves polling alive. Only onDestroy and going offline
        // stop the poll.
        getView().stopProcessing();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopPolling();
    }

    public void onBackPressed() {
        getView().showLeaveAlert();
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public void networkStateChanged(boolean isOffline) {
        // Polling stops first in both branches, so going back online cannot leave two polls
        // running.
        stopPolling();
        if (isOffline) {
            getView().showOfflineMessage();
            getView().stopProcessing();
        } else {
            startPolling();
            displayProcessing();
            getView().dismissOfflineMessage();
        }
    }

    public void onLeaveAlertClick(boolean leave) {
        if (leave) {
            TotemEventBus.INSTANCE.publish(new FaBAnalyticsEvent(FaBAnalytics.EventType.END_ALREADY_IN_PROGRESS));
            getView().finishCancelled();
        }
    }

    public void onErrorDismiss(int id) {
        if (id == END_ID) {
            // Only the END_ID dialog triggers the redirect. Any other id is ignored.
            TotemEventBus.INSTANCE.publish(new TotemActionEvent("", "REDIRECT_SEARCH"));
        }
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    /**
     * Each template's {name} placeholder is replaced with providerName. For example, "Contacting
     * {name}" with providerName "Provider A" becomes "Contacting Provider A". String.replace
     * throws on a null replacement, so setProviderName must be called first.
     */
    private void displayProcessing() {
        String message1 =
                translationManager.getLocalisedString("FaB_ProcessingMessageOne")
                        .replace("{name}", providerName);
        String message2 =
                translationManager.getLocalisedString("FaB_ProcessingMessageTwo")
                        .replace("{name}", providerName);
        String message3 =
                translationManager.getLocalisedString("FaB_ProcessingMessageThree")
                        .replace("{name}", providerName);
        getView().displayProcessing(message1, message2, message3);
    }

    /**
     * Safe to call repeatedly or before any poll exists, because it checks for null and for an
     * already-ended subscription.
     */
    private void stopPolling() {
        if (pollSubscription != null && !pollSubscription.isUnsubscribed()) {
            pollSubscription.unsubscribe();
        }
    }

    /**
     * Overwrites pollSubscription without unsubscribing the previous one, so callers check or stop
     * it first. bookingId is read here, when the status request is built.
     */
    private void startPolling() {
        pollSubscription = RxUtils.async(
                RxUtils.poll(facilitatedBookingApi.getStatus(bookingId), System.currentTimeMillis(), 3L, (long) POLLING_TIMEOUT_SECONDS, 30, TimeUnit.SECONDS, 202))
                .subscribe(new Action1<Response<Status>>() {

                    @Override
                    public void call(Response<Status> response) {
                        if (response.body() != null) {
                            Status status = response.body();
                            // READY and INVALID both finish the screen with the status. Any other
                            // status moves to the completion screen only if it carries a non-empty
                            // Totem config; otherwise it is reported as an error.
                            switch (status.getStatus()) {
                                case READY:
                                case INVALID:
                                    getView().finishWithStatus(status);
                                    break;
                                default:
                                    if (!TextUtils.isEmpty(status.getTotemConfig())) {
                                        getView().goToComplete(status);
                                    } else {
                                        TotemEventBus.INSTANCE.publish(new FaBAnalyticsEvent(FaBAnalytics.EventType.PROCESSING_STATUS_ERROR));
                                        getView().displayError(translationManager.getLocalisedString("FAB_ErrorTitle"),
                                                translationManager.getLocalisedString("FAB_UnconfirmedErrorMessage"),
                                                translationManager.getLocalisedString("FAB_OK"), END_ID);
                                    }
                                    break;
                            }
                        } else {
                            // A response with no body, for example from an error status code, is
                            // handled like an unusable status.
                            TotemEventBus.INSTANCE.publish(new FaBAnalyticsEvent(FaBAnalytics.EventType.PROCESSING_STATUS_ERROR));
                            getView().displayError(translationManager.getLocalisedString("FAB_ErrorTitle"),
                                    translationManager.getLocalisedString("FAB_UnconfirmedErrorMessage"),
                                    translationManager.getLocalisedString("FAB_OK"), END_ID);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A timeout and any other failure log different analytics events but show
                        // the same error dialog.
                        if (throwable instanceof TimeoutException) {
                            TotemEventBus.INSTANCE.publish(new FaBAnalyticsEvent(FaBAnalytics.EventType.PROCESSING_TIMEOUT));
                        } else {
                            TotemEventBus.INSTANCE.publish(new FaBAnalyticsEvent(FaBAnalytics.EventType.PROCESSING_STATUS_ERROR));
                        }
                        getView().displayError(translationManager.getLocalisedString("FAB_ErrorTitle"),
                                translationManager.getLocalisedString("FAB_UnconfirmedErrorMessage"),
                                translationManager.getLocalisedString("FAB_OK"), END_ID);
                    }
                });
    }

}
