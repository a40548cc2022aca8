/*
 * Robolectric tests of the collaboration chat. The main test registers a share target for
 * plain-text ACTION_SEND so the invite dialog lists it, then drives MessagesActivity through
 * createProfile, createGroup and send, each ending in settle. It pulls the short link out of the
 * share intent, reads that link's redirect target over HTTP, resets the message client's user and
 * opens the target as a VIEW intent, where a second profile joins and sees the same messages. The
 * other test round-trips a Message through a Parcel.
 */
package net.brasaro.go.collaboration;

import static net.brasaro.go.host.AppHost.clickableParent;
import static net.brasaro.go.host.AppHost.findText;
import static net.brasaro.go.host.AppHost.settle;
import static net.brasaro.go.host.AppHost.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcel;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.brasaro.go.collaboration.activity.MessagesActivity;
import net.brasaro.go.collaboration.dagger.CollaborationComponent;
import net.brasaro.go.collaboration.fragment.GroupsFragment;
import net.brasaro.go.collaboration.fragment.InviteDialog;
import net.brasaro.go.collaboration.fragment.MessagesFragment;
import net.brasaro.go.collaboration.fragment.dialog.StringInputDialog;
import net.brasaro.go.collaboration.pojo.Message;
import net.brasaro.go.collaboration.pojo.MessageUser;
import net.brasaro.go.core.dagger.DaggerService;
import net.brasaro.go.host.AppHost;
import net.brasaro.go.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The floating chat button's screen: a new chat profile creates a group, invites through a messaging app (the link
 * shortened by the stand-in) and sends two messages, which show in order (the empty one is not sent); a second
 * profile opening the group's link joins and sees them (one database tree per process).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class GroupChatTest {

    @Test
    public void messagesOfANewGroupShowInOrderAndToAMemberWhoJoinsByTheLink() throws Exception {
        // nonLocalizedLabel gives the entry its label without a string resource; the dialog is
        // later searched for exactly "Chat app".
        ResolveInfo chatApp = new ResolveInfo();
        chatApp.nonLocalizedLabel = "Chat app";
        chatApp.activityInfo = new ActivityInfo();
        chatApp.activityInfo.packageName = "com.example.chat";
        chatApp.activityInfo.name = "com.example.chat.ShareActivity";
        chatApp.activityInfo.applicationInfo = new ApplicationInfo();
        chatApp.activityInfo.applicationInfo.packageName = "com.example.chat";
        // The shadow package manager now returns chatApp for queries matching this plain-text send
        // intent.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), chatApp);
        AppCompatActivity chat = (AppCompatActivity) AppHost.launch(MessagesActivity.createIntent(RuntimeEnvironment.getApplication()));
        createProfile(chat, "Ann", "Lee");

        createGroup(chat, "Lisbon weekend");

        // The group's invite, sent through a messaging app: the message carries the shortened group link.
        chat.findViewById(R.id.message_empty_button).performClick();
        settle(chat);
        // After createGroup the messages screen is shown, where the same empty-state button opens
        // the invite dialog in MessagesFragment's child fragment manager.
        DialogFragment invite = (DialogFragment) chat.getSupportFragmentManager().findFragmentByTag(MessagesFragment.TAG)
                .getChildFragmentManager().findFragmentByTag(InviteDialog.TAG);
        // The dialog has its own window, so it is searched from that window's decor view, not the
        // activity's.
        clickableParent(findText(invite.getDialog().getWindow().getDecorView(), "Chat app")).performClick();
        settle(chat);
        String message = shadowOf(chat).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
        Matcher shortLink = Pattern.compile("http://127\\.0\\.0\\.1:\\d+/s/\\w+").matcher(message);
        // find() runs only when startsWith holds, and it is this call that lets shortLink.group()
        // below return the matched link.
        assertTrue(message, message.startsWith("Join my conversation \"Lisbon weekend\": ") && shortLink.find());

        send(chat, "Flights are cheap on Friday");
        // An empty text sits between the two real messages; the adjacency check below expects
        // nothing to show between them.
        send(chat, "");
        send(chat, "Let's book");
        List<String> texts = visibleTexts(chat);
        // The first visible text is expected to begin with the group's name.
        assertTrue(texts.toString(), texts.get(0).startsWith("Lisbon weekend"));
        assertEquals(texts.toString(), texts.indexOf("Flights are cheap on Friday") + 1, texts.indexOf("Let's book"));

        // The friend's browser follows the short link to the app's group link.
        HttpURLConnection redirect = (HttpURLConnection) new URL(shortLink.group()).openConnection();
        // Redirects are not followed, so the Location header can be read; its target is an app
        // scheme URI, not an HTTP page.
        redirect.setInstanceFollowRedirects(false);
        Uri link = Uri.parse(redirect.getHeaderField("Location"));
        assertEquals(chat.getString(R.string.collab_invite_link_scheme), link.getScheme());

        // A second person (the reset-user tweak's action, then a new profile) opens the link and joins.
        ((CollaborationComponent) DaggerService.getDaggerComponent(chat.getApplicationContext())).provideMessageClient().resetUser();
        Activity member = AppHost.launch(new Intent(Intent.ACTION_VIEW, link));
        createProfile(member, "Bo", "Ng");
        texts = visibleTexts(member);
        // "Ann" is the first name given to the group's creator by the first createProfile call.
        assertTrue(texts.toString(), texts.contains("Ann invited you to plan a trip together"));
        member.findViewById(R.id.join_button).performClick();
        settle(member);
        texts = visibleTexts(member);
        // The member sees the two messages adjacent and in the order they were sent.
        assertEquals(texts.toString(), texts.indexOf("Flights are cheap on Friday") + 1, texts.indexOf("Let's book"));
        // Received messages carry the sender's avatar; one's own do not.
        assertTrue(avatarShown(member, "Let's book"));
        // Ann sent the message, so in her own chat the avatar is hidden.
        assertFalse(avatarShown(chat, "Let's book"));
    }

    /** A message's payload of text and numbers goes through a parcel, as into saved state, and comes back the same. */
    @Test
    public void messageComesBackFromAParcel() {
        // A String and a Long: HashMap equality at the end needs 97 to come back as a Long, since
        // an Integer 97 would not be equal.
        Map<String, Object> payload = new HashMap<>();
        payload.put("message", "Let's book");
        payload.put("price", 97L);
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(new Message("m1", payload, "2017-02-03", new MessageUser("u1"), "message"), 0);
        // Rewinding to position 0 makes the read start where the write began.
        parcel.setDataPosition(0);
        Message back = parcel.readParcelable(Message.class.getClassLoader());
        parcel.recycle();
        assertEquals(payload, back.getMessage());
    }

    /**
     * Climbs parents from the view found for the message text until it reaches the view with id
     * cell_message_root; the text must sit inside such a cell.
     */
    private static boolean avatarShown(Activity activity, String message) {
        View cell = findText(activity.getWindow().getDecorView(), message);
        while (cell.getId() != R.id.cell_message_root) {
            cell = (View) cell.getParent();
        }
        // Only VISIBLE counts as shown; INVISIBLE and GONE both give false.
        return cell.findViewById(R.id.message_user_avatar).getVisibility() == View.VISIBLE;
    }

    /** From the empty conversation list: the new group's name dialog, then the group's messages. */
    static void createGroup(AppCompatActivity chat, String name) throws Exception {
        // On the empty conversation list this button opens the name dialog in GroupsFragment's
        // child fragment manager.
        chat.findViewById(R.id.message_empty_button).performClick();
        settle(chat);
        Fragment groups = chat.getSupportFragmentManager().findFragmentByTag(GroupsFragment.TAG);
        DialogFragment nameDialog = (DialogFragment) groups.getChildFragmentManager().findFragmentByTag(StringInputDialog.TAG);
        MaterialDialog dialog = (MaterialDialog) nameDialog.getDialog();
        dialog.getInputEditText().setText(name);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        settle(chat);
    }

    /**
     * Called on both the creator's screen and the member's screen; it taps "Continue" first and
     * then fills in the profile form.
     */
    static void createProfile(Activity chat, String first, String last) throws Exception {
        clickableParent(findText(chat.getWindow().getDecorView(), "Continue")).performClick();
        settle(chat);
        ((EditText) chat.findViewById(R.id.auth_first_name)).setText(first);
        ((EditText) chat.findViewById(R.id.auth_last_name)).setText(last);
        chat.findViewById(R.id.auth_create_button).performClick();
        settle(chat);
    }

    /**
     * Sends whatever text is given, including an empty one, and settles afterwards.
     */
    static void send(Activity chat, String text) throws Exception {
        ((EditText) chat.findViewById(R.id.message_edittext)).setText(text);
        chat.findViewById(R.id.message_send).performClick();
        settle(chat);
    }
}
