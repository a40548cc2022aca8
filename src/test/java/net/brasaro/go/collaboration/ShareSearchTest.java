/*
 * Covers the day view's share sheet. In the first test, a profile and group are created, and an
 * Edinburgh to London search is shared into that group. The group must then show the search card's
 * destination and price before a message sent afterwards. In the second test, the app subclass
 * turns the durable share link on and a fake mail app is registered. The shared text's link must
 * carry an "al" app link naming the searched places. recyclerIn finds the sheet's list so it can
 * be scrolled until the wanted row is laid out.
 */
package net.brasaro.go.collaboration;

import static net.brasaro.go.host.AppHost.clickableParent;
import static net.brasaro.go.host.AppHost.findText;
import static net.brasaro.go.host.AppHost.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import android.support.v7.app.AppCompatActivity;

import net.brasaro.flights.dayview.DayViewSearchTest;
import net.brasaro.go.collaboration.activity.MessagesActivity;
import net.brasaro.go.host.AppHost;
import net.brasaro.go.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The day view's share sheet puts the flight search into a group: the group shows the search card, then the messages sent after it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class ShareSearchTest {

    @Test
    public void aSharedSearchShowsInTheGroupBeforeLaterMessages() throws Exception {
        AppCompatActivity chat = (AppCompatActivity) AppHost.launch(MessagesActivity.createIntent(RuntimeEnvironment.getApplication()));
        GroupChatTest.createProfile(chat, "Ann", "Lee");
        GroupChatTest.createGroup(chat, "Lisbon weekend");
        // The chat screen is finished once the group exists, so the share starts from the day view
        // alone.
        chat.finish();

        Activity dayView = DayViewSearchTest.searchFromHome("Edin", "Edinburgh", "Lond", "London");
        shadowOf(dayView).clickMenuItem(R.id.share);
        AppHost.settle(dayView);
        // The sheet lists the search card, then the conversations; the list is scrolled to the first one.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Scrolling to position 2 brings the first conversation row into layout, so findText can
        // reach it.
        recyclerIn(sheet).scrollToPosition(2);
        AppHost.settle(dayView);
        clickableParent(findText(sheet, "Lisbon weekend")).performClick();
        AppHost.settle(dayView);

        // Picking the group starts the group's screen, which is launched from the day view's
        // started intent.
        Activity group = AppHost.launch(shadowOf(dayView).getNextStartedActivity());
        GroupChatTest.send(group, "This one?");
        // The card: the destination and the search's cheapest price, then the message sent after it.
        List<String> texts = visibleTexts(group);
        int card = texts.indexOf("London");
        // The card's destination must come first, then its price, then the message sent after
        // sharing.
        assertTrue(texts.toString(), card > 0 && texts.indexOf("$28") > card && texts.indexOf("This one?") > texts.indexOf("$28"));
    }

    /** The app with the durable share link on, as the tweaks' feature overrides set it. */
    public static class DurableLinkOn extends HostApplication {
        @Override
        protected Map<Integer, ?> getMockedFeatures() {
            // The override maps the durable share link feature's string id to true, so only this
            // test's app has it on.
            return Collections.singletonMap(net.brasaro.platform.flights.R.string.durable_link_dayview_share, true);
        }
    }

    @Test
    @Config(application = DurableLinkOn.class)
    public void anAppShareLinksTheAppToTheSearchedPlaces() throws Exception {
        ResolveInfo mail = new ResolveInfo();
        mail.nonLocalizedLabel = "Mail";
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.name = "com.example.mail.Send";
        mail.activityInfo.applicationInfo = new ApplicationInfo();
        mail.activityInfo.applicationInfo.packageName = "com.example.mail";
        mail.activityInfo.packageName = "com.example.mail";
        // Registering "Mail" for text/plain shares puts it at the end of the sheet's list.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), mail);

        Activity dayView = DayViewSearchTest.searchFromHome("Edin", "Edinburgh", "Lond", "London");
        shadowOf(dayView).clickMenuItem(R.id.share);
        AppHost.settle(dayView);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Scrolls to the last item, so the Mail row is laid out before it is searched for.
        recyclerIn(sheet).scrollToPosition(recyclerIn(sheet).getAdapter().getItemCount() - 1);
        AppHost.settle(dayView);
        clickableParent(findText(sheet, "Mail")).performClick();
        AppHost.settle(dayView);
        // The shared link's app link ("al") opens the app's day view on the searched places' ids.
        String text = shadowOf(dayView).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
        Uri appLink = Uri.parse(Uri.parse(text.substring(text.indexOf("https://"))).getQueryParameter("al"));
        assertEquals(text, "EDIN", appLink.getQueryParameter("oplace"));
        assertEquals(text, "LOND", appLink.getQueryParameter("iplace"));
    }

    /**
     * Searches depth first and returns the first RecyclerView, including the view itself; returns
     * null if there is none.
     */
    private static RecyclerView recyclerIn(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = recyclerIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
