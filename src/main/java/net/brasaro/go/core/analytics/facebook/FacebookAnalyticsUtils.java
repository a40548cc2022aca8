/*
 * Holds the event and key names for Facebook push notifications and pulls the campaign id out of a
 * push bundle's JSON payload.
 */
package net.brasaro.go.core.analytics.facebook;

import android.os.Bundle;

import net.brasaro.go.core.util.logging.SLOG;

import org.json.JSONObject;

public class FacebookAnalyticsUtils {

    public static final String ANALYTICS_EVENT_FB_NOTIFICATION_SHOWN = "FbPushNotificationShown";
    public static final String ANALYTICS_EVENT_FB_NOTIFICATION_OPENED = "FbPushNotificationOpened";
    public static final String ANALYTICS_PROPERTY_FB_CAMPAIGN_ID = "FbCampaignId";
    /**
     * Distinct from FACEBOOK_KEY_PUSH_PAYLOAD below; extractCampaignId reads the latter from the
     * bundle.
     */
    public static final String KEY_FACEBOOK_PUSH_PAYLOAD = "KEY_FACEBOOK_PUSH_PAYLOAD";
    public static final String FACEBOOK_KEY_PUSH_PAYLOAD = "fb_push_payload";
    public static final String FACEBOOK_KEY_CAMPAIGN_ID = "campaign";

    public static final String TAG = FacebookAnalyticsUtils.class.getSimpleName();


    /**
     * Parses the bundle's fb_push_payload string as JSON and returns its campaign value. Any
     * exception (null bundle, missing payload, invalid JSON, no campaign field) is logged and
     * yields an empty string instead of propagating.
     */
    public static String extractCampaignId(Bundle bundle) {
        String campaignId;
        try {
            JSONObject pushPayload = new JSONObject(bundle.getString(FACEBOOK_KEY_PUSH_PAYLOAD));
            campaignId = pushPayload.getString(FACEBOOK_KEY_CAMPAIGN_ID);
        } catch (Exception e) {
            SLOG.e(TAG, "Failed to extract Facebook Push Campaign Id", e);
            campaignId = "";
        }
        return campaignId;
    }
}
