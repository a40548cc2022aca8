/*
 * A leanback ObjectAdapter kept in an ArrayList, for adapters that read items by position. Each
 * single-item or range mutator changes the list first and then reports exactly the touched
 * positions, so observers read the new content. Index errors come from ArrayList and happen before
 * any notification is sent.
 */
package net.brasaro.go.core.adapter;

import android.support.v17.leanback.widget.ObjectAdapter;
import android.support.v17.leanback.widget.PresenterSelector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List-backed ObjectAdapter for the app's RecyclerViewAdapter. Each change tells the observers
 * which positions it touched; setData replaces the whole content and reports a full change. The
 * items are copied in, so later changes to a list handed to setData or addAll do not reach the
 * adapter, and changes to the adapter do not reach that list.
 */
public class GoArrayObjectAdapter extends ObjectAdapter {

    /**
     * Items compare by equals in indexOf and remove, so with duplicates only the first match is
     * found.
     */
    private final List<Object> mItems = new ArrayList<>();

    public GoArrayObjectAdapter() {
        super();
    }

    /**
     * The selector is used by a RecyclerViewAdapter that is given no selector of its own.
     */
    public GoArrayObjectAdapter(PresenterSelector presenterSelector) {
        super(presenterSelector);
    }

    @Override
    public int size() {
        return mItems.size();
    }

    @Override
    public Object get(int position) {
        return mItems.get(position);
    }

    /**
     * The position of the first item equal to the given one, or -1.
     */
    public int indexOf(Object item) {
        return mItems.indexOf(item);
    }

    /**
     * Replaces the content with the given items; null empties the adapter.
     */
    public void setData(Collection<?> data) {
        mItems.clear();
        if (data != null) {
            mItems.addAll(data);
        }
        // A full change is reported even when the old and new content are both empty.
        notifyChanged();
    }

    public void add(Object item) {
        add(mItems.size(), item);
    }

    public void add(int index, Object item) {
        // Index may equal size() to append; anything beyond throws before observers are told.
        mItems.add(index, item);
        notifyItemRangeInserted(index, 1);
    }

    public void addAll(int index, Collection<?> items) {
        int itemsCount = items.size();
        // An empty collection returns early, so no zero-length insert is reported.
        if (itemsCount == 0) {
            return;
        }
        mItems.addAll(index, items);
        notifyItemRangeInserted(index, itemsCount);
    }

    /**
     * Removes the first item equal to the given one; false when there is none.
     */
    public boolean remove(Object item) {
        int index = mItems.indexOf(item);
        if (index >= 0) {
            mItems.remove(index);
            notifyItemRangeRemoved(index, 1);
        }
        return index >= 0;
    }

    /**
     * Removes up to count items from position on and returns how many were removed.
     */
    public int removeItems(int position, int count) {
        // Clipped to the items that exist, e.g. size 5, position 3, count 10 gives 2; a position
        // at or past the end gives 0 and no notification.
        int itemsToRemove = Math.min(count, mItems.size() - position);
        if (itemsToRemove <= 0) {
            return 0;
        }
        for (int i = 0; i < itemsToRemove; i++) {
            // Removing at the same position each time works because later items shift down into
            // it.
            mItems.remove(position);
        }
        notifyItemRangeRemoved(position, itemsToRemove);
        return itemsToRemove;
    }

    public void replace(int position, Object item) {
        mItems.set(position, item);
        notifyItemRangeChanged(position, 1);
    }

    public void clear() {
        int itemCount = mItems.size();
        // An empty adapter sends no zero-length remove.
        if (itemCount == 0) {
            return;
        }
        mItems.clear();
        notifyItemRangeRemoved(0, itemCount);
    }

    /**
     * Tells the observers that the item at the position changed in place, for example after one of
     * its fields was updated. A position outside the adapter (such as -1 from indexOf) is ignored.
     */
    public void notifyDataChanged(int position) {
        if (position >= 0 && position < mItems.size()) {
            notifyItemRangeChanged(position, 1);
        }
    }
}
