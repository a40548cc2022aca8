package net.brasaro.go.activity;

import android.app.Activity;

import net.brasaro.flights.bookingdetails.BookingDetailsTest;
import net.brasaro.go.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 4: a flight watched on its booking details screen is listed on the watched flights screen with its price;
 * unwatching it empties the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class WatchedFlightsActivityTest {

    @Test
    public void watchedFlightIsListedWithItsPrice() throws Exception {
        Activity booking = BookingDetailsTest.openCheapestItinerary("BA");
        BookingDetailsTest.waitFor(booking, "Travelup");
        // The first tap only explains watching; the second one watches the flight.
        shadowOf(booking).clickMenuItem(net.brasaro.flights.bookingdetails.R.id.menu_book_watch_flight);
        BookingDetailsTest.settle(booking);
        shadowOf(booking).clickMenuItem(net.brasaro.flights.bookingdetails.R.id.menu_book_watch_flight);
        BookingDetailsTest.settle(booking);

        Activity watched = Robolectric.buildActivity(WatchedFlightsActivity.class,
                WatchedFlightsActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        List<String> texts = BookingDetailsTest.settle(watched);
        System.out.println("== " + texts);
        String screen = texts.toString();
        assertTrue(screen, screen.contains("EDI – LHR") && screen.contains("British Airways") && screen.matches(".*\\$\\d+.*"));

        // Tapping watch again removes it, and the list is empty.
        shadowOf(booking).clickMenuItem(net.brasaro.flights.bookingdetails.R.id.menu_book_watch_flight);
        BookingDetailsTest.settle(booking);
        Activity emptied = Robolectric.buildActivity(WatchedFlightsActivity.class,
                WatchedFlightsActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        texts = BookingDetailsTest.settle(emptied);
        assertTrue(texts.toString(), texts.contains("You are not watching any flights yet.") && !texts.toString().contains("EDI – LHR"));
    }
}
