package net.brasaro.go.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;
import static net.brasaro.go.activity.SettingsActivityTest.idle;

import android.content.Intent;
import android.view.View;

import net.brasaro.go.R;
import net.brasaro.go.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A first start opens onboarding from Home; its next button advances the pages; a later start does not open it again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class OnboardingActivityTest {

    @Test
    public void firstStartShowsOnboardingWhosePagesAdvance() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        Intent onboardingIntent = shadowOf(home).getNextStartedActivity();
        while (onboardingIntent != null && !OnboardingActivity.class.getName().equals(onboardingIntent.getComponent().getClassName())) {
            onboardingIntent = shadowOf(home).getNextStartedActivity();
        }
        assertEquals(OnboardingActivity.class.getName(), onboardingIntent.getComponent().getClassName());

        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, onboardingIntent).setup().get();
        idle();
        assertEquals(0, onboarding.getPagePosition());
        // The new navigation's flow shows the text button, the older flow the arrow holder.
        View next = onboarding.findViewById(R.id.nextText);
        if (next == null || next.getVisibility() != View.VISIBLE) {
            next = onboarding.findViewById(R.id.nextHolder);
        }
        next.performClick();
        idle();
        assertEquals(1, onboarding.getPagePosition());

        HomeActivity secondHome = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        for (Intent started = shadowOf(secondHome).getNextStartedActivity(); started != null; started = shadowOf(secondHome).getNextStartedActivity()) {
            assertNotEquals(OnboardingActivity.class.getName(), started.getComponent() == null ? null : started.getComponent().getClassName());
        }
    }
}
