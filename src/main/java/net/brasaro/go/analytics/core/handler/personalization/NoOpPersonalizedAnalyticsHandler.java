/*
 * Implements the personalized handler with methods that ignore their calls, so logins and
 * analytics contexts are dropped.
 */
package net.brasaro.go.analytics.core.handler.personalization;

import java.util.HashMap;

public class NoOpPersonalizedAnalyticsHandler implements PersonalizedAnalyticsHandler {


    @Override
    public void onLogin() {

    }

    @Override
    public void send(HashMap<String, Object> context) {

    }

}
