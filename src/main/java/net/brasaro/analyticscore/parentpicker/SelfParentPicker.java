/*
 * Picks as the parent the node that wraps one provider given at construction. The node is found by
 * reference identity among the live nodes, and the result is null if that provider has no node in
 * the pool.
 */
package net.brasaro.analyticscore.parentpicker;

import net.brasaro.analyticscore.AnalyticsDataProvider;
import net.brasaro.analyticscore.WeakTreeItemWrapper;

public class SelfParentPicker implements ParentPicker {
    private AnalyticsDataProvider mAnalyticsDataProvider;

    /**
     * Unlike in the tree nodes, the provider is held here by a strong reference.
     */
    public SelfParentPicker(AnalyticsDataProvider analyticsDataProvider) {
        mAnalyticsDataProvider = analyticsDataProvider;
    }

    @Override
    public WeakTreeItemWrapper getParent(Iterable<WeakTreeItemWrapper> pool) {
        // Returns the first matching node in iteration order.
        for (WeakTreeItemWrapper weakTreeItem : pool) {
            if (weakTreeItem == null) {
                continue;
            }

            AnalyticsDataProvider current = weakTreeItem.getValue().get();

            // match by reference, not by id
            if (current != null && mAnalyticsDataProvider == current) {
                return weakTreeItem;
            }
        }

        return null;
    }
}
