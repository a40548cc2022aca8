package net.brasaro.flights.dayview;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.enums.CabinClass;
import com.brasaro.sdk.flightssdk.model.enums.PlaceType;

import net.brasaro.flights.dayview.activity.DayViewActivity;
import net.brasaro.go.host.HostApplication;
import net.brasaro.platform.flights.parameter.SearchConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: the day view lists the itineraries that the pricing session finds for the route and date. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class DayViewSearchTest {

    @Test
    public void listsItinerariesOfTheRoute() throws Exception {
        Place uk = new Place("UK", "United Kingdom", "en-GB", PlaceType.COUNTRY);
        Place edinburgh = new Place("EDI", "Edinburgh", "en-GB", PlaceType.AIRPORT,
                new Place("EDIN", "Edinburgh", "en-GB", PlaceType.CITY, uk));
        Place london = new Place("LOND", "London", "en-GB", PlaceType.CITY, uk);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 14);
        SearchConfig config = SearchConfig.newInstance(edinburgh, london, false,
                new com.brasaro.sdk.flightssdk.model.SkyDate(day.getTime(), com.brasaro.sdk.flightssdk.model.enums.SkyDateType.DAY),
                null, 1, 0, 0, CabinClass.ECONOMY);

        Intent intent = DayViewActivity.createIntent(RuntimeEnvironment.getApplication(), config);
        Activity activity = Robolectric.buildActivity(DayViewActivity.class, intent).setup().get();
        List<String> texts = settle(activity);
        System.out.println("== " + texts);

        // EDI to London that day: 13 itineraries in the stand-in data; the cheapest (the default sort) is Ryanair's
        // direct flight to Stansted.
        String screen = texts.toString();
        assertTrue(screen, screen.contains("13 results"));
        assertTrue(screen, screen.contains("Ryanair") && screen.indexOf("Ryanair") < screen.indexOf("easyJet"));
    }

    static List<String> settle(Activity activity) throws InterruptedException {
        List<String> last = null;
        long stableSince = System.currentTimeMillis();
        long end = stableSince + 20_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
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

    private static void collect(View view, List<String> texts) {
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
