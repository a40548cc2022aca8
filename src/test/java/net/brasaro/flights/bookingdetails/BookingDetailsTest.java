/*
 * Robolectric tests that drive the app from Home through a day-view search into the booking
 * details screen and check what that screen shows. openRow takes a day view built by
 * DayViewSearchTest.searchFromHome and taps the row with a given price. It checks that the
 * recorded intent targets BookingDetailsActivity and builds that activity from the intent.
 * openCheapestToHeathrow chains both steps for a fixed route. Each test then settles the screen
 * and asserts on its visible text joined into one string, or follows a partner link out to a
 * browser intent whose page it fetches.
 */
package net.brasaro.flights.bookingdetails;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import net.brasaro.flights.bookingdetails.activity.BookingDetailsActivity;
import net.brasaro.flights.dayview.DayViewSearchTest;
import net.brasaro.go.host.AppHost;
import net.brasaro.go.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The itinerary tapped in the day view shows its flights and the partners that sell it, with prices. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class BookingDetailsTest {

    @Test
    public void tappedItineraryListsItsPartners() throws Exception {
        Activity booking = openCheapestToHeathrow();
        // The second argument names text that only the booking poll's partner rows bring. The
        // returned text list is joined with toString so that contains and indexOf can work over
        // one string.
        String screen = AppHost.settleWithClock(booking, "Travelup").toString();
        System.out.println("== " + screen);
        // The flight; the cheapest offer of the booking poll in the summary (Gotogate, whose live price dropped below
        // the day view's $95); the other partners below it, cheapest first, with their live prices.
        assertTrue(screen, screen.contains("British Airways 1441"));
        assertTrue(screen, screen.contains("EDI – LHR, $94") && screen.contains("Book via Gotogate"));
        // The indexOf comparison checks order: Travelup must come before the $98 offer. If "$98"
        // is missing, indexOf returns -1 and the check fails, so that price must also be on
        // screen.
        assertTrue(screen, screen.contains("Travelup, $96") && screen.indexOf("Travelup") < screen.indexOf("$98"));

        // Choosing a partner opens its booking link: the partner's page for this flight at its live price.
        View travelup = AppHost.clickableParent(AppHost.findText(booking.getWindow().getDecorView(), "$96"));
        assertNotNull(travelup);
        travelup.performClick();
        // The shadow only records the started intent and nothing launches, so the link is opened
        // by hand below.
        Intent browser = shadowOf(booking).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // A real HttpURLConnection fetches the link, so the URL must be reachable from the test
        // JVM. The page carries the unrounded total 95.96 behind the screen's $96.
        HttpURLConnection page = (HttpURLConnection) new URL(browser.getDataString()).openConnection();
        String html = new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("<h1>Travelup</h1>") && html.contains("BA1441 EDI") && html.contains("Total 95.96"));
    }

    @Test
    public void soldOutItineraryShowsNoPartners() throws Exception {
        // easyJet's 07:25 to Gatwick is in the search results but sold out by the time its booking poll runs: no
        // partner sells it, and the code's "not available" error shows.
        Activity dayView = DayViewSearchTest.searchFromHome("Edin", "Edinburgh", "Lond", "London");
        Activity booking = openRow(dayView, "$41");
        Fragment dialog = null;
        // Settles up to five times and stops as soon as the tagged error fragment exists. If it
        // never appears, dialog stays null and the cast-and-getDialog call further down fails the
        // test.
        for (int i = 0; i < 5 && dialog == null; i++) {
            AppHost.settleWithClock(booking, null);
            dialog = ((FragmentActivity) booking).getSupportFragmentManager().findFragmentByTag("ErrorDialogFragment");
        }
        String screen = AppHost.visibleTexts(booking).toString();
        // No "$" anywhere means no price at all is shown, not only that no partner row is shown.
        assertTrue(screen, screen.contains("EDI – LGW") && !screen.contains("Book via") && !screen.contains("$"));
        View error = ((DialogFragment) dialog).getDialog().getWindow().getDecorView();
        assertNotNull(AppHost.findText(error, "Flight not available"));
        assertNotNull(AppHost.findText(error, "This flight is no longer available. Please start a new search."));
    }

    /**
     * Searches Edinburgh to London Heathrow in two weeks from Home and taps the first (cheapest) row of the day view:
     * British Airways' direct flight at $95. Returns the booking details screen that the tap starts.
     */
    public static Activity openCheapestToHeathrow() throws Exception {
        return openRow(DayViewSearchTest.searchFromHome("Edin", "Edinburgh", "Heath", "London Heathrow"), "$95");
    }

    /** Taps the day view's first row with the price and returns the booking details screen that the tap starts. */
    public static Activity openRow(Activity dayView, String price) throws Exception {
        // Settling the day view after the tap lets the recorded start reach the shadow before
        // getNextStartedActivity reads it.
        AppHost.clickableParent(AppHost.findText(dayView.getWindow().getDecorView(), price)).performClick();
        AppHost.settleWithClock(dayView, null);
        Intent details = shadowOf(dayView).getNextStartedActivity();
        assertEquals(BookingDetailsActivity.class.getName(), details.getComponent().getClassName());
        // setup runs the activity's lifecycle up to resumed on the captured intent, since the
        // shadow's record alone starts nothing.
        return Robolectric.buildActivity(BookingDetailsActivity.class, details).setup().get();
    }
}
