/*
 * Hosts a three-tab bottom bar in which each tab is represented by a NavigatorFragment placed in
 * activityContent. Switching tabs saves the outgoing NavigatorFragment's state into tabStacks
 * under the old tab's index and restores the incoming tab's saved state, so each tab keeps its own
 * navigation stack. onFragmentCreated then seeds the new navigator with that tab's root fragment
 * when none is registered yet. The selected index and tabStacks survive recreation through the
 * instance-state bundle, and back presses go to the current NavigatorFragment first.
 */
package net.brasaro.go.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.BottomBarTab;
import com.roughike.bottombar.OnTabClickListener;
import com.brasaro.sdk.flightssdk.model.Place;

import dagger.Component;

import net.brasaro.flights.dayview.fragment.FlightsDayViewParentFragment;
import net.brasaro.go.R;
import net.brasaro.go.core.activity.base.GoActivityBase;
import net.brasaro.go.core.dagger.ActivityComponent;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.fragment.callback.UIStateResettable;
import net.brasaro.go.fragment.NavigatorFragment;
import net.brasaro.go.fragment.wrapper.AutoSuggestWrapperFragment;
import net.brasaro.go.fragment.wrapper.FlexibleDestinationWrapperFragment;
import net.brasaro.platform.flights.enums.AutoSuggestType;
import net.brasaro.platform.flights.parameter.AutoSuggestParams;
import net.brasaro.platform.flights.parameter.SearchConfig;

public class GlobalNavActivity extends GoActivityBase implements NavigatorFragment.NavigatorFragmentListener {
    static final String KEY_SELECTED_TAB = "SelectedTab";
    static final String KEY_TAB_STACKS = "TabStacks";
    /**
     * Tab indices; they must match the order of the tabs passed to setItems in onCreate.
     */
    static final int TAB_AUTOSUGGEST = 0;
    static final int TAB_TOP_DEALS = 1;
    static final int TAB_FLIGHTS_DAY_VIEW = 2;

    /**
     * -1 means no tab chosen yet and matches none of the cases in onFragmentCreated, so nothing is
     * added for it.
     */
    int currentlySelectedTab = -1;
    /**
     * Maps String.valueOf(tab index), for example "2", to that tab's saved Fragment.SavedState.
     */
    Bundle tabStacks;

    BottomBar bottomBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_global_navigation);

        if (savedInstanceState != null) {
            // On recreation both values come back from the bundle; getBundle returns null if the
            // key is absent.
            currentlySelectedTab = savedInstanceState.getInt(KEY_SELECTED_TAB, -1);
            tabStacks = savedInstanceState.getBundle(KEY_TAB_STACKS);
        } else {
            tabStacks = new Bundle();
        }

        // Passing savedInstanceState lets the bar restore what onSaveInstanceState wrote through
        // bottomBar.onSaveInstanceState.
        bottomBar = BottomBar.attach(this, savedInstanceState);
        bottomBar.noTabletGoodness();

        bottomBar.setItems(
                new BottomBarTab(R.drawable.ic_autosuggest_current_loc, "Autosuggest"),
                new BottomBarTab(R.drawable.ic_explore_top_deals, "Top Deals"),
                new BottomBarTab(R.drawable.ic_about, "Day View")
        );
    }

    @Override
    public void onFragmentCreated(FragmentManager childFragmentManager) {
        // Called back with the navigator's child manager; the switch reads currentlySelectedTab,
        // which onTabSelected has already updated because a committed transaction runs later, not
        // during commit.
        switch (currentlySelectedTab) {
            case TAB_AUTOSUGGEST:
                AutoSuggestWrapperFragment autoSuggestWrapperFragment = (AutoSuggestWrapperFragment) childFragmentManager.findFragmentByTag(AutoSuggestWrapperFragment.TAG);
                // A fragment already registered under the tag, such as one restored with the
                // navigator's saved state, is kept; only when none exists is a new root created
                // and added to navigator_container.
                if (autoSuggestWrapperFragment == null) {
                    // initialise auto suggest wrapper fragment
                    AutoSuggestParams autoSuggestParams = AutoSuggestParams
                            .createBuilder(SearchConfig.newInstance().changeOriginPlace(Place.getEverywhere()), AutoSuggestType.ORIGIN_CHOOSER)
                            .build();
                    autoSuggestWrapperFragment = AutoSuggestWrapperFragment.newInstance(autoSuggestParams);
                    FragmentTransaction childFragTrans = childFragmentManager.beginTransaction();
                    childFragTrans.add(R.id.navigator_container, autoSuggestWrapperFragment, AutoSuggestWrapperFragment.TAG);
                    childFragTrans.commit();
                }

                break;
            case TAB_TOP_DEALS:

                FlexibleDestinationWrapperFragment flexibleDestinationWrapperFragment =
                        (FlexibleDestinationWrapperFragment) childFragmentManager.findFragmentByTag(FlexibleDestinationWrapperFragment.TAG);
                if (flexibleDestinationWrapperFragment == null) {
                    flexibleDestinationWrapperFragment = FlexibleDestinationWrapperFragment.newInstance(SearchConfig.newInstanceForPlacelessDayView(), false);
                    FragmentTransaction childFragTrans = childFragmentManager.beginTransaction();
                    childFragTrans.add(R.id.navigator_container, flexibleDestinationWrapperFragment, FlexibleDestinationWrapperFragment.TAG);
                    childFragTrans.commit();
                }

                break;
            case TAB_FLIGHTS_DAY_VIEW:
                FlightsDayViewParentFragment dayViewFragment = (FlightsDayViewParentFragment) childFragmentManager.findFragmentByTag(FlightsDayViewParentFragment.TAG);
                if (dayViewFragment == null) {
                    dayViewFragment = FlightsDayViewParentFragment.newInstance(SearchConfig.newInstanceForPlacelessDayView());
                    FragmentTransaction childFragTrans = childFragmentManager.beginTransaction();
                    childFragTrans.add(R.id.navigator_container, dayViewFragment, FlightsDayViewParentFragment.TAG);
                    childFragTrans.commit();
                }
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Super runs first, then the bar state, the selected index and tabStacks are added under
        // the keys onCreate reads back.
        super.onSaveInstanceState(outState);
        bottomBar.onSaveInstanceState(outState);
        outState.putInt(KEY_SELECTED_TAB, currentlySelectedTab);
        outState.putBundle(KEY_TAB_STACKS, this.tabStacks);


    }

    @Override
    protected void onStart() {
        super.onStart();
        bottomBar.setOnTabClickListener(new OnTabClickListener() {
            @Override
            public void onTabSelected(int position) {
                // Selecting the current tab changes nothing; the assignment below just writes the
                // same index again.
                if (currentlySelectedTab == position) {
                    // do nothing for now
                } else {
                    FragmentManager fragmentManager = getSupportFragmentManager();

                    // The outgoing navigator's state is stored under the old index before it is
                    // replaced; moving from tab 0 to tab 2, for example, stores under "0" and then
                    // looks up "2".
                    if (position >= 0 && fragmentManager.findFragmentByTag(NavigatorFragment.TAG) != null) {
                        Fragment currentFragment = fragmentManager.findFragmentByTag(NavigatorFragment.TAG);
                        tabStacks.putParcelable(String.valueOf(currentlySelectedTab), fragmentManager.saveFragmentInstanceState(currentFragment));
                    }

                    NavigatorFragment navigatorFragment = NavigatorFragment.newInstance();
                    Fragment.SavedState savedState = tabStacks.getParcelable(String.valueOf(position));
                    // With no saved state, as on a first visit to a tab, the navigator is created
                    // without prior state and onFragmentCreated adds the tab's root fragment.
                    if (savedState != null) {
                        navigatorFragment.setInitialSavedState(savedState);
                    }
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    // replace removes the old navigator from activityContent, which is why its
                    // state had to be captured first.
                    ft.replace(R.id.activityContent, navigatorFragment, NavigatorFragment.TAG);
                    ft.commit();
                }
                currentlySelectedTab = position;
            }

            @Override
            public void onTabReSelected(int position) {
                NavigatorFragment navigatorFragment = (NavigatorFragment) getSupportFragmentManager().findFragmentByTag(NavigatorFragment.TAG);
                FragmentManager childFragmentManager = navigatorFragment.getChildFragmentManager();
                if (childFragmentManager.getBackStackEntryCount() == 0) {
                    Fragment rootChildFragment = childFragmentManager.getFragments().get(0);
                    if (rootChildFragment instanceof UIStateResettable) {
                        UIStateResettable rootChildUIStateResettableFragment = (UIStateResettable) rootChildFragment;
                        rootChildUIStateResettableFragment.onUIStateRefresh();
                    }
                } else {
                    while (childFragmentManager.getBackStackEntryCount() != 0) {
                        // popBackStackImmediate applies each pop synchronously, so the entry count
                        // drops on every pass and the loop ends.
                        childFragmentManager.popBackStackImmediate();
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        NavigatorFragment navigatorFragment = (NavigatorFragment) fragmentManager.findFragmentByTag(NavigatorFragment.TAG);
        // The navigator gets the first chance to handle back; only when onBackNavigation returns
        // false does the default back behaviour run.
        if (!navigatorFragment.onBackNavigation()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void inject() {
        ((GlobalNavActivityComponent) getViewScopedComponent()).inject(this);
    }

    @Override
    protected String getNavigationName() {
        return null;
    }

    @Override
    protected GlobalNavActivityComponent createViewScopedComponent(CoreComponent coreComponent) {
        // Built on the core component alone, with no modules, unlike the feature-toggle screen's
        // component.
        return DaggerGlobalNavActivity_GlobalNavActivityComponent.builder()
                .coreComponent(coreComponent)
                .build();
    }

    @Component(dependencies = CoreComponent.class)
    public interface GlobalNavActivityComponent extends ActivityComponent<GlobalNavActivity> {

    }
}
