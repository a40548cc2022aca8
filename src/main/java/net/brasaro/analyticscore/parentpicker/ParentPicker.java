/*
 * Strategy that chooses a provider's parent node from a pool of tree nodes.
 */
package net.brasaro.analyticscore.parentpicker;

import net.brasaro.analyticscore.WeakTreeItemWrapper;

public interface ParentPicker {
    WeakTreeItemWrapper getParent(Iterable<WeakTreeItemWrapper> pool);
}
