package net.brasaro.go.placedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
import net.brasaro.go.placedetail.activity.NewPlaceDetailActivity;
import net.brasaro.platform.flights.parameter.SearchConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Top deals: a city pair shows its fixed-destination deals by month; everywhere shows the flexible destinations. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class NewPlaceDetailActivityTest {

    static final Place LONDON = new Place("LOND", "London", "en-GB", PlaceType.CITY,
            new Place("UK", "United Kingdom", "en-GB", PlaceType.COUNTRY), null, TimeZone.getTimeZone("Europe/London"));
    static final Place PARIS = new Place("PARI", "Paris", "en-GB", PlaceType.CITY,
            new Place("FR", "France", "en-GB", PlaceType.COUNTRY), null, TimeZone.getTimeZone("Europe/Paris"));

    @Test
    public void fixedDestinationShowsDeals() throws Exception {
        SearchConfig config = SearchConfig.newInstance().changeOriginPlace(LONDON).changeDestinationPlace(PARIS);
        Activity detail = Robolectric.buildActivity(NewPlaceDetailActivity.class,
                NewPlaceDetailActivity.createIntent(RuntimeEnvironment.getApplication(), config, false)).setup().get();
        List<String> texts = settle(detail);

        // Weekend trips (Friday to Sunday), the cheapest of each month under the month's title.
        String shown = String.join("|", texts);
        assertTrue(shown, shown.contains("Weekends"));
        java.time.YearMonth month = java.time.YearMonth.now(java.time.ZoneOffset.UTC);
        assertTrue(shown, shown.contains(month.getMonth().getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.ENGLISH) + " " + month.getYear()));
        assertEquals(shown, 6, shown.split("Fri . Sun, 2 nights", -1).length - 1);
    }

    @SuppressWarnings("unchecked")
    static Activity start(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent)
                .setup().get();
        settle(activity);
        return activity;
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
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
