/*
 * Shows a browse screen for one SearchConfig: a places fragment under a search header fragment,
 * which addBrowseFragments always places together. The first config comes from an intent extra.
 * Later configs arrive through onNewSearchConfiguration, which either opens
 * CityAirportDetailsActivity for a city or airport config or stacks a new fragment pair on the
 * back stack. Back presses go first to an open CalendarFragment, then to the header fragment, and
 * only then to the default handling, which pops stacked pairs before leaving.
 */
package net.brasaro.go.activity.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import net.brasaro.flights.dayview.fragment.SearchHeaderFragment;
import net.brasaro.go.R;
import net.brasaro.go.core.activity.base.PresentationChangeTrigger;
import net.brasaro.go.core.dagger.ActivityComponent;
import net.brasaro.go.core.dagger.ActivityScope;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.fragment.callback.BackAndUpNavigationConsumer;
import net.brasaro.go.core.fragment.callback.BackAndUpNavigator;
import net.brasaro.go.dagger.AppComponent;
import net.brasaro.go.fragment.search.BrowsePlacesFragment;
import net.brasaro.platform.activity.base.GoNavDrawerActivityBase;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;
import net.brasaro.platform.flights.fragment.SearchConfigurationChangedListener;
import net.brasaro.platform.flights.fragment.search.CalendarFragment;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.mediator.DirectOnlyHeaderMediator;
import net.brasaro.platform.mediator.DirectOnlyHeaderMediatorProvider;

public class BrowseActivity extends GoNavDrawerActivityBase implements SearchConfigurationChangedListener, DirectOnlyHeaderMediator, DirectOnlyHeaderMediatorProvider {

    public static final String TAG = "BrowseActivity";
    /**
     * Package-private so BrowseActivity_MembersInjector can assign it directly from its provider.
     */
    NewNavigationExperimentationHandler mNewNavigationExperimentationHandler;

    /**
     * Stores the config under "SearchConfig", the key onCreate reads back with getSerializable;
     * without it onCreate throws.
     */
    public static Intent createIntent(Context pContext, SearchConfig pSearchConfig) {
        Intent intent = new Intent(pContext, BrowseActivity.class);
        intent.putExtra("SearchConfig", pSearchConfig);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_browse);

        // Fragments are added only on first creation; after recreation the fragment manager
        // restores the pair and its back stack entries.
        if (savedInstanceState == null) {
            SearchConfig searchConfig = null;
            /**
             *  First, try to get search config from intent extra
             */
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                if (extras.containsKey("SearchConfig")) {
                    searchConfig = (SearchConfig) extras.getSerializable("SearchConfig");
                    addBrowseFragments(searchConfig, false);
                }
            }

            // A missing extras bundle or key leaves searchConfig null, so the activity fails at
            // once rather than showing an empty screen.
            if (searchConfig == null) {
                throw new IllegalStateException("BrowseActivity Activity called without initial search configuration!");
            } else {
                addBrowseFragments(searchConfig, false);
            }
        }
    }

    /**
     * The cast holds because createViewScopedComponent below returns a BrowseActivityComponent;
     * inject is declared by ActivityComponent.
     */
    @Override
    protected void inject() {
        ((BrowseActivityComponent) getViewScopedComponent()).inject(this);
    }

    @Override
    protected boolean isHasToggle() {
        return false;
    }

    @Override
    protected String getNavigationName() {
        return getString(R.string.analytics_name_screen_browse);
    }

    @Override
    public void onBackPressed() {
        //Check if there is a CalendarFragment in the stack.
        BackAndUpNavigationConsumer calendarFragment = (CalendarFragment) getSupportFragmentManager().findFragmentByTag(CalendarFragment.TAG);
        // Found by container id rather than tag; whatever sits there must implement
        // BackAndUpNavigator or the cast fails.
        BackAndUpNavigator fragment = (BackAndUpNavigator) getSupportFragmentManager().findFragmentById(R.id.searchHeaderParent);
        // An open calendar is notified first and default back handling then runs regardless;
        // otherwise the header may consume the press by returning true, and only false falls
        // through.
        if (calendarFragment != null) {
            //Pass null as we want to now go back out of the activity.
            calendarFragment.onBackNavigation(null);
            super.onBackPressed();
        } else if (fragment != null) {
            if (!fragment.onBackNavigation()) {
                super.onBackPressed();
            }
        } else
            super.onBackPressed();
    }

    // region GoNavDrawerActivityBase implementation

    @Override
    protected BrowseActivityComponent createViewScopedComponent(CoreComponent appComponent) {
        // The cast requires the CoreComponent passed in to be an AppComponent.
        return DaggerBrowseActivity_BrowseActivityComponent
                .builder()
                .appComponent(((AppComponent) appComponent))
                .build();
    }

    // endregion

    @Override
    public DirectOnlyHeaderMediator getDirectOnlyHeaderMediator() {
        return this;
    }

    @Override
    public void setIsDirectOnly(boolean isDirectOnly) {

    }

    @Override
    public boolean isDirectOnly() {
        return false;
    }

    @Override
    public void onNewSearchConfiguration(SearchConfig newSearchConfig) {
        // A city or airport config opens CityAirportDetailsActivity with direct-only off; any
        // other config replaces the pair with a back stack entry, so Back restores the previous
        // config's pair.
        if (newSearchConfig.isCityOrAirportConfig()) {
            Intent intent = CityAirportDetailsActivity.createIntent(this, newSearchConfig, false);
            startActivity(intent);
        } else {
            addBrowseFragments(newSearchConfig, true);
        }
    }

    /**
     * Both fragments share one config and one transaction, so they change together and a single
     * back stack entry reverts both; the header targets the places fragment with request code 0.
     * Executing pending transactions right after commit makes the new pair findable at once, for
     * example by getBrowsePlacesFragment.
     */
    private void addBrowseFragments(SearchConfig newSearchConfig, boolean addToBackStack) {
        BrowsePlacesFragment browsePlacesFragment = BrowsePlacesFragment.newInstance(newSearchConfig);
        SearchHeaderFragment searchHeaderFragment = SearchHeaderFragment.newInstance(newSearchConfig, false, false);
        searchHeaderFragment.setTargetFragment(browsePlacesFragment, 0);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_NONE);
        fragmentTransaction.replace(R.id.browsePlacesParent, browsePlacesFragment, "BrowsePlacesFragment");
        fragmentTransaction.replace(R.id.searchHeaderParent, searchHeaderFragment, "SearchHeaderFragment");
        if (addToBackStack) {
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.commit();
        getSupportFragmentManager().executePendingTransactions();
    }

    /**
     * Relies on the tag set in addBrowseFragments; null before any pair is added.
     */
    public BrowsePlacesFragment getBrowsePlacesFragment() {
        return (BrowsePlacesFragment) getSupportFragmentManager().findFragmentByTag("BrowsePlacesFragment");
    }

    @Override
    protected void onPresentationChanged(PresentationChangeTrigger trigger) {

    }

    /**
     * Empty activity-scoped Dagger component; DaggerBrowseActivity_BrowseActivityComponent is its
     * implementation, built in createViewScopedComponent.
     */
    @ActivityScope
    public interface BrowseActivityComponent extends ActivityComponent<BrowseActivity> {
    }

}
