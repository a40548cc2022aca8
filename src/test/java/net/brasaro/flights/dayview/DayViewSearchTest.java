package net.brasaro.flights.dayview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brasaro.sdk.flightssdk.model.flightspricesv3.ItineraryV3;
import com.squareup.okhttp.OkHttpClient;

import net.brasaro.flights.dayview.ads.InlineAd;
import net.brasaro.flights.dayview.ads.InlineAdChecker;
import net.brasaro.flights.dayview.view.sortfilter.AirlinesAndAirportsView;
import net.brasaro.go.host.AppHost;
import net.brasaro.go.host.HostApplication;
import net.brasaro.platform.flights.model.AirlinesAndAirportsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Flight search as a user takes it from the start: Home's Flights opens the day view; its header's origin and
 * destination pickers suggest the places matching the typed text; a one-way date from the calendar and the search
 * button list the itineraries that the pricing session finds for the route and date.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class DayViewSearchTest {

    @Test
    public void homeSearchListsItinerariesOfTheRoute() throws Exception {
        String screen = AppHost.visibleTexts(searchFromHome("Edin", "Edinburgh", "Lond", "London")).toString();
        System.out.println("== " + screen);
        // EDI to London that day: 13 itineraries in the stand-in data; the cheapest (the default sort) is Ryanair's
        // direct flight to Stansted, sold cheapest by Travelup.
        assertTrue(screen, screen.contains("13 results") && screen.contains("Edinburgh – London"));
        assertTrue(screen, screen.indexOf("Ryanair") < screen.indexOf("easyJet"));
        assertTrue(screen, screen.contains("EDI – STN, Ryanair, 1h 20m, Direct, $28, Book via Travelup"));
    }

    @Test
    public void sortReordersAndStopsFilterNarrowsTheList() throws Exception {
        Activity dayView = searchFromHome("Edin", "Edinburgh", "Lond", "London");
        // Sorted by duration: Ryanair's 1h 20m, then British Airways' 1h 25m ahead of the cheaper easyJet (1h 30m).
        dayView.findViewById(R.id.sortButton).performClick();
        AppHost.settleWithClock(dayView, null);
        AppHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Duration").performClick();
        String screen = AppHost.settleWithClock(dayView, null).toString();
        assertTrue(screen, screen.matches("(?s).*EDI – STN, Ryanair, 1h 20m, .*EDI – LHR, British Airways, 1h 25m, Direct, \\$95.*"));
        assertTrue(screen, !screen.contains("easyJet") && screen.contains("13 results"));

        // Unticking direct flights leaves the four one-stop connections, shortest first. Each shows its local times:
        // KLM's connections via Amsterdam (an hour ahead) leave Edinburgh at 11:40 and 06:00 and land at Heathrow at
        // 15:15 and 10:00, London time.
        AppHost.clickableParent(AppHost.findText(dayView.getWindow().getDecorView(), "Sort & filter")).performClick();
        AppHost.settleWithClock(dayView, null);
        Dialog filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.filter_direct).performClick();
        filter.findViewById(R.id.doneButton).performClick();
        screen = AppHost.settleWithClock(dayView, null).toString();
        assertTrue(screen, screen.contains("4 of 13 results shown") && !screen.contains("Direct"));
        assertTrue(screen, screen.matches("(?s).*11:40.AM – 3:15.PM, EDI – LHR, KLM, 3h 35m, 1 stop, \\$144"
                + ".*6:00.AM – 10:00.AM, EDI – LHR, KLM, 4h, 1 stop.*"));
    }

    @Test
    public void sameOriginAndDestinationIsNotSearched() throws Exception {
        // Edinburgh chosen as the destination too is not taken as the destination, so the search asks for one.
        Activity dayView = searchFromHome("Edin", "Edinburgh", "Edin", "Edinburgh");
        String screen = AppHost.visibleTexts(dayView).toString();
        assertEquals("Please select where you are flying to", ShadowToast.getTextOfLatestToast());
        assertTrue(screen, screen.contains("Edinburgh (any)") && !screen.contains("Book via"));
    }

    @Test
    public void cabinClassChosenBackInThePassengerDialogIsKept() throws Exception {
        // Business, then back to Economy before applying: the header's form shows Economy.
        Activity dayView = searchFromHome("Edin", "Edinburgh", "Lond", "London");
        View form = dayView.findViewById(R.id.header_content);
        form.findViewById(R.id.passenger_holder).performClick();
        AppHost.settleWithClock(dayView, null);
        Dialog passengers = ShadowDialog.getLatestDialog();
        passengers.findViewById(R.id.radio_cabin_business).performClick();
        passengers.findViewById(R.id.radio_cabin_economy).performClick();
        AppHost.clickableParent(AppHost.findText(passengers.getWindow().getDecorView(), "APPLY")).performClick();
        AppHost.settleWithClock(dayView, null);
        assertEquals("Economy", ((TextView) form.findViewById(R.id.cabinclass_text)).getText().toString());
    }

    @Test
    public void inlineAdCheckCompletesWhenNoPartnerOptionMatches() {
        // No itineraries, so no partner option: the check ends without an ad instead of leaving its subscriber waiting.
        InlineAdChecker checker = new InlineAdChecker(new OkHttpClient());
        checker.setInlineAdPartnerIds(new String[]{"partner"});
        TestSubscriber<InlineAd> subscriber = new TestSubscriber<>();
        checker.checkForInlineAd(Collections.<ItineraryV3>emptyList()).subscribe(subscriber);
        subscriber.assertNoValues();
        subscriber.assertCompleted();
    }

    @Test
    public void filterButtonsDimmedByAShortListAreRestoredByALongerOne() throws Exception {
        // Two airports and one airline dim the buttons; a later poll with five airports and three airlines undims them.
        Activity dayView = searchFromHome("Edin", "Edinburgh", "Lond", "London");
        AppHost.clickableParent(AppHost.findText(dayView.getWindow().getDecorView(), "Sort & filter")).performClick();
        AppHost.settleWithClock(dayView, null);
        AirlinesAndAirportsView view = ShadowDialog.getLatestDialog().findViewById(R.id.airlineView);
        view.setAirlinesAndAirports(places(2), places(1), null, null);
        view.setAirlinesAndAirports(places(5), places(3), null, null);
        assertEquals(1.0f, view.findViewById(R.id.filter_airport_button).getAlpha(), 0f);
        assertEquals(1.0f, view.findViewById(R.id.filter_airline_button).getAlpha(), 0f);
    }

    private static List<AirlinesAndAirportsModel> places(int count) {
        List<AirlinesAndAirportsModel> places = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            places.add(new AirlinesAndAirportsModel("P" + i, "Place " + i, AirlinesAndAirportsModel.TravelType.OUTBOUND, 10.0 + i));
        }
        return places;
    }

    /** Home -> Flights -> origin, destination, one way, the day in two weeks, search; returns the day view. */
    public static Activity searchFromHome(String originText, String origin, String destinationText, String destination)
            throws Exception {
        Activity home = AppHost.launch(AppHost.intentFromCommandLine("", ""));
        AppHost.clickableParent(AppHost.findText(home.getWindow().getDecorView(), "Flights")).performClick();
        AppHost.settle(home);
        Intent intent = shadowOf(home).getNextStartedActivity();
        home.finish();
        assertEquals("net.brasaro.flights.dayview.activity.DayViewActivity", intent.getComponent().getClassName());
        Activity dayView = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        AppHost.settleWithClock(dayView, null);

        choosePlace(dayView, R.id.outboundHolder, originText, origin);
        choosePlace(dayView, R.id.inboundHolder, destinationText, destination);
        ((View) AppHost.findText(dayView.getWindow().getDecorView(), "ONE WAY").getParent()).performClick();
        dayView.findViewById(R.id.departureHolder).performClick();
        AppHost.settleWithClock(dayView, null);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 14);
        assertTrue(AppHost.tapDay(dayView.getWindow().getDecorView(), day));
        AppHost.settleWithClock(dayView, null);
        dayView.findViewById(net.brasaro.platform.flights.R.id.searchButton).performClick();
        AppHost.settleWithClock(dayView, null);
        dayView.findViewById(R.id.fab).performClick();
        AppHost.settleWithClock(dayView, "Book via");
        AppHost.settleWithClock(dayView, null);
        return dayView;
    }

    private static void choosePlace(Activity dayView, int holder, String typed, String place) throws Exception {
        dayView.findViewById(holder).performClick();
        AppHost.settleWithClock(dayView, null);
        ((EditText) dayView.findViewById(net.brasaro.platform.flights.R.id.searchBoxEditText)).setText(typed);
        // The place may already show in the header ("Edinburgh (any)"): wait for the suggestion itself.
        for (int i = 0; i < 20 && AppHost.findText(dayView.getWindow().getDecorView(), place) == null; i++) {
            AppHost.settleWithClock(dayView, null);
        }
        AppHost.clickableParent(AppHost.findText(dayView.getWindow().getDecorView(), place)).performClick();
        AppHost.settleWithClock(dayView, null);
    }
}
