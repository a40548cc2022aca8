/*
 * Drives Home with the contest feature forced on through ContestOn, waits for the full banner to
 * appear, taps it and follows the started intent into the contest screen. It then checks the
 * screen's title text, the URL its WebView loaded and the HTML that URL serves, and feeds the
 * page's Register link to the WebView's client as a tap would. Order matters: Home is torn down
 * before the contest activity is launched, and the Register link is read from the fetched HTML
 * rather than written into the test.
 */
package net.brasaro.go.contest;

import static net.brasaro.go.host.AppHost.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.brasaro.go.R;
import net.brasaro.go.activity.HomeActivity;
import net.brasaro.go.activity.IdentityActivity;
import net.brasaro.go.core.tid.TidForceStart;
import net.brasaro.go.host.AppHost;
import net.brasaro.go.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * With the contest switched on, Home shows the banner of the contest running in the user's market (from the
 * stand-in's contest listing), and the banner opens the contest page with its translated title; signed out, the
 * page's Register link opens registration.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ContestBannerTest.ContestOn.class)
public class ContestBannerTest {

    /** The app with the contest feature on, as the tweaks' feature overrides set it. */
    public static class ContestOn extends HostApplication {
        /**
         * Returns a one-entry map keyed by the feature's string resource, so only this feature is
         * overridden and every other feature keeps its own value.
         */
        @Override
        protected Map<Integer, ?> getMockedFeatures() {
            return Collections.singletonMap(R.string.contest_4_5, true);
        }
    }

    @Test
    public void theHomeBannerOpensTheRunningContest() throws Exception {
        // An empty target and no extras give the launcher intent; setup() creates, starts and
        // resumes Home.
        ActivityController<HomeActivity> homeController = Robolectric.buildActivity(HomeActivity.class,
                AppHost.intentFromCommandLine("", "")).setup();
        Activity home = homeController.get();
        View banner = null;
        // Polls up to 100 times, about five seconds with the 50 ms sleeps, running the main
        // looper's due work each pass, since the banner view exists only once the contest listing
        // has arrived; the loop stops as soon as it is found.
        for (int i = 0; i < 100 && banner == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            banner = home.findViewById(R.id.full_banner_clicker);
            Thread.sleep(50);
        }
        // The failure message is the list of texts Home does show, to tell what was on screen
        // instead of the banner.
        assertNotNull(visibleTexts(home).toString(), banner);
        banner.performClick();
        // Home is closed first: its boards' slide animation (with recent searches) never ends on a frozen clock.
        homeController.pause().stop().destroy();

        // AppHost.launch settles the new screen and follows an activity that only hands on, so the
        // contest screen itself is returned.
        Activity contest = AppHost.launch(shadowOf(home).getNextStartedActivity());
        assertTrue(visibleTexts(contest).toString(), visibleTexts(contest).contains("Trip contest"));
        WebView web = contest.findViewById(R.id.contest_webview);
        // The port is whatever ApiServer bound to, which is why the pattern below matches it as
        // digits only.
        String page = shadowOf(web).getLastLoadedUrl();
        // Signed out: the contest's login page in the user's market and locale.
        assertTrue(page, page.matches("http://127\\.0\\.0\\.1:\\d+/svcs/contest/v1/content/trip-for-two/[A-Z]+/[a-z]+-[A-Z]+/login"));
        String html;
        // Reads the page from the local server; with "\A" as delimiter, next() returns the whole
        // stream as one token.
        try (Scanner in = new Scanner(new URL(page).openStream(), "UTF-8")) {
            html = in.useDelimiter("\\A").next();
        }
        assertTrue(html, html.contains("Return flights and three nights for two"));

        // The page's Register link, as the WebView hands a tapped link to its client, opens registration.
        Matcher register = Pattern.compile("href=\"(appcontest://login2enter-register)\"").matcher(html);
        assertTrue(html, register.find());
        // Calling the client's shouldOverrideUrlLoading directly plays the part of the tap;
        // group(1) is the link's URL without the href quoting.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, register.group(1));
        Intent login = shadowOf(contest).getNextStartedActivity();
        assertEquals(IdentityActivity.class.getName(), login.getComponent().getClassName());
        // The screen to open is passed as the ordinal of TidForceStart.Registration in the
        // "forcestart" extra; the -1 default makes a missing extra fail rather than match.
        assertEquals(TidForceStart.Registration.ordinal(), login.getIntExtra("forcestart", -1));
    }
}
