/*
 * Represents one node in a tree of analytics data providers. The node holds its provider only
 * through a weak reference, so it does not keep the provider alive. On construction the node links
 * itself into the tree. A root provider becomes its own parent. Any other provider picks its
 * parent from the given node set through resolveParent and is appended to that parent's
 * insertion-ordered children.
 */
package net.brasaro.analyticscore;

import java.lang.ref.WeakReference;
import java.util.LinkedHashSet;
import java.util.Set;

public class WeakTreeItemWrapper {
    private WeakTreeItemWrapper parent;
    private WeakReference<AnalyticsDataProvider> value;
    private LinkedHashSet<WeakTreeItemWrapper> children = new LinkedHashSet<>();
    private boolean mTemporary;

    public WeakTreeItemWrapper(AnalyticsDataProvider value, Set<WeakTreeItemWrapper> actualTree, boolean temporary) {
        mTemporary = temporary;
        this.value = new WeakReference<>(value);

        if (value instanceof RootAnalyticsDataProvider) {
            // A root points at itself, and isRoot relies on this self-link.
            this.parent = this;
        } else {
            this.parent = value.resolveParent(actualTree);
            // resolveParent may return null, in which case the node has no parent and is added to
            // no children set.
            if(this.parent != null && this.parent.children != null) {
                this.parent.children.add(this);
            }
        }
    }

    public WeakTreeItemWrapper(AnalyticsDataProvider value, Set<WeakTreeItemWrapper> actualTree) {
        this(value, actualTree, false);
    }

    public LinkedHashSet<WeakTreeItemWrapper> getChildren() { return children; }
    public boolean isTemporary() {
        return mTemporary;
    }
    public WeakTreeItemWrapper getParent() { return parent; }
    public void setParent(WeakTreeItemWrapper parent) { this.parent = parent; }
    public WeakReference<AnalyticsDataProvider> getValue() {
        return value;
    }
    public void setValue(WeakReference<AnalyticsDataProvider> value) {
        this.value = value;
    }

    public boolean isRoot() {
        return equals(parent);
    }
    /**
     * Returns null once the provider has been garbage-collected, otherwise the provider itself.
     */
    public AnalyticsDataProvider getOrReset() {
        return value.get() == null ? null : value.get();
    }

}
