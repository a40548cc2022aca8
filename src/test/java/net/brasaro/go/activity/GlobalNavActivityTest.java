/*
 * Turns the global navigation tweak on in FeatureToggleActivity, then builds HomeActivity, which
 * finishes and starts GlobalNavActivity. The test collects the started intents, builds
 * GlobalNavActivity from the one that names it, and taps bottom-bar tabs by title, checking that
 * each tap puts the expected fragment in the NavigatorFragment's child manager. A second test
 * checks that GoViewPager tells each page-change listener added to it about a new page.
 */
package net.brasaro.go.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static net.brasaro.go.activity.SettingsActivityTest.idle;
import static net.brasaro.go.activity.SettingsActivityTest.later;
import static net.brasaro.go.host.AppHost.clickableParent;
import static net.brasaro.go.host.AppHost.findText;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.brasaro.flights.dayview.fragment.FlightsDayViewParentFragment;
import net.brasaro.go.core.view.GoViewPager;
import net.brasaro.go.fragment.NavigatorFragment;
import net.brasaro.go.fragment.wrapper.AutoSuggestWrapperFragment;
import net.brasaro.go.fragment.wrapper.FlexibleDestinationWrapperFragment;
import net.brasaro.go.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Global navigation: with its tweak switched on, Home hands over to the bottom bar, which opens autosuggest first,
 * then top deals, the day view, and back to autosuggest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class GlobalNavActivityTest {

    @Test
    public void switchedOnHomeHandsOverToBottomBarTabs() throws Exception {
        FeatureToggleActivity tweaks = Robolectric.buildActivity(FeatureToggleActivity.class).setup().get();
        idle();
        // The "Internal features" entry is tapped before "Global navigation" is looked up, and
        // later() follows each tap before the next step.
        clickableParent(findText(tweaks.getWindow().getDecorView(), "Internal features")).performClick();
        later();
        clickableParent(findText(tweaks.getWindow().getDecorView(), "Global navigation")).performClick();
        later();

        // Home is built only after the switch is on, so it starts with global navigation on.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        assertTrue(home.isFinishing());
        Intent globalNav = null;
        // Every started intent is taken in turn, and the GlobalNavActivity one is kept; intents
        // for other screens are ignored.
        for (Intent next = shadowOf(home).getNextStartedActivity(); next != null; next = shadowOf(home).getNextStartedActivity()) {
            if (GlobalNavActivity.class.getName().equals(next.getComponent().getClassName())) {
                globalNav = next;
            }
        }
        assertNotNull(globalNav);

        GlobalNavActivity activity = Robolectric.buildActivity(GlobalNavActivity.class, globalNav).setup().get();
        idle();
        assertNotNull(navigator(activity).findFragmentByTag(AutoSuggestWrapperFragment.TAG));

        tab(activity, "Top Deals");
        assertNotNull(navigator(activity).findFragmentByTag(FlexibleDestinationWrapperFragment.TAG));

        tab(activity, "Day View");
        assertNotNull(navigator(activity).findFragmentByTag(FlightsDayViewParentFragment.TAG));

        // Going back to Autosuggest after the other tabs checks that its fragment is found again,
        // not only the first time.
        tab(activity, "Autosuggest");
        assertNotNull(navigator(activity).findFragmentByTag(AutoSuggestWrapperFragment.TAG));
    }

    /** A pager's page change reaches every listener added to it, as a tab bar's and its screen's. */
    @Test
    public void pagerTellsEveryListener() {
        GoViewPager pager = new GoViewPager(RuntimeEnvironment.getApplication());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Three pages make setCurrentItem(2) a valid index that differs from the starting
                // page 0.
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        final List<String> heard = new ArrayList<>();
        // Two listeners are added in order, standing for the tab bar and the screen, and each
        // records its name with the page.
        for (final String who : Arrays.asList("tabs", "screen")) {
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    heard.add(who + " " + position);
                }
            });
        }
        pager.setCurrentItem(2);
        // The list must hold both entries in the order the listeners were added, one call each.
        assertEquals(Arrays.asList("tabs 2", "screen 2"), heard);
    }

    private static void tab(GlobalNavActivity activity, String title) {
        clickableParent(findText(activity.getWindow().getDecorView(), title)).performClick();
        idle();
    }

    /**
     * The tab fragments live in NavigatorFragment's child fragment manager, not in the activity's
     * own manager, so lookups start from the navigator's tag.
     */
    private static FragmentManager navigator(GlobalNavActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag(NavigatorFragment.TAG).getChildFragmentManager();
    }
}
