/*
 * Shows a waiting screen while a booking is processed, acting as the passive view for
 * FaBProcessingPresenter. Lifecycle calls, back presses, network changes and dialog clicks are
 * forwarded to the presenter, which calls back through the FaBProcessingView methods to show
 * messages, alerts and errors, or to finish. The presenter is reused from the previous instance
 * when one was retained and injected otherwise, and it is attached before the booking id and
 * provider name from the launching intent are handed over. displayProcessing cycles messages on a
 * background timer that posts to the UI thread until stopProcessing shuts it down. Results return
 * to the caller as extras on the launching intent with RESULT_OK.
 */
package net.brasaro.facilitatedbooking.ui.processing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import net.brasaro.facilitatedbooking.data.DaggerApplicationComponent;
import net.brasaro.facilitatedbooking.data.api.v3.model.Status;
import net.brasaro.facilitatedbooking.ui.FacilitatedBookingAlertDialogFragment;
import net.brasaro.facilitatedbooking.ui.FacilitatedBookingBaseActivity;
import net.brasaro.facilitatedbooking.ui.FacilitatedBookingConfirmAlertDialogFragment;
import net.brasaro.facilitatedbooking.ui.complete.FacilitatedBookingCompleteActivity;
import net.brasaro.skyscannerfacilitatedbookingandroid.R;
import net.brasaro.totem.android.lib.data.event.TotemActionEvent;

public class FacilitatedBookingProcessingActivity extends FacilitatedBookingBaseActivity implements FacilitatedBookingAlertDialogFragment.DismissListener, FacilitatedBookingConfirmAlertDialogFragment.AlertClickEvent, FaBProcessingView {

    /**
     * Result extras read by the launching screen; both finishing paths return RESULT_OK, so these
     * extras, not the result code, tell a cancel from a status.
     */
    public static final String KEY_CANCELLED = "cancelled";
    private static final String KEY_PROVIDER_NAME = "provider_name";
    private static final String KEY_FAB_BOOKING_ID = "booking_id";
    public static final String KEY_PROCESSING_STATUS = "status";
    /**
     * Seconds between message changes in displayProcessing.
     */
    private static final int TEXT_ANIMATION_DELAY = 3;
    private boolean destroyedBySystem = false;
    @Inject
    FaBProcessingPresenter presenter;
    private ScheduledExecutorService textAnimatorService;
    /**
     * Position of the next message to show; only touched on the UI thread, and kept across
     * displayProcessing calls.
     */
    private int index = 0;
    private TextView processingMessageTextView;
    private TextView processingSubMessageTextView;
    private ViewGroup root;

    /**
     * Builds the launch intent; onCreate reads both extras back and passes them to the presenter.
     */
    public static Intent newIntent(Context context, String bookingId, String providerName) {
        Intent intent = new Intent(context, FacilitatedBookingProcessingActivity.class);
        intent.putExtra(KEY_FAB_BOOKING_ID, bookingId);
        intent.putExtra(KEY_PROVIDER_NAME, providerName);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facilitated_booking_processing);

        setTitle("");
        getSupportActionBar().setLogo(R.drawable.fab_skyscanner_logo);

        // A presenter retained across a configuration change is reused so its state survives;
        // otherwise a fresh one is injected.
        if (getLastCustomNonConfigurationInstance() != null) {
            presenter = (FaBProcessingPresenter) getLastCustomNonConfigurationInstance();
        } else {
            DaggerApplicationComponent.builder().build().inject(this);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        root = (ViewGroup) findViewById(R.id.fab_processing_root);
        processingMessageTextView = (TextView) findViewById(R.id.fab_processing_message);
        processingSubMessageTextView = (TextView) findViewById(R.id.fab_processing_sub_message);
        // The view is attached and the presenter created before the intent values are passed in,
        // so the presenter can call back into this screen from then on.
        presenter.attachView(this);
        presenter.onCreate();

        presenter.setProviderName(getIntent().getStringExtra(KEY_PROVIDER_NAME));
        presenter.setBookingId(getIntent().getStringExtra(KEY_FAB_BOOKING_ID));
    }

    @Override
    protected void onPause() {
        super.onPause();

        presenter.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared on every resume; onDestroy skips the presenter's own teardown only while this
        // flag is true.
        destroyedBySystem = false;
        presenter.onResume();
    }

    @Override
    protected void onDestroy() {
        // Detached first so the presenter makes no more view calls on an activity that is going
        // away.
        presenter.detachView();
        if (!destroyedBySystem) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        presenter.onBackPressed();
    }

    @Override
    protected void networkStateChanged(boolean isOffline) {
        presenter.networkStateChanged(isOffline);
    }

    /**
     * Returns false, so no action event is consumed here.
     */
    @Override
    protected boolean onActionEvent(TotemActionEvent totemActionEvent) {
        return false;
    }


    @Override
    public void onAlertClickEvent(boolean isPositiveButtonClicked) {
        presenter.onLeaveAlertClick(isPositiveButtonClicked);
    }

    @Override
    public void onDismissAlert(int id) {
        presenter.onErrorDismiss(id);
    }

    @Override
    public void finishCancelled() {
        // The result reuses the launching intent, so the booking id and provider name extras go
        // back to the caller as well.
        getIntent().putExtra(KEY_CANCELLED, true);
        setResult(RESULT_OK, getIntent());
        finish();
    }

    @Override
    public void finishWithStatus(Status status) {
        getIntent().putExtra(KEY_PROCESSING_STATUS, status);
        setResult(RESULT_OK, getIntent());
        finish();
    }

    @Override
    public void goToComplete(Status status) {
        startActivity(FacilitatedBookingCompleteActivity.newIntent(this, "", status));
        finish();
    }

    @Override
    public void displayError(String error) {
        super.displayError(error);
    }

    @Override
    public void displayProcessing(final String... processingStrings) {

        processingSubMessageTextView.setText(translationManager.getLocalisedString("FaB_ProcessingSubMessage"));
        processingMessageTextView.setText(processingStrings[0]);

        textAnimatorService = Executors.newSingleThreadScheduledExecutor();
        textAnimatorService.scheduleAtFixedRate(new Runnable() {
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TransitionManager.beginDelayedTransition(root);
                        processingMessageTextView.setText(processingStrings[index]);
                        if (index == processingStrings.length - 1)
                            index = 0;
                        else
                            index++;
                    }
                });

            }
        }, 0, TEXT_ANIMATION_DELAY, TimeUnit.SECONDS);
    }

    @Override
    public void stopProcessing() {
        if (textAnimatorService != null) {
            textAnimatorService.shutdown();
        }
    }

    @Override
    public void showLeaveAlert() {
        FacilitatedBookingConfirmAlertDialogFragment.show(this,
                translationManager.getLocalisedString("FAB_LeaveAlertTitle"),
                translationManager.getLocalisedString("FAB_LeaveProcessingAlertMessage"),
                translationManager.getLocalisedString("FAB_LeaveAlertStayButton"),
                translationManager.getLocalisedString("FAB_LeaveAlertLeaveButton"));
    }

    @Override
    public void showOfflineMessage() {
        toggleOfflineSnackbar(true);
    }

    @Override
    public void dismissOfflineMessage() {
        toggleOfflineSnackbar(false);
    }

    @Override
    public void displayError(String title, String error, String confirmText, int errorId) {
        FacilitatedBookingAlertDialogFragment.show(this, title, error, confirmText, errorId);
    }


}
