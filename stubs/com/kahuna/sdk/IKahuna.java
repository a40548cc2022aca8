/*
 * Stand-in for the Kahuna SDK's IKahuna (com.kahuna.sdk; not served by any registry): the calls the
 * app makes on the push-campaign service. Kahuna's push and analytics service is not rebuilt; see
 * Kahuna for what the stand-in keeps.
 */
package com.kahuna.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;

import java.util.Map;

public interface IKahuna {

    void onAppCreate(Context context, String secretKey, String gcmSenderId);

    void setPushReceiver(Class<? extends BroadcastReceiver> receiverClass);

    void setPushNotificationSmallIconResourceId(int resourceId);

    void setPushNotificationLargeIconResourceId(int resourceId);

    void start();

    void stop();

    IKahunaUserCredentials createUserCredentials();

    void login(IKahunaUserCredentials credentials);

    void logout();

    void setUserAttributes(Map<String, String> attributes);

    void trackEvent(String eventName);
}
