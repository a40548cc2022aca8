/*
 * Watches a flight from its booking details screen and reads the watched flights screen after each
 * toggle. A second test checks that unreadable stored data survives the construction of
 * WatchedFlightsDataHandlerImpl. The first test reaches booking details through
 * DayViewSearchTest.searchFromHome and BookingDetailsTest.openRow, and each toggle of the watch
 * menu item is followed by settle. watchedScreen builds a new watched flights screen on every
 * call, so each read shows the stored state at that moment.
 */
package net.brasaro.go.activity;

import android.app.Activity;

import com.fasterxml.jackson.databind.ObjectMapper;

import net.brasaro.flights.bookingdetails.BookingDetailsTest;
import net.brasaro.flights.dayview.DayViewSearchTest;
import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.go.host.AppHost;
import net.brasaro.go.host.HostApplication;
import net.brasaro.platform.flights.datahandler.watchedflights.WatchedFlightsDataHandlerImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A flight watched on its booking details screen is listed on the watched flights screen with its live price;
 * unwatching it empties the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class WatchedFlightsActivityTest {

    @Test
    public void watchedFlightIsListedWithItsLivePrice() throws Exception {
        Activity dayView = DayViewSearchTest.searchFromHome("Edin", "Edinburgh", "Heath", "London Heathrow");
        Activity booking = BookingDetailsTest.openRow(dayView, "$95");
        // Watched while the partners' prices are still loading (the first tap only explains watching): once the
        // booking poll completes, the watched flight takes the cheapest live price, Gotogate's $94, not the row's $95.
        AppHost.settle(booking);
        // Two toggles make one watch here.
        toggleWatch(booking);
        toggleWatch(booking);
        // The first settleWithClock waits on one partner's text, so the booking poll has reached
        // its prices. The second, given null, lets the rest finish before the list is read.
        AppHost.settleWithClock(booking, "Travelup");
        AppHost.settleWithClock(booking, null);
        String screen = watchedScreen();
        assertTrue(screen, screen.contains("EDI – LHR, British Airways") && screen.contains("$94"));

        // Tapping watch again removes it, and the list is empty.
        toggleWatch(booking);
        // A fresh screen is built after the third toggle, so the empty message reflects storage
        // rather than a list updated in place.
        screen = watchedScreen();
        assertTrue(screen, screen.contains("You are not watching any flights yet.") && !screen.contains("EDI – LHR"));
    }

    /** Watched flights stored in a form that cannot be read (e.g. a partial write) are kept in storage, not replaced by an empty list. */
    @Test
    public void unreadableStoredWatchedFlightsAreKept() throws Exception {
        // A one-element array lets the anonymous Storage write back a value the test can read. The
        // stored text stops in the middle of an object, so it is not valid JSON.
        final String[] stored = {"[{\"flight\":"};
        Storage<String> storage = new Storage<String>() {
            @Override public String load() { return stored[0]; }
            @Override public String load(String pDefault) { return stored[0]; }
            @Override public void save(String pData) { stored[0] = pData; }
            @Override public void delete() { stored[0] = null; }
        };
        // Only construction is under test; besides storage and an ObjectMapper, the other
        // arguments are null.
        new WatchedFlightsDataHandlerImpl(storage, null, null, new ObjectMapper(), null);
        // The check waits a second, in case the handler's read runs on another thread.
        Thread.sleep(1000);
        // The exact partial text must still be stored: saving an empty list or deleting would
        // change it.
        assertEquals("[{\"flight\":", stored[0]);
    }

    private static void toggleWatch(Activity booking) throws Exception {
        // The menu item id comes from the bookingdetails module's R, not the app's.
        shadowOf(booking).clickMenuItem(net.brasaro.flights.bookingdetails.R.id.menu_book_watch_flight);
        AppHost.settle(booking);
    }

    private static String watchedScreen() throws Exception {
        Activity watched = Robolectric.buildActivity(WatchedFlightsActivity.class,
                WatchedFlightsActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The texts are printed, so a failing run shows the whole screen.
        String screen = AppHost.settleWithClock(watched, null).toString();
        System.out.println("== " + screen);
        return screen;
    }
}
