/*
 * Stand-in for leanback-v17's ObjectAdapter (android.support.v17.leanback.widget; not served by any
 * registry): an indexed list of items with an optional PresenterSelector, which tells its registered
 * DataObservers about every change. Subclasses hold the items and call the notify methods.
 */
package android.support.v17.leanback.widget;

import java.util.ArrayList;

public abstract class ObjectAdapter {

    public static final int NO_ID = -1;

    /**
     * Receives change notifications. The range callbacks fall back to onChanged unless overridden.
     */
    public static abstract class DataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }
    }

    private final ArrayList<DataObserver> mObservers = new ArrayList<>();
    private PresenterSelector mPresenterSelector;
    private boolean mHasStableIds;

    public ObjectAdapter(PresenterSelector presenterSelector) {
        mPresenterSelector = presenterSelector;
    }

    public ObjectAdapter() {
    }

    public final PresenterSelector getPresenterSelector() {
        return mPresenterSelector;
    }

    public final void registerObserver(DataObserver observer) {
        if (observer == null) {
            throw new IllegalArgumentException("The observer is null.");
        }
        synchronized (mObservers) {
            if (mObservers.contains(observer)) {
                throw new IllegalStateException("Observer " + observer + " is already registered.");
            }
            mObservers.add(observer);
        }
    }

    public final void unregisterObserver(DataObserver observer) {
        if (observer == null) {
            throw new IllegalArgumentException("The observer is null.");
        }
        synchronized (mObservers) {
            int index = mObservers.indexOf(observer);
            if (index == -1) {
                throw new IllegalStateException("Observer " + observer + " was not registered.");
            }
            mObservers.remove(index);
        }
    }

    public boolean hasStableIds() {
        return mHasStableIds;
    }

    /**
     * Only stores the flag here; the library's setHasStableIds also calls onHasStableIdsChanged
     * when the value changes.
     */
    public final void setHasStableIds(boolean hasStableIds) {
        mHasStableIds = hasStableIds;
    }

    /**
     * The id of the item at a position; only meaningful when hasStableIds() is true.
     */
    public long getId(int position) {
        return NO_ID;
    }

    public abstract int size();

    public abstract Object get(int position);

    protected final void notifyChanged() {
        for (DataObserver observer : snapshotObservers()) {
            observer.onChanged();
        }
    }

    protected final void notifyItemRangeChanged(int positionStart, int itemCount) {
        for (DataObserver observer : snapshotObservers()) {
            observer.onItemRangeChanged(positionStart, itemCount);
        }
    }

    protected final void notifyItemRangeInserted(int positionStart, int itemCount) {
        for (DataObserver observer : snapshotObservers()) {
            observer.onItemRangeInserted(positionStart, itemCount);
        }
    }

    protected final void notifyItemRangeRemoved(int positionStart, int itemCount) {
        for (DataObserver observer : snapshotObservers()) {
            observer.onItemRangeRemoved(positionStart, itemCount);
        }
    }

    /**
     * Observers are notified newest first, like Android's Observable, from a copy so that an
     * observer may unregister itself while being notified.
     */
    private ArrayList<DataObserver> snapshotObservers() {
        ArrayList<DataObserver> copy;
        synchronized (mObservers) {
            copy = new ArrayList<>(mObservers.size());
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                copy.add(mObservers.get(i));
            }
        }
        return copy;
    }
}
