/*
 * Brings an adapter's contents in line with a new list through single-item removes, adds and
 * replaces rather than a full reset. It takes the longest common sequence of ids between the
 * previous list and the new one. It then edits the gap before each matched pair and afterwards
 * fixes the tail after the last match. The new list is kept as mState for the next call.
 */
package net.brasaro.go.collaboration.util;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;

import java.util.List;

import net.brasaro.go.collaboration.pojo.IdProvider;
import net.brasaro.go.core.adapter.GoArrayObjectAdapter;

public class AdapterUpdaterBasedOnList<T extends IdProvider> {
    private List<T> mState;
    private GoArrayObjectAdapter mObjectAdapter;

    public AdapterUpdaterBasedOnList(GoArrayObjectAdapter objectAdapter) {
        mObjectAdapter = objectAdapter;
    }

    public void setData(List<T> data) {
        //in case of first data set or old data is empty
        if (mState == null || mState.size() == 0) {
            mState = data;
            mObjectAdapter.setData(mState);
            return;
        }

        //the longest common sequence of ids tells which items to remove, add or replace
        List<T> longestCommonSequence = LcsHelper.getLcs(mState, data);

        // longSequenceIndex is the adapter position being edited; previousTState and
        // previousFState point just past the last matched item in the old and new lists.
        int longSequenceIndex = 0;
        int previousTState = 0;
        int previousFState = 0;
        // Example: old [A,B,C], new [A,X,Y,C]. At match C the old gap holds 1 item and the new gap
        // holds 2, so nothing is removed. X is added at position 1 and the old B, now at position
        // 2, is replaced by Y.
        for (final T key : longestCommonSequence) {
            int tIndex = Iterables.indexOf(mState, new Predicate<T>() {
                @Override
                public boolean apply(T input) {
                    return key.getId().equals(input.getId());
                }
            });

            int fIndex = Iterables.indexOf(data, new Predicate<T>() {
                @Override
                public boolean apply(T input) {
                    return key.getId().equals(input.getId());
                }
            });

            //remove item in mState which is no longer needed.
            for (int replaceCount = (tIndex - previousTState - (fIndex - previousFState)); replaceCount > 0; replaceCount--) {
                mObjectAdapter.removeItems(longSequenceIndex, 1);
            }

            //add items in data
            int addCount = fIndex - previousFState - (tIndex - previousTState);
            for (int i = addCount; i > 0; i--) {
                mObjectAdapter.add(longSequenceIndex, data.get(previousFState + addCount - i));
                longSequenceIndex++;
            }

            //replace item if needed
            for (int replaceCount = Math.min(fIndex - previousFState, tIndex - previousTState);
                 replaceCount > 0;
                 replaceCount--) {
                mObjectAdapter.replace(longSequenceIndex, data.get(fIndex - replaceCount));
                longSequenceIndex++;
            }

            previousFState = fIndex + 1;
            previousTState = tIndex + 1;

            // The id matched, but if the item content differs the adapter item is replaced in
            // place.
            if (!mState.get(tIndex).equals(data.get(fIndex))) {
                mObjectAdapter.replace(longSequenceIndex, data.get(fIndex));
            }

            longSequenceIndex++;
        }

        // Items after the last match overwrite existing adapter positions or are appended when the
        // adapter is shorter.
        for (int i = longSequenceIndex, size = mObjectAdapter.size(); i < data.size(); i++) {
            if (size > i) {
                mObjectAdapter.replace(i, data.get(i));
            } else {
                mObjectAdapter.add(i, data.get(i));
            }
        }

        //trim trailing items that are no longer in data
        for (int i = data.size(), size = mObjectAdapter.size(); i < size; i++) {
            // Removal is always at data.size(), so each pass drops the next surplus tail item;
            // empty new data clears the adapter.
            mObjectAdapter.removeItems(data.size(), 1);
        }

        mState = data;
    }
}
