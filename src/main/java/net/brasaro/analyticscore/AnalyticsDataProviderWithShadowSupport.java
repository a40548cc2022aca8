/*
 * A provider that also exposes its own context map and accepts a context change handler.
 */
package net.brasaro.analyticscore;

import java.util.Map;

public interface AnalyticsDataProviderWithShadowSupport extends AnalyticsDataProvider {
    public Map<String, Object> getAnalyticsContext();

    void registerAnalyticsContextChangeHandler(AnalyticsContextChangeHandler analyticsContextChangeHandler);
}
