package net.brasaro.go.analytics.core.handler.personalization;

import net.brasaro.analyticscore.AnalyticsHandler;

/**
 * An analytics handler that must also rebuild its model when a user logs in.
 */
public interface PersonalizedAnalyticsHandler extends AnalyticsHandler {

    /**
     * Called whenever user logs in so that model can be re-formed with data used in cloud
     */
    void onLogin();
}
