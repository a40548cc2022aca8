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

import com.brasaro.sdk.flightssdk.model.enums.SkyDateType;

import net.brasaro.flights.dayview.activity.DayViewActivity;
import net.brasaro.go.R;
import net.brasaro.go.activity.BoardListActivity;
import net.brasaro.go.activity.HomeActivity;
import net.brasaro.go.host.HostApplication;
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

    @Test
    public void homeLinkOpensHomeScreen() throws Exception {
        assertEquals(HomeActivity.class.getName(), openDeepLink("home").getComponent().getClassName());
    }

    @Test
    public void watchedLinkOpensWatchedScreen() throws Exception {
        assertEquals(BoardListActivity.class.getName(), openDeepLink("w").getComponent().getClassName());
    }

    @Test
    public void dayViewLinkOpensDayViewForItsRouteAndDate() throws Exception {
        String inAMonth = LocalDate.now(ZoneOffset.UTC).plusDays(30).format(DateTimeFormatter.ofPattern("yyMMdd"));
        Intent started = openDeepLink("dayview?oplace=LOND&iplace=PARI&odate=" + inAMonth);

        assertEquals(DayViewActivity.class.getName(), started.getComponent().getClassName());
        SearchConfig search = (SearchConfig) started.getSerializableExtra("SearchConfig");
        assertEquals("LOND", search.getOriginPlace().getId());
        assertEquals("PARI", search.getDestinationPlace().getId());
        assertEquals(SkyDateType.DAY, search.getOutboundDate().getType());
        assertEquals(false, search.isRetour());
    }

    @Test
    public void unknownHostFallsBackToHome() throws Exception {
        String scheme = RuntimeEnvironment.getApplication().getString(R.string.collab_invite_link_scheme);
        Intent started = start(new Intent(Intent.ACTION_VIEW, Uri.parse(scheme + "://nowhere"))
                .setClass(RuntimeEnvironment.getApplication(), DeepLinkActivity.class));

        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    /** Starts what the link resolves to, as the system does, and returns the activity that it then starts. */
    static Intent openDeepLink(String hostAndPath) throws Exception {
        String scheme = RuntimeEnvironment.getApplication().getString(R.string.collab_invite_link_scheme);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme + "://" + hostAndPath));
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(DeepLinkActivity.class.getName(), info.activityInfo.name);
        intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        return start(intent);
    }

    private static Intent start(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(DeepLinkActivity.class, intent).setup().get();
        long end = System.currentTimeMillis() + 10_000;
        Intent started;
        while ((started = shadowOf(activity).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("nothing started for " + intent.getData(), started);
        return started;
    }
}
