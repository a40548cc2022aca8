/*
 * Drives the place detail screen through its dates header into the options calendar and back, then
 * checks that the header and the deal rows show the month picked there. The result of the options
 * activity is handed back by hand, because Robolectric does not route it between the two
 * activities. A second test builds a user modeller from the calendar screen's analytics name and
 * checks how far one event moves the stops interest.
 */
package net.brasaro.go.placedetail;

import static net.brasaro.go.host.AppHost.clickableParent;
import static net.brasaro.go.host.AppHost.findText;
import static net.brasaro.go.host.AppHost.settle;
import static net.brasaro.go.host.AppHost.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.SkyDate;
import com.brasaro.sdk.flightssdk.model.enums.SkyDateType;

import java.time.YearMonth;
import java.time.ZoneOffset;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.brasaro.go.R;
import net.brasaro.go.host.AppHost;
import net.brasaro.go.host.HostApplication;
import net.brasaro.go.personalization.factory.ModellingFactory;
import net.brasaro.go.placedetail.activity.NewPlaceDetailActivity;
import net.brasaro.go.placedetail.activity.PlaceDetailOptionsActivity;
import net.brasaro.platform.analytics.core.AnalyticsProperties;
import net.brasaro.platform.analytics.core.ContextHelper;
import net.brasaro.platform.flights.parameter.SearchConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Top deals options: the dates header opens the options calendar; the dates chosen there reload the deals. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class PlaceDetailOptionsActivityTest {

    @Test
    public void chosenMonthReloadsFlexibleDestinations() throws Exception {
        // London to everywhere, so the detail screen lists deals across destinations.
        SearchConfig config = SearchConfig.newInstance().changeOriginPlace(NewPlaceDetailActivityTest.LONDON)
                .changeDestinationPlace(Place.getEverywhere());
        // Before any choice the header names the current UTC month, which is how the clickable
        // header is found below.
        Activity detail = AppHost.launch(NewPlaceDetailActivity.createIntent(RuntimeEnvironment.getApplication(), config, false));
        // The found text view may not itself take clicks, so its clickable ancestor is clicked.
        clickableParent(findText(detail.getWindow().getDecorView(), "Dates of travel: " + monthName(YearMonth.now(ZoneOffset.UTC)))).performClick();
        settle(detail);
        // The intent the click started is launched directly, because Robolectric records started
        // activities without launching them.
        Intent optionsIntent = shadowOf(detail).getNextStartedActivity();
        PlaceDetailOptionsActivity options = (PlaceDetailOptionsActivity) AppHost.launch(optionsIntent);

        // The calendar picks a month two months ahead, there and back.
        YearMonth month = YearMonth.now(ZoneOffset.UTC).plusMonths(2);
        // Midnight UTC on the 1st of the chosen month.
        Date first = Date.from(month.atDay(1).atStartOfDay().toInstant(ZoneOffset.UTC));
        // A return trip whose outbound and inbound dates are both MONTH type in the same month.
        SearchConfig chosen = config.changeRetour(true).changeOutboundDate(new SkyDate(first, SkyDateType.MONTH))
                .changeInboundDate(new SkyDate(first, SkyDateType.MONTH));
        options.onCalendarSearchConfigChanged(chosen, false);
        // Handling the change must close the options screen, or no result is returned.
        assertTrue(options.isFinishing());
        // The options activity's result intent is delivered to the detail screen with RESULT_OK,
        // as the framework would do.
        shadowOf(detail).receiveResult(optionsIntent, Activity.RESULT_OK, shadowOf(options).getResultIntent());
        settle(detail);
        List<String> texts = visibleTexts(detail);

        // The whole text list is the failure message, to show what the screen held instead.
        assertTrue(texts.toString(), texts.contains("Dates of travel: " + monthName(month)));
        // indexOf is -1 when Edinburgh is missing, which the edinburgh > 0 check below rejects.
        int edinburgh = texts.indexOf("Edinburgh");
        String shortMonth = month.getMonth().getDisplayName(TextStyle.SHORT, Locale.ENGLISH);
        // Two rows after the destination name sits its date, which must begin with the short month
        // and a space, for example "Mar " when the chosen month is March.
        assertTrue(texts.toString(), edinburgh > 0 && texts.get(edinburgh + 2).startsWith(shortMonth + " "));
        // Exactly one header, so reloading does not add a second dates row.
        assertEquals(texts.toString(), 1, texts.stream().filter(t -> t.startsWith("Dates of travel")).count());
    }

    /** An event on the calendar page (the name CalendarFragment reports) pulls the user vector by the calendar weight. */
    @Test
    public void calendarEventMovesTheUserVectorByTheCalendarWeight() {
        Application app = RuntimeEnvironment.getApplication();
        ModellingFactory factory = new ModellingFactory(ContextHelper.getInstance(), app.getResources());
        Map<String, Object> context = new HashMap<>();
        // Screen history with the calendar screen last, in the analytics name its string resource
        // gives.
        context.put(AnalyticsProperties.ProviderNames, new ArrayList<>(List.of("Home", app.getString(R.string.analytics_calendar_screen))));
        // The key joins the outbound-leg and stops-count property names; the value 1 is one stop.
        context.put(AnalyticsProperties.OutboundLeg + AnalyticsProperties.StopsCount, 1);

        // Stops interest starts at 0; one stop seen moves it by alpha 0.2 times the calendar weight 0.01.
        float stops = factory.createContinuousUserModeller(factory.createDefaultContinuousDescriptor()).apply(context).getStopsInterest();
        // The 1e-6 tolerance absorbs float rounding in the 0.2 × 0.01 product.
        assertEquals(0.002f, stops, 1e-6f);
    }

    /**
     * Full English month name, for example "March", so header text matches whatever the device
     * locale is.
     */
    private static String monthName(YearMonth month) {
        return month.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
    }
}
