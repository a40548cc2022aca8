/*
 * Adds entries to the event context map that the dispatcher passes in.
 */
package net.brasaro.analyticscore;

import java.util.Map;

public interface AnalyticsContextFiller {
    void fillContext(Map<String, Object> context);
}
