/*
 * Shows one CityAirportDetailsFragment for the SearchConfig carried in the launching intent.
 * initFragments places it in the activityContentRight end drawer when the layout has that view,
 * and in activityContent otherwise. On tablets the drawer is locked against gestures and opened
 * from code, and closing it finishes the activity through mSimpleDrawerListener. Back and up go to
 * an open CalendarFragment or the details fragment, whose callbacks close the drawer. The currency
 * item round-trips through SettingsDialogActivity, and presentation changes rebuild the fragment.
 */
package net.brasaro.go.activity.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import de.greenrobot.event.EventBus;

import net.brasaro.go.R;
import net.brasaro.go.activity.SettingsDialogActivity;
import net.brasaro.go.core.activity.base.PresentationChangeTrigger;
import net.brasaro.go.core.dagger.ActivityComponent;
import net.brasaro.go.core.dagger.ActivityScope;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.fragment.base.GoFragmentBase;
import net.brasaro.go.core.fragment.callback.BackAndUpNavigationConsumer;
import net.brasaro.go.dagger.AppComponent;
import net.brasaro.go.fragment.search.CityAirportDetailsFragment;
import net.brasaro.go.qualifier.ViewPagerEventBus;
import net.brasaro.go.view.search.YearlyHorizontalBarChart;
import net.brasaro.platform.activity.base.GoNavDrawerActivityBase;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;
import net.brasaro.platform.flights.fragment.search.CalendarFragment;
import net.brasaro.platform.flights.parameter.SearchConfig;

@SuppressWarnings("ConstantConditions")
public class CityAirportDetailsActivity extends GoNavDrawerActivityBase {
    public static final String TAG = "CityAirportDetailsActivity";
    static final String KEY_DIRECT_ONLY = "state_direct_only";
    /**
     * One value serves as both the request code and the expected result code in onActivityResult.
     */
    private static final int REQUEST_CODE_CURRENCY_CHANGE = 200;

    @InjectView(R.id.activityContentRight)
    @Optional
    ViewGroup mActivityContentRight;

    /**
     * Passed into every fragment initFragments builds, including the rebuild in
     * onPresentationChanged.
     */
    boolean mIsDirectOnly;
    NewNavigationExperimentationHandler mNewNavigationExperimentationHandler;

    /**
     * FLAG_ACTIVITY_SINGLE_TOP makes Android hand the intent to an instance already at the top of
     * the task instead of stacking a second one.
     */
    public static Intent createIntent(Context pContext, SearchConfig pSearchConfig, boolean isDirectOnly) {
        Intent intent = new Intent(pContext, CityAirportDetailsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("SearchConfig", pSearchConfig);
        intent.putExtra(KEY_DIRECT_ONLY, isDirectOnly);
        return intent;
    }

    /**
     * This listener is used only on tablets: it finishes the activity once the right drawer is closed
     */
    DrawerLayout.SimpleDrawerListener mSimpleDrawerListener = new DrawerLayout.SimpleDrawerListener() {

        @Override
        public void onDrawerClosed(View drawerView) {
            // Finishes only when all three hold: tablet layout, the closed view carries the right
            // container's id, and the end drawer is fully closed.
            if (isTablet() && mActivityContentRight.getId() == drawerView.getId() && !mDrawerLayout.isDrawerOpen(GravityCompat.END)) {
                finish();
            }
        }
    };

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_city_airport_details);

        // Must run after setContentView so the views exist, and before initFragments and isTablet,
        // which read mActivityContentRight.
        ButterKnife.inject(this);

        // The flag is taken from the intent on every creation, as onPresentationChanged rebuilds
        // the fragment with it. A missing extra leaves mIsDirectOnly false.
        if (getIntent().hasExtra(KEY_DIRECT_ONLY)) {
            mIsDirectOnly = getIntent().getExtras().getBoolean(KEY_DIRECT_ONLY);
        }
        // The fragment is created only on first creation. After recreation the fragment manager
        // restores it.
        if (savedInstanceState == null) {
            initFragments();
        }

        /**
         * Add drawer listener. Used only for tablet
         */
        mDrawerLayout.addDrawerListener(mSimpleDrawerListener);

        // Locking closed blocks swipe gestures but still allows openDrawer from code; posting
        // defers the open until after onCreate returns. The listener registered above is added on
        // every creation and removed in onDestroy.
        if (isTablet()) {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            mDrawerLayout.setFocusableInTouchMode(false);
            mDrawerLayout.post(new Runnable() {
                @Override
                public void run() {
                    mDrawerLayout.openDrawer(GravityCompat.END);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the listener so it cannot call finish after destruction.
        mDrawerLayout.removeDrawerListener(mSimpleDrawerListener);
    }

    @Override
    protected void inject() {
        ((CityAirportDetailsActivityComponent) getViewScopedComponent()).inject(this);
    }

    @Override
    protected boolean isHasToggle() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other pair, including a cancelled dialog, is ignored.
        if (requestCode == REQUEST_CODE_CURRENCY_CHANGE && resultCode == REQUEST_CODE_CURRENCY_CHANGE) {
            onCurrencySelected();
        }
    }

    @Override
    protected String getNavigationName() {
        return getString(R.string.analytics_name_screen_city_airport);
    }

    @Override
    public String getName() {
        return null;
    }

    /**
     * Home and currency items return true; every other item, the browse overflow menu included,
     * returns the base class's result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        // Handle item selection
        if (item.getItemId() == android.R.id.home) {
            onHomePressed();
        } else if (item.getItemId() == R.id.menu_currency) {
            onChangeCurrency();
        } else if (item.getItemId() == R.id.menu_browse_overflow_menu) {
            result = super.onOptionsItemSelected(item);
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    protected void onPresentationChanged(PresentationChangeTrigger trigger) {
        // Does nothing without a details fragment. Otherwise the old fragment is marked dirty and
        // removed in one commit, and initFragments adds its replacement in a second. Executing
        // pending transactions runs both now, so the new fragment is in place when this returns.
        GoFragmentBase cadFragment = (GoFragmentBase) getSupportFragmentManager().findFragmentByTag("CityAirportDetailsFragment");
        if (cadFragment != null) {
            //This will force a refresh
            cadFragment.setIsDirty();
            //Remove the existing fragment
            getSupportFragmentManager().beginTransaction().remove(cadFragment).commit();
            //Recreate the fragment
            initFragments();
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    @Override
    public void onBackPressed() {

        //Check if there is a CalendarFragment in the stack.
        BackAndUpNavigationConsumer cadFragment = (BackAndUpNavigationConsumer) getSupportFragmentManager().findFragmentByTag("CityAirportDetailsFragment");
        Fragment calendarFragment = getSupportFragmentManager().findFragmentByTag(CalendarFragment.TAG);

        // An open calendar takes priority, and its callback runs the default back handling.
        // Otherwise the details fragment's callback closes the drawer on tablets, which lets
        // mSimpleDrawerListener finish. With neither fragment present, default handling runs
        // directly. Exceptions inside the callbacks are swallowed.
        if (calendarFragment != null) {
            ((BackAndUpNavigationConsumer) calendarFragment).onBackNavigation(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The qualified super call reaches the base implementation; a plain
                        // onBackPressed() would re-enter this override and hand the press to the
                        // calendar again.
                        CityAirportDetailsActivity.super.onBackPressed();
                    } catch (Exception e) {
                        // Exceptions from the default back handling are ignored here
                    }
                }
            });
        } else if (cadFragment != null) {
            cadFragment.onBackNavigation(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (isTablet()) {
                            mDrawerLayout.closeDrawer(GravityCompat.END);
                        }
                    } catch (Exception e) {

                    }
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        super.finish();

        if (isTablet()){
            // Zero animation resources suppress the exit animation on tablets.
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected CityAirportDetailsActivityComponent createViewScopedComponent(CoreComponent appComponent) {
        return DaggerCityAirportDetailsActivity_CityAirportDetailsActivityComponent
                .builder()
                .appComponent((AppComponent) appComponent)
                .build();
    }

    public CityAirportDetailsFragment getCityAirportDetailsFragment() {
        return (CityAirportDetailsFragment) getSupportFragmentManager().findFragmentByTag("CityAirportDetailsFragment");
    }

    public void onHomePressed() {
        // Found by container id, matching the container initFragments picks for this layout;
        // exceptions from the callback are swallowed.
        BackAndUpNavigationConsumer cadFragment = (BackAndUpNavigationConsumer) getSupportFragmentManager().findFragmentById(isTablet() ? R.id.activityContentRight : R.id.activityContent);
        cadFragment.onUpNavigation(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isTablet()) {
                        mDrawerLayout.closeDrawer(GravityCompat.END);
                    }
                } catch (Exception e) {

                }
            }
        });
    }


    /**
     * Throws unless the extras hold a SearchConfig. The mere presence of "show_calendar" selects
     * the three-argument newInstance with true; its value is never read. The commit is not
     * executed here, so callers needing the fragment at once must execute pending transactions.
     */
    private void initFragments() {
        SearchConfig searchConfig = null;
        boolean isShowCalendar = false;

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("SearchConfig")) {
                searchConfig = (SearchConfig) extras.getSerializable("SearchConfig");
            }

            if (extras.containsKey("show_calendar")) {
                isShowCalendar = true;
            }
        }

        if (searchConfig == null) {
            throw new IllegalStateException("Activity called without initial search configuration!");
        }

        int targetContainerId;
        if (isTablet()) {
            targetContainerId = R.id.activityContentRight;
        } else {
            targetContainerId = R.id.activityContent;
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (isShowCalendar) {
            ft.replace(targetContainerId, CityAirportDetailsFragment.newInstance(searchConfig, mIsDirectOnly, true), "CityAirportDetailsFragment");
        } else {
            ft.replace(targetContainerId, CityAirportDetailsFragment.newInstance(searchConfig, mIsDirectOnly), "CityAirportDetailsFragment");
        }
        ft.commit();
    }

    /**
     * Meaningful only after ButterKnife.inject in onCreate; before that the field is null and this
     * reports the phone layout.
     */
    private boolean isTablet() {
        return mActivityContentRight != null;
    }

    private void onChangeCurrency() {
        startActivityForResult(SettingsDialogActivity.createIntentForCurrency(this), REQUEST_CODE_CURRENCY_CHANGE);
    }

    private void onCurrencySelected() {
        Fragment cadFragment = getSupportFragmentManager().findFragmentByTag("CityAirportDetailsFragment");
        if (cadFragment != null) {
            ((CityAirportDetailsFragment) cadFragment).onCurrencySelected();
        }
    }

    /**
     * Besides injecting this activity, it exposes the EventBus qualified with ViewPagerEventBus
     * and can inject a YearlyHorizontalBarChart view.
     */
    @ActivityScope
    public interface CityAirportDetailsActivityComponent extends ActivityComponent<CityAirportDetailsActivity> {
        @ViewPagerEventBus
        EventBus getEventBus();

        // region Annotation-helper method injections

        void inject(YearlyHorizontalBarChart view);

        // endregion
    }

}
