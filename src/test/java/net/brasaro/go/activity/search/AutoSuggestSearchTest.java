package net.brasaro.go.activity.search;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import net.brasaro.go.host.HostApplication;
import net.brasaro.platform.flights.R;
import net.brasaro.platform.flights.enums.AutoSuggestType;
import net.brasaro.platform.flights.parameter.AutoSuggestParams;
import net.brasaro.platform.flights.parameter.SearchConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: typing part of a city name lists the matching places that the autosuggest service finds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class AutoSuggestSearchTest {

    @Test
    public void typedTextListsMatchingPlaces() throws Exception {
        Activity activity = Robolectric.buildActivity(AutoSuggestActivity.class, AutoSuggestActivity.createIntent(
                RuntimeEnvironment.getApplication(),
                AutoSuggestParams.createBuilder(SearchConfig.newInstance(), AutoSuggestType.ORIGIN_CHOOSER).build()))
                .setup().get();
        settle(activity);

        ((EditText) activity.findViewById(R.id.searchBoxEditText)).setText("Edin");
        List<String> texts = settle(activity);
        System.out.println("== " + texts);

        assertTrue(texts.toString(), texts.toString().contains("Edinburgh"));
        assertFalse(texts.toString(), texts.toString().contains("London"));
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
