/*
 * Shows details for a flight search between two places. The launching intent carries a
 * SearchConfig and a direct-only flag; onCreate checks that the origin and destination places are
 * of an accepted type, fills in a missing outbound or inbound date, and hands the config to
 * addPlaceDetailFragment. That method picks a fixed-destination fragment when the config is city
 * or airport level and a flexible-destination fragment otherwise, and pushes it onto the back
 * stack. Later destination changes arrive through onDestinationChange and push further fragments,
 * while onBackPressed pops them until one remains and then finishes. A missing or rejected config
 * is logged as a high-severity error and the activity closes.
 */
package net.brasaro.go.placedetail.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.transition.Fade;
import android.view.View;

import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.SkyDate;
import com.brasaro.sdk.flightssdk.model.enums.PlaceType;
import com.brasaro.sdk.flightssdk.model.enums.SkyDateType;

import java.util.Calendar;
import java.util.Date;

import dagger.Component;

import net.brasaro.analyticscore.enums.ErrorSeverity;
import net.brasaro.go.core.dagger.ActivityComponent;
import net.brasaro.go.core.dagger.ActivityScope;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.placedetail.DetailsTransition;
import net.brasaro.go.placedetail.R;
import net.brasaro.go.placedetail.dagger.PlaceDetailComponent;
import net.brasaro.go.placedetail.fragment.FixDestinationFragment;
import net.brasaro.go.placedetail.fragment.FlexibleDestinationFragment;
import net.brasaro.go.placedetail.listeners.NewPlaceDetailListener;
import net.brasaro.platform.activity.base.GoNavDrawerActivityBase;
import net.brasaro.platform.analytics.ErrorEvent;
import net.brasaro.platform.analytics.core.ErrorTypes;
import net.brasaro.platform.flights.parameter.SearchConfig;

public class NewPlaceDetailActivity extends GoNavDrawerActivityBase implements NewPlaceDetailListener {
    public static final String TAG = NewPlaceDetailActivity.class.getSimpleName();

    /**
     * Key for the direct-only flag extra; onCreate reads it with a default of false when it is
     * absent.
     */
    static final String KEY_DIRECT_ONLY = "direct_only";

    /**
     * The config goes under the literal key "SearchConfig", which onCreate must match exactly to
     * find it.
     */
    public static Intent createIntent(final Context context, SearchConfig searchConfig, boolean isDirectOnly) {
        Intent intent = new Intent(context, NewPlaceDetailActivity.class);
        intent.putExtra("SearchConfig", searchConfig);
        intent.putExtra(KEY_DIRECT_ONLY, isDirectOnly);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From Lollipop the content is laid out behind the status bar, which is then tinted with
        // the screen's status bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.status_bar_color));
        }

        setContentView(R.layout.activity_place_details);

        // Only on a fresh start: after recreation the fragment manager restores the existing
        // fragments and back stack, so adding again would stack duplicates.
        if (savedInstanceState == null) {
            if (getIntent().hasExtra("SearchConfig")) {
                SearchConfig searchConfig =  (SearchConfig) getIntent().getSerializableExtra("SearchConfig");
                if (validateSearchconfiguration(searchConfig)) {
                    // Date correction runs only after validation, so the config it receives is
                    // known to be non-null.
                    searchConfig = correctSearchConfigDateIfNeeded(searchConfig);
                    addPlaceDetailFragment(searchConfig, getIntent().getBooleanExtra(KEY_DIRECT_ONLY, false), true);
                } else {
                    ErrorEvent.create(new RuntimeException("Both the origin and destination places must exist and be on the city / airport level for PlaceDetailActivity!"), ErrorTypes.TopDealsError, this.getClass()).withDescription("Not valid SearchConfig.").withSeverity(ErrorSeverity.High).log();
                    finish();
                }
            } else {
                ErrorEvent.create(new RuntimeException("Missing Search configuration input for PlaceDetailActivity!"), ErrorTypes.TopDealsError, this.getClass()).withDescription("Missing SearchConfig.").withSeverity(ErrorSeverity.High).log();
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Every fragment is added to the back stack, so one entry means only the first screen
        // remains; popping it would leave an empty container, so the activity finishes instead.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            super.onBackPressed();
        } else {
            finish();
        }
    }

    @Override
    protected void inject() {
        ((NewPlaceDetailActivityComponent) getViewScopedComponent()).inject(this);
    }

    @Override
    protected boolean isHasToggle() {
        return false;
    }

    @Override
    public boolean isFullBleed() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT;
    }

    @Override
    public String getName() {
        return getString(R.string.analytics_name_screen_placedetails);
    }

    @Override
    protected String getNavigationName() {
        return getName();
    }

    @Override
    public void onDestinationChange(SearchConfig searchConfig, boolean mDirectOnly) {
        // Passes isInit as false, so the duplicate-tag check is skipped and every change pushes a
        // new fragment onto the back stack.
        addPlaceDetailFragment(searchConfig, mDirectOnly, false);
    }

    @Override
    protected NewPlaceDetailActivityComponent createViewScopedComponent(CoreComponent coreComponent) {
        // The core component must be a PlaceDetailComponent; any other type makes this cast throw
        // ClassCastException.
        return DaggerNewPlaceDetailActivity_NewPlaceDetailActivityComponent.builder().placeDetailComponent((PlaceDetailComponent) coreComponent).build();
    }

    /**
     * Accepts the config only when the origin is a country, city or airport and the destination is
     * one of those or ANYWHERE; a null config or a null place also fails.
     */
    private boolean validateSearchconfiguration(SearchConfig searchConfig) {
        if (searchConfig == null) {
            return false;
        }
        final Place orgPlace = searchConfig.getOriginPlace();
        if (orgPlace == null || (orgPlace.getType() != PlaceType.COUNTRY && orgPlace.getType() != PlaceType.CITY && orgPlace.getType() != PlaceType.AIRPORT)) {
            return false;
        }

        final Place dstPlace = searchConfig.getDestinationPlace();
        if (dstPlace == null || (dstPlace.getType() != PlaceType.ANYWHERE && dstPlace.getType() != PlaceType.COUNTRY && dstPlace.getType() != PlaceType.CITY && dstPlace.getType() != PlaceType.AIRPORT)) {
            return false;
        }

        return true;
    }

    /**
     * For an any-time config both dates become a month-level date for the current month; otherwise
     * the config is returned unchanged. It runs on every fragment add, initial or from a
     * destination change.
     */
    private SearchConfig validateConfigTime(SearchConfig requireConfig) {
        SearchConfig resultConfig = requireConfig;
        if (requireConfig.isAnyTime()) {
            SkyDate date = new SkyDate(new Date(), SkyDateType.MONTH);
            resultConfig = requireConfig.changeOutboundDate(date).changeInboundDate(date);
        }
        return resultConfig;
    }

    private SearchConfig correctSearchConfigDateIfNeeded(SearchConfig searchConfig) {
        if (searchConfig == null) {
            return null;
        }
        // True when exactly one of the two dates is set; both set or both null leaves the config
        // as it is.
        if ((searchConfig.getOutBoundDate() != null || searchConfig.getInBoundDate() != null)
                && (searchConfig.getOutBoundDate() == null || searchConfig.getInBoundDate() == null)) {
            Calendar cal = Calendar.getInstance();
            // Whichever date exists is the base. Example: outbound 10 March with no inbound moves
            // the calendar to 10 April, and both dates become the month of April.
            cal.setTime(searchConfig.getOutBoundDate() ==  null ? searchConfig.getInBoundDate() : searchConfig.getOutBoundDate());
            cal.add(Calendar.MONTH, 1);
            SkyDate date = new SkyDate(cal.getTime(), SkyDateType.MONTH);
            searchConfig = searchConfig.changeInboundDate(date).changeOutboundDate(date);
        }

        return searchConfig;
    }

    /**
     * isInit marks the add from onCreate; only then does an existing fragment with the same tag
     * stop the add.
     */
    private void addPlaceDetailFragment (SearchConfig searchConfig, boolean isDirectOnly, boolean isInit) {
        if (searchConfig.isCityOrAirportConfig()) {
            if (isInit && getSupportFragmentManager().findFragmentByTag(FixDestinationFragment.TAG) != null) {
                return;
            }
            Fragment fixDestFragment = FixDestinationFragment.newInstance(validateConfigTime(searchConfig), isDirectOnly, null);
            fixDestFragment.setEnterTransition(new Fade());
            fixDestFragment.setExitTransition(new Fade());
            replaceFragmentAndAddToBackStack(fixDestFragment, R.id.placedetail_content, FixDestinationFragment.TAG, FixDestinationFragment.TAG);
        } else {
            if (isInit && getSupportFragmentManager().findFragmentByTag(FlexibleDestinationFragment.TAG) != null) {
                return;
            }
            Fragment flexibleDestFragment = FlexibleDestinationFragment.newInstance(validateConfigTime(searchConfig), isDirectOnly);
            flexibleDestFragment.setReenterTransition(new Fade());
            flexibleDestFragment.setExitTransition(new Fade());
            // Shared-element transitions use framework APIs from Lollipop, so older devices get
            // only the fades.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                flexibleDestFragment.setSharedElementEnterTransition(new DetailsTransition());
                flexibleDestFragment.setSharedElementReturnTransition(new DetailsTransition());
            }
            replaceFragmentAndAddToBackStack(flexibleDestFragment, R.id.placedetail_content, FlexibleDestinationFragment.TAG, FlexibleDestinationFragment.TAG);
        }
    }

    /**
     * Activity-scoped component that depends on PlaceDetailComponent; inject() casts the
     * view-scoped component to this type to inject the activity.
     */
    @ActivityScope
    @Component(dependencies = PlaceDetailComponent.class)
    public interface NewPlaceDetailActivityComponent extends ActivityComponent<NewPlaceDetailActivity> {
    }
}
