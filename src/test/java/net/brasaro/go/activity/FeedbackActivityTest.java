/*
 * Exercises feedback and rating through Robolectric and HTTP reads of the server at the
 * application's getMockServerUrl. The floating-button test registers the ServiceFloating binder
 * with the shadow application so that binding reaches this instance, resumes the feedback manager
 * on a live screen, presses the button by reflection and touch events, waits for the
 * FeedbackActivity intent, then sends a message and checks what the server stored. Other tests
 * cover unbinding when a screen pauses before the service connects, the AppRaterImpl start-count
 * rule in shared preferences, the day view's NpsFragment prompt on a second start, and product
 * feedback sent with and without a rating. Work finishes off the main thread, so the waits
 * alternate idle() with real sleeps.
 */
package net.brasaro.go.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static net.brasaro.go.activity.SettingsActivityTest.idle;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

import net.brasaro.feedback.FeedbackControllerImpl;
import net.brasaro.feedback.activity.FeedbackActivity;
import net.brasaro.flights.dayview.fragment.FlightsDayViewParentFragment;
import net.brasaro.flights.dayview.fragment.NpsFragment;
import net.brasaro.feedback.service.ServiceFloating;
import mortar.MortarScope;
import net.brasaro.go.core.application.CoreApplication;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.DaggerService;
import net.brasaro.go.R;
import net.brasaro.go.host.AppHost;
import net.brasaro.go.host.HostApplication;
import net.brasaro.platform.apprating.AppRaterImpl;
import net.brasaro.platform.dagger.PlatformComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Feedback: while a screen is resumed with the feedback switch on, the floating button takes the screen's screenshot
 * and opens the feedback screen; the written message goes with the screenshot to the feedback server. Product
 * feedback (NPS), the day view's rating prompt from the second start, and the rating prompt rules.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedbackActivityTest {

    @Test
    public void floatingButtonSendsMessageWithScreenshot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The system binds the floating-button service when a screen resumes.
        ServiceFloating service = Robolectric.buildService(ServiceFloating.class).create().get();
        // Registering the service's binder for its component name makes any bindService for
        // ServiceFloating connect to the instance built here, so the test can later read that
        // instance's button.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ServiceFloating.class), service.onBind(new Intent(app, ServiceFloating.class)));
        // A resumed SettingsActivity supplies the window whose root view is passed on below as the
        // screen for the screenshot.
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle();
        // What a screen's onResume does while the feedback switch is on.
        CoreComponent component = (CoreComponent) MortarScope.getScope(app).getService(DaggerService.SERVICE_NAME);
        component.provideFeedbackManager().onResume(screen.getWindow().getDecorView().getRootView());
        idle();

        // mFloatingView is private, so it is read by reflection from the same service instance
        // bound above.
        Field button = ServiceFloating.class.getDeclaredField("mFloatingView");
        button.setAccessible(true);
        View floating = (View) button.get(service);
        // A quick press and release is the button's click.
        floating.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        floating.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
        Intent feedbackIntent = null;
        // Up to 100 rounds of about 50 ms each; getNextStartedActivity removes each intent it
        // returns, so intents for other screens are dropped while waiting.
        for (int i = 0; i < 100 && feedbackIntent == null; i++) {
            idle();
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null && FeedbackActivity.class.getName().equals(started.getComponent().getClassName())) {
                feedbackIntent = started;
            }
            Thread.sleep(50);
        }
        assertNotNull(feedbackIntent);

        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, feedbackIntent).setup().get();
        ((EditText) feedback.findViewById(net.brasaro.feedback.R.id.feedback_edittext)).setText("The map does not move");
        ((EditText) feedback.findViewById(net.brasaro.feedback.R.id.feedback_email_edittext)).setText("tester@example.com");
        feedback.findViewById(net.brasaro.feedback.R.id.send).performClick();
        // Finishing is taken as the sign that sending is done; the wait gives up after 100 rounds,
        // and the assert below reports the failure.
        for (int i = 0; i < 100 && !feedback.isFinishing(); i++) {
            idle();
            Thread.sleep(50);
        }
        assertTrue(feedback.isFinishing());

        String server = ((CoreApplication) app).getMockServerUrl();
        JsonNode received;
        try (InputStream in = new URL(server + "/feedback/v1/YOUR_FEEDBACK_APP_ID").openStream()) {
            received = new ObjectMapper().readTree(in);
        }
        // The server returns every feedback it has received as a JSON array; the last element is
        // this send, so feedback from earlier tests does not matter.
        JsonNode last = received.get(received.size() - 1);
        assertEquals("The map does not move", last.get("data").get("description").asText());
        assertEquals("tester@example.com", last.get("data").get("email").asText());
        assertEquals("USD", last.get("data").get("deviceCurrency").asText());
        // A name ending in .jpeg and a positive size show that a screenshot was taken and uploaded
        // with the message.
        assertTrue(last.get("screenshot").asText().endsWith(".jpeg"));
        assertTrue(last.get("screenshotSize").asInt() > 0);
    }

    @Test
    public void pauseBeforeConnectionUnbindsTheService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceFloating service = Robolectric.buildService(ServiceFloating.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ServiceFloating.class), service.onBind(new Intent(app, ServiceFloating.class)));
        FeedbackControllerImpl controller = new FeedbackControllerImpl(app);
        // The screen pauses before the connection callback has come.
        controller.onResume(null);
        controller.onPause();
        idle();
        // The controller's private ServiceConnection is read by reflection, then must be absent
        // from the bound connections although it never got its callback.
        Field connection = FeedbackControllerImpl.class.getDeclaredField("mConnection");
        connection.setAccessible(true);
        assertFalse(shadowOf(app).getBoundServiceConnections().contains(connection.get(controller)));
    }

    @Test
    public void ratingPromptFromSecondStartUntilRated() {
        // One preferences file, shared by every AppRaterImpl built here, carries the start count
        // from one instance to the next, as it would from one app start to the next.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("rating-rule", Context.MODE_PRIVATE);
        AppRaterImpl rater = new AppRaterImpl(prefs, null);
        rater.onApplicationStarted();
        assertFalse(rater.shouldPresentRatingDialog());

        // A new instance on the same preferences stands for the second start, from which the
        // prompt is due.
        rater = new AppRaterImpl(prefs, null);
        rater.onApplicationStarted();
        assertTrue(rater.shouldPresentRatingDialog());

        // After onRated, even a fresh instance reads from the preferences that the app was rated
        // and stays silent.
        rater.onRated();
        assertFalse(new AppRaterImpl(prefs, null).shouldPresentRatingDialog());
    }

    /** Opens the day view on the second start and waits for its rating prompt; gives the fragments beside the prompt. */
    private static FragmentManager dayViewOnSecondStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The start hook that the application runs at each start: this one is the second.
        ((PlatformComponent) MortarScope.getScope(app).getService(DaggerService.SERVICE_NAME)).getAppRater().onApplicationStarted();
        // A departure 30 days ahead, computed in UTC and written as yyMMdd, fills the link's odate
        // parameter, so the date stays in the future.
        String inAMonth = LocalDate.now(ZoneOffset.UTC).plusDays(30).format(DateTimeFormatter.ofPattern("yyMMdd"));
        // The link uses the app's own scheme with the dayview host, from LOND to PARI, so
        // launching it opens the day view as a deep link would.
        Activity dayView = AppHost.launch(new Intent(Intent.ACTION_VIEW,
                Uri.parse(app.getString(R.string.collab_invite_link_scheme) + "://dayview?oplace=LOND&iplace=PARI&odate=" + inAMonth)));

        // The prompt comes when the price poll has finished.
        FragmentManager parent = ((FragmentActivity) dayView).getSupportFragmentManager()
                .findFragmentByTag(FlightsDayViewParentFragment.TAG).getChildFragmentManager();
        // Each round moves the main looper's clock on by 100 ms and sleeps 50 ms for the price
        // poll; after 200 rounds the manager is returned anyway, so callers make their own
        // assertions.
        for (int i = 0; i < 200 && parent.findFragmentByTag(NpsFragment.TAG) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        return parent;
    }

    @Test
    public void dayViewOffersRatingPromptFromSecondStart() throws Exception {
        FragmentManager parent = dayViewOnSecondStart();
        assertNotNull(parent.findFragmentByTag(NpsFragment.TAG));
    }

    @Test
    public void positiveRatingFromDayViewPromptIsSentOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FragmentManager parent = dayViewOnSecondStart();
        // Results already stored are counted first, so only sends caused by this test are
        // measured.
        String url = ((CoreApplication) app).getMockServerUrl() + "/1/classes/ProductFeedback";
        int before;
        try (InputStream in = new URL(url).openStream()) {
            before = new ObjectMapper().readTree(in).get("results").size();
        }
        // The user rates the app in the store from the prompt's positive follow-up.
        ((NpsFragment) parent.findFragmentByTag(NpsFragment.TAG)).onPositiveRateFeedback();

        int sent = 0;
        // All 40 rounds always run instead of stopping at the first result, so a second, duplicate
        // send within that time would make the count 2 and fail.
        for (int i = 0; i < 40; i++) {
            idle();
            Thread.sleep(50);
            try (InputStream in = new URL(url).openStream()) {
                sent = new ObjectMapper().readTree(in).get("results").size() - before;
            }
        }
        assertEquals(1, sent);
    }

    @Test
    public void productFeedbackIsSentWithRatingOnlyWhenGiven() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PlatformComponent component = (PlatformComponent) MortarScope.getScope(app).getService(DaggerService.SERVICE_NAME);
        component.getParseFeedbackHandler().sendProductFeedback("Great app", 5);
        // A rating of -1 goes with the message that has no rating; the check below shows what the
        // server keeps for it.
        component.getParseFeedbackHandler().sendProductFeedback("No rating", -1);

        String url = ((CoreApplication) app).getMockServerUrl() + "/1/classes/ProductFeedback";
        JsonNode results = null;
        // Polls until at least the two new results have arrived, up to 100 rounds.
        for (int i = 0; i < 100 && (results == null || results.size() < 2); i++) {
            idle();
            Thread.sleep(50);
            try (InputStream in = new URL(url).openStream()) {
                results = new ObjectMapper().readTree(in).get("results");
            }
        }
        JsonNode rated = null;
        JsonNode unrated = null;
        // Results are matched by message because the list can hold feedback from other tests; a
        // later match overwrites an earlier one.
        for (JsonNode result : results) {
            String message = result.get("feedback").get("feedback").asText();
            if ("Great app".equals(message)) {
                rated = result.get("feedback");
            } else if ("No rating".equals(message)) {
                unrated = result.get("feedback");
            }
        }
        assertEquals(5, rated.get("rating").asInt());
        assertEquals("USD", rated.get("currency").asText());
        // The unrated feedback has no rating field at all, rather than one holding -1.
        assertFalse(unrated.has("rating"));
    }
}
