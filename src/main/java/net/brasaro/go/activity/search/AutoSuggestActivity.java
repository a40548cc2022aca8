/*
 * Hosts a two-step place search in which the user picks an origin and then a destination, through
 * AutoSuggestFragment instances swapped in the activityContent container. The AutoSuggestParams
 * extra chooses the first step, and the one-shot flag chooses what a selection does: in one-shot
 * mode the activity returns the chosen SearchConfig and type to its caller and finishes, otherwise
 * an origin pick pushes a destination chooser and a destination pick opens a detail or browse
 * screen. mIsOneShot is read from the intent on first creation and from the saved state after
 * recreation, so onSaveInstanceState must keep writing it. The injected experimentation handler
 * decides which detail screen a destination opens.
 */
package net.brasaro.go.activity.search;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;

import com.brasaro.sdk.flightssdk.model.Place;

import javax.inject.Inject;

import dagger.Component;

import net.brasaro.go.R;
import net.brasaro.go.core.activity.base.PresentationChangeTrigger;
import net.brasaro.go.core.dagger.ActivityComponent;
import net.brasaro.go.core.dagger.ActivityScope;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.fragment.callback.BackAndUpNavigationConsumer;
import net.brasaro.go.dagger.AppComponent;
import net.brasaro.go.placedetail.activity.NewPlaceDetailActivity;
import net.brasaro.platform.activity.base.GoNavDrawerActivityBase;
import net.brasaro.platform.flights.enums.AutoSuggestType;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;
import net.brasaro.platform.flights.fragment.search.AutoSuggestFragment;
import net.brasaro.platform.flights.parameter.AutoSuggestParams;
import net.brasaro.platform.flights.parameter.SearchConfig;

public class AutoSuggestActivity extends GoNavDrawerActivityBase implements AutoSuggestFragment.AutoSuggestFragmentListener {

    public static final String TAG = "AutoSuggestActivity";
    /**
     * Request code constant; this class never reads it.
     */
    public static final int REQUEST_AUTOSUGGEST = 43;

    public static final String KEY_AUTOSUGGEST_ONE_SHOT = "OneShot";

    @Inject
    NewNavigationExperimentationHandler mNewNavigationExperimentationHandler;

    /**
     * The extra key used here must stay identical to the one read in onCreate, or the params are
     * ignored and the default origin chooser opens.
     */
    public static Intent createIntent(Context pContext, AutoSuggestParams autoSuggestParams) {
        Intent intent = new Intent(pContext, AutoSuggestActivity.class);
        intent.putExtra("bundle_key_AutoSuggestParams", autoSuggestParams);
        intent.putExtra(KEY_AUTOSUGGEST_ONE_SHOT, false);
        return intent;
    }

    public static Intent createOneShotIntent(Context pContext, AutoSuggestParams autoSuggestParams) {
        Intent intent = new Intent(pContext, AutoSuggestActivity.class);
        intent.putExtra("bundle_key_AutoSuggestParams", autoSuggestParams);
        intent.putExtra(KEY_AUTOSUGGEST_ONE_SHOT, true);
        return intent;
    }

    /**
     * False means a selection keeps the user in the search flow; true means the first selection is
     * returned to the caller and the activity ends.
     */
    private boolean mIsOneShot;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adjust-pan with the keyboard shown on entry, so the search field can be typed into at
        // once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // Layout flags and status bar colour need API 21; on older devices the window keeps its
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.status_bar_color));
        }
        setContentView(R.layout.activity_autosuggest);

        if (savedInstanceState == null) {
            Bundle bundle = getIntent().getExtras();
            // Without the params extra the screen falls back to a non-one-shot origin chooser
            // whose search config starts with Everywhere as the origin.
            if (bundle != null && bundle.containsKey("bundle_key_AutoSuggestParams")) {
                AutoSuggestParams autoSuggestParams = (AutoSuggestParams) bundle.getSerializable("bundle_key_AutoSuggestParams");
                mIsOneShot = bundle.getBoolean(KEY_AUTOSUGGEST_ONE_SHOT, false);
                addAutoSuggestFragment(autoSuggestParams);
            } else {
                mIsOneShot = false;
                addAutoSuggestFragment(AutoSuggestParams.createBuilder(SearchConfig.newInstance().changeOriginPlace(Place.getEverywhere()),
                        AutoSuggestType.ORIGIN_CHOOSER).build());
            }
        } else {
            // On recreation only the flag needs restoring; the fragment and its back stack come
            // back through the fragment manager. A missing key reads as false.
            mIsOneShot = savedInstanceState.getBoolean(KEY_AUTOSUGGEST_ONE_SHOT);
        }
    }

    @Override
    protected void inject() {
        AutoSuggestActivityComponent component = (AutoSuggestActivityComponent) getViewScopedComponent();
        component.inject(this);
    }

    protected String getNavigationName() {
        return getString(R.string.analytics_name_screen_autosuggest);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean(KEY_AUTOSUGGEST_ONE_SHOT, mIsOneShot);
    }

    @Override
    protected boolean isHasToggle() {
        return false;
    }

    @Override
    protected void onPresentationChanged(PresentationChangeTrigger trigger) {

    }

    @Override
    public boolean isFullBleed() {
        // True on every API level above 19, independent of the status bar branch in onCreate,
        // which starts at 21.
        return Build.VERSION.SDK_INT > 19;
    }

    @Override
    public void onBackPressed() {
        // The current search fragment gets a chance to react to back before the default handling
        // pops the back stack or closes the activity.
        Fragment f = getSupportFragmentManager().findFragmentByTag(AutoSuggestFragment.TAG);
        if (f != null && f instanceof BackAndUpNavigationConsumer) {
            ((BackAndUpNavigationConsumer) f).onBackNavigation(null);
        }
        super.onBackPressed();
    }

    @Override
    public void onAutosuggestSelected(SearchConfig newSearchConfig, AutoSuggestType type) {
        // Example: a caller using createOneShotIntent gets RESULT_OK with the picked SearchConfig
        // under bundle_key_searchconfig and the AutoSuggestType under bundle_key_autosuggesttype,
        // whether the pick was an origin or a destination.
        if (mIsOneShot) {
            Intent i = new Intent();
            i.putExtra("bundle_key_searchconfig", newSearchConfig );
            i.putExtra("bundle_key_autosuggesttype", type);
            setResult(RESULT_OK, i);
            finish();
        }
        else {
            // After an origin pick, the destination chooser is built from the updated config and
            // added to the back stack, so back returns to the origin chooser.
            if (type.isOrigin()) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                ft.replace(R.id.activityContent, AutoSuggestFragment.newInstance(AutoSuggestParams.createBuilder(newSearchConfig,AutoSuggestType.DESTINATION_CHOOSER).build()), AutoSuggestFragment.TAG);
                ft.addToBackStack(null);
                ft.commit();
            }
            else {
                // Destination step: with an origin set, a new screen opens on top and this
                // activity stays in the stack; with no origin the search is abandoned by
                // finishing.
                if (newSearchConfig.getOriginPlace() != null) {
                    Intent intent = null;
                    // When the experiment is on, both branches open NewPlaceDetailActivity; only
                    // with it off does the config kind choose between city/airport details and
                    // browse.
                    if (newSearchConfig.isCityOrAirportConfig()) {
                        if (mNewNavigationExperimentationHandler.isNewNavigationEnabled()) {
                            intent = NewPlaceDetailActivity.createIntent(this, newSearchConfig, false);
                        } else {
                            intent = CityAirportDetailsActivity.createIntent(this, newSearchConfig, false);
                        }
                        startActivity(intent);
                    } else {
                        if (mNewNavigationExperimentationHandler.isNewNavigationEnabled()) {
                            intent = NewPlaceDetailActivity.createIntent(this, newSearchConfig, false);
                        } else {
                            intent = BrowseActivity.createIntent(this, newSearchConfig);
                        }
                        startActivity(intent);
                    }
                } else {
                    finish();
                }
            }
        }
    }

    @Override
    public void onAutosuggestUpNavigationPressed() {
        navigateUp();
    }


    /**
     * Used only for the first fragment; unlike the destination step it is not added to the back
     * stack, so back from it leaves the activity.
     */
    private void addAutoSuggestFragment(AutoSuggestParams autoSuggestParams) {
        Fragment autoSuggestFragment = AutoSuggestFragment.newInstance(autoSuggestParams);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.activityContent, autoSuggestFragment, AutoSuggestFragment.TAG);
        ft.commit();
    }

    @Override
    protected AutoSuggestActivityComponent createViewScopedComponent(CoreComponent appComponent) {
        // The cast requires the passed component to be an AppComponent, the dependency the
        // component declares; any other CoreComponent throws ClassCastException.
        return DaggerAutoSuggestActivity_AutoSuggestActivityComponent.builder().appComponent((AppComponent) appComponent).build();
    }

    /**
     * Returns whichever chooser currently holds the tag, or null before the first fragment is
     * added.
     */
    public AutoSuggestFragment getAutoSuggestFragment() {
        return (AutoSuggestFragment) getSupportFragmentManager().findFragmentByTag(AutoSuggestFragment.TAG);
    }

    @ActivityScope
    @Component(dependencies = AppComponent.class)
    public interface AutoSuggestActivityComponent extends ActivityComponent<AutoSuggestActivity> {
    }
}
