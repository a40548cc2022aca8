/*
 * Sink that receives each finished event context map from the dispatcher.
 */
package net.brasaro.analyticscore;

import java.util.HashMap;

public interface AnalyticsHandler {
    void send(HashMap<String, Object> properties);
}
