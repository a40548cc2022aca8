/*
 * Wraps a list of integers as highlight data for a detail value and makes it Parcelable, marking
 * with a flag byte whether the list is present.
 */
package net.brasaro.autosuggestsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class HighlightItem implements Parcelable {

    private ArrayList<Integer> mHighlights;

    /**
     * Stores the caller's list itself, not a copy, so later changes the caller makes to that list
     * show through here.
     */
    public HighlightItem(ArrayList<Integer> highlight) {
        this.mHighlights = highlight;
    }

    public ArrayList<Integer> getHighlight() {
        return mHighlights;
    }

    public void setHighlight(ArrayList<Integer> highlight) {
        this.mHighlights = highlight;
    }

    public static final Parcelable.Creator<HighlightItem> CREATOR = new Parcelable.Creator<HighlightItem>() {
        @Override
        public HighlightItem createFromParcel(Parcel in) {
            return new HighlightItem(in);
        }

        @Override
        public HighlightItem[] newArray(int size) {
            return new HighlightItem[size];
        }
    };

    protected HighlightItem(Parcel in) {
        // The flag must match the byte writeToParcel writes: 0x01 means a list follows, and any
        // other value restores null instead of an empty list.
        if (in.readByte() == 0x01) {
            mHighlights = new ArrayList<Integer>();
            in.readList(mHighlights, Integer.class.getClassLoader());
        } else {
            mHighlights = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (mHighlights == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(mHighlights);
        }
    }
}
