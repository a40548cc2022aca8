/*
 * Checks where links in the app's own scheme lead: through the package manager's matching, then
 * DeepLinkActivity, to a screen and its extras. Each test builds a link from a host and a query.
 * openDeepLink asserts that the link resolves to DeepLinkActivity and hands the explicit intent to
 * start. start runs that activity under Robolectric and polls until it has started something,
 * because the routing may finish after setup. It reports the last started screen other than Home.
 * Dated links use a day thirty days ahead in UTC, written as yyMMdd, so the date is still in the
 * future whenever the test runs.
 */
package net.brasaro.go.activity.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;

import com.brasaro.sdk.flightssdk.model.enums.SkyDateType;

import net.brasaro.flights.bookingdetails.activity.BookingDetailsActivity;
import net.brasaro.flights.dayview.activity.DayViewActivity;
import net.brasaro.go.R;
import net.brasaro.go.activity.BoardListActivity;
import net.brasaro.go.activity.HomeActivity;
import net.brasaro.go.activity.search.BrowseActivity;
import net.brasaro.go.collaboration.activity.MessagesActivity;
import net.brasaro.go.host.HostApplication;
import net.brasaro.go.placedetail.activity.NewPlaceDetailActivity;
import net.brasaro.platform.flights.parameter.BookingDetailsParameters;
import net.brasaro.platform.flights.parameter.SearchConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Deep links: the manifest's filter sends the app's scheme to DeepLinkActivity, which opens the screen the host names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class DeepLinkActivityTest {

    /** Browse opens the place detail under the new navigation, the browse screen under the older one. */
    private static final List<String> BROWSE_SCREENS =
            Arrays.asList(NewPlaceDetailActivity.class.getName(), BrowseActivity.class.getName());

    @Test
    public void homeLinkOpensHomeScreen() throws Exception {
        // Home is the one screen start can return: its loop only swaps the first started intent
        // for later non-Home ones, so a lone Home start is kept.
        assertEquals(HomeActivity.class.getName(), openDeepLink("home").getComponent().getClassName());
    }

    @Test
    public void watchedLinkOpensWatchedScreen() throws Exception {
        assertEquals(BoardListActivity.class.getName(), openDeepLink("w").getComponent().getClassName());
    }

    @Test
    public void dayViewLinkOpensDayViewForItsRouteAndDate() throws Exception {
        // yyMMdd gives six digits, two each for year, month and day. Taking the date in UTC makes
        // every machine build the same value whatever its time zone.
        String inAMonth = LocalDate.now(ZoneOffset.UTC).plusDays(30).format(DateTimeFormatter.ofPattern("yyMMdd"));
        Intent started = openDeepLink("dayview?oplace=LOND&iplace=PARI&odate=" + inAMonth);

        assertEquals(DayViewActivity.class.getName(), started.getComponent().getClassName());
        SearchConfig search = (SearchConfig) started.getSerializableExtra("SearchConfig");
        assertEquals("LOND", search.getOriginPlace().getId());
        assertEquals("PARI", search.getDestinationPlace().getId());
        // Only an outbound date is given, so the search is a single-day, one-way one.
        assertEquals(SkyDateType.DAY, search.getOutboundDate().getType());
        assertEquals(false, search.isRetour());
    }

    @Test
    public void searchLinkWithDatesOpensDayView() throws Exception {
        String inAMonth = LocalDate.now(ZoneOffset.UTC).plusDays(30).format(DateTimeFormatter.ofPattern("yyMMdd"));
        // The short parameter names o, i and od fill the same search fields as oplace, iplace and
        // odate; the destination check shows i becoming the destination.
        Intent started = openDeepLink("s?o=LOND&i=PARI&od=" + inAMonth);

        assertEquals(DayViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("PARI", ((SearchConfig) started.getSerializableExtra("SearchConfig")).getDestinationPlace().getId());
    }

    @Test
    public void browseLinkFromAnOriginOpensBrowse() throws Exception {
        Intent started = openDeepLink("browse?oplace=LOND");

        // The started class name is the failure message, so a failing run shows which screen
        // opened; either entry of BROWSE_SCREENS passes.
        assertTrue(started.getComponent().getClassName(), BROWSE_SCREENS.contains(started.getComponent().getClassName()));
    }

    @Test
    public void collabLinkOpensTheGroupsMessages() throws Exception {
        // The id and from query values arrive as the string extras key_group_id and key_from_id.
        Intent started = openDeepLink("c?id=group42&from=user7");

        assertEquals(MessagesActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("group42", started.getStringExtra("key_group_id"));
        assertEquals("user7", started.getStringExtra("key_from_id"));
    }

    @Test
    public void bookingLinkOpensBookingDetailsOfItsLegs() throws Exception {
        String inAMonth = LocalDate.now(ZoneOffset.UTC).plusDays(30).format(DateTimeFormatter.ofPattern("yyMMdd"));
        // Besides the route and date, the link carries an adult count and oitId, which must become
        // the outbound leg's id in the booking parameters.
        Intent started = openDeepLink("booking?oplace=LOND&iplace=PARI&odate=" + inAMonth + "&adult=2&oitId=leg-out-1");

        assertEquals(BookingDetailsActivity.class.getName(), started.getComponent().getClassName());
        BookingDetailsParameters booking = (BookingDetailsParameters) started.getSerializableExtra(BookingDetailsActivity.KEY_BOOKING_PARAMETERS);
        assertEquals("leg-out-1", booking.getOutboundLeg().getId());
        assertEquals("PARI", booking.getSearchConfig().getDestinationPlace().getId());
    }

    @Test
    public void unknownHostFallsBackToHome() throws Exception {
        String scheme = RuntimeEnvironment.getApplication().getString(R.string.collab_invite_link_scheme);
        // The intent targets DeepLinkActivity directly and skips the resolution check that
        // openDeepLink makes.
        Intent started = start(new Intent(Intent.ACTION_VIEW, Uri.parse(scheme + "://nowhere"))
                .setClass(RuntimeEnvironment.getApplication(), DeepLinkActivity.class));

        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
        // CLEAR_TOP makes Android bring an existing Home forward and close the screens above it,
        // instead of stacking another Home.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    /** Starts what the link resolves to, as the system does, and returns the activity that it then starts. */
    static Intent openDeepLink(String hostAndPath) throws Exception {
        String scheme = RuntimeEnvironment.getApplication().getString(R.string.collab_invite_link_scheme);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme + "://" + hostAndPath));
        // Flags of 0 resolve the way a plain ACTION_VIEW start would; the next assertion fails if
        // the manifest's filter no longer sends the scheme to DeepLinkActivity.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(DeepLinkActivity.class.getName(), info.activityInfo.name);
        // Setting the resolved component makes the intent explicit, as the system's start would
        // be.
        intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        return start(intent);
    }

    /** The screen the link opens: a link that keeps Home below its screen starts Home with it. */
    static Intent start(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(DeepLinkActivity.class, intent).setup().get();
        // A ten-second deadline. Each round idles the main looper and sleeps 20 ms, so work posted
        // from background threads can reach the main thread and start the screen.
        long end = System.currentTimeMillis() + 10_000;
        Intent started;
        while ((started = shadowOf(activity).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The link's data goes into the message, so a timeout names the link that started nothing.
        assertNotNull("nothing started for " + intent.getData(), started);
        // Drains the rest of the queue and keeps the last non-Home intent. If Home is started
        // before the target, the target is returned; if only Home was started, Home stays.
        for (Intent next = started; next != null; next = shadowOf(activity).getNextStartedActivity()) {
            if (!HomeActivity.class.getName().equals(next.getComponent().getClassName())) {
                started = next;
            }
        }
        return started;
    }
}
