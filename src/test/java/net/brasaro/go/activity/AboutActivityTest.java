/*
 * Robolectric test that builds AboutActivity directly and checks its version text and the intents
 * its rate and help rows start. idle and text are borrowed from SettingsActivityTest. Each click
 * is followed by idle so that the started intent is recorded before getNextStartedActivity reads
 * it.
 */
package net.brasaro.go.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static net.brasaro.go.activity.SettingsActivityTest.idle;
import static net.brasaro.go.activity.SettingsActivityTest.text;

import android.content.Intent;

import net.brasaro.go.R;
import net.brasaro.go.about.activity.AboutActivity;
import net.brasaro.go.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** About: opened from the settings row, it shows the installed version; rate opens the store page of the app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class AboutActivityTest {

    @Test
    public void aboutShowsVersionAndRateOpensStore() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        idle();
        // The expected value comes from the package manager at run time, so the test holds for any
        // version name.
        String versionName = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        assertEquals(versionName, text(about, R.id.about_version));

        about.findViewById(R.id.about_rate).performClick();
        idle();
        Intent rate = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The store link is the market scheme with the app's own package name.
        assertEquals("market://details?id=" + about.getPackageName(), rate.getDataString());

        about.findViewById(R.id.about_help).performClick();
        idle();
        Intent help = shadowOf(about).getNextStartedActivity();
        // Only the http prefix is checked, so https links pass too.
        assertTrue(help.getDataString(), help.getDataString().startsWith("http"));
    }
}
