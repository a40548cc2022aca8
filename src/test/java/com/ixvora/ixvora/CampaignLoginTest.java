/*
 * Runs with an application class that turns the invite-referrals feature on. It starts Home and
 * closes it, waits for a preference flag, then asks IxvoRaApi for its login dialog and launches
 * the screen it records. The form must refuse an email without a dotted domain with an alert, then
 * accept a name and a full email and open a share screen showing a referral link built from the
 * name.
 */
package com.ixvora.ixvora;

import static net.brasaro.go.host.AppHost.clickableParent;
import static net.brasaro.go.host.AppHost.findText;
import static net.brasaro.go.host.AppHost.settle;
import static net.brasaro.go.host.AppHost.visibleTexts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.brasaro.go.activity.HomeActivity;
import net.brasaro.go.host.AppHost;
import net.brasaro.go.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * With the invite-referrals feature on, Home starts the campaign library, which fetches the campaign settings; its
 * login form refuses an invalid email with the code's message and, with a name and an email, registers the user and
 * opens the share screen with the user's referral link from the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CampaignLoginTest.ReferralsOn.class)
public class CampaignLoginTest {

    /** The app with the feature on (the tweaks' feature overrides). */
    public static class ReferralsOn extends HostApplication {
        @Override
        protected Map<Integer, ?> getMockedFeatures() {
            // The override is the only difference from HostApplication. The @Config on this class
            // points at it, so only this test gets the feature.
            return Collections.singletonMap(net.brasaro.go.R.string.feature_invite_referrals, true);
        }
    }

    @Test
    public void theCampaignLoginRegistersANameAndEmailAndOpensTheReferralLink() throws Exception {
        // Home is closed once started: its boards' slide animation (with recent searches) never ends on a frozen clock.
        ActivityController<HomeActivity> homeController = Robolectric.buildActivity(HomeActivity.class,
                AppHost.intentFromCommandLine("", "")).setup();
        // Home is built, settled, and destroyed at once, so its unending animation cannot hold up
        // later settles.
        Activity home = homeController.get();
        settle(home);
        homeController.pause().stop().destroy();
        // Polls up to 100 times at 50 ms, about five seconds of real time, for WidgetFileWritten
        // in the "IxvoRa" preferences. The loop ends quietly if the flag never appears.
        for (int i = 0; i < 100 && !home.getSharedPreferences("IxvoRa", Context.MODE_PRIVATE).getBoolean("WidgetFileWritten", false); i++) {
            Thread.sleep(50);
        }
        // The login screen is recorded as started from Home, so the next line reads it from Home's
        // shadow.
        IxvoRaApi.getInstance(home).showLoginDialog(10602);

        Activity login = AppHost.launch(shadowOf(home).getNextStartedActivity());
        assertTrue(visibleTexts(login).toString(), visibleTexts(login).contains(login.getString(R.string.register)));
        // Fields are collected depth first, which makes index 0 the name and index 1 the email; a
        // layout reorder would swap them.
        List<AutoCompleteTextView> fields = fields(login.getWindow().getDecorView(), new ArrayList<>());
        fields.get(0).setText("Ann");
        // "ann@example" has no dot after the @, so the form must refuse it.
        fields.get(1).setText("ann@example");
        clickableParent(findText(login.getWindow().getDecorView(), login.getString(R.string.register))).performClick();
        // idle runs the main looper's queued tasks without moving the clock, which is enough for
        // the alert to show.
        shadowOf(Looper.getMainLooper()).idle();
        View message = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
        assertTrue(findText(message, "Please enter a valid email address") != null);
        // Dismissed, so the second attempt starts without the alert.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        fields.get(1).setText("ann@example.com");
        clickableParent(findText(login.getWindow().getDecorView(), login.getString(R.string.register))).performClick();
        // settle lets the registration finish before the next started screen is read.
        settle(login);
        Activity share = AppHost.launch(shadowOf(login).getNextStartedActivity());
        List<String> texts = visibleTexts(share);
        // The link's code is the name uppercased followed by digits; for example, the name "Ann"
        // gives "ANN" and then a number.
        assertTrue(texts.toString(), texts.toString().matches(".*http://127\\.0\\.0\\.1:\\d+/r/ANN\\d+.*"));
    }

    /**
     * Adds every AutoCompleteTextView under the view to the list, depth first, and returns the
     * same list. A matching view's own children are not searched.
     */
    private static List<AutoCompleteTextView> fields(View view, List<AutoCompleteTextView> found) {
        if (view instanceof AutoCompleteTextView) {
            found.add((AutoCompleteTextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                fields(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }
}
