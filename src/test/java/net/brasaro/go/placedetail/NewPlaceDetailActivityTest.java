/*
 * Launches the place detail screen for a London to Paris search through AppHost and reads back the
 * texts it shows. The test passes only if the weekend section, the title of the current UTC month
 * and exactly six Friday-to-Sunday entries appear.
 */
package net.brasaro.go.placedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.enums.PlaceType;

import java.util.List;
import java.util.TimeZone;

import net.brasaro.go.host.AppHost;
import net.brasaro.go.host.HostApplication;
import net.brasaro.go.placedetail.activity.NewPlaceDetailActivity;
import net.brasaro.platform.flights.parameter.SearchConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Top deals: a city pair shows its fixed-destination deals by month; everywhere shows the flexible destinations. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class NewPlaceDetailActivityTest {

    /**
     * Package-visible so that PlaceDetailOptionsActivityTest reuses London as its origin; each
     * city carries its country as a nested Place, plus its own time zone.
     */
    static final Place LONDON = new Place("LOND", "London", "en-GB", PlaceType.CITY,
            new Place("UK", "United Kingdom", "en-GB", PlaceType.COUNTRY), null, TimeZone.getTimeZone("Europe/London"));
    static final Place PARIS = new Place("PARI", "Paris", "en-GB", PlaceType.CITY,
            new Place("FR", "France", "en-GB", PlaceType.COUNTRY), null, TimeZone.getTimeZone("Europe/Paris"));

    @Test
    public void fixedDestinationShowsDeals() throws Exception {
        SearchConfig config = SearchConfig.newInstance().changeOriginPlace(LONDON).changeDestinationPlace(PARIS);
        Activity detail = AppHost.launch(NewPlaceDetailActivity.createIntent(RuntimeEnvironment.getApplication(), config, false));
        List<String> texts = AppHost.visibleTexts(detail);

        // Weekend trips (Friday to Sunday), the cheapest of each month under the month's title.
        String shown = String.join("|", texts);
        assertTrue(shown, shown.contains("Weekends"));
        java.time.YearMonth month = java.time.YearMonth.now(java.time.ZoneOffset.UTC);
        assertTrue(shown, shown.contains(month.getMonth().getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.ENGLISH) + " " + month.getYear()));
        // Splitting with limit -1 keeps trailing empty pieces, so pieces minus one is the match
        // count even when the text ends with a match. For example, "x|M" split on M gives ["x|",
        // ""], one match, where the default limit would give ["x|"], zero. The dot matches any
        // single character between Fri and Sun.
        assertEquals(shown, 6, shown.split("Fri . Sun, 2 nights", -1).length - 1);
    }
}
