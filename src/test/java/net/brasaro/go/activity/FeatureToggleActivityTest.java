package net.brasaro.go.activity;

import static org.junit.Assert.assertEquals;
import static net.brasaro.go.activity.SettingsActivityTest.clickRow;
import static net.brasaro.go.activity.SettingsActivityTest.findText;
import static net.brasaro.go.activity.SettingsActivityTest.idle;
import static net.brasaro.go.activity.SettingsActivityTest.later;
import static net.brasaro.go.activity.SettingsActivityTest.text;

import android.view.View;


import java.util.List;

import net.brasaro.go.R;
import net.brasaro.go.about.activity.AboutActivity;
import net.brasaro.go.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Tweaks: "Feature flags" lists the app's feature switches; turning "App invites" on makes About offer sharing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class FeatureToggleActivityTest {

    @Test
    public void turningOnAppInvitesShowsShareOnAbout() throws Exception {
        FeatureToggleActivity activity = Robolectric.buildActivity(FeatureToggleActivity.class).setup().get();
        idle();
        assertEquals("Tweaks", text(activity, R.id.tweak_title));
        clickRow(findText(activity.getWindow().getDecorView(), "Feature flags"));
        idle();
        assertEquals("Feature flags", text(activity, R.id.tweak_title));
        List<String> texts = SettingsActivityTest.visibleTexts(activity);
        assertEquals(texts.toString(), "OFF", texts.get(texts.indexOf("App invites") + 1));

        later();
        clickRow(findText(activity.getWindow().getDecorView(), "App invites"));
        later();
        texts = SettingsActivityTest.visibleTexts(activity);
        assertEquals(texts.toString(), "ON", texts.get(texts.indexOf("App invites") + 1));

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        idle();
        assertEquals(View.VISIBLE, about.findViewById(R.id.about_share).getVisibility());
    }
}
