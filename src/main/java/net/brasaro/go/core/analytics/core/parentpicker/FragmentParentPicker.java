/*
 * Picks an analytics parent for a fragment from a pool of tree items using three rules in priority
 * order: a parent id from its own data provider, then its target fragment, then its host activity.
 * Each rule scans the whole pool, and the first matching item is returned. The pool is iterated up
 * to three times, so it must support repeated iteration.
 */
package net.brasaro.go.core.analytics.core.parentpicker;

import android.support.v4.app.Fragment;

import net.brasaro.analyticscore.AnalyticsDataProvider;
import net.brasaro.analyticscore.WeakTreeItemWrapper;
import net.brasaro.analyticscore.parentpicker.ParentPicker;

public class FragmentParentPicker implements ParentPicker {

    private Fragment mFragment;
    private AnalyticsDataProvider mAnalyticsDataProvider;

    public FragmentParentPicker(Fragment fragment, AnalyticsDataProvider analyticsDataProvider) {
        mFragment = fragment;
        mAnalyticsDataProvider = analyticsDataProvider;
    }

    @Override
    public WeakTreeItemWrapper getParent(Iterable<WeakTreeItemWrapper> pool) {
        // Runs only when this fragment's provider names a parent id. Ids are compared with equals,
        // so a selfId match wins even if the target fragment or activity is also in the pool.
        if (mAnalyticsDataProvider != null && mAnalyticsDataProvider.getParentId() != null) {
            for (WeakTreeItemWrapper potentialParent : pool) {
                if (potentialParent != null) {
                    // Null entries, and entries whose get() yields null, are skipped rather than
                    // matched.
                    AnalyticsDataProvider analyticsDataProvider = potentialParent.getValue().get();
                    if (analyticsDataProvider != null && mAnalyticsDataProvider.getParentId().equals(analyticsDataProvider.getSelfId())) {
                        return potentialParent;
                    }
                }
            }
        }

        // The target and activity passes compare by reference (==), so only that exact instance
        // counts as the parent; instanceof rules out hosts that are not providers.
        if (mFragment.getTargetFragment() != null && mFragment.getTargetFragment() instanceof AnalyticsDataProvider) {
            for (WeakTreeItemWrapper potentialParent : pool) {
                if (potentialParent != null) {
                    AnalyticsDataProvider analyticsDataProvider = potentialParent.getValue().get();
                    if (analyticsDataProvider != null && mFragment.getTargetFragment() == analyticsDataProvider) {
                        return potentialParent;
                    }
                }
            }
        }

        if (mFragment.getActivity() != null && mFragment.getActivity() instanceof AnalyticsDataProvider) {
            for (WeakTreeItemWrapper potentialParent : pool) {
                if (potentialParent != null) {
                    AnalyticsDataProvider analyticsDataProvider = potentialParent.getValue().get();
                    if (analyticsDataProvider != null && mFragment.getActivity() == analyticsDataProvider) {
                        return potentialParent;
                    }
                }
            }
        }

        // No rule matched, or the pool was empty.
        return null;
    }
}
