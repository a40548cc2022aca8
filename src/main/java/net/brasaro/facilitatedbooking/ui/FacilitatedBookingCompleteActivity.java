/*
 * Final screen of the booking flow, started through newIntent with the fallback URL, the Totem
 * config JSON and the booking result. On first creation it logs one analytics event matching the
 * result, then shows the Totem content in its container unless a fragment was restored. Pressing
 * back closes the flow and reports the result to the delegate.
 */
package net.brasaro.facilitatedbooking.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import net.brasaro.facilitatedbooking.FacilitatedBooking;
import net.brasaro.facilitatedbooking.data.FaBAnalytics;
import net.brasaro.facilitatedbooking.data.FaBAnalyticsEvent;
import net.brasaro.facilitatedbooking.data.FacilitatedBookingResult;
import net.brasaro.skyscannerfacilitatedbookingandroid.R;
import net.brasaro.totem.android.lib.data.TotemParent;
import net.brasaro.totem.android.lib.data.event.TotemActionEvent;
import net.brasaro.totem.android.lib.util.TotemEventBus;
import net.brasaro.totem.android.lib.util.exceptions.TotemException;

/**
 * Final step of flow. Reports the booking result to analytics and displays the totem content for it.
 * On back press it closes the flow and passes the result to the delegate.
 */
public final class FacilitatedBookingCompleteActivity extends FacilitatedBookingBaseActivity implements TotemParent {
    public final static String KEY_TOTEM_CONFIG = "totem_config";
    /**
     * The result travels as a Serializable extra and is read back with getSerializableExtra in
     * onCreate.
     */
    public final static String KEY_FAB_RESULT = "fab_result";

    FacilitatedBookingResult facilitatedBookingResult;

    public static Intent newIntent(Context context, String fallbackUrl, String totemConfig, FacilitatedBookingResult facilitatedBookingResult) {
        final Intent newIntent = new Intent(context, FacilitatedBookingCompleteActivity.class);
        newIntent.putExtra(FacilitatedBookingBaseActivity.FAB_DEEPLINK_URL, fallbackUrl);
        newIntent.putExtra(KEY_TOTEM_CONFIG, totemConfig);
        newIntent.putExtra(KEY_FAB_RESULT, facilitatedBookingResult);

        return newIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fab_activity_facilitated_booking_complete);

        setTitle(translationManager.getLocalisedString("FAB_CompleteTitle"));

        // Hides the up arrow that initToolBar enabled; getSupportActionBar returns the toolbar
        // here only because setContentView ran first.
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        String totemConfigJson = getIntent().getStringExtra(KEY_TOTEM_CONFIG);
        facilitatedBookingResult = (FacilitatedBookingResult) getIntent().getSerializableExtra(KEY_FAB_RESULT);

        // savedInstanceState is null only on first creation, so a rotation does not log the
        // finished event a second time.
        if(savedInstanceState == null) {
            switch (facilitatedBookingResult){
                case CONFIRMED:
                    TotemEventBus.INSTANCE.publish(new FaBAnalyticsEvent(FaBAnalytics.EventType.FINISHED_CONFIRMED));
                    break;
                case UNCONFIRMED:
                    TotemEventBus.INSTANCE.publish(new FaBAnalyticsEvent(FaBAnalytics.EventType.FINISHED_UNCONFIRMED));
                    break;
                case FAILED:
                    TotemEventBus.INSTANCE.publish(new FaBAnalyticsEvent(FaBAnalytics.EventType.FINISHED_FAILED));
                    break;
            }
        }
        
        // A fragment restored through the base onCreate is reused, so the content is not rebuilt
        // after recreation.
        if (totemFragment == null) {
            addTotemFragment(totemConfigJson, R.id.fab_complete_container);
        }
    }

    @Override
    protected void networkStateChanged(boolean isOffline) {
        // do nothing
    }

    @Override
    protected boolean onActionEvent(TotemActionEvent totemActionEvent) {
        // Returning false leaves every action to the base class's default handling.
        return false;
    }

    @Override
    public void onTotemError(TotemException totemException) {
        // Replaces the base handling completely: errors only show as a short toast, with no
        // BAD_TOTEM analytics and no onTotemException call.
        Toast.makeText(this, totemException.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        TotemEventBus.INSTANCE.publish(new FaBAnalyticsEvent(FaBAnalytics.EventType.END_CLOSE));

        // Starts the main activity's kill intent, then hands the result to the delegate before
        // finishing; overridePendingTransition(0, 0) turns off the exit animation.
        startActivity(FacilitatedBookingMainActivity.killIntent(this));

        FacilitatedBooking.getInstance().getDelegate().onComplete(facilitatedBookingResult);

        finish();
        overridePendingTransition(0, 0);
    }
}
