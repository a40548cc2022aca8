/*
 * Drives Home the way a launcher would and checks which screens it opens by itself: onboarding on
 * a first start, what's new when an onboarding_seen entry is already stored, and neither on a
 * later start. startHome builds Home, waits on the main looper until the board list fragment is
 * attached, and then collects every intent Home started. screens and count turn those intents into
 * class names so a test can count one screen. In each test, the second startHome call sees what
 * the first run left behind, so the order of the calls matters.
 */
package net.brasaro.go.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static net.brasaro.go.activity.SettingsActivityTest.idle;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.brasaro.go.R;
import net.brasaro.go.fragment.BoardListFragment;
import net.brasaro.go.host.AppHost;
import net.brasaro.go.host.HostApplication;
import net.brasaro.travellerid.core.errors.AuthenticationLoginError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A first start opens onboarding from Home; its next button advances the pages to the last, whose done button
 * finishes it; a later start does not open it again.
 * A user onboarded before (an update) sees what's new once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class OnboardingActivityTest {

    @Test
    public void firstStartShowsOnboardingWhosePagesAdvance() throws Exception {
        List<Intent> started = startHome();
        // The message prints the whole intent list, so a failure shows what Home opened instead.
        assertEquals(started.toString(), 1, count(started, OnboardingActivity.class));

        // screens keeps the order and length of started, so the index of the class name picks the
        // matching intent; the count check above has already shown there is exactly one.
        Intent onboardingIntent = started.get(screens(started).indexOf(OnboardingActivity.class.getName()));
        // The activity is built from Home's own intent, so any extras Home put there reach
        // onboarding.
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, onboardingIntent).setup().get();
        idle();
        assertEquals(0, onboarding.getPagePosition());
        // The new navigation's flow shows the text button, the older flow the arrow holder.
        View next = onboarding.findViewById(R.id.nextText);
        // A view that exists but is hidden counts as absent, so a layout that holds both controls
        // still picks the one a user can tap.
        if (next == null || next.getVisibility() != View.VISIBLE) {
            next = onboarding.findViewById(R.id.nextHolder);
        }
        // The same view is tapped again in the loop below, so whichever control was chosen here
        // drives every page.
        next.performClick();
        idle();
        assertEquals(1, onboarding.getPagePosition());
        // Through the pages to the last one, whose done button finishes with the search to start from.
        View done = onboarding.findViewById(R.id.done);
        // At most ten more taps. The loop stops as soon as done shows, so a shorter flow taps
        // less. Counting the first advance, the loop reaches page 11 at most.
        for (int i = 0; i < 10 && done.getVisibility() != View.VISIBLE; i++) {
            next.performClick();
            idle();
        }
        done.performClick();
        idle();
        assertTrue(onboarding.isFinishing());
        // shadowOf reads the code passed to setResult before finish.
        assertEquals(OnboardingActivity.RESULT_CODE_SEARCH_CONFIG, shadowOf(onboarding).getResultCode());

        // A fresh Home in the same test must start no onboarding, which holds only if completing
        // onboarding left its record for the next start.
        assertEquals(0, count(startHome(), OnboardingActivity.class));
    }

    @Test
    public void updatedUserSeesWhatsNewOnce() throws Exception {
        // Onboarding was seen in the version before the update.
        RuntimeEnvironment.getApplication().getSharedPreferences("init_preferences", Context.MODE_PRIVATE)
                .edit().putString("onboarding_seen", "").commit();

        // The onboarding_seen entry in init_preferences is written before Home starts, so Home
        // treats the user as already onboarded. The expected result is one what's new screen and
        // no onboarding.
        List<Intent> started = startHome();
        assertEquals(started.toString(), 0, count(started, OnboardingActivity.class));
        assertEquals(started.toString(), 1, count(started, WhatsNewActivity.class));

        WhatsNewActivity whatsNew = Robolectric.buildActivity(WhatsNewActivity.class,
                started.get(screens(started).indexOf(WhatsNewActivity.class.getName()))).setup().get();
        // settle lets the screen's pending work run before its texts are read.
        AppHost.settle(whatsNew);
        assertTrue(AppHost.visibleTexts(whatsNew).toString(), AppHost.visibleTexts(whatsNew).contains("Welcome aboard"));
        whatsNew.findViewById(R.id.continueBtn).performClick();
        // Continue finishes the screen in the same tap.
        assertTrue(whatsNew.isFinishing());

        // Checked after continue, this shows what's new appears once: a new Home start opens none.
        assertEquals(0, count(startHome(), WhatsNewActivity.class));
    }

    @Test
    public void onePageFlowKeepsItsPagesAfterSmartLockLogin() throws Exception {
        // The intent comes from the campaign one-page factory, not from Home, so the test enters
        // that flow directly.
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class,
                OnboardingActivity.createKRCampaignOnePageOnboardingIntent(RuntimeEnvironment.getApplication())).setup().get();
        idle();
        // mViewPager is read directly; its adapter's count is the number of pages the flow built,
        // here at most two.
        int pages = onboarding.mViewPager.getAdapter().getCount();
        assertTrue(String.valueOf(pages), pages <= 2);

        // A Success result for the smart lock login is delivered while the screen is up, and the
        // page count read before must not change.
        onboarding.onSmartLockLoginSuccess(AuthenticationLoginError.Success);
        idle();
        // Still not logged in, so the campaign page and the account page stay, and no more.
        assertEquals(pages, onboarding.mViewPager.getAdapter().getCount());
    }

    /**
     * Starts Home as the launcher does and returns the screens it opens on its own, once Home's content is set up
     * (after its experiments update, a request to the stand-in server).
     */
    private static List<Intent> startHome() throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        // Up to 200 rounds of 50 ms, about ten seconds. Each round sleeps on the wall clock so
        // background work can answer, then runs what that work posted to the main looper. If the
        // fragment never appears, the loop just ends and whatever intents were started are
        // returned.
        for (int i = 0; i < 200 && home.getSupportFragmentManager().findFragmentByTag(BoardListFragment.TAG) == null; i++) {
            Thread.sleep(50);
            idle();
        }
        List<Intent> started = new ArrayList<>();
        // getNextStartedActivity removes each intent as it returns it, so every intent is read
        // once and the loop stops on null.
        for (Intent next = shadowOf(home).getNextStartedActivity(); next != null; next = shadowOf(home).getNextStartedActivity()) {
            started.add(next);
        }
        return started;
    }

    /**
     * Maps each intent to its component's class name, keeping order and length. An intent with no
     * component gives null, so indexes still line up with started.
     */
    private static List<String> screens(List<Intent> started) {
        List<String> names = new ArrayList<>();
        for (Intent intent : started) {
            names.add(intent.getComponent() == null ? null : intent.getComponent().getClassName());
        }
        return names;
    }

    /**
     * Counts intents whose component is exactly the given class; null names never match because
     * equals is called on the class name.
     */
    private static int count(List<Intent> started, Class<?> screen) {
        int count = 0;
        for (String name : screens(started)) {
            count += screen.getName().equals(name) ? 1 : 0;
        }
        return count;
    }
}
