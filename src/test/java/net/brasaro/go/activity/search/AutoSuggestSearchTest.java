/*
 * Checks the place search two ways: reached from Home, and built by
 * AutoSuggestActivity.createIntent for choosing an origin. A third test queries the place database
 * directly. Text is set straight into the search box's EditText, and settleWithClock returns the
 * screen's visible texts once the screen has settled. The last test skips the screens and asks the
 * Dagger component's database for the place nearest a coordinate.
 */
package net.brasaro.go.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import mortar.MortarScope;

import net.brasaro.go.core.dagger.DaggerService;
import net.brasaro.go.host.AppHost;
import net.brasaro.go.host.HostApplication;
import net.brasaro.platform.database.model.DbPlaceDto;
import net.brasaro.platform.flights.dagger.FlightsPlatformComponent;
import net.brasaro.platform.flights.R;
import net.brasaro.platform.flights.enums.AutoSuggestType;
import net.brasaro.platform.flights.parameter.AutoSuggestParams;
import net.brasaro.platform.flights.parameter.SearchConfig;

import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.enums.PlaceType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home's "Explore top deals" opens the place search; typing part of a city name lists the matching places
 * that the autosuggest service finds, and a text that matches no place lists none.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class AutoSuggestSearchTest {

    @Test
    public void typedTextListsMatchingPlaces() throws Exception {
        Activity home = AppHost.launch(AppHost.intentFromCommandLine("", ""));
        AppHost.findText(home.getWindow().getDecorView(), "Explore top deals").performClick();
        AppHost.settle(home);
        // Home starts the search rather than showing it, so the test takes the intent and closes
        // Home, leaving only the search.
        Intent intent = shadowOf(home).getNextStartedActivity();
        home.finish();
        assertEquals(AutoSuggestActivity.class.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(AutoSuggestActivity.class, intent).setup().get();
        // Settling before typing lets the first load finish, so the texts read next belong to the
        // typed query.
        AppHost.settleWithClock(activity, null);

        ((EditText) activity.findViewById(R.id.searchBoxEditText)).setText("Edin");
        List<String> texts = AppHost.settleWithClock(activity, null);
        System.out.println("== " + texts);
        // A city's name and its code are separate texts, so both are checked; London must not
        // match this query.
        assertTrue(texts.toString(), texts.contains("Edinburgh") && texts.contains("(EDI)"));
        assertFalse(texts.toString(), texts.toString().contains("London"));

        ((EditText) activity.findViewById(R.id.searchBoxEditText)).setText("Qzx");
        texts = AppHost.settleWithClock(activity, null);
        System.out.println("== " + texts);
        // With no matching place, the only visible text is the typed query itself, so the list is
        // empty.
        assertEquals("[Qzx]", texts.toString());
    }

    /** The origin search leaves out the chosen destination's city and its airports (OriginAutoSuggestManagerImpl). */
    @Test
    public void originSearchLeavesOutTheDestinationCity() throws Exception {
        // The destination city is built with its country as parent and is placed in the config the
        // origin chooser receives.
        Place edinburgh = new Place("EDIN", "Edinburgh", "en-GB", PlaceType.CITY, new Place("UK", "United Kingdom", "en-GB", PlaceType.COUNTRY));
        SearchConfig config = SearchConfig.newInstance().changeDestinationPlace(edinburgh);
        Intent intent = AutoSuggestActivity.createIntent(RuntimeEnvironment.getApplication(),
                AutoSuggestParams.createBuilder(config, AutoSuggestType.ORIGIN_CHOOSER).build());
        Activity activity = Robolectric.buildActivity(AutoSuggestActivity.class, intent).setup().get();
        AppHost.settleWithClock(activity, null);

        ((EditText) activity.findViewById(R.id.searchBoxEditText)).setText("Edin");
        List<String> texts = AppHost.settleWithClock(activity, null);
        // Neither the city row nor its airport code may appear, even though the typed text matches
        // them.
        assertFalse(texts.toString(), texts.contains("Edinburgh") || texts.contains("(EDI)"));
    }

    /** The place search's nearby airports start from the known place nearest the device (OriginAutoSuggestManagerImpl). */
    @Test
    public void nearestPlaceWithinTheRadiusIsFound() {
        // The same Mortar service as in the other tests is cast to FlightsPlatformComponent to
        // reach the database.
        FlightsPlatformComponent component = (FlightsPlatformComponent) MortarScope.getScope(RuntimeEnvironment.getApplication())
                .getService(DaggerService.SERVICE_NAME);
        // Edinburgh city centre: the airport, about 10 km away, lies within 100 km.
        DbPlaceDto nearest = component.provideGoDatabase().getNearestPlace(55.9533, -3.1883, 100).toBlocking().first();
        // getNearestPlace takes latitude, longitude and a radius of 100. The test waits on this
        // thread for its first emission, which must have id EDI and relevant city EDIN.
        assertEquals("EDI EDIN", nearest.getId() + " " + nearest.getRelevantCity());
    }
}
