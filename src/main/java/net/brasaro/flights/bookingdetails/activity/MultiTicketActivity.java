/*
 * Hosts the multi-ticket screen. It puts a MultiTicketFragment in the main content pane and, when
 * the layout has a right-hand pane, a WebViewFragment beside it. Callers build the launch intent
 * with createIntent, and onCreate reads the parameters back and refuses to start without them.
 * Injection uses a component built from the application's CoreComponent, which must be a
 * BookingDetailsComponent. Back and up navigation first let the web view fragment handle the event
 * or pop it, and otherwise finish the activity.
 */
package net.brasaro.flights.bookingdetails.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import dagger.Component;

import net.brasaro.flights.bookingdetails.R;
import net.brasaro.flights.bookingdetails.dagger.BookingDetailsComponent;
import net.brasaro.flights.bookingdetails.fragment.MultiTicketFragment;
import net.brasaro.flights.bookingdetails.fragment.WebViewFragment;
import net.brasaro.go.core.activity.base.GoActivityBase;
import net.brasaro.go.core.dagger.ActivityComponent;
import net.brasaro.go.core.dagger.ActivityScope;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.platform.flights.parameter.MultiTicketParameters;

public class MultiTicketActivity extends GoActivityBase {

    public static final String TAG = "MultiTicketActivity";
    public static final String KEY_PARAMETERS = "multi_ticket_parameters";

    /**
     * The cast relies on the view-scoped component being the MultiTicketActivityComponent built by
     * createViewScopedComponent below.
     */
    @Override
    protected void inject() {
        ((MultiTicketActivityComponent) getViewScopedComponent()).inject(this);
    }

    /**
     * The cast throws ClassCastException if the application's core component does not implement
     * BookingDetailsComponent.
     */
    @Override
    protected MultiTicketActivityComponent createViewScopedComponent(CoreComponent appComponent) {
        return DaggerMultiTicketActivity_MultiTicketActivityComponent
                .builder()
                .bookingDetailsComponent((BookingDetailsComponent) appComponent)
                .build();
    }

    /**
     * onCreate reads the parameters back with getSerializableExtra under the same key, so both
     * sides must keep using KEY_PARAMETERS.
     */
    public static Intent createIntent(Context context, MultiTicketParameters params) {
        Intent intent = new Intent(context, MultiTicketActivity.class);
        intent.putExtra(KEY_PARAMETERS, params);
        return intent;
    }

    /**
     * The screen name reported to analytics comes from a string resource.
     */
    @Override
    protected String getNavigationName() {
        return getString(R.string.analytics_name_screen_multi_ticket);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MultiTicketParameters mTicketParams = null;
        Intent intent = getIntent();
        if (intent != null) {
            mTicketParams = (MultiTicketParameters) intent.getSerializableExtra(KEY_PARAMETERS);
        }
        // A null intent and a missing extra both end here, so the activity stops with
        // IllegalArgumentException instead of showing an empty screen.
        if (mTicketParams == null) {
            throw new java.lang.IllegalArgumentException("Booking Details must have parameters");
        }
        setContentView(R.layout.activity_multi_ticket);

        // Fragments are added only on first creation, because after recreation the fragment
        // manager restores the ones already added, and adding them again would duplicate them.
        if (savedInstanceState == null) {
            addFragment(MultiTicketFragment.newInstance(mTicketParams), R.id.activityContent, MultiTicketFragment.TAG);
            // The right pane exists only in layouts that provide activityContentRight. There the
            // web view fragment is created with an empty string.
            if (findViewById(R.id.activityContentRight) != null) {
                addFragment(WebViewFragment.newInstance(""), R.id.activityContentRight, WebViewFragment.TAG);
            }
        } else if ((findViewById(R.id.activityContentRight) != null) && !hasFragmentWithTag(WebViewFragment.TAG)) {
            addFragment(WebViewFragment.newInstance(""), R.id.activityContentRight, WebViewFragment.TAG);
        }
    }

    /**
     * The web view fragment gets the back press first. The default behaviour runs only when its
     * onBackPressed returns false, or when no such fragment exists.
     */
    @Override
    public void onBackPressed() {
        if (hasFragmentWithTag(WebViewFragment.TAG)) {
            // The lookup relies on hasFragmentWithTag having just confirmed that a fragment with
            // this tag exists.
            WebViewFragment webViewFragment = (WebViewFragment) getSupportFragmentManager().findFragmentByTag(WebViewFragment.TAG);
            if (!webViewFragment.onBackPressed()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // On a two-pane layout, up always finishes the activity. On a single-pane layout, up pops
        // the back stack while a web view fragment is shown, which returns to the list, and
        // finishes otherwise. Returning true marks the event as handled.
        if (item.getItemId() == android.R.id.home) {
            if (findViewById(R.id.activityContentRight) != null) {
                finish();
            } else {
                if (hasFragmentWithTag(WebViewFragment.TAG)) {
                    getSupportFragmentManager().popBackStack();
                } else {
                    finish();
                }
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * This component is activity-scoped and takes its bindings from BookingDetailsComponent, which
     * is why the builder above is given that component.
     */
    @ActivityScope
    @Component(dependencies = {BookingDetailsComponent.class})
    public interface MultiTicketActivityComponent extends ActivityComponent<MultiTicketActivity> {
    }
}
