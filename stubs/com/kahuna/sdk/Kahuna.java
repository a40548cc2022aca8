/*
 * Stand-in for the Kahuna SDK's Kahuna (com.kahuna.sdk; not served by any registry): the process-wide
 * IKahuna. Kahuna's push-campaign and analytics service is not rebuilt: sessions, logins, user
 * attributes and events go nowhere, no push token is ever obtained (see KahunaPreferences) and no
 * push-click broadcast is ever sent.
 */
package com.kahuna.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class Kahuna implements IKahuna {

    /**
     * Action of the broadcast the SDK sends to the push receiver when a push is clicked.
     */
    public static final String ACTION_PUSH_CLICKED = "com.kahuna.sdk.push.clicked";

    /**
     * Bundle extra of that broadcast holding the campaign's landing key/value pairs.
     */
    public static final String EXTRA_LANDING_DICTIONARY_ID = "landing_extras_id";

    private static final Kahuna INSTANCE = new Kahuna();

    private Kahuna() {
    }

    public static IKahuna getInstance() {
        return INSTANCE;
    }

    @Override
    public void onAppCreate(Context context, String secretKey, String gcmSenderId) {
    }

    @Override
    public void setPushReceiver(Class<? extends BroadcastReceiver> receiverClass) {
    }

    @Override
    public void setPushNotificationSmallIconResourceId(int resourceId) {
    }

    @Override
    public void setPushNotificationLargeIconResourceId(int resourceId) {
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public IKahunaUserCredentials createUserCredentials() {
        return new Credentials();
    }

    @Override
    public void login(IKahunaUserCredentials credentials) {
    }

    @Override
    public void logout() {
    }

    @Override
    public void setUserAttributes(Map<String, String> attributes) {
    }

    @Override
    public void trackEvent(String eventName) {
    }

    /**
     * Collects the identifiers; a key added again takes the new value.
     */
    private static final class Credentials implements IKahunaUserCredentials {
        private final Map<String, String> mValues = new HashMap<>();

        @Override
        public void add(String key, String value) {
            mValues.put(key, value);
        }
    }
}
