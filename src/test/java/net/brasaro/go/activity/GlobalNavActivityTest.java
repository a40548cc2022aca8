package net.brasaro.go.activity;

import static org.junit.Assert.assertNotNull;
import static net.brasaro.go.activity.SettingsActivityTest.findText;
import static net.brasaro.go.activity.SettingsActivityTest.idle;

import android.support.v4.app.FragmentManager;

import net.brasaro.go.fragment.NavigatorFragment;
import net.brasaro.go.fragment.wrapper.AutoSuggestWrapperFragment;
import net.brasaro.go.fragment.wrapper.FlexibleDestinationWrapperFragment;
import net.brasaro.go.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Global navigation: the bottom bar opens autosuggest first, then top deals, and back to autosuggest. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class GlobalNavActivityTest {

    @Test
    public void bottomBarSwitchesTabs() {
        GlobalNavActivity activity = Robolectric.buildActivity(GlobalNavActivity.class).setup().get();
        idle();
        assertNotNull(navigator(activity).findFragmentByTag(AutoSuggestWrapperFragment.TAG));

        findText(activity.getWindow().getDecorView(), "Top Deals").performClick();
        idle();
        assertNotNull(navigator(activity).findFragmentByTag(FlexibleDestinationWrapperFragment.TAG));

        findText(activity.getWindow().getDecorView(), "Autosuggest").performClick();
        idle();
        assertNotNull(navigator(activity).findFragmentByTag(AutoSuggestWrapperFragment.TAG));
    }

    private static FragmentManager navigator(GlobalNavActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag(NavigatorFragment.TAG).getChildFragmentManager();
    }
}
