/*
 * Pairs a collection with three flags: whether loading completed, whether the filter changed, and
 * whether the instance is dirty. newDirtyInstance derives an empty, dirty instance that keeps the
 * other two flags of its base.
 */
package net.brasaro.flights.dayview.model.sortfilter;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Holds the completion state (has it finished loading or not) of filtered
 * collections.
 */
public class StatefulCollection<T> {

    private final boolean isCompleted;
    private final Collection<T> collection;
    private boolean hasFilterChanged;
    private boolean isDirty;

    /**
     * Only the flags come from baseCollection and its elements are not carried over; a null base
     * throws NullPointerException.
     */
    public static <TV> StatefulCollection<TV> newDirtyInstance(StatefulCollection<TV> baseCollection) {
        return new StatefulCollection<TV>(
                new ArrayList<TV>(),
                baseCollection.isCompleted(),
                baseCollection.isHasFilterChanged(),
                true);
    }

    public StatefulCollection(final Collection<T> collection, final boolean isCompleted, boolean hasFilterChanged, boolean isDirty) {
        this.collection = collection;
        this.isCompleted = isCompleted;
        this.hasFilterChanged = hasFilterChanged;
        this.isDirty = isDirty;
    }

    /**
     * Same as the four-argument form with isDirty fixed to false.
     */
    public StatefulCollection(final Collection<T> collection, final boolean isCompleted, boolean hasFilterChanged) {
        this.isCompleted = isCompleted;
        this.collection = collection;
        this.hasFilterChanged = hasFilterChanged;
        this.isDirty = false;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    /**
     * Returns the stored reference, not a copy, so callers see and can change the same collection
     * passed to the constructor.
     */
    public Collection<T> getCollection() {
        return collection;
    }

    public boolean isHasFilterChanged() {
        return hasFilterChanged;
    }

    public boolean isDirty() {
        return isDirty;
    }
}
