/*
 * Picks the tree's root as the parent: the first live node whose provider is a root provider, or
 * null if there is none. One shared instance is created lazily through a nested holder class.
 */
package net.brasaro.analyticscore.parentpicker;

import net.brasaro.analyticscore.AnalyticsDataProvider;
import net.brasaro.analyticscore.RootAnalyticsDataProvider;
import net.brasaro.analyticscore.WeakTreeItemWrapper;

public class RootParentPicker implements ParentPicker {
    public static RootParentPicker getInstance(){
        return Holder.INSTANCE;
    }

    private RootParentPicker() { }

    @Override
    public WeakTreeItemWrapper getParent(Iterable<WeakTreeItemWrapper> pool) {
        for (WeakTreeItemWrapper candidate : pool) {
            if (candidate == null) {
                continue;
            }

            AnalyticsDataProvider current = candidate.getValue().get();
            if (current == null) {
                continue;
            }

            // Null nodes and nodes whose provider has been collected are skipped.
            if (current instanceof RootAnalyticsDataProvider) {
                return candidate;
            }
        }

        // TODO Error?
        return null;
    }

    /**
     * The holder class is initialized on the first getInstance call, and the single instance is
     * built at that point.
     */
    private static class Holder {
        static final RootParentPicker INSTANCE = new RootParentPicker();
    }
}
