package net.brasaro.analyticscore.dataprovider;

import net.brasaro.analyticscore.AnalyticsDataProvider;

/**
 * This interface should be used on views in the data provider chain. It can be overridden by clients
 * so they can supply mixed hierarchy of custom data provider and views
 */
public interface ProviderView {

    /**
     * Checked while walking view ancestors; the result gets registered with the dispatcher.
     */
    AnalyticsDataProvider getDataProvider();
}
