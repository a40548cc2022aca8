/*
 * Drives the tweaks screen under Robolectric: it opens the "Feature flags" list, checks that the
 * "App invites" row reads OFF, taps it so it reads ON, then builds a fresh About screen. That
 * About screen must show its share view, and tapping it must start an activity whose action ends
 * in APP_INVITE and whose extras mention a home link. The flag reaches About only through state
 * kept by the application, so the toggle must happen before About is built.
 */
package net.brasaro.go.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static net.brasaro.go.host.AppHost.clickableParent;
import static net.brasaro.go.host.AppHost.findText;
import static net.brasaro.go.activity.SettingsActivityTest.idle;
import static net.brasaro.go.activity.SettingsActivityTest.later;
import static net.brasaro.go.activity.SettingsActivityTest.text;

import android.content.Intent;
import android.view.View;

import java.util.List;

import net.brasaro.go.R;
import net.brasaro.go.about.activity.AboutActivity;
import net.brasaro.go.host.AppHost;
import net.brasaro.go.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Tweaks: "Feature flags" lists the app's feature switches; turning "App invites" on makes About offer sharing, which builds the invite. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class FeatureToggleActivityTest {

    @Test
    public void turningOnAppInvitesShowsShareOnAbout() throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the first lookup.
        FeatureToggleActivity activity = Robolectric.buildActivity(FeatureToggleActivity.class).setup().get();
        idle();
        assertEquals("Tweaks", text(activity, R.id.tweak_title));
        // The tap goes to the clickable view holding the "Feature flags" label; the title check
        // below shows it swaps this same activity's content rather than starting a new one.
        clickableParent(findText(activity.getWindow().getDecorView(), "Feature flags")).performClick();
        idle();
        assertEquals("Feature flags", text(activity, R.id.tweak_title));
        List<String> texts = AppHost.visibleTexts(activity);
        // A switch's state is the visible text right after its label: in a list such as [..., "App
        // invites", "OFF", ...] indexOf finds the label and +1 its state, and the whole list is
        // the failure message.
        assertEquals(texts.toString(), "OFF", texts.get(texts.indexOf("App invites") + 1));

        later();
        clickableParent(findText(activity.getWindow().getDecorView(), "App invites")).performClick();
        later();
        texts = AppHost.visibleTexts(activity);
        assertEquals(texts.toString(), "ON", texts.get(texts.indexOf("App invites") + 1));

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        idle();
        // About is built only after the flag is stored, so its setup already sees the flag on.
        assertEquals(View.VISIBLE, about.findViewById(R.id.about_share).getVisibility());
        // Share builds the app invite of Google's invite screen, which links back to the app's home.
        later();
        about.findViewById(R.id.about_share).performClick();
        // Robolectric records the intent passed to startActivity instead of launching it, and
        // getNextStartedActivity hands it back.
        Intent invite = shadowOf(about).getNextStartedActivity();
        assertTrue(invite.getAction(), invite.getAction().endsWith("APP_INVITE"));
        assertTrue(invite.getExtras().toString(), invite.getExtras().toString().contains("://home"));
    }
}
