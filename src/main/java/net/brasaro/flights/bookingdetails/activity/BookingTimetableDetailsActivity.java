/*
 * Shows booking timetable details for a single carrier. createIntent stores a SearchConfig and a
 * DetailedCarrier as extras under fixed keys, and onCreate reads them back under the same keys.
 * onCreate then mounts a BookingTimetableDetailsFragment in R.id.activityContent unless one with
 * the same tag is already present. The back button first lets an open ProvidersFragment or
 * DetailsFragment animate out. Dependencies come from an activity-scoped Dagger component built on
 * top of BookingDetailsComponent.
 */
package net.brasaro.flights.bookingdetails.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import com.brasaro.sdk.flightssdk.model.DetailedCarrier;

import dagger.Component;

import net.brasaro.flights.bookingdetails.R;
import net.brasaro.flights.bookingdetails.dagger.BookingDetailsComponent;
import net.brasaro.flights.bookingdetails.fragment.BookingTimetableDetailsFragment;
import net.brasaro.flights.bookingdetails.fragment.DetailsFragment;
import net.brasaro.flights.bookingdetails.fragment.ProvidersFragment;
import net.brasaro.go.core.activity.base.GoActivityBase;
import net.brasaro.go.core.dagger.ActivityComponent;
import net.brasaro.go.core.dagger.ActivityScope;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.platform.flights.parameter.SearchConfig;

public class BookingTimetableDetailsActivity extends GoActivityBase {

    /**
     * Uses the fully qualified class name, so the value stays unique across packages.
     */
    public static final String TAG = BookingTimetableDetailsActivity.class.getName();

    /**
     * These keys connect createIntent with onCreate, so renaming a key on only one side leaves the
     * corresponding field unset.
     */
    public static final String KEY_SEARCH_CONFIG = "KEY_SEARCH_CONFIG";
    public static final String KEY_DETAILED_CARRIER = "KEY_DETAILED_CARRIER";

    private SearchConfig mSearchConfig;
    private DetailedCarrier mDetailedCarrier;

    /**
     * Both arguments are stored even if they are null. A null carrier is accepted here and
     * rejected only later, when onCreate runs.
     */
    public static Intent createIntent(Context context, SearchConfig searchConfig, DetailedCarrier detailedCarrier) {
        Intent intent = new Intent(context, BookingTimetableDetailsActivity.class);
        intent.putExtra(KEY_SEARCH_CONFIG, searchConfig);
        intent.putExtra(KEY_DETAILED_CARRIER, detailedCarrier);

        // Adding the flag makes the system skip the window transition when this activity starts.
        if (CoreUiUtil.isBigTabletLayout(context)) {
            // No transition animation on big tablet layouts
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        }

        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Each key is checked on its own. A missing search config therefore leaves mSearchConfig
        // null, and that null is still passed to the fragment.
        if (intent != null) {
            if (intent.getExtras().containsKey(KEY_SEARCH_CONFIG)) {
                mSearchConfig = (SearchConfig) intent.getSerializableExtra(KEY_SEARCH_CONFIG);
            }

            if (intent.getExtras().containsKey(KEY_DETAILED_CARRIER)) {
                mDetailedCarrier = (DetailedCarrier) intent.getSerializableExtra(KEY_DETAILED_CARRIER);
            }
        }

        // The carrier is the only required input. Without it the activity aborts during creation,
        // before the layout is set.
        if (mDetailedCarrier == null) {
            throw new RuntimeException("Carrier id is null");
        }

        setContentView(R.layout.activity_timetable_booking);

        // On recreation the fragment manager restores the earlier fragment under this tag, so
        // skipping the add prevents stacking a second copy on top of it.
        if (!hasFragmentWithTag("BookingDetailsFragment")) {
            BookingTimetableDetailsFragment fragment = BookingTimetableDetailsFragment.newInstance(mSearchConfig,
                    mDetailedCarrier);
            getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_NONE)
                    .add(R.id.activityContent, fragment,
                            "BookingDetailsFragment").commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up/home button finishes this activity directly and does not navigate to a parent
        // activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks for the providers fragment before the details fragment, so when both are present only
     * the providers fragment animates out. The default back behaviour runs only when neither
     * fragment is found.
     */
    @Override
    public void onBackPressed() {
        Fragment providersFragment = getSupportFragmentManager().findFragmentByTag(ProvidersFragment.TAG);
        Fragment detailsFragment = getSupportFragmentManager().findFragmentByTag(DetailsFragment.TAG);

        if (providersFragment != null && providersFragment instanceof ProvidersFragment) {
            ((ProvidersFragment) providersFragment).animOut();
        } else if (detailsFragment != null && detailsFragment instanceof DetailsFragment) {
            ((DetailsFragment) detailsFragment).animOut();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The cast matches the type built by createViewScopedComponent below, and a different
     * component type would fail here with a ClassCastException.
     */
    @Override
    protected void inject() {
        ((BookingTimetableDetailsActivityComponent)getViewScopedComponent()).inject(this);
    }

    @Override
    protected String getNavigationName() {
        return getString(R.string.analytics_name_screen_booking_timetable_details);
    }

    /**
     * Declares no members of its own and relies on ActivityComponent for its inject method.
     * BookingDetailsComponent supplies the bindings it needs.
     */
    @ActivityScope
    @Component(dependencies = {BookingDetailsComponent.class})
    public interface BookingTimetableDetailsActivityComponent extends ActivityComponent<BookingTimetableDetailsActivity> {
        // Intentionally left blank
    }

    /**
     * The application component is cast to BookingDetailsComponent, so the CoreComponent passed in
     * must also implement that interface or the cast throws.
     */
    @Override
    protected BookingTimetableDetailsActivityComponent createViewScopedComponent(CoreComponent appComponent) {
        final BookingTimetableDetailsActivityComponent component = DaggerBookingTimetableDetailsActivity_BookingTimetableDetailsActivityComponent
                .builder()
                .bookingDetailsComponent((BookingDetailsComponent)appComponent)
                .build();
        return component;
    }
}
