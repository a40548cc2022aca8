/*
 * Decorates an existing analytics data provider so that an extension provider can add entries to
 * its context. The constructor builds one anonymous provider that forwards every call to the
 * original. wrap stores the extension and returns that same instance, so each later wrap call
 * replaces the extension seen by earlier callers too.
 */
package net.brasaro.analyticscore.dataprovider;

import android.view.View;

import java.util.Map;

import net.brasaro.analyticscore.AnalyticsDataProvider;
import net.brasaro.analyticscore.WeakTreeItemWrapper;

public class AnalyticsDataProviderWrapper {

    private final AnalyticsDataProvider mWrapper;
    private ExtensionDataProvider mExtensionDataProvider;

    public AnalyticsDataProviderWrapper(AnalyticsDataProvider analyticsDataProvider) {

        mWrapper = new AnalyticsDataProvider() {

            @Override
            public Integer getSelfId() {
                return analyticsDataProvider.getSelfId();
            }

            @Override
            public Integer getParentId() {
                return analyticsDataProvider.getParentId();
            }

            @Override
            public String getName() {
                return analyticsDataProvider.getName();
            }

            @Override
            public void fillContext(Map<String, Object> context) {
                // The original fills first and the extension afterwards, so the extension can
                // overwrite keys the original set.
                analyticsDataProvider.fillContext(context);
                // If wrap was never called or was given null, only the original's entries are
                // added.
                if (mExtensionDataProvider != null) {
                    mExtensionDataProvider.fillContext(context);
                }
            }

            @Override
            public WeakTreeItemWrapper resolveParent(Iterable<WeakTreeItemWrapper> pool) {
                return analyticsDataProvider.resolveParent(pool);
            }

            @Override
            public View getRootView() {
                return analyticsDataProvider.getRootView();
            }
        };
    }

    /**
     * The extension is read at each fillContext call, not captured into the returned provider.
     */
    public AnalyticsDataProvider wrap(ExtensionDataProvider extensionDataProvider) {
        mExtensionDataProvider = extensionDataProvider;
        return mWrapper;
    }
}
