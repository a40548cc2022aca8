/*
 * Stand-in for Facebook's In-App Notifications library NotificationsManager
 * (com.facebook.notifications, com.facebook.android:notifications; not served by the registry used
 * here): presents the card carried by a push notification that the library itself built. Building
 * such notifications (and the card screen) is not rebuilt, so an intent never carries a card and
 * nothing is presented; both calls report that the way the library does.
 */
package com.facebook.notifications;

import android.app.Activity;
import android.content.Intent;

public final class NotificationsManager {

    /**
     * The request code of the card screen started by presentCardFromNotification.
     */
    public static final int REQUEST_CODE = 0xCA4D;

    /**
     * Extra of a launch intent that holds the intent of the card screen to present.
     */
    public static final String EXTRA_PAYLOAD_INTENT = "notification_push_payload_intent";

    private NotificationsManager() {
    }

    /**
     * Starts the card screen held by the activity's intent, if it holds one; true when it did.
     */
    public static boolean presentCardFromNotification(Activity activity) {
        Intent notificationIntent = activity.getIntent().getParcelableExtra(EXTRA_PAYLOAD_INTENT);
        if (notificationIntent == null) {
            return false;
        }
        activity.startActivityForResult(notificationIntent, REQUEST_CODE);
        return true;
    }

    /**
     * True when the result is that of a card screen started by presentCardFromNotification and the
     * card was completed.
     */
    public static boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null;
    }
}
