/*
 * Callback interface that receives a complete context map through setContext.
 */
package net.brasaro.analyticscore;

import java.util.Map;

public interface AnalyticsContextChangeHandler {
    void setContext(Map<String, Object> context);
}
