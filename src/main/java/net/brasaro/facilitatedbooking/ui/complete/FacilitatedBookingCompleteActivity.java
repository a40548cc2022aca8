/*
 * Shows the booking-finished screen for a Status passed in its launch intent. On a fresh start it
 * publishes an analytics event matching the status, then hosts the status's Totem config in a
 * fragment inside the complete container. Back press publishes a close event, launches the summary
 * screen's kill intent and finishes without a transition animation.
 */
package net.brasaro.facilitatedbooking.ui.complete;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import net.brasaro.facilitatedbooking.data.FaBAnalytics;
import net.brasaro.facilitatedbooking.data.FaBAnalyticsEvent;
import net.brasaro.facilitatedbooking.data.api.v3.model.Status;
import net.brasaro.facilitatedbooking.ui.FacilitatedBookingBaseActivity;
import net.brasaro.facilitatedbooking.ui.summary.FacilitatedBookingSummaryActivity;
import net.brasaro.skyscannerfacilitatedbookingandroid.R;
import net.brasaro.totem.android.lib.data.TotemParent;
import net.brasaro.totem.android.lib.data.event.TotemActionEvent;
import net.brasaro.totem.android.lib.util.TotemEventBus;
import net.brasaro.totem.android.lib.util.exceptions.TotemException;

/**
 * Acts as the booking completed screen for Facilitated bookings
 */
public final class FacilitatedBookingCompleteActivity extends FacilitatedBookingBaseActivity implements TotemParent {

    /**
     * Extra key under which newIntent stores the parcelable Status and onCreate reads it back.
     */
    public static final String KEY_STATUS = "status";
    /**
     * Stays null when the intent lacks the extra, which turns off both the analytics event and the
     * fragment.
     */
    Status status;

    /**
     * The fallback URL goes under the literal key "fab_deeplink_url", which this class never reads
     * itself.
     */
    public static Intent newIntent(Context context, String fallbackUrl, Status status) {
        Intent intent = new Intent(context, FacilitatedBookingCompleteActivity.class);
        intent.putExtra("fab_deeplink_url", fallbackUrl);
        intent.putExtra(KEY_STATUS, status);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fab_activity_facilitated_booking_complete);

        setTitle("");
        getSupportActionBar().setLogo(R.drawable.fab_skyscanner_logo);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        if (getIntent().hasExtra(KEY_STATUS)) {
            status = getIntent().getParcelableExtra(KEY_STATUS);
        }

        // The null saved-state check keeps recreation after a configuration change from
        // republishing the finish event; statuses other than the three cases publish nothing.
        if (savedInstanceState == null && status != null) {
            switch (status.getStatus()) {
                case CONFIRMED:
                    TotemEventBus.INSTANCE.publish(new
                            FaBAnalyticsEvent(FaBAnalytics.EventType.FINISHED_CONFIRMED));
                    break;
                case UNCONFIRMED:
                    TotemEventBus.INSTANCE.publish(new
                            FaBAnalyticsEvent(FaBAnalytics.EventType.FINISHED_UNCONFIRMED));
                    break;
                case FAILED:
                    TotemEventBus.INSTANCE.publish(new
                            FaBAnalyticsEvent(FaBAnalytics.EventType.FINISHED_FAILED));
                    break;
            }
        }

        // The fragment is added only when none is found, so a recreated activity that already
        // holds one does not get a second.
        if (getTotemFragment() == null && status != null) {
            addTotemFragment(status.getTotemConfig(), R.id.fab_complete_container);
        }
    }

    @Override
    protected void networkStateChanged(boolean isOffline) {

    }

    @Override
    protected boolean onActionEvent(TotemActionEvent totemActionEvent) {
        // Every action event is answered with false.
        return false;
    }

    @Override
    public void onTotemError(TotemException e) {
        Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        TotemEventBus.INSTANCE.publish(new FaBAnalyticsEvent(FaBAnalytics.EventType.END_CLOSE));
        startActivity(FacilitatedBookingSummaryActivity.killIntent(this));
        finish();
        // Passing zero for both animations suppresses the exit transition.
        overridePendingTransition(0, 0);
    }
}
