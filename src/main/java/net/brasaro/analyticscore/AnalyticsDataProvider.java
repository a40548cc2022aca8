/*
 * A node in the dispatcher's provider tree: its name, ids, parent lookup, root view and context
 * filling.
 */
package net.brasaro.analyticscore;

import android.view.View;

public interface AnalyticsDataProvider extends AnalyticsContextFiller {
    String getName();

    Integer getParentId();

    Integer getSelfId();

    WeakTreeItemWrapper resolveParent(Iterable<WeakTreeItemWrapper> parentTree);

    View getRootView();
}
