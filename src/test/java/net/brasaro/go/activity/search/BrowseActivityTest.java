package net.brasaro.go.activity.search;

import static net.brasaro.go.host.AppHost.settle;
import static net.brasaro.go.host.AppHost.tap;
import static net.brasaro.go.host.AppHost.visibleTexts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.enums.PlaceType;

import java.util.List;
import java.util.TimeZone;

import net.brasaro.go.host.AppHost;
import net.brasaro.go.host.HostApplication;
import net.brasaro.platform.flights.parameter.SearchConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Browse: from an origin to everywhere, the list shows each destination country with its lowest price. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class BrowseActivityTest {

    static final Place UK = new Place("UK", "United Kingdom", "en-GB", PlaceType.COUNTRY);
    static final Place LONDON = new Place("LOND", "London", "en-GB", PlaceType.CITY, UK, null, TimeZone.getTimeZone("Europe/London"));

    @Test
    public void everywhereFromLondonListsDestinationsWithPrices() throws Exception {
        SearchConfig config = SearchConfig.newInstance().changeOriginPlace(LONDON).changeDestinationPlace(Place.getEverywhere());
        Activity browse = AppHost.launch(BrowseActivity.createIntent(RuntimeEnvironment.getApplication(), config));
        List<String> texts = visibleTexts(browse);

        // One row a destination country, cheapest first: "United Kingdom, Direct, $51, Hungary, Direct, $57, ..."
        int first = texts.indexOf("United Kingdom");
        assertTrue(texts.toString(), first > 0 && texts.contains("Hungary") && texts.contains("Netherlands"));
        assertTrue(texts.toString(), texts.contains("To Everywhere"));
        int previous = 0;
        for (int i = first; i + 2 < texts.size(); i += 3) {
            int price = Integer.parseInt(texts.get(i + 2).replaceAll("[^0-9]", ""));
            assertTrue(texts.toString(), price >= previous);
            previous = price;
        }
        assertTrue(previous > 0);
    }

    /** An origin that no route leaves from shows the code's empty state, with no destination rows. */
    @Test
    public void originWithoutRoutesShowsTheEmptyState() throws Exception {
        Place reykjavik = new Place("REYK", "Reykjavik", "is-IS", PlaceType.CITY);
        SearchConfig config = SearchConfig.newInstance().changeOriginPlace(reykjavik).changeDestinationPlace(Place.getEverywhere());
        Activity browse = AppHost.launch(BrowseActivity.createIntent(RuntimeEnvironment.getApplication(), config));
        List<String> texts = visibleTexts(browse);
        assertTrue(texts.toString(), texts.contains("No destinations found") && !texts.contains("United Kingdom"));
    }

    /** Choosing a country lists its cities; choosing a city opens its details screen with its prices. */
    @Test
    public void countryThenCityOpensCityDetails() throws Exception {
        SearchConfig config = SearchConfig.newInstance().changeOriginPlace(LONDON).changeDestinationPlace(Place.getEverywhere());
        Activity browse = AppHost.launch(BrowseActivity.createIntent(RuntimeEnvironment.getApplication(), config));
        tap(browse, "Spain");
        settle(browse);
        List<String> cities = visibleTexts(browse);
        assertTrue(cities.toString(), cities.contains("Barcelona") && cities.contains("Madrid") && !cities.contains("Hungary"));
        tap(browse, "Barcelona");
        settle(browse);
        android.content.Intent next = shadowOf(browse).getNextStartedActivity();
        assertTrue(String.valueOf(next), next != null && next.getComponent().getClassName().equals(CityAirportDetailsActivity.class.getName()));
        Activity details = AppHost.launch(next);
        List<String> texts = visibleTexts(details);
        assertTrue(texts.toString(), texts.contains("Prices shown are for return trips") && !texts.contains("No data"));
    }

}
