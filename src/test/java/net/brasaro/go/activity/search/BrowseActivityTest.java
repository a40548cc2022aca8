package net.brasaro.go.activity.search;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.enums.PlaceType;

import java.util.ArrayList;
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

/** Browse: from an origin to everywhere, the list shows each destination country with its lowest price. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class BrowseActivityTest {

    static final Place UK = new Place("UK", "United Kingdom", "en-GB", PlaceType.COUNTRY);
    static final Place LONDON = new Place("LOND", "London", "en-GB", PlaceType.CITY, UK, null, TimeZone.getTimeZone("Europe/London"));

    @Test
    public void everywhereFromLondonListsDestinationsWithPrices() throws Exception {
        SearchConfig config = SearchConfig.newInstance().changeOriginPlace(LONDON).changeDestinationPlace(Place.getEverywhere());
        Activity browse = Robolectric.buildActivity(BrowseActivity.class,
                BrowseActivity.createIntent(RuntimeEnvironment.getApplication(), config)).setup().get();
        List<String> texts = settle(browse);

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

    /** Choosing a country lists its cities; choosing a city opens its details screen with its prices. */
    @Test
    public void countryThenCityOpensCityDetails() throws Exception {
        SearchConfig config = SearchConfig.newInstance().changeOriginPlace(LONDON).changeDestinationPlace(Place.getEverywhere());
        Activity browse = Robolectric.buildActivity(BrowseActivity.class,
                BrowseActivity.createIntent(RuntimeEnvironment.getApplication(), config)).setup().get();
        settle(browse);
        click(browse, "Spain");
        List<String> cities = settle(browse);
        assertTrue(cities.toString(), cities.contains("Barcelona") && cities.contains("Madrid") && !cities.contains("Hungary"));
        click(browse, "Barcelona");
        settle(browse);
        android.content.Intent next = shadowOf(browse).getNextStartedActivity();
        assertTrue(String.valueOf(next), next != null && next.getComponent().getClassName().equals(CityAirportDetailsActivity.class.getName()));
        Activity details = Robolectric.buildActivity(CityAirportDetailsActivity.class, next).setup().get();
        List<String> texts = settle(details);
        assertTrue(texts.toString(), texts.contains("Prices shown are for return trips") && !texts.contains("No data"));
    }

    static void click(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    static View find(View view, String text) {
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

    /** Runs the main looper until the visible texts stay the same for a second (at most 20 seconds). */
    static List<String> settle(Activity activity) throws InterruptedException {
        List<String> last = null;
        long stableSince = System.currentTimeMillis();
        long end = stableSince + 20_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            List<String> now = texts(activity.getWindow().getDecorView(), new ArrayList<>());
            if (!now.equals(last)) {
                last = now;
                stableSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - stableSince > 1000) {
                break;
            }
            Thread.sleep(50);
        }
        return last;
    }

    static List<String> texts(View view, List<String> texts) {
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
                texts.add(((TextView) view).getText().toString().trim());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts(((ViewGroup) view).getChildAt(i), texts);
                }
            }
        }
        return texts;
    }
}
