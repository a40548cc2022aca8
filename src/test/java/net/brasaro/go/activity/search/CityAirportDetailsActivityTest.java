/*
 * Robolectric tests of the city/airport details screen for a search from London (the place defined
 * in BrowseActivityTest) to PARIS. One test reads the screen's visible texts for month price
 * labels on both the return and the one-way pages. Another walks month bar, outbound day bar,
 * inbound day bar, the calendar's search and then the screen's search, and compares the day view's
 * dates with the calendar's texts. The third rebuilds the activity started with the direct-only
 * flag and reads that flag back from the fragment's arguments. Each tap is followed by settle
 * before anything is read.
 */
package net.brasaro.go.activity.search;

import static net.brasaro.go.host.AppHost.clickableParent;
import static net.brasaro.go.host.AppHost.findText;
import static net.brasaro.go.host.AppHost.settle;
import static net.brasaro.go.host.AppHost.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.enums.PlaceType;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import net.brasaro.flights.dayview.activity.DayViewActivity;
import net.brasaro.go.R;
import net.brasaro.go.core.activity.base.PresentationChangeTrigger;
import net.brasaro.go.fragment.search.CityAirportDetailsFragment;
import net.brasaro.go.host.AppHost;
import net.brasaro.go.host.HostApplication;
import net.brasaro.platform.flights.parameter.SearchConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** City/airport details: a city pair shows its lowest price per month, for return and one-way trips. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class CityAirportDetailsActivityTest {

    /**
     * Used as the destination in all three tests; it is a city place nested in a country place and
     * carries its own time zone.
     */
    static final Place PARIS = new Place("PARI", "Paris", "en-GB", PlaceType.CITY,
            new Place("FR", "France", "en-GB", PlaceType.COUNTRY), null, TimeZone.getTimeZone("Europe/Paris"));

    @Test
    public void londonToParisShowsPrices() throws Exception {
        SearchConfig config = SearchConfig.newInstance().changeOriginPlace(BrowseActivityTest.LONDON).changeDestinationPlace(PARIS);
        // The last argument is false here; the recreation test passes true and then reads it back
        // as the fragment's direct-only argument.
        Activity details = AppHost.launch(CityAirportDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), config, false));
        // The pair check below relies on this list's order, where a month's label is followed
        // directly by its price text.
        List<String> texts = visibleTexts(details);

        // The return and one-way pages each show the lowest price of each month: "Jan, from $97, Feb, ...".
        assertTrue(texts.toString(), texts.contains("Prices shown are for return trips") && texts.contains("Prices shown are for one-way trips"));
        assertFalse(texts.toString(), texts.contains("No data"));
        int months = 0;
        // Stopping at size - 1 keeps get(i + 1) in range, so a month label that is the very last
        // text is not counted.
        for (int i = 0; i + 1 < texts.size(); i++) {
            if (texts.get(i).equals("Jan") || texts.get(i).equals("Feb") || texts.get(i).equals("Mar")) {
                // matches() must cover the whole string, so "from $97" passes but "from $97.50" or
                // a price with a different currency sign fails.
                assertTrue(texts.toString(), texts.get(i + 1).matches("from \\$[0-9]+"));
                months++;
            }
        }
        // Six is three months (Jan, Feb, Mar) on each of the two pages; a page missing a month or
        // an extra copy of a label changes the count.
        assertEquals(6, months);
    }

    /** A month's bar opens the day bar chart; the chosen departure and return days, searched, open the day view for them. */
    @Test
    public void choosingDaysOpensTheDayView() throws Exception {
        SearchConfig config = SearchConfig.newInstance().changeOriginPlace(BrowseActivityTest.LONDON).changeDestinationPlace(PARIS);
        Activity details = AppHost.launch(CityAirportDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), config, false));
        // findText locates the "Feb" label and the tap goes to its clickable parent, which opens
        // that month's day bar charts.
        clickableParent(findText(details.getWindow().getDecorView(), "Feb")).performClick();
        settle(details);
        ((ViewGroup) details.findViewById(R.id.outbound_barchart)).getChildAt(3).performClick();
        settle(details);
        ((ViewGroup) details.findViewById(R.id.inbound_barchart)).getChildAt(5).performClick();
        settle(details);
        View calendar = details.findViewById(R.id.calendarParent);
        // Both texts are read before the calendar's search button is pressed, because that press
        // closes the calendar.
        String departure = ((TextView) calendar.findViewById(R.id.departureText)).getText().toString();
        String back = ((TextView) calendar.findViewById(R.id.returnText)).getText().toString();
        calendar.findViewById(R.id.searchButton).performClick();
        settle(details);
        // The calendar closes with the chosen days as the screen's travel dates; its search opens the day view.
        clickableParent(findText(details.getWindow().getDecorView(), "SEARCH")).performClick();
        settle(details);
        // getNextStartedActivity takes the intent the screen's search started; it must be the day
        // view's.
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(DayViewActivity.class.getName(), next.getComponent().getClassName());
        SearchConfig search = (SearchConfig) next.getSerializableExtra("SearchConfig");
        // Locale.ENGLISH fixes the month names whatever the default locale is; the pattern must
        // produce exactly the calendar's text for the string comparison to hold.
        SimpleDateFormat shown = new SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH);
        // Joining both dates with a space lets one assert check both, and a failure shows the pair
        // side by side.
        assertEquals(departure + " " + back, shown.format(search.getOutBoundDate()) + " " + shown.format(search.getInBoundDate()));
    }

    /** Recreated (as on rotation) for direct flights only, the screen rebuilds its details on a presentation change still direct only. */
    @Test
    public void directOnlyOutlivesRecreation() throws Exception {
        SearchConfig config = SearchConfig.newInstance().changeOriginPlace(BrowseActivityTest.LONDON).changeDestinationPlace(PARIS);
        // setup() takes the activity through creation to a resumed, visible state before it is
        // recreated.
        ActivityController<CityAirportDetailsActivity> controller = Robolectric.buildActivity(CityAirportDetailsActivity.class,
                CityAirportDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), config, true)).setup();
        // recreate() destroys the activity and returns a new instance, so the direct-only flag has
        // to survive through the rebuilt activity's state.
        CityAirportDetailsActivity details = controller.recreate().get();
        settle(details);
        details.onPresentationChanged(PresentationChangeTrigger.LOCALIZATIONDEPENDENT);
        // The check reads the rebuilt fragment's arguments rather than anything drawn on screen.
        assertTrue(details.getCityAirportDetailsFragment().getArguments().getBoolean(CityAirportDetailsFragment.KEY_DIRECT_ONLY));
    }
}
