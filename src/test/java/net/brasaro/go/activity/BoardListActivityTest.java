/*
 * Stores a flight search through the recents handler of the application's Mortar component, then
 * drives BoardListActivity through Robolectric against it. The first test taps the stored row,
 * checks that the started intent carries a SearchConfig from EDI to LOND, and launches the day
 * view with that intent to see results. The second signs up first, turns on the row's price alert
 * through its confirmation dialog, reads the alert back from the prices handler, then taps again
 * to remove it. The third draws the navigation icon's animation into bitmaps and compares them
 * with a rotated drawing of the back icon.
 */
package net.brasaro.go.activity;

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
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.SkyDate;
import com.brasaro.sdk.flightssdk.model.enums.PlaceType;
import com.brasaro.sdk.flightssdk.model.enums.SkyDateType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import mortar.MortarScope;
import net.brasaro.flights.dayview.activity.DayViewActivity;
import net.brasaro.go.R;
import net.brasaro.go.core.animator.ImageChangeWithRotateAnimation;
import net.brasaro.go.core.dagger.DaggerService;
import net.brasaro.go.host.AppHost;
import net.brasaro.go.host.HostApplication;
import net.brasaro.platform.dagger.PlatformComponent;
import net.brasaro.platform.flights.fragment.dialog.PriceAlertConfirmationDialog;
import net.brasaro.platform.flights.dagger.FlightsPlatformComponent;
import net.brasaro.platform.flights.datahandler.pricealerts.PriceAlertsDataHandler;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.flights.pojo.pricealerts.PriceAlert;
import net.brasaro.platform.recentsearch.GoFlightSearch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Recent searches and price alerts board: a search that the app stored is listed, opens the day view, takes an alert. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class BoardListActivityTest {

    @Test
    public void storedSearchIsListedAndOpensTheDayView() throws Exception {
        // Recent searches are cleared before the search is stored, so the board's rows come from
        // this test's search and not from those of earlier tests.
        IdentityActivityTest.clearRecentSearches();
        storeSearch();
        Activity board = AppHost.launch(BoardListActivity.createIntent(RuntimeEnvironment.getApplication()));
        List<String> texts = visibleTexts(board);
        assertTrue(texts.toString(), texts.contains("Edinburgh (EDI)") && texts.contains("London"));

        // The row is tapped through the clickable ancestor of its destination text.
        clickableParent(findText(board.getWindow().getDecorView(), "London")).performClick();
        settle(board);
        // Robolectric only records the started intent here, so the day view is built further down
        // from this same intent.
        Intent next = shadowOf(board).getNextStartedActivity();
        assertEquals(DayViewActivity.class.getName(), next.getComponent().getClassName());
        SearchConfig config = (SearchConfig) next.getSerializableExtra("SearchConfig");
        // The origin is the EDI airport rather than its parent city EDIN, and the destination is
        // the LOND city, so "EDI-LOND" shows that both stored places reach the day view as they
        // were pushed.
        assertEquals("EDI-LOND", config.getOriginPlace().getId() + "-" + config.getDestinationPlace().getId());
        // The day view runs that search: its header names the route, and it lists the results.
        String results = visibleTexts(AppHost.launch(next)).toString();
        // "(?s)" lets ".*" run across the line breaks in the list's text; any number of results
        // passes, as long as the header shows the route with its en dash.
        assertTrue(results, results.contains("EDI – London") && results.matches("(?s).*, [0-9]+ results,.*"));
    }

    /** Signed in, a row's price alert control (after its confirmation) creates an alert for that search; again: gone. */
    @Test
    public void priceAlertIsListedThenDeleted() throws Exception {
        IdentityActivityTest.clearRecentSearches();
        // Signing up through the registration screen first makes the board act for a signed-in
        // user, which the alert control needs.
        IdentityActivityTest.signUp(AppHost.launch(IdentityActivity.createRegistrationIntent(RuntimeEnvironment.getApplication())));
        GoFlightSearch search = storeSearch();
        Activity board = AppHost.launch(BoardListActivity.createIntent(RuntimeEnvironment.getApplication()));
        // With one stored search, the first priceAlertIcon in the layout belongs to that row.
        ImageView alertControl = (ImageView) board.findViewById(R.id.priceAlertIcon);
        alertControl.performClick();
        settle(board);
        // The confirmation is a DialogFragment found by its tag; its dialog is a MaterialDialog,
        // and the positive button confirms the alert.
        DialogFragment confirm = (DialogFragment) ((AppCompatActivity) board).getSupportFragmentManager().findFragmentByTag(PriceAlertConfirmationDialog.TAG);
        ((MaterialDialog) confirm.getDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        settle(board);

        // The board reloads: the row's alert is on; the alert has the search's route, dates and passengers.
        assertEquals("Price alert created", ShadowToast.getTextOfLatestToast());
        // The board reloads after the change, so the control is looked up again instead of reusing
        // the old reference.
        alertControl = (ImageView) board.findViewById(R.id.priceAlertIcon);
        // getCreatedFromResId compares the resource that the drawable was loaded from, not its
        // pixels.
        assertEquals(R.drawable.ic_price_alerts_on_small_grey, shadowOf(alertControl.getDrawable()).getCreatedFromResId());
        PriceAlertsDataHandler alerts = ((FlightsPlatformComponent) MortarScope.getScope(RuntimeEnvironment.getApplication())
                .getService(DaggerService.SERVICE_NAME)).providePricesHandler();
        // toBlocking().first() waits for the first list that the handler emits.
        List<PriceAlert> created = alerts.getPriceAlerts().toBlocking().first();
        assertEquals(1, created.size());
        PriceAlert alert = created.get(0);
        // Both sides are joined into one string, so a failure shows every field at once; day()
        // cuts the dates to the calendar day, so only the route, the days and the adult count must
        // match.
        assertEquals("EDI-LOND " + day(search.getOutboundDatePart()) + " " + day(search.getInboundDatePart()) + " 1",
                alert.getOriginPlace().getId() + "-" + alert.getDestinationPlace().getId() + " " + day(alert.getOutboundDate())
                        + " " + day(alert.getInboundDate()) + " " + alert.getAdults());

        // A second tap removes the alert; no confirmation is clicked this time, and the toast is
        // checked right away.
        alertControl.performClick();
        settle(board);
        assertEquals("Price alert removed", ShadowToast.getTextOfLatestToast());
        alertControl = (ImageView) board.findViewById(R.id.priceAlertIcon);
        assertEquals(R.drawable.ic_price_alerts_off_small_grey, shadowOf(alertControl.getDrawable()).getCreatedFromResId());
    }

    /** The day view's navigation icon: expanding fades to the second icon, turned a quarter. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void navigationIconTurnsAQuarterOnExpand() {
        Application app = RuntimeEnvironment.getApplication();
        ImageChangeWithRotateAnimation icon = new ImageChangeWithRotateAnimation(app, R.drawable.ic_close_dayview_light, R.drawable.ic_back_dayview_light);
        // A zero duration lets the whole animation finish when the looper idles below.
        icon.setDuration(0);
        // Collapsing first puts the icon in its starting state, so expand() runs the full change
        // to the second icon.
        icon.collapse();
        icon.expand();
        shadowOf(Looper.getMainLooper()).idle();

        Drawable back = ContextCompat.getDrawable(app, R.drawable.ic_back_dayview_light);
        // The class's GraphicsMode is NATIVE here, so real pixels are drawn: the animation's
        // drawable, unrotated, must equal the back icon turned 90 degrees.
        assertTrue(drawn(icon.getAnimationDrawable(), 0).sameAs(drawn(back, 90)));
    }

    private static Bitmap drawn(Drawable drawable, float degrees) {
        // Rotating a 96 by 96 bitmap about its centre (48, 48) keeps a quarter-turned image inside
        // the same bounds.
        Bitmap bitmap = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.rotate(degrees, 48, 48);
        // A Drawable draws nothing until it has bounds, so both sides are given the full bitmap.
        drawable.setBounds(0, 0, 96, 96);
        drawable.draw(canvas);
        return bitmap;
    }

    private static String day(SkyDate date) {
        // The yyyy-MM-dd pattern in the default time zone drops the time of day, so SkyDates made
        // at different moments of the same day compare equal.
        return new SimpleDateFormat("yyyy-MM-dd").format(date.getDate());
    }

    /** What the day view's presenter stores for a search it runs (DayViewPresenterImpl.pushRecentSearch). */
    static GoFlightSearch storeSearch() {
        Application app = RuntimeEnvironment.getApplication();
        Place uk = new Place("UK", "United Kingdom", "en-GB", PlaceType.COUNTRY);
        Place edinburgh = new Place("EDI", "Edinburgh", "en-GB", PlaceType.AIRPORT,
                new Place("EDIN", "Edinburgh", "en-GB", PlaceType.CITY, uk));
        Place london = new Place("LOND", "London", "en-GB", PlaceType.CITY, uk);
        // The outbound day is 14 days ahead and the return 21, so both dates are in the future
        // whenever the test runs.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 14);
        Calendar back = Calendar.getInstance();
        back.add(Calendar.DAY_OF_MONTH, 21);
        PlatformComponent component = (PlatformComponent) MortarScope.getScope(app).getService(DaggerService.SERVICE_NAME);
        GoFlightSearch search = new GoFlightSearch(edinburgh, london,
                new SkyDate(day.getTime(), SkyDateType.DAY), new SkyDate(back.getTime(), SkyDateType.DAY), "Economy", true, 1, 0, 0);
        // Pushing through the component's recents handler puts the search into the same store that
        // the board reads.
        component.provideRecentsHandler().pushRecentSearch(search);
        return search;
    }
}
