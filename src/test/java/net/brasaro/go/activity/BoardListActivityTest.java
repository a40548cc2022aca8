package net.brasaro.go.activity;

import static net.brasaro.go.activity.IdentityActivityTest.settle;
import static net.brasaro.go.activity.IdentityActivityTest.texts;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.SkyDate;
import com.brasaro.sdk.flightssdk.model.enums.PlaceType;
import com.brasaro.sdk.flightssdk.model.enums.SkyDateType;

import java.util.Calendar;

import mortar.MortarScope;
import net.brasaro.go.core.dagger.DaggerService;
import net.brasaro.go.host.HostApplication;
import net.brasaro.platform.dagger.PlatformComponent;
import net.brasaro.platform.recentsearch.GoFlightSearch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Recent searches board: a search that the app stores (as the day view does) is listed on the board. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class BoardListActivityTest {

    @Test
    public void listsTheStoredSearch() throws Exception {
        // Android's runtime always sets http.agent (the identity requests send it as User-Agent); the JVM does not.
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15; Robolectric)");
        Application app = RuntimeEnvironment.getApplication();
        Place uk = new Place("UK", "United Kingdom", "en-GB", PlaceType.COUNTRY);
        Place edinburgh = new Place("EDI", "Edinburgh", "en-GB", PlaceType.AIRPORT,
                new Place("EDIN", "Edinburgh", "en-GB", PlaceType.CITY, uk));
        Place london = new Place("LOND", "London", "en-GB", PlaceType.CITY, uk);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 14);
        Calendar back = Calendar.getInstance();
        back.add(Calendar.DAY_OF_MONTH, 21);
        // What the day view's presenter stores for a search it runs (DayViewPresenterImpl.pushRecentSearch).
        PlatformComponent component = (PlatformComponent) MortarScope.getScope(app).getService(DaggerService.SERVICE_NAME);
        GoFlightSearch search = new GoFlightSearch(edinburgh, london,
                new SkyDate(day.getTime(), SkyDateType.DAY), new SkyDate(back.getTime(), SkyDateType.DAY), "Economy", true, 1, 0, 0);
        component.provideRecentsHandler().pushRecentSearch(search);

        Activity board = Robolectric.buildActivity(BoardListActivity.class).setup().get();
        settle(board);

        String shown = texts(board).toString();
        assertTrue(shown, shown.contains("Edinburgh") && shown.contains("London"));
    }
}
