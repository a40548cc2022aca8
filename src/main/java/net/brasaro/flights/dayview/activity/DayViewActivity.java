/*
 * Full-screen activity that hosts the flight day-view fragment and a navigation drawer fragment.
 * The static createIntent variants put a SearchConfig and optional flags into the intent extras.
 * onCreate reads those extras back to build FlightsDayViewParentFragment, but only when no
 * fragment with its tag already exists. Dependencies arrive through inject(), which casts the
 * view-scoped component that createViewScopedComponent builds from the core component. onCreate
 * needs mNavDrawerFragmentProvider to be set before the drawer lookup. Back presses go to the
 * day-view fragment first.
 */
package net.brasaro.flights.dayview.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.google.common.base.Optional;

import net.brasaro.flights.dayview.R;
import net.brasaro.flights.dayview.dagger.DayViewComponent;
import net.brasaro.flights.dayview.fragment.FlightsDayViewParentFragment;
import net.brasaro.go.core.activity.base.PresentationChangeTrigger;
import net.brasaro.go.core.dagger.ActivityComponent;
import net.brasaro.go.core.dagger.ActivityScope;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.platform.activity.base.GoNavDrawerActivityBase;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.navdrawer.NavDrawerFragmentProvider;

public class DayViewActivity extends GoNavDrawerActivityBase {

    /**
     * Filled by DayViewActivity_MembersInjector. onCreate uses it for both the drawer fragment's
     * tag and a new drawer fragment instance.
     */
    NavDrawerFragmentProvider mNavDrawerFragmentProvider;

    /**
     * Extra keys that onCreate reads back with defaults: false for the two booleans and null for
     * the airline id array.
     */
    public static final String KEY_PRICE_ALERT = "open_price_alert";
    public static final String KEY_IS_DIRECT_ONLY_ID = "key_is_direct_only_id";
    public static final String KEY_INITIAL_AIRLINE_ID = "InitialAirlineId";

    /**
     * Only SearchConfig is set, so onCreate passes present false for both flags and an absent
     * airline id list.
     */
    public static Intent createIntent(Context context, SearchConfig searchConfig) {
        Intent starter = new Intent(context, DayViewActivity.class);
        starter.putExtra("SearchConfig", searchConfig);
        return starter;
    }

    /**
     * Sets the direct-only flag to true. The price-alert flag stays unset and reads back as false.
     */
    public static Intent createIsDirectOnlyIntent(Context context, SearchConfig searchConfig) {
        Intent starter = new Intent(context, DayViewActivity.class);
        starter.putExtra("SearchConfig", searchConfig);
        starter.putExtra(KEY_IS_DIRECT_ONLY_ID, true);
        return starter;
    }

    /**
     * Sets the price-alert flag to the given value. The direct-only flag reads back as false.
     */
    public static Intent createIntent(Context context, SearchConfig searchConfig, boolean openPriceAlert) {
        Intent starter = new Intent(context, DayViewActivity.class);
        starter.putExtra("SearchConfig", searchConfig);
        starter.putExtra(KEY_PRICE_ALERT, openPriceAlert);
        return starter;
    }

    /**
     * Stores the ids as a String array. A null array reads back as null in onCreate and becomes an
     * absent Optional.
     */
    public static Intent createIntent(Context context, SearchConfig searchConfig, String[] initialAirlineIds) {
        Intent starter = new Intent(context, DayViewActivity.class);
        starter.putExtra("SearchConfig", searchConfig);
        starter.putExtra(KEY_INITIAL_AIRLINE_ID, initialAirlineIds);
        return starter;
    }

    /**
     * Either found again by tag or newly created in onCreate. onBackPressed dereferences it, so
     * onCreate must have set it first.
     */
    FlightsDayViewParentFragment mDayViewFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The stable-layout and fullscreen flags let the content draw under the status bar. The
        // bar colour is set only from Lollipop (API 21) because setStatusBarColor is unavailable
        // below that.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.status_bar_color));
        }

        setContentView(R.layout.activity_dayview);

        // Looking the fragment up by tag reuses the one the FragmentManager restored after
        // recreation, so a second copy is not added on top of it.
        mDayViewFragment = (FlightsDayViewParentFragment) getSupportFragmentManager().findFragmentByTag(FlightsDayViewParentFragment.TAG);
        if (mDayViewFragment == null) {
            // Assumes the extras exist and hold a SearchConfig. Every createIntent variant here
            // puts one in.
            Bundle inputBundle = getIntent().getExtras();
            int containerView = R.id.activityContent;
            SearchConfig searchConfig = (SearchConfig) inputBundle.getSerializable("SearchConfig");

            // Both booleans are always wrapped with Optional.of, so they are present and default
            // to false. Only the airline ids can be absent, when the extra is missing.
            mDayViewFragment = FlightsDayViewParentFragment.newInstance(
                    searchConfig,
                    Optional.<Boolean>of(inputBundle.getBoolean(KEY_IS_DIRECT_ONLY_ID, false)),
                    Optional.<Boolean>of(inputBundle.getBoolean(KEY_PRICE_ALERT, false)),
                    Optional.fromNullable(inputBundle.getStringArray(KEY_INITIAL_AIRLINE_ID)));
            FragmentTransaction tx = getSupportFragmentManager().beginTransaction();

            tx.add(containerView, mDayViewFragment, FlightsDayViewParentFragment.TAG);
            tx.commit();

            // Runs the commit now instead of later, so the day-view fragment is attached before
            // the drawer setup below runs.
            getSupportFragmentManager().executePendingTransactions();
        }

        // Adds the drawer fragment only when none is registered under the provider's tag, which
        // follows the same reuse rule as the day-view fragment.
        Fragment frag = getSupportFragmentManager().findFragmentByTag(mNavDrawerFragmentProvider.getTAG());
        if (frag == null) {
            addFragment((Fragment) mNavDrawerFragmentProvider.createNavDrawerFragment(), R.id.navDrawerContent,
                    mNavDrawerFragmentProvider.getTAG());
        }
    }

    @Override
    protected void inject() {
        // The cast expects the view-scoped component to be the DayViewActivityComponent from
        // createViewScopedComponent. Any other type throws ClassCastException.
        DayViewActivityComponent mComponent = (DayViewActivityComponent) getViewScopedComponent();
        mComponent.inject(this);
    }

    /**
     * Intentionally empty: presentation changes trigger no work in this activity.
     */
    @Override
    protected void onPresentationChanged(PresentationChangeTrigger presentationChangeTrigger) {
    }

    @Override
    protected String getNavigationName() {
        return mName;
    }

    @Override
    public void onBackPressed() {
        // When onBackNavigation returns true, the fragment has handled the back press. Only a
        // false result falls through to the default back behaviour.
        if (!mDayViewFragment.onBackNavigation()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean isFullBleed() {
        return true;
    }

    @Override
    protected boolean isHasToggle() {
        return false;
    }

    @Override
    protected DayViewActivityComponent createViewScopedComponent(CoreComponent coreComponent) {
        // The core component must also implement DayViewComponent, or the cast throws
        // ClassCastException. The builder then rejects a null component.
        return DaggerDayViewActivity_DayViewActivityComponent.builder().dayViewComponent((DayViewComponent) coreComponent).build();
    }

    /**
     * Activity-scoped component with no members of its own. It inherits inject from
     * ActivityComponent, and DaggerDayViewActivity_DayViewActivityComponent implements it.
     */
    @ActivityScope
    public interface DayViewActivityComponent extends ActivityComponent<DayViewActivity> {
    }
}
