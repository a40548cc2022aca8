package net.brasaro.go.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.enums.PlaceType;

import java.util.List;
import java.util.TimeZone;

import net.brasaro.go.host.HostApplication;
import net.brasaro.platform.flights.parameter.SearchConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** City/airport details: a city pair shows its lowest price per month, for return and one-way trips. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class CityAirportDetailsActivityTest {

    static final Place PARIS = new Place("PARI", "Paris", "en-GB", PlaceType.CITY,
            new Place("FR", "France", "en-GB", PlaceType.COUNTRY), null, TimeZone.getTimeZone("Europe/Paris"));

    @Test
    public void londonToParisShowsPrices() throws Exception {
        SearchConfig config = SearchConfig.newInstance().changeOriginPlace(BrowseActivityTest.LONDON).changeDestinationPlace(PARIS);
        Activity details = Robolectric.buildActivity(CityAirportDetailsActivity.class,
                CityAirportDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), config, false)).setup().get();
        List<String> texts = BrowseActivityTest.settle(details);

        // The return and one-way pages each show the lowest price of each month: "Jan, from $97, Feb, ...".
        assertTrue(texts.toString(), texts.contains("Prices shown are for return trips") && texts.contains("Prices shown are for one-way trips"));
        assertFalse(texts.toString(), texts.contains("No data"));
        int months = 0;
        for (int i = 0; i + 1 < texts.size(); i++) {
            if (texts.get(i).equals("Jan") || texts.get(i).equals("Feb") || texts.get(i).equals("Mar")) {
                assertTrue(texts.toString(), texts.get(i + 1).matches("from \\$[0-9]+"));
                months++;
            }
        }
        assertEquals(6, months);
    }
}
