/*
 * Follows the app's own navigation from Home to the top deals screen. Each step clicks a visible
 * text, settles the screen and launches the next activity from the intent its shadow recorded as
 * started. The last screen must be NewPlaceDetailActivity, with Everywhere as its second text and
 * its dollar prices in rising order.
 */
package net.brasaro.go.placedetail;

import static net.brasaro.go.host.AppHost.clickableParent;
import static net.brasaro.go.host.AppHost.findText;
import static net.brasaro.go.host.AppHost.settle;
import static net.brasaro.go.host.AppHost.visibleTexts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.brasaro.go.host.AppHost;
import net.brasaro.go.host.HostApplication;
import net.brasaro.go.placedetail.activity.NewPlaceDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Top deals as the app joins them: Home's "Explore top deals" -> destination chooser -> Everywhere -> the flexible page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class TopDealsFromHomeTest {

    /** Home settles without the looper clock (with board rows its scroller would repost itself for ever); so do the rest. */
    @Test
    public void exploreTopDealsShowsEverywhereDeals() throws Exception {
        Activity home = AppHost.launch(AppHost.intentFromCommandLine("", ""));
        clickableParent(findText(home.getWindow().getDecorView(), "Explore top deals")).performClick();
        settle(home);
        // getNextStartedActivity returns the intent the click started; launching it through
        // AppHost brings up the next screen in the chain.
        Activity chooser = AppHost.launch(shadowOf(home).getNextStartedActivity());
        clickableParent(findText(chooser.getWindow().getDecorView(), "Everywhere")).performClick();
        settle(chooser);
        Activity deals = AppHost.launch(shadowOf(chooser).getNextStartedActivity());
        List<String> texts = visibleTexts(deals);

        // From the last origin (or the market's country) to everywhere: destination cards, the cheapest first.
        assertTrue(texts.toString(), deals instanceof NewPlaceDetailActivity && texts.indexOf("Everywhere") == 1);
        List<Integer> prices = new ArrayList<>();
        for (String text : texts) {
            // Only whole texts made of a dollar sign and digits count: "$45" gives 45, while
            // "$1,200" or "from $45" are skipped.
            if (text.matches("\\$[0-9]+")) {
                prices.add(Integer.parseInt(text.substring(1)));
            }
        }
        List<Integer> sorted = new ArrayList<>(prices);
        Collections.sort(sorted);
        // Needs at least two prices in non-decreasing order: equal neighbours such as 45, 45, 60
        // pass, and 60, 45 fails.
        assertTrue(texts.toString(), prices.size() >= 2 && prices.equals(sorted));
    }
}
