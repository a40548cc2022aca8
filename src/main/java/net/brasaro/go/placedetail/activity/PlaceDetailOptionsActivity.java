/*
 * Hosts a calendar picker for the place detail screen and reports the user's choice back to the
 * caller. onCreate reads the SearchConfig and CalendarOptions from the intent and, when a config
 * is present, shows the calendar fragment: as a dialog on tablet layouts, inside the activity
 * content on phones. The calendar and autosuggest callbacks write a result intent with the new
 * config and a direct-only flag, or RESULT_CANCELED, and then finish. On tablets the screen sits
 * in an end-side drawer that opens itself after layout and finishes the activity once closed, with
 * back mapped to closing it.
 */
package net.brasaro.go.placedetail.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

import java.io.Serializable;
import java.util.Date;

import dagger.Component;

import net.brasaro.go.core.dagger.ActivityComponent;
import net.brasaro.go.core.dagger.ActivityScope;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.fragment.dialog.QuestionDialog;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.go.placedetail.R;
import net.brasaro.platform.activity.base.GoNavDrawerActivityBase;
import net.brasaro.platform.flights.dagger.FlightsPlatformComponent;
import net.brasaro.platform.flights.enums.AutoSuggestType;
import net.brasaro.platform.flights.enums.CalendarMode;
import net.brasaro.platform.flights.enums.DateSelectorType;
import net.brasaro.platform.flights.fragment.callback.CalendarPopper;
import net.brasaro.platform.flights.fragment.search.AutoSuggestFragment;
import net.brasaro.platform.flights.fragment.search.CalendarFragment;
import net.brasaro.platform.flights.parameter.CalendarOptions;
import net.brasaro.platform.flights.parameter.SearchConfig;

public class PlaceDetailOptionsActivity extends GoNavDrawerActivityBase implements QuestionDialog.QuestionDialogListener, CalendarPopper, AutoSuggestFragment.AutoSuggestFragmentListener {
    public static final String KEY_CONFIG = "options_config";
    /**
     * Extra key for the direct-only flag in the result intent written by setResult.
     */
    public static final String KEY_DIRECT_ONLY = "options_direct_only";
    /**
     * Extra key for the calendar options; createIntent accepts any Serializable, but onCreate
     * casts it to CalendarOptions.
     */
    public static final String KEY_EXTRA = "options_extra";
    public static final int REQUEST_CODE_CALENDAR_ACTIVITY = 640;

    /**
     * Read from the launch intent; when null the calendar is never opened.
     */
    SearchConfig mConfig;
    /**
     * Computed once in onCreate and used for drawer setup and back handling.
     */
    boolean mIsTablet;

    public static Intent createIntent(Context context, SearchConfig searchConfig, Serializable calendarOption) {
        Intent intent = new Intent(context, PlaceDetailOptionsActivity.class);
        // SINGLE_TOP keeps a repeated launch from stacking a second copy when this activity is
        // already on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(KEY_CONFIG, searchConfig);
        intent.putExtra(KEY_EXTRA, calendarOption);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_details_options);
        mIsTablet = CoreUiUtil.isTabletLayout(this);
        Bundle bundle = getIntent().getExtras();
        mConfig = (SearchConfig) bundle.getSerializable(KEY_CONFIG);
        if (mConfig != null) {
            onOpenCalendar((CalendarOptions) getIntent().getExtras().getSerializable(KEY_EXTRA));
        }
        // Finishes only when the end drawer is really closed at callback time, and only on
        // tablets, where the drawer is the whole screen.
        mDrawerLayout.setDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {
                if (mIsTablet && !mDrawerLayout.isDrawerOpen(Gravity.END)) {
                    finish();
                }
            }
        });
        if (mIsTablet) {
            // Locking closed stops the user from swiping the drawer, so it opens only through the
            // posted openDrawer call and closes through back.
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            mDrawerLayout.setFocusableInTouchMode(false);
            // Posted so the drawer opens after the first layout pass, once its views have been
            // measured.
            mDrawerLayout.post(new Runnable() {
                @Override
                public void run() {
                    mDrawerLayout.openDrawer(Gravity.END);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        if (mIsTablet) {
            // Closing the drawer fires onDrawerClosed, which finishes the activity, so back on
            // tablets ends it through the drawer animation.
            mDrawerLayout.closeDrawer(Gravity.END);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            SearchConfig searchConfig = (SearchConfig) data.getExtras().getSerializable("SearchConfig");
        } else if (resultCode == RESULT_CANCELED) {
            onCalendarCancelled();
        }
    }

    @Override
    protected void inject() {
        ((PlaceDetailOptionsActivityComponent) getViewScopedComponent()).inject(this);
    }

    @Override
    protected boolean isHasToggle() {
        return false;
    }

    @Override
    public String getName() {
        return getString(R.string.analytics_name_screen_placedetails_options);
    }

    @Override
    protected String getNavigationName() {
        return getName();
    }

    @Override
    protected PlaceDetailOptionsActivityComponent createViewScopedComponent(CoreComponent coreComponent) {
        return DaggerPlaceDetailOptionsActivity_PlaceDetailOptionsActivityComponent.builder().flightsPlatformComponent((FlightsPlatformComponent) coreComponent).build();
    }

    @Override
    public void onAutosuggestSelected(SearchConfig newSearchConfig, AutoSuggestType type) {
        // Autosuggest selections always report direct-only as false.
        setResult(newSearchConfig, false);
        finish();
    }

    @Override
    public void onAutosuggestUpNavigationPressed() {
        finish();
    }

    @Override
    public void openCalendar(SearchConfig pSearchConfig, Date pInitMonth, DateSelectorType dateSelectorType, CalendarMode calendarMode, boolean isTickboxDirectFlights, boolean isAllowRoundTrip) {
        // Unused, this is init through onCreate
    }

    @Override
    public void onCalendarSearchConfigChanged(SearchConfig searchConfig, boolean enabledDirectOnly) {
        setResult(searchConfig, enabledDirectOnly);
        finish();
    }

    @Override
    public void onCalendarCancelled() {
        // Plain cancel with no data intent, so callers get no config back.
        setResult(RESULT_CANCELED);
        finish();
    }

    public void onOpenCalendar(CalendarOptions calendarOptions) {
        // The tag check stops a second calendar from being added, for example when a restored
        // fragment is already present after recreation.
        if (!hasFragmentWithTag(CalendarFragment.TAG)) {
            CalendarFragment fragment = CalendarFragment.newInstance(calendarOptions);
            if (CoreUiUtil.isTabletLayout(this)) {
                fragment.show(getSupportFragmentManager(), CalendarFragment.TAG);
            } else {
                addFragment(fragment, R.id.activityContent, CalendarFragment.TAG);
            }
        }
    }

    @Override
    public void onQuestionDialogPositiveClick(int requestCode) {
        //Do nothing
    }

    @Override
    public void onQuestionDialogNegativeClick(int requestCode) {
        //Do nothing
    }

    @Override
    public void onQuestionDialogDismissed(int requestCode) {
        //Do nothing
    }

    @Override
    public void onQuestionDialogBackPressed() {
        //Do nothing
    }

    /**
     * Boolean rather than boolean so null can leave the flag out; both callers here pass a value,
     * so the extra is always written. The config goes under its own result key, separate from the
     * launch keys.
     */
    private void setResult(SearchConfig searchConfig, Boolean directOnly) {
        Intent intent = new Intent();
        intent.putExtra("bundle_key_searchconfig", searchConfig);
        if (directOnly != null) {
            intent.putExtra(KEY_DIRECT_ONLY, directOnly);
        }
        setResult(RESULT_OK, intent);
    }

    /**
     * Activity-scoped component depending on FlightsPlatformComponent; createViewScopedComponent
     * requires the core component to be of that type.
     */
    @ActivityScope
    @Component(dependencies = FlightsPlatformComponent.class)
    public interface PlaceDetailOptionsActivityComponent extends ActivityComponent<PlaceDetailOptionsActivity> {
    }
}
