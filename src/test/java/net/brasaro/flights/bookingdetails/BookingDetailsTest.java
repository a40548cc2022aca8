package net.brasaro.flights.bookingdetails;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.SkyDate;
import com.brasaro.sdk.flightssdk.model.enums.CabinClass;
import com.brasaro.sdk.flightssdk.model.enums.PlaceType;
import com.brasaro.sdk.flightssdk.model.enums.SkyDateType;

import net.brasaro.flights.bookingdetails.activity.BookingDetailsActivity;
import net.brasaro.go.application.GoApplication;
import net.brasaro.go.dagger.AppComponent;
import net.brasaro.go.host.HostApplication;
import net.brasaro.platform.flights.datahandler.polling.FlightsPollingDataHandlerAdapter;
import net.brasaro.platform.flights.datahandler.polling.model.PricesOptions;
import net.brasaro.platform.flights.enums.DayViewTags;
import net.brasaro.platform.flights.parameter.BookingDetailsParameters;
import net.brasaro.platform.flights.parameter.SearchConfig;

import com.brasaro.sdk.common.error.SkyException;
import com.brasaro.sdk.flightssdk.model.PriceListSession;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.ItineraryV3;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.PriceListResultV3;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.PricingOptionV3;
import com.google.common.base.Optional;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.EnumSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: an itinerary opened as the day view opens it shows its flights and the partners that sell it, with prices. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class BookingDetailsTest {

    @Test
    public void itineraryOfASearchListsItsPartners() throws Exception {
        Activity booking = openCheapestItinerary("BA");
        List<String> texts = waitFor(booking, "Travelup");
        System.out.println("== " + texts);
        String screen = texts.toString();
        // The flight, the carrier's own offer in the header, and the travel agents' offers from the booking poll.
        assertTrue(screen, screen.contains("British Airways 1441"));
        assertTrue(screen, screen.contains("Book via British Airways"));
        assertTrue(screen, screen.contains("Travelup, $96"));
        assertTrue(screen, screen.contains("Gotogate"));

        // Choosing a partner opens its booking link: the partner's page for this flight at its live price.
        View travelup = clickableParent(find(booking.getWindow().getDecorView(), "$96"));
        assertNotNull(travelup);
        travelup.performClick();
        Intent browser = shadowOf(booking).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        HttpURLConnection page = (HttpURLConnection) new URL(browser.getDataString()).openConnection();
        String html = new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("<h1>Travelup</h1>") && html.contains("BA1441 EDI") && html.contains("Total 95.96"));
    }

    /**
     * Searches Edinburgh to London Heathrow in two weeks through the app's polling data handler (as the day view
     * does), takes the cheapest itinerary whose first pricing option is sold by the carrier with the given code,
     * and opens booking details with the parameters the day view builds for a tapped itinerary.
     */
    public static Activity openCheapestItinerary(String carrierCode) throws Exception {
        Place uk = new Place("UK", "United Kingdom", "en-GB", PlaceType.COUNTRY);
        Place edinburgh = new Place("EDI", "Edinburgh", "en-GB", PlaceType.AIRPORT,
                new Place("EDIN", "Edinburgh", "en-GB", PlaceType.CITY, uk));
        Place london = new Place("LHR", "London Heathrow", "en-GB", PlaceType.AIRPORT,
                new Place("LOND", "London", "en-GB", PlaceType.CITY, uk));
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 14);
        SearchConfig config = SearchConfig.newInstance(edinburgh, london, false,
                new SkyDate(day.getTime(), SkyDateType.DAY), null, 1, 0, 0, CabinClass.ECONOMY);

        GoApplication app = (GoApplication) RuntimeEnvironment.getApplication();
        final PriceListResultV3[] complete = new PriceListResultV3[1];
        ((AppComponent) app.getComponent()).getPollingDataHandler().listPrices(new PricesOptions(config),
                new FlightsPollingDataHandlerAdapter<PriceListResultV3, PriceListSession, SkyException>() {
                    @Override
                    public void onPollResult(PriceListResultV3 result, PriceListSession session, boolean isComplete) {
                        if (isComplete) {
                            complete[0] = result;
                        }
                    }
                });
        for (long end = System.currentTimeMillis() + 20_000; complete[0] == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertNotNull("search did not complete", complete[0]);

        ItineraryV3 chosen = null;
        for (ItineraryV3 itinerary : complete[0].getItineraries()) {
            PricingOptionV3 first = itinerary.getPricingOptions().get(0);
            if (itinerary.getLegs().get(0).getOperatingCarriers().get(0).getDisplayCode().equals(carrierCode)
                    && (chosen == null || first.getPrice() < chosen.getPricingOptions().get(0).getPrice())) {
                chosen = itinerary;
            }
        }
        assertNotNull(chosen);
        PricingOptionV3 option = chosen.getPricingOptions().get(0);
        BookingDetailsParameters parameters = new BookingDetailsParameters(config, chosen.getLegs(), false,
                option.getPrice(), Optional.of(false), Optional.of(option.getAgents().get(0).getName()),
                Optional.of(0.0), Optional.of(EnumSet.noneOf(DayViewTags.class)), chosen.getPricingOptions().size(), false);
        Intent details = BookingDetailsActivity.createIntent(app, parameters);
        return Robolectric.buildActivity(BookingDetailsActivity.class, details).setup().get();
    }

    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static View clickableParent(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners()) {
                return v;
            }
        }
        return null;
    }

    /** Runs the main looper (and its clock, for the poll timers) until the text shows, at most 20 seconds. */
    public static List<String> waitFor(Activity activity, String text) throws InterruptedException {
        List<String> now = new ArrayList<>();
        for (long end = System.currentTimeMillis() + 20_000; System.currentTimeMillis() < end && !now.toString().contains(text); ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            now = new ArrayList<>();
            collect(activity.getWindow().getDecorView(), now);
        }
        return now;
    }

    public static List<String> settle(Activity activity) throws InterruptedException {
        List<String> last = null;
        long stableSince = System.currentTimeMillis();
        long end = stableSince + 20_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            List<String> now = new ArrayList<>();
            collect(activity.getWindow().getDecorView(), now);
            if (!now.equals(last)) {
                last = now;
                stableSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - stableSince > 1500) {
                break;
            }
            Thread.sleep(50);
        }
        return last;
    }

    static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
