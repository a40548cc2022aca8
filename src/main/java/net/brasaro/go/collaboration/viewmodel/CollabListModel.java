/*
 * Holds a list of items with a loading flag, both set once in the constructor; the list reference
 * is stored as passed.
 */
package net.brasaro.go.collaboration.viewmodel;

import java.util.List;

public class CollabListModel<T> {

    List<T> mItems;
    boolean mIsLoading;

    public CollabListModel(List<T> items, boolean isLoading) {
        mItems = items;
        mIsLoading = isLoading;
    }

    public List<T> getItems() {
        return mItems;
    }

    public boolean isLoading() {
        return mIsLoading;
    }
}
