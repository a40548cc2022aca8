/*
 * Turns a tap on a Kahuna push into an activity launch. It ignores every action but a click, reads
 * an optional deeplink string from the click's landing bundle, and builds either a
 * DeepLinkActivity intent carrying that link as its data or a plain HomeActivity intent. Either
 * intent then starts in a new task.
 */
package net.brasaro.go.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.kahuna.sdk.Kahuna;

import net.brasaro.go.activity.HomeActivity;
import net.brasaro.go.activity.widget.DeepLinkActivity;

/**
 * Kahuna hands the clicks on its push notifications to this receiver (KahunaConfiguratorImpl
 * registers it). A campaign that lands on a screen of the app carries the app deeplink under
 * "deeplink" in its landing extras; the click is forwarded to DeepLinkActivity with it, and to the
 * home screen when there is none.
 */
public class GoKahunaForwardPushReceiver extends BroadcastReceiver {

    /**
     * Landing extras key holding the deeplink the campaign opens.
     */
    static final String LANDING_KEY_DEEPLINK = "deeplink";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only clicks are forwarded; a received push needs nothing from the app.
        if (!Kahuna.ACTION_PUSH_CLICKED.equals(intent.getAction())) {
            return;
        }

        Bundle landingExtras = intent.getBundleExtra(Kahuna.EXTRA_LANDING_DICTIONARY_ID);
        // A missing landing bundle and a bundle without the key both leave deeplink null, so both
        // lead to the home screen.
        String deeplink = landingExtras == null ? null : landingExtras.getString(LANDING_KEY_DEEPLINK);

        Intent openIntent;
        // TextUtils.isEmpty treats null and "" alike, so an empty string under "deeplink" also
        // opens the home screen.
        if (!TextUtils.isEmpty(deeplink)) {
            // The deeplink screen clears the task before it navigates, as for any outside link.
            openIntent = DeepLinkActivity.createIntent(context, true);
            // The link string becomes the intent data unchanged, for DeepLinkActivity to read.
            openIntent.setData(Uri.parse(deeplink));
        } else {
            openIntent = HomeActivity.createIntent(context);
        }
        // Started from a receiver, so it needs a task of its own.
        openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(openIntent);
    }
}
