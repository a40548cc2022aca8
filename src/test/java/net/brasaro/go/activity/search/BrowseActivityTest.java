/*
 * Runs browse with the unified navigation switched off through a HostApplication subclass. It
 * checks three flows: an everywhere list sorted by price, an empty state for an origin without
 * routes, and the full path from browse through city details to the day view. searchFromBrowse
 * taps a country and a city, then checks each month bar against cheapestOfMonth, which reads the
 * same price calendar from ApiServer directly. It then picks two days and follows the searches to
 * the day view. UK and LONDON are shared with CityAirportDetailsActivityTest.
 */
package net.brasaro.go.activity.search;

import static net.brasaro.go.host.AppHost.clickableParent;
import static net.brasaro.go.host.AppHost.findText;
import static net.brasaro.go.host.AppHost.settle;
import static net.brasaro.go.host.AppHost.tap;
import static net.brasaro.go.host.AppHost.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.enums.PlaceType;
import com.fasterxml.jackson.databind.JsonNode;

import java.net.URL;
import java.time.YearMonth;
import java.time.ZoneOffset;
import java.time.format.TextStyle;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import net.brasaro.go.R;
import net.brasaro.go.host.AppHost;
import net.brasaro.go.host.HostApplication;
import net.brasaro.platform.flights.parameter.SearchConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.ApiServer;

/**
 * Browse, with the unified navigation off: from an origin to everywhere, the list shows each destination country
 * with its lowest price.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BrowseActivityTest.UnifiedNavigationOff.class)
public class BrowseActivityTest {

    /** The app with the unified navigation off, as the tweaks' feature overrides set it: Home then offers browse. */
    public static class UnifiedNavigationOff extends HostApplication {
        /**
         * The map keys a feature by its string resource id; this single entry forces unified_app
         * to false.
         */
        @Override
        protected Map<Integer, ?> getMockedFeatures() {
            return Collections.singletonMap(R.string.unified_app, false);
        }
    }

    static final Place UK = new Place("UK", "United Kingdom", "en-GB", PlaceType.COUNTRY);
    /**
     * LONDON carries its country and a time zone.
     */
    static final Place LONDON = new Place("LOND", "London", "en-GB", PlaceType.CITY, UK, null, TimeZone.getTimeZone("Europe/London"));

    @Test
    public void everywhereFromLondonListsDestinationsWithPrices() throws Exception {
        SearchConfig config = SearchConfig.newInstance().changeOriginPlace(LONDON).changeDestinationPlace(Place.getEverywhere());
        Activity browse = AppHost.launch(BrowseActivity.createIntent(RuntimeEnvironment.getApplication(), config));
        List<String> texts = visibleTexts(browse);

        // One row a destination country, cheapest first: "United Kingdom, Direct, $51, Hungary, Direct, $57, ..."
        int first = texts.indexOf("United Kingdom");
        // first > 0 requires some text before the first country row.
        assertTrue(texts.toString(), first > 0 && texts.contains("Hungary") && texts.contains("Netherlands"));
        assertTrue(texts.toString(), texts.contains("To Everywhere"));
        int previous = 0;
        // Rows are read three texts at a time: country, then a direct flag, then price, so the
        // price sits two after the row start. The loop stops before a row whose price would run
        // past the list. For example, United Kingdom at i has $51 at i+2, and Hungary at i+3 has
        // $57 at i+5.
        for (int i = first; i + 2 < texts.size(); i += 3) {
            // Every character but digits is dropped, so "$51" gives 51 and "$1,234" gives 1234.
            int price = Integer.parseInt(texts.get(i + 2).replaceAll("[^0-9]", ""));
            // Prices must not decrease, so ties are allowed.
            assertTrue(texts.toString(), price >= previous);
            previous = price;
        }
        // At least one price was read, and the last one was above zero.
        assertTrue(previous > 0);
    }

    /** An origin that no route leaves from shows the code's empty state, with no destination rows. */
    @Test
    public void originWithoutRoutesShowsTheEmptyState() throws Exception {
        // Reykjavik is built without a parent country or time zone.
        Place reykjavik = new Place("REYK", "Reykjavik", "is-IS", PlaceType.CITY);
        SearchConfig config = SearchConfig.newInstance().changeOriginPlace(reykjavik).changeDestinationPlace(Place.getEverywhere());
        Activity browse = AppHost.launch(BrowseActivity.createIntent(RuntimeEnvironment.getApplication(), config));
        List<String> texts = visibleTexts(browse);
        assertTrue(texts.toString(), texts.contains("No destinations found") && !texts.contains("United Kingdom"));
    }

    /**
     * Choosing a country, a city, a month of its price bars and two days of the month's day chart, then searching,
     * opens the day view of that route for those days. Each month's bar shows that month's own cheapest return.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void countryCityMonthAndDaysOpenTheDayView() throws Exception {
        Place edinburgh = new Place("EDIN", "Edinburgh", "en-GB", PlaceType.CITY, UK, null, TimeZone.getTimeZone("Europe/London"));
        Place madrid = new Place("MADR", "Madrid", "en-GB", PlaceType.CITY,
                new Place("ES", "Spain", "en-GB", PlaceType.COUNTRY), null, TimeZone.getTimeZone("Europe/Madrid"));
        // Each route launches its own browse screen, so the two searches share only the test.
        searchFromBrowse(edinburgh, "Netherlands", "Amsterdam", "AMST");
        searchFromBrowse(madrid, "United Kingdom", "London", "LOND");
    }

    private static void searchFromBrowse(Place origin, String country, String city, String cityId) throws Exception {
        SearchConfig config = SearchConfig.newInstance().changeOriginPlace(origin).changeDestinationPlace(Place.getEverywhere());
        Activity browse = AppHost.launch(BrowseActivity.createIntent(RuntimeEnvironment.getApplication(), config));
        tap(browse, country);
        settle(browse);
        tap(browse, city);
        settle(browse);
        // Tapping a city starts CityAirportDetailsActivity instead of opening a deeper list.
        Intent next = shadowOf(browse).getNextStartedActivity();
        assertEquals(CityAirportDetailsActivity.class.getName(), next.getComponent().getClassName());
        Activity details = AppHost.launch(next);

        // The return page's bars, "Dec, from $129, Jan, from $103, ...": each month's price is the cheapest of the
        // server's price calendar of that month alone.
        List<String> texts = visibleTexts(details);
        // Six bars are expected, starting at the current month taken in UTC.
        YearMonth month = YearMonth.now(ZoneOffset.UTC);
        for (int i = 0; i < 6; i++, month = month.plusMonths(1)) {
            // A month's short English name is looked up in the texts, and its price is the text
            // right after it; if the name appears twice, the first occurrence is used.
            int bar = texts.indexOf(month.getMonth().getDisplayName(TextStyle.SHORT, Locale.ENGLISH));
            assertTrue(texts.toString(), bar > 0);
            // The expected text uses cheapestOfMonth, which rounds the month's minimum to whole
            // dollars.
            assertEquals(texts.toString(), "from $" + cheapestOfMonth(origin.getId(), cityId, month), texts.get(bar + 1));
        }

        // The chosen month is two ahead, so it lies among the six bars checked above.
        YearMonth chosen = YearMonth.now(ZoneOffset.UTC).plusMonths(2);
        clickableParent(findText(details.getWindow().getDecorView(), chosen.getMonth().getDisplayName(TextStyle.SHORT, Locale.ENGLISH))).performClick();
        // The month's clickable parent opens that month's day charts. The fourth outbound child
        // and the sixth inbound child are then clicked as the departure and return days.
        settle(details);
        ((ViewGroup) details.findViewById(R.id.outbound_barchart)).getChildAt(3).performClick();
        settle(details);
        ((ViewGroup) details.findViewById(R.id.inbound_barchart)).getChildAt(5).performClick();
        settle(details);
        // The day chart is drawn as the screen shows it, days without a price too.
        View screen = details.getWindow().getDecorView();
        // The bitmap matches the window's width and height, so the window must already be laid
        // out. With native graphics mode, drawing runs the charts' real draw code.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        View calendar = details.findViewById(R.id.calendarParent);
        // Both labels are read before the searches, because the day view's header is compared with
        // them.
        String departure = ((TextView) calendar.findViewById(R.id.departureText)).getText().toString();
        String back = ((TextView) calendar.findViewById(R.id.returnText)).getText().toString();
        // There are two searches: the calendar's own button closes it with the chosen days, and
        // SEARCH on the screen then starts the day view.
        calendar.findViewById(R.id.searchButton).performClick();
        settle(details);
        tap(details, "SEARCH");
        settle(details);

        Activity dayView = AppHost.launch(shadowOf(details).getNextStartedActivity());
        // "Edinburgh – Amsterdam\nMar 2 – Mar 4" and the count of the pricing session's flights for them.
        String shown = AppHost.settleWithClock(dayView, " flights").toString();
        // A trailing comma and number are cut from each label, keeping only what comes before
        // them, so the result matches the header's form.
        String days = departure.replaceAll(", [0-9]+$", "") + " – " + back.replaceAll(", [0-9]+$", "");
        assertTrue(shown, shown.contains(origin.getName() + " – " + city + "\n" + days));
        // (?s) lets .* cross the newline in the joined texts. The count must begin with a digit
        // from 1 to 9, so zero flights fails.
        assertTrue(shown, shown.matches("(?s).*All [1-9][0-9]* flights.*"));
        // The list of results shows its rows under the header: a row's price, "$168".
        List<String> rows = AppHost.settleWithClock(dayView, "$");
        // A price row is a dollar sign followed only by digits and commas.
        assertTrue(rows.toString(), rows.stream().anyMatch(text -> text.matches("\\$[0-9,]+")));
    }

    /** The cheapest return of the month in the stand-in server's price calendar of that month. */
    private static long cheapestOfMonth(String origin, String destination, YearMonth month) throws Exception {
        // The month appears twice in the path, as both bounds, in YearMonth's year-month form, so
        // only that month's quotes come back.
        URL url = new URL(ApiServer.start().getUrl() + "/dataservices/browse/v3/mvweb/UK/USD/en-GB/calendar/"
                + origin + "/" + destination + "/" + month + "/" + month);
        // With no quotes, the minimum stays at Double.MAX_VALUE, which Math.round turns into
        // Long.MAX_VALUE, so an empty month never matches a bar.
        double cheapest = Double.MAX_VALUE;
        for (JsonNode quote : ApiServer.MAPPER.readTree(url).get("Quotes")) {
            cheapest = Math.min(cheapest, quote.get("Price").asDouble());
        }
        // Rounded the way the bars print prices, so 102.6 gives 103.
        return Math.round(cheapest);
    }

}
