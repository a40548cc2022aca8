/*
 * Handles the GCM broadcast in a fixed order. It checks that the extras carry a Facebook payload,
 * only then injects its two fields from the app component, checks the feature flag, parses the
 * card, posts the notification and finally logs that it was shown. Both fields stay null until
 * injection, so no step that uses them may move above it.
 */
package net.brasaro.go.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.Map;

import javax.inject.Inject;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.go.R;
import net.brasaro.go.activity.HomeActivity;
import net.brasaro.go.config.GoConfigurationProvider;
import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsUtils;
import net.brasaro.go.core.dagger.DaggerService;
import net.brasaro.go.dagger.AppComponent;
import net.brasaro.go.util.logging.SLOG;

/**
 * Shows the push notifications of Facebook push campaigns. The push message comes as a GCM
 * broadcast whose data holds the campaign payload and the card; the notification text is the
 * card's alert. Tapping it opens the home screen with the message data, where the open is logged
 * and the card presented. Pushes of other senders are left alone, and with the facebook_push
 * feature off nothing is shown.
 */
public class GoFacebookPushReceiver extends BroadcastReceiver {

    private static final String TAG = GoFacebookPushReceiver.class.getSimpleName();

    /**
     * Extra holding the card as a JSON string; the alert object inside it supplies the title and
     * body.
     */
    static final String FACEBOOK_KEY_PUSH_CARD = "fb_push_card";
    private static final String CARD_KEY_ALERT = "alert";
    private static final String ALERT_KEY_TITLE = "title";
    private static final String ALERT_KEY_BODY = "body";

    /**
     * One notification at a time: a newer campaign replaces the one still shown.
     */
    static final int NOTIFICATION_ID = 0xFB;

    @Inject
    GoConfigurationProvider mGoConfigurationProvider;
    @Inject
    AnalyticsDispatcher mAnalyticsDispatcher;

    @Override
    public void onReceive(Context context, Intent intent) {
        final Bundle pushData = intent.getExtras();
        // Returns before injection, so broadcasts from other senders cost no component lookup;
        // null extras are treated the same as a missing payload.
        if (pushData == null || !pushData.containsKey(FacebookAnalyticsUtils.FACEBOOK_KEY_PUSH_PAYLOAD)) {
            return;
        }

        ((AppComponent) DaggerService.getDaggerComponent(context.getApplicationContext())).inject(this);

        // The fields used here were filled by the inject call just above. With the flag off, the
        // method ends with no notification and no analytics event.
        if (!mGoConfigurationProvider.isFeatureEnabled(R.string.facebook_push)) {
            return;
        }

        String title = null;
        String body = null;
        try {
            // Any exception while reading the card, such as malformed JSON, is caught below. A
            // card without an alert object leaves title and body null without error.
            JSONObject alert = new JSONObject(pushData.getString(FACEBOOK_KEY_PUSH_CARD)).optJSONObject(CARD_KEY_ALERT);
            if (alert != null) {
                title = alert.optString(ALERT_KEY_TITLE, null);
                body = alert.optString(ALERT_KEY_BODY, null);
            }
        } catch (Exception e) {
            // A push without a readable card still gets a notification, titled with the app name.
            SLOG.e(TAG, "Failed to read the Facebook push card", e);
        }

        // Request code and FLAG_UPDATE_CURRENT are the same for every push, so an existing
        // matching PendingIntent gets this push's extras rather than keeping the previous
        // campaign's.
        PendingIntent contentIntent = PendingIntent.getActivity(context, NOTIFICATION_ID,
                HomeActivity.createIntent(context, pushData), PendingIntent.FLAG_UPDATE_CURRENT);

        // Example: an alert with an empty title and the body Sale gets the app name as title and
        // Sale as text. Auto cancel removes the notification once tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_launcher_monochrome)
                .setContentTitle(TextUtils.isEmpty(title) ? context.getString(R.string.app_name) : title)
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        if (!TextUtils.isEmpty(body)) {
            builder.setContentText(body)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(body));
        }
        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, builder.build());

        // Logged only after the notification is posted, so a push stopped earlier sends no event.
        mAnalyticsDispatcher.logSpecial(AnalyticsEvent.EVENT,
                FacebookAnalyticsUtils.ANALYTICS_EVENT_FB_NOTIFICATION_SHOWN,
                new ExtensionDataProvider() {
                    @Override
                    public void fillContext(Map<String, Object> context) {
                        // Here context is the analytics map passed to fillContext, which hides the
                        // receiver's Context parameter. The campaign id is taken from the captured
                        // push data.
                        context.put(FacebookAnalyticsUtils.ANALYTICS_PROPERTY_FB_CAMPAIGN_ID,
                                FacebookAnalyticsUtils.extractCampaignId(pushData));
                    }
                });
    }
}
